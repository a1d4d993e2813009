package unnamed;

/** Stand-in for Kotlin's Unit as the runtime's lambdas return it. */
public final class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
