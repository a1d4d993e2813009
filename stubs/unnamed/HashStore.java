package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * Stand-in for the collections library's hash map storage. Entries keep their insertion slots;
 * presence is 0 for a live slot and -1 once removed, and removed slots stay in place so that open
 * iterators keep their positions. length counts the slots used, modCount the structural changes.
 */
public final class HashStore {
    public Object[] keys = new Object[8];
    public Object[] values = new Object[8];
    public byte[] presence = new byte[8];
    public int length;
    public int modCount;
    // A store handed out as read-only refuses changes.
    public boolean readOnly;

    public void put(Object key, Object value) {
        checkMutable();
        // The key is found by scanning every used slot in order; the library's hash map storage
        // finds it through the key's hash instead.
        for (int i = 0; i < length; i++) {
            if (presence[i] >= 0 && Objects.equals(keys[i], key)) {
                // Replacing a value is not a structural change.
                values[i] = value;
                return;
            }
        }
        if (length == keys.length) {
            keys = Arrays.copyOf(keys, length * 2);
            values = Arrays.copyOf(values, length * 2);
            presence = Arrays.copyOf(presence, length * 2);
        }
        keys[length] = key;
        values[length++] = value;
        modCount++;
    }

    public void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public void removeAt(int index) {
        keys[index] = null;
        values[index] = null;
        presence[index] = -1;
        modCount++;
    }
}
