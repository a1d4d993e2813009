package unnamed;

import java.util.Arrays;

/** Stand-in for the collections' long-keyed sparse table: keys kept sorted, removal compacts. */
public final class LongSparseTable {
    public long[] keys;
    public Object[] values;
    public int count;

    public LongSparseTable() {
        this(10);
    }

    public LongSparseTable(int capacity) {
        keys = new long[capacity];
        values = new Object[capacity];
    }

    public void put(long key, Object value) {
        int index = Helpers.binarySearch(keys, count, key);
        if (index < 0) {
            index = ~index;
            if (count == keys.length) {
                keys = Arrays.copyOf(keys, count * 2 + 4);
                values = Arrays.copyOf(values, keys.length);
            }
            System.arraycopy(keys, index, keys, index + 1, count - index);
            System.arraycopy(values, index, values, index + 1, count - index);
            count++;
        }
        keys[index] = key;
        values[index] = value;
    }

    public void remove(long key) {
        int index = Helpers.binarySearch(keys, count, key);
        if (index >= 0) {
            // Removal shifts the later entries down at once; the collections library's sparse
            // tables instead mark the slot deleted and compact it on a later access.
            System.arraycopy(keys, index + 1, keys, index, count - index - 1);
            System.arraycopy(values, index + 1, values, index, --count - index);
            values[count] = null;
        }
    }
}
