package unnamed;

import java.util.Iterator;

/** Stand-in for the runtime's iterator over split ranges, each found one step ahead. */
public final class RangeSplitIterator implements Iterator {
    private final RangeSplitSequence sequence;
    // Start of the next range, and where the next delimiter search begins.
    private int start;
    private int searchFrom;
    private IntClosedRange ahead;

    RangeSplitIterator(RangeSplitSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public boolean hasNext() {
        int length = sequence.input.length();
        if (ahead == null && start <= length) {
            long found = sequence.search.find(sequence.input, searchFrom);
            int at = found < 0 ? length : (int) (found >>> 32);
            ahead = new IntClosedRange(start, at - 1);
            // The last range ends the text; start then passes the end. After an empty delimiter
            // the search moves one on, or it would stop at the same place again.
            start = found < 0 ? length + 1 : at + (int) found;
            searchFrom = (int) found == 0 ? start + 1 : start;
        }
        return ahead != null;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            Errors.noSuchElement();
        }
        IntClosedRange range = ahead;
        ahead = null;
        return range;
    }
}
