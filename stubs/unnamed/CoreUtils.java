package unnamed;

import java.util.Collection;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.text.CharsKt;

/** Stand-in for the runtime's core helpers, handed on to the Kotlin standard library. */
public final class CoreUtils {
    private CoreUtils() {
    }

    public static boolean isWhitespace(char ch) {
        return CharsKt.isWhitespace(ch);
    }

    // Kotlin's own toArray for its collections; deprecated for outside callers since 1.9 but kept.
    public static Object[] toArray(Collection collection) {
        return CollectionToArray.toArray(collection);
    }

    public static Object[] toArrayInto(Collection collection, Object[] array) {
        return CollectionToArray.toArray(collection, array);
    }
}
