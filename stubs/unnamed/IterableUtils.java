package unnamed;

import kotlin.collections.CollectionsKt;

/** Stand-in for the runtime's iterable helpers, handed on to the Kotlin standard library. */
public final class IterableUtils {
    private IterableUtils() {
    }

    // A collection's size, else 10 as a first capacity guess.
    public static int sizeOrDefault(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
