package unnamed;

import kotlin.text.StringsKt;

/** Stand-in for the runtime's prefix test, handed on to the Kotlin standard library. */
public final class StringPrefixes {
    private StringPrefixes() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
