package unnamed;

import java.util.Comparator;

/** Stand-in for the layout runtime's node orderings. */
public final class NodeOrdering {
    // Shallower nodes first. Equal depths fall back to identity hashes, so that distinct nodes of
    // one depth are both kept in a sorted set.
    public static final Comparator<TreeNode> DEPTH_COMPARATOR = (a, b) -> {
        int byDepth = Integer.compare(a.getDepth(), b.getDepth());
        return byDepth != 0 ? byDepth : Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
    };

    private NodeOrdering() {
    }
}
