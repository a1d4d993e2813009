package unnamed;

/** Stand-in for Kotlin's error for a when expression that no branch matched. */
public final class WhenErrors {
    private WhenErrors() {
    }

    public static void noBranchMatched() {
        throw new IllegalStateException("no branch matched");
    }
}
