package unnamed;

/** Stand-in for the runtime's snapshot registry: the snapshot current on each thread, else the global one. */
public final class SnapshotRegistry {
    /**
     * Each thread starts with its own parentless snapshot that has no read observer, whereas the
     * library falls back, on a thread with no current snapshot, to one global snapshot shared by
     * all threads.
     */
    static final ThreadLocal<StateSnapshot> CURRENT = ThreadLocal.withInitial(() -> new StateSnapshot(null, null));

    private SnapshotRegistry() {
    }

    public static StateSnapshot current() {
        return CURRENT.get();
    }
}
