package unnamed;

/**
 * Stand-in for the runtime's shared throw helpers. An instance of kind 0 is the centre alignment
 * that a spaced arrangement places its children with.
 */
public final class SharedOps {
    public final byte kind;

    public SharedOps(byte kind) {
        this.kind = kind;
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
