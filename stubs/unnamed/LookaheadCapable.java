package unnamed;

/** Stand-in for the layout runtime's placeable that lookahead can place, for alignment or for real. */
public abstract class LookaheadCapable {
    public boolean isPlacingForAlignment;
    public final PlacementScope placementScope = new PlacementScope();
}
