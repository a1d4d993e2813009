package unnamed;

import java.util.Arrays;

/**
 * Stand-in for the runtime's hashed set of read states, by identity, with open addressing. Each
 * slot has a marker byte in metadata, eight to a long: below 0x80 occupied, 0x80 empty. The
 * capacity is 2^k - 1, so the last group holds 7 slots, and one spare long ends metadata.
 */
public final class HashedValueSet {
    public Object[] elements = new Object[7];
    public long[] metadata = emptyMetadata(7);
    int size;

    static long[] emptyMetadata(int capacity) {
        long[] metadata = new long[(capacity >> 3) + 2];
        Arrays.fill(metadata, 0x8080808080808080L);
        return metadata;
    }

    public boolean add(Object value) {
        int capacity = elements.length;
        int slot = (System.identityHashCode(value) & 0x7fffffff) % capacity;
        while (true) {
            int shift = (slot & 7) << 3;
            if ((metadata[slot >> 3] >>> shift & 0x80) != 0) {
                // Growing at 7/8 full keeps an empty slot for every probe to stop at.
                if ((size + 1) * 8 > capacity * 7) {
                    grow();
                    return add(value);
                }
                elements[slot] = value;
                metadata[slot >> 3] &= ~(0x80L << shift);
                size++;
                return true;
            }
            if (elements[slot] == value) {
                return false;
            }
            slot = (slot + 1) % capacity;
        }
    }

    void grow() {
        Object[] old = elements;
        long[] oldMetadata = metadata;
        elements = new Object[old.length * 2 + 1];
        metadata = emptyMetadata(elements.length);
        size = 0;
        for (int i = 0; i < old.length; i++) {
            if ((oldMetadata[i >> 3] >>> ((i & 7) << 3) & 0x80) == 0) {
                add(old[i]);
            }
        }
    }
}
