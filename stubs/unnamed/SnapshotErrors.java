package unnamed;

/** Stand-in for the snapshot runtime's failure helper. */
public final class SnapshotErrors {
    private SnapshotErrors() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
