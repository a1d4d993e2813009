package unnamed;

import java.util.Iterator;

/** Stand-in for the runtime's Iterable view of a sequence; each iterator walks it afresh. */
public final class SequenceIterable implements Iterable {
    private final RangeSplitSequence sequence;

    public SequenceIterable(RangeSplitSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        return new RangeSplitIterator(sequence);
    }
}
