/*
 * Tests of the persistent-vector and hash-store iterators, plus MapIterator.readOffset. vector
 * builds a fixed 70-element trie that holds each index as its value, so a returned element equals
 * its position. store fills a HashStore whose removed slots the iterator must skip.
 */
package unnamed;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.util.*;
import org.junit.Test;

public class CollectionIteratorsTest {
    // A two-level trie of 70 elements: leaves of 32, 32 and 6.
    static PersistentVectorIterator vector(int index) {
        Object[] root = new Object[3];
        for (int i = 0; i < 70; i++) {
            // A new leaf starts at indices 0, 32 and 64; the third leaf has room for 32 elements
            // but holds only 64 to 69.
            if (i % 32 == 0) root[i / 32] = new Object[32];
            ((Object[]) root[i / 32])[i % 32] = i;
        }
        return new PersistentVectorIterator(root, index, 70, 2);
    }

    @Test
    public void vectorIteratorWalksBothWays() {
        PersistentVectorIterator it = vector(0);
        for (int i = 0; i < 70; i++) assertEquals(i, it.next());
        assertThrows(NoSuchElementException.class, it::next);
        for (int i = 69; i >= 0; i--) assertEquals(i, it.previous());
        assertThrows(NoSuchElementException.class, it::previous);
    }

    @Test
    public void vectorIteratorStartsAnywhere() {
        PersistentVectorIterator end = vector(70), mid = vector(32);
        assertThrows(NoSuchElementException.class, end::next);
        assertEquals(69, end.previous());
        // As with a list iterator, previous from 32 gives 31, and the following next gives 31
        // again before crossing into the second leaf at 32.
        assertEquals(31, mid.previous());
        assertEquals(31, mid.next());
        assertEquals(32, mid.next());
    }

    static HashStore store(String... keys) {
        HashStore store = new HashStore();
        for (String key : keys) store.put(key, 0);
        return store;
    }

    @Test
    public void mapIteratorVisitsAndRemoves() {
        HashStore store = store("a", "b", "c", "d");
        // Slots 0 and 2 are removed, leaving b and d for the iterator.
        store.removeAt(0);
        store.removeAt(2);
        HashStoreIterator it = new HashStoreIterator(store);
        assertEquals("b", it.next());
        assertEquals("d", it.next());
        assertThrows(NoSuchElementException.class, it::next);
        // The failed next keeps d as the last returned element, so remove deletes it; a second
        // remove has nothing left to delete.
        it.remove();
        assertThrows(IllegalStateException.class, it::remove);
        HashStoreIterator again = new HashStoreIterator(store);
        assertEquals("b", again.next());
        assertFalse(again.hasNext());
    }

    @Test
    public void mapIteratorRefusesForeignChangesAndReadOnlyStores() {
        HashStore store = store("a", "b");
        HashStoreIterator it = new HashStoreIterator(store);
        assertThrows(IllegalStateException.class, it::remove);
        it.next();
        // A put made after the iterator was created counts as a foreign change for both next and
        // remove.
        store.put("c", 0);
        assertThrows(ConcurrentModificationException.class, it::next);
        assertThrows(ConcurrentModificationException.class, it::remove);
        store.readOnly = true;
        HashStoreIterator frozen = new HashStoreIterator(store);
        frozen.next();
        assertThrows(UnsupportedOperationException.class, frozen::remove);
    }

    @Test
    public void readOffsetReadsTableEntries() {
        MapIterator table = new MapIterator(0) {};
        table.map = ByteBuffer.allocate(8).putShort(4, (short) -3);
        table.lastReturned = 2;
        table.expectedModCount = 4;
        // Byte 4 holds the short -3, which readOffset(2) must return; readOffset(4) must give 0.
        assertEquals(-3, table.readOffset(2));
        assertEquals(0, table.readOffset(4));
    }
}
