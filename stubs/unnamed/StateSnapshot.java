package unnamed;

/**
 * Stand-in for the runtime's state snapshot, kept to read tracking: one snapshot is current per
 * thread, and a state read reaches the read observers of the current snapshot and of the ones it is
 * nested in. State values are not isolated.
 */
public final class StateSnapshot {
    final StateSnapshot parent;
    OneArgFunction readObserver;

    StateSnapshot(StateSnapshot parent, OneArgFunction readObserver) {
        this.parent = parent;
        this.readObserver = readObserver;
    }

    public StateSnapshot nested(OneArgFunction readObserver) {
        return new StateSnapshot(this, readObserver);
    }

    // Returns the snapshot that was current, for restoreCurrent.
    public StateSnapshot makeCurrent() {
        StateSnapshot previous = SnapshotRegistry.CURRENT.get();
        SnapshotRegistry.CURRENT.set(this);
        return previous;
    }

    public static void restoreCurrent(StateSnapshot previous) {
        SnapshotRegistry.CURRENT.set(previous);
    }

    // A disposed snapshot reports no more reads.
    public void dispose() {
        readObserver = null;
    }

    // Called by a state holder when its value is read.
    public static void notifyRead(Object state) {
        for (StateSnapshot snapshot = SnapshotRegistry.CURRENT.get(); snapshot != null; snapshot = snapshot.parent) {
            if (snapshot.readObserver != null) {
                snapshot.readObserver.invoke(state);
            }
        }
    }
}
