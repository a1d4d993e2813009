/*
 * Moves both ways over a trie of 32-slot arrays that is levels deep, keeping the chain of nodes
 * from the root to the current leaf in path. next and previous change the index and rebuild only
 * the lower part of the path below the level where the index crossed a node boundary.
 */
package unnamed;

public final class PersistentVectorIterator extends AbstractIndexIterator {
    public int levels;
    /**
     * path[0] is the root and path[levels - 1] is the leaf holding the current element.
     */
    public Object[] path;
    public boolean hasReachedEnd;

    public PersistentVectorIterator(Object[] root, int index, int size, int levels) {
        super(index, size);
        this.levels = levels;
        Object[] nodes = new Object[levels];
        this.path = nodes;
        boolean hasReachedEnd = false;
        if(index == size) {
            hasReachedEnd = true;
        }
        this.hasReachedEnd = hasReachedEnd;
        nodes[0] = root;
        // At the end (index == size), the path is built for the last element, so previous() can
        // read it without rebuilding.
        this.buildPath(index - (hasReachedEnd ? 1 : 0), 1);
    }

    public final Object currentElement() {
        Object[] leaf = (Object[]) this.path[this.levels - 1];
        // The low five bits pick the leaf slot; index 37 reads slot 5.
        return leaf[this.index & 31];
    }

    public final void buildPath(int index, int fromLevel) {
        // Starts at the shift for fromLevel; with levels 3 and fromLevel 1 the shifts used are 10
        // and then 5.
        int shift = (this.levels - fromLevel) * 5;
        int level = fromLevel;
        while(level < this.levels) {
            Object[] parent = (Object[]) this.path[level - 1];
            this.path[level] = parent[MiscHelpers.indexSegment(index, shift)];
            shift -= 5;
            ++level;
        }
    }

    public final void shiftPath(int element) {
        int shift;
        // Counts the trailing index segments equal to element, which shows how many levels rolled
        // over at once.
        for(shift = 0; MiscHelpers.indexSegment(this.index, shift) == element; shift += 5) {
        }

        if(shift > 0) {
            // With levels 2 and a shift of 5, from is 2 - 1 - 1 + 1 = 1, so only the leaf is
            // refetched.
            int from = this.levels - 1 - shift / 5 + 1;
            this.buildPath(this.index, from);
        }
    }

    @Override
    public final Object next() {
        if(!this.hasNext()) {
            Errors.noSuchElement();
            return null;
        }
        else {
            Object current = this.currentElement();
            ++this.index;
            if(this.index == this.size) {
                this.hasReachedEnd = true;
            }
            else {
                // Passing 0 detects forward rollover, where segments wrap to 0 when a new node
                // begins.
                this.shiftPath(0);
            }

            return current;
        }
    }

    @Override
    public final Object previous() {
        if(!this.hasPrevious()) {
            Errors.noSuchElement();
            return null;
        }
        else {
            --this.index;
            // Leaving the end needs no rebuild, because the path already points at the last
            // element.
            if(this.hasReachedEnd) {
                this.hasReachedEnd = false;
                return this.currentElement();
            }
            else {
                // Passing 31 detects backward rollover, where segments wrap to 31 when stepping
                // into a previous node.
                this.shiftPath(31);
                return this.currentElement();
            }
        }
    }
}
