package unnamed;

import java.util.Comparator;
import java.util.TreeSet;

/** Stand-in for the layout runtime's depth-sorted node set: nodes kept in the order of its comparator. */
public final class NodeTreeSet extends TreeSet<TreeNode> {
    public NodeTreeSet(Comparator<TreeNode> comparator) {
        super(comparator);
    }
}
