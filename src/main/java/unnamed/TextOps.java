/*
 * Static forwarders to Kotlin's StringsKt, so Java callers can reach these string functions
 * directly.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's string functions under the names the bridge uses. */
public final class TextOps {
    private TextOps() {
    }

    public static CharSequence trimmed(String text) {
        return StringsKt.trim((CharSequence) text);
    }

    // The text before the first delimiter, or all of it when there is none.
    public static String beforeChar(String text, char delimiter) {
        // The third argument is the fallback: beforeChar("12:30", ':') gives "12", and
        // beforeChar("1230", ':') gives "1230".
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static boolean isBlankText(String text) {
        return StringsKt.isBlank(text);
    }
}
