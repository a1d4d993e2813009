package unnamed;

/** Stand-in for the layout runtime's lookahead delegate of a coordinator: measured by the layout's policy. */
public final class RootLookahead extends LookaheadCapable implements LookaheadMeasurable, NodeLookahead {
    /** What a measure gives: the layout's placement of the children. */
    public interface MeasureResult {
        void placeChildren();
    }

    public final LayoutNode node;
    // Maps the constraints (a Long) to the MeasureResult.
    public OneArgFunction measurePolicy;
    public long position;
    private MeasureResult result;

    public RootLookahead(LayoutNode node) {
        this.node = node;
    }

    public void measure(long constraints) {
        result = (MeasureResult) measurePolicy.invoke(constraints);
    }

    public MeasureResult measureResult() {
        return result;
    }

    // Placing gives the node its parent's next place order.
    public void placeAt(long position) {
        this.position = position;
        LookaheadPassDelegate pass = node.layoutState.lookaheadPass;
        pass.isPlaced = true;
        if (node.parent != null) {
            pass.placeOrder = node.parent.layoutState.nextChildPlaceOrder++;
        }
    }
}
