package unnamed;

/** Stand-in for the layout runtime's placement scope; positions are relative to the parent, so it holds nothing. */
public final class PlacementScope {
    public static void place(PlacementScope scope, NodeLookahead lookahead, long position) {
        lookahead.placeAt(position);
    }
}
