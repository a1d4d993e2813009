package unnamed;

/** Stand-in for the runtime's tree node as the depth-sorted set keeps it. */
public interface TreeNode {
    boolean isAttached();

    int getDepth();
}
