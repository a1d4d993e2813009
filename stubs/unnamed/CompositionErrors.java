package unnamed;

/** Stand-in for the composition runtime's throw helper. */
public final class CompositionErrors {
    private CompositionErrors() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
