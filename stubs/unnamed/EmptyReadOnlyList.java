package unnamed;

import java.util.Collections;
import java.util.List;

/** Stand-in for the runtime's shared empty read-only list. */
public final class EmptyReadOnlyList {
    public static final List INSTANCE = Collections.emptyList();

    private EmptyReadOnlyList() {
    }
}
