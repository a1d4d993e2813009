package unnamed;

/** Stand-in for the layout runtime's owner of a node tree: the placement scope of last resort. */
public final class Owners {
    private final PlacementScope placementScope = new PlacementScope();

    public PlacementScope getPlacementScope() {
        return placementScope;
    }

    public static Owners requireOwner(LayoutNode node) {
        while (node.parent != null) {
            node = node.parent;
        }
        if (node.owner == null) {
            Errors.illegalState("LayoutNode should be attached to an owner");
        }
        return node.owner;
    }
}
