package unnamed;

/** Stand-in for the runtime's integer progression: its first and last values. */
public class IntStepRange {
    public final int first;
    public final int last;

    IntStepRange(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
