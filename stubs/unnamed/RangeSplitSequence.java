package unnamed;

/** Stand-in for the runtime's lazy sequence of the ranges between delimiters in a text. */
public final class RangeSplitSequence {
    final CharSequence input;
    final DelimiterSearch search;

    // Kind 0, the only kind: the whole input is split, without a limit.
    public RangeSplitSequence(CharSequence input, DelimiterSearch search, byte kind) {
        this.input = input;
        this.search = search;
    }
}
