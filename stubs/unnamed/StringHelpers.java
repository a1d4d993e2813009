package unnamed;

import java.util.List;
import kotlin.text.StringsKt;

/** Stand-in for the runtime's string functions; each hands on to the Kotlin standard library. */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static CharSequence trim(String text) {
        return StringsKt.trim((CharSequence) text);
    }

    public static List split(String text, String delimiter) {
        return StringsKt.split(text, new String[]{delimiter}, false, 0);
    }

    public static List splitOnChars(String text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    // The whole text when the character does not occur.
    public static String substringBeforeChar(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static String trimStartChar(String text, char ch) {
        return StringsKt.trimStart(text, ch);
    }

    public static String trimEndChar(String text, char ch) {
        return StringsKt.trimEnd(text, ch);
    }

    public static boolean containsChar(String text, char ch) {
        return StringsKt.contains(text, ch, false);
    }

    public static int indexOfChar(String text, char ch) {
        return StringsKt.indexOf(text, ch, 0, false);
    }
}
