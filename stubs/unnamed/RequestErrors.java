package unnamed;

/** Stand-in for the runtime's failure helper for awaiting requests. */
public final class RequestErrors {
    private RequestErrors() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
