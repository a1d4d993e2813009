package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Stand-in for the runtime's list helpers, handed on to the Kotlin standard library. */
public final class ListHelpers {
    private ListHelpers() {
    }

    // All but the first element.
    public static List tail(List list) {
        return CollectionsKt.drop(list, 1);
    }

    public static Object last(List list) {
        return CollectionsKt.last(list);
    }
}
