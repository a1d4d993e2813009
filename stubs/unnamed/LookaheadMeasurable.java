package unnamed;

/** Stand-in for the layout runtime's measurable in lookahead. */
public interface LookaheadMeasurable {
    void measure(long constraints);
}
