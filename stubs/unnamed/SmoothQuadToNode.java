package unnamed;

/** Stand-in for the runtime's path node: quadratic curve whose control point mirrors the last one. */
public record SmoothQuadToNode(float x, float y) {
}
