package unnamed;

/** Stand-in for the layout runtime's lookahead state of a node: constraints, position, place orders, usage. */
public final class LookaheadPassDelegate {
    public final LayoutNodeState nodeState;
    public long lookaheadConstraints, lastPosition;
    // Integer.MAX_VALUE: not placed in the pass.
    public int placeOrder = Integer.MAX_VALUE, previousPlaceOrder = Integer.MAX_VALUE;
    public UsageByParent usageByParent = UsageByParent.NotUsed;
    public boolean isPlaced;

    LookaheadPassDelegate(LayoutNodeState nodeState) {
        this.nodeState = nodeState;
    }

    public ParentCoordinator outerCoordinator() {
        return nodeState.coordinator();
    }

    // With withSubtree, the node's descendants are marked too.
    public void markNotPlaced(boolean withSubtree) {
        isPlaced = false;
        NodeVector children = nodeState.layoutNode.children();
        for (int i = 0; withSubtree && i < children.size; i++) {
            ((LayoutNode) children.content[i]).layoutState.lookaheadPass.markNotPlaced(true);
        }
    }
}
