package unnamed;

/** Stand-in for the layout runtime's node: parent, children, layout state and, on the root, the owner. */
public final class LayoutNode implements TreeNode {
    public final LayoutNode parent;
    // nodes, the chain of coordinators, is the layout state: a node here has one coordinator.
    public final LayoutNodeState layoutState, nodes;
    private final NodeVector children = new NodeVector();
    public Owners owner;
    public boolean isLookaheadRoot;

    // A node made with a parent is that parent's last child.
    public LayoutNode(LayoutNode parent) {
        this.parent = parent;
        layoutState = nodes = new LayoutNodeState(this);
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public NodeVector children() {
        return children;
    }

    public NodeListView childrenView() {
        return new NodeListView(children);
    }

    // True when it or an ancestor is a lookahead root.
    public boolean hasLookaheadRoot() {
        return isLookaheadRoot || parent != null && parent.hasLookaheadRoot();
    }

    // Attached through the root's owner.
    public boolean isAttached() {
        return parent == null ? owner != null : parent.isAttached();
    }

    public int getDepth() {
        return parent == null ? 0 : parent.getDepth() + 1;
    }
}
