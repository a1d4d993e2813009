package unnamed;

/** Stand-in for the layout runtime's node coordinator: its parent's and its lookahead delegate. */
public final class ParentCoordinator extends LookaheadCapable {
    public final ParentCoordinator parentCoordinator;
    public RootLookahead lookaheadDelegate;

    ParentCoordinator(ParentCoordinator parentCoordinator) {
        this.parentCoordinator = parentCoordinator;
    }

    public RootLookahead getLookaheadDelegate() {
        return lookaheadDelegate;
    }
}
