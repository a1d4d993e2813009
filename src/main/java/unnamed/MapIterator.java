/*
 * Keeps cursor state for walking a HashStore's slots: index is the slot to visit, lastReturned is
 * the slot last handed out or -1, and expectedModCount is the store's modCount snapshot that
 * checkForComodification checks and remove refreshes. hasNext only compares index with length, so
 * it relies on advanceToNextEntry first moving index past slots whose presence value is negative.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class MapIterator {
    public Object map;
    public int expectedModCount;
    public int index;
    public int lastReturned;

    public MapIterator() {
        if (SharedDefaults.instance == null) {
            SharedDefaults.instance = new SharedDefaults((byte) 2);
        }
    }

    // Reads a 16-bit entry from the buffer held in map, or 0 when past the table size
    public final int readOffset(int offset) {
        if (offset < expectedModCount) {
            return ((ByteBuffer) map).getShort(lastReturned + offset);
        }
        return 0;
    }

    public final void checkForComodification() {
        if (((HashStore) map).modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public final void advanceToNextEntry() {
        while (true) {
            int index = this.index;
            HashStore store = (HashStore) this.map;
            if (index >= store.length || store.presence[index] >= 0) {
                return;
            }
            index++;
            this.index = index;
        }
    }

    public final boolean hasNext() {
        return index < ((HashStore) map).length;
    }

    public final void remove() {
        HashStore store = (HashStore) this.map;
        checkForComodification();
        // remove sets lastReturned to -1, so a second remove before lastReturned is set again
        // reaches illegalState.
        if (lastReturned != -1) {
            store.checkMutable();
            store.removeAt(lastReturned);
            lastReturned = -1;
            expectedModCount = store.modCount;
            return;
        }
        SharedOps.illegalState("Call next() before removing element from the iterator.");
    }

    public MapIterator(int tag) {}
}
