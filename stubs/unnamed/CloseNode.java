package unnamed;

/** Stand-in for the runtime's path node: close the current subpath. */
public final class CloseNode {
    public static final CloseNode INSTANCE = new CloseNode();

    private CloseNode() {
    }
}
