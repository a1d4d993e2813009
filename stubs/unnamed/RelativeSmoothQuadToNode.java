package unnamed;

/** Stand-in for the runtime's path node: smooth quadratic curve by (dx, dy). */
public record RelativeSmoothQuadToNode(float dx, float dy) {
}
