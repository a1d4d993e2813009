package unnamed;

/** Stand-in for the runtime's precondition helper: a failed requirement. */
public final class Checks {
    private Checks() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
