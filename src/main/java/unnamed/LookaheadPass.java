/*
 * Runs one step of lookahead layout for the node that delegate belongs to, with mode choosing the
 * step. Mode 0 places the node's children through its lookahead measure result: it records each
 * child's previous place order, copies this node's alignment flag to the children around the
 * placement, and then marks children that were not placed again. Mode 1 measures the lookahead
 * delegate with the stored lookahead constraints. Any other mode places the lookahead delegate at
 * lastPosition in a placement scope found from the parent, or from the owner if none is found.
 * Each step returns UnitResult, except when mode 0 finds no lookahead delegate.
 */
package unnamed;

public final class LookaheadPass implements Thunk {
    /**
     * 0 places children, 1 measures, and any other value places this node.
     */
    public final byte mode;
    public final LookaheadPassDelegate delegate;

    public LookaheadPass(LookaheadPassDelegate delegate, byte mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final Object execute() {
        UnitResult unit = UnitResult.INSTANCE;
        NodeSet set = null;
        PlacementScope scope = null;

        switch(this.mode) {
            case 0: {
                LayoutNodeState nodeState = delegate.nodeState;
                // Reset before placement so that children placed in this pass get fresh orders.
                nodeState.nextChildPlaceOrder = 0;
                LayoutNode layoutNode = nodeState.layoutNode;

                // Remember each child's last place order and mark it unplaced until it is placed again
                NodeVector children = layoutNode.children();
                Object[] childNodes = children.content;
                int childCount = children.size;
                for (int i = 0; i < childCount; ++i) {
                    LookaheadPassDelegate child = ((LayoutNode) childNodes[i]).layoutState.lookaheadPass;
                    child.previousPlaceOrder = child.placeOrder;
                    child.placeOrder = Integer.MAX_VALUE;
                    // InLayoutBlock usage is cleared, so a child keeps it only if it is marked
                    // again during this placement.
                    if (child.usageByParent == UsageByParent.InLayoutBlock) {
                        child.usageByParent = UsageByParent.NotUsed;
                    }
                }

                RootLookahead lookaheadDelegate = delegate.outerCoordinator().lookaheadDelegate;
                if (lookaheadDelegate == null) {
                    // If illegalState returns instead of throwing, the step ends with null and no
                    // children are placed.
                    Errors.illegalState("Expected lookahead delegate");
                    return null;
                }

                NodeListView childList = (NodeListView) layoutNode.childrenView();
                int listSize = ((NodeVector) childList.vector).size;
                for (int i = 0; i < listSize; ++i) {
                    LayoutNode child = (LayoutNode) childList.get(i);
                    LookaheadCapable childLookahead = child.nodes.innerCoordinator.getLookaheadDelegate();
                    if (childLookahead != null) {
                        // Children whose flag was already set are saved in a lazily created set
                        // before their flag is overwritten with this node's flag.
                        if (childLookahead.isPlacingForAlignment) {
                            if (set == null) {
                                set = new NodeSet();
                            }
                            set.add(child);
                        }
                        childLookahead.isPlacingForAlignment = lookaheadDelegate.isPlacingForAlignment;
                    }
                }

                lookaheadDelegate.measureResult().placeChildren();

                // Restore the alignment flags saved before placing
                childList = (NodeListView) layoutNode.childrenView();
                listSize = ((NodeVector) childList.vector).size;
                for (int i = 0; i < listSize; ++i) {
                    LayoutNode child = (LayoutNode) childList.get(i);
                    // Only children saved in the set get true back; every other child gets false.
                    boolean wasPlacing = set != null && set.contains(child);
                    LookaheadCapable childLookahead = child.nodes.innerCoordinator.getLookaheadDelegate();
                    if (childLookahead != null) {
                        childLookahead.isPlacingForAlignment = wasPlacing;
                    }
                }

                // Children that were not placed again in this pass are marked as not placed
                NodeVector placedChildren = layoutNode.children();
                Object[] placedNodes = placedChildren.content;
                int placedCount = placedChildren.size;
                for (int i = 0; i < placedCount; ++i) {
                    LookaheadPassDelegate child = ((LayoutNode) placedNodes[i]).layoutState.lookaheadPass;
                    int previousPlaceOrder = child.previousPlaceOrder;
                    int placeOrder = child.placeOrder;
                    // A child whose order went from 3 to MAX_VALUE is marked not placed; a child
                    // that stayed at MAX_VALUE in both passes is skipped.
                    if (previousPlaceOrder != placeOrder && placeOrder == Integer.MAX_VALUE) {
                        child.markNotPlaced(true);
                    }
                }
                return unit;
            }

            case 1: {
                LookaheadMeasurable lookahead = delegate.nodeState.coordinator().getLookaheadDelegate();
                lookahead.measure(delegate.lookaheadConstraints);
                return unit;
            }

            default: {
                LayoutNodeState nodeState = delegate.nodeState;
                // Without a lookahead root and without forceOwnScope, the scope comes from the
                // parent's lookahead delegate; otherwise it comes from the parent coordinator
                // itself.
                if (!ComposeHelpers.hasLookaheadRoot(nodeState.layoutNode) && !nodeState.forceOwnScope) {
                    ParentCoordinator parent = nodeState.coordinator().parentCoordinator;
                    if (parent != null) {
                        LookaheadCapable parentLookahead = parent.getLookaheadDelegate();
                        if (parentLookahead != null) {
                            scope = parentLookahead.placementScope;
                        }
                    }
                } else {
                    LookaheadCapable parent = nodeState.coordinator().parentCoordinator;
                    if (parent != null) {
                        scope = parent.placementScope;
                    }
                }

                // When no parent scope was found, the owner's placement scope is used.
                PlacementScope placementScope = scope == null ? Owners.requireOwner(nodeState.layoutNode).getPlacementScope() : scope;
                NodeLookahead lookahead = nodeState.coordinator().getLookaheadDelegate();
                PlacementScope.place(placementScope, lookahead, delegate.lastPosition);
                return unit;
            }
        }
    }
}
