package unnamed;

/** Stand-in for Kotlin's Unit as awaiting requests are completed with it. */
public final class UnitValue {
    public static final UnitResult INSTANCE = UnitResult.INSTANCE;

    private UnitValue() {
    }
}
