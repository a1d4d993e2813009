package unnamed;

import java.util.Iterator;

/** Stand-in for the collections library's key iterator over a hash store: the keys of live slots, in order. */
public final class HashStoreIterator extends MapIterator implements Iterator<Object> {
    public HashStoreIterator(HashStore store) {
        map = store;
        expectedModCount = store.modCount;
        lastReturned = -1;
        advanceToNextEntry();
    }

    @Override
    public Object next() {
        checkForComodification();
        HashStore store = (HashStore) map;
        if (index >= store.length) {
            Errors.noSuchElement();
        }
        lastReturned = index++;
        advanceToNextEntry();
        return store.keys[lastReturned];
    }
}
