package unnamed;

/** Stand-in for the runtime's path node: move by (dx, dy). */
public record RelativeMoveToNode(float dx, float dy) {
}
