package unnamed;

/** Stand-in for the layout runtime's layout state of a node: coordinator, lookahead pass, children's next place order. */
public final class LayoutNodeState {
    public final LayoutNode layoutNode;
    public final ParentCoordinator innerCoordinator;
    public final LookaheadPassDelegate lookaheadPass;
    public int nextChildPlaceOrder;
    public boolean forceOwnScope;

    LayoutNodeState(LayoutNode node) {
        layoutNode = node;
        innerCoordinator = new ParentCoordinator(node.parent == null ? null : node.parent.nodes.innerCoordinator);
        lookaheadPass = new LookaheadPassDelegate(this);
    }

    public ParentCoordinator coordinator() {
        return innerCoordinator;
    }
}
