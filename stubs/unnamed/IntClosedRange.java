package unnamed;

/** Stand-in for the runtime's closed integer range: first..last, both included. */
public final class IntClosedRange extends IntStepRange {
    public IntClosedRange(int first, int last) {
        super(first, last);
    }
}
