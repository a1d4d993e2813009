package unnamed;

/** Stand-in for the runtime's path node: quadratic curve, each point relative to the current one. */
public record RelativeQuadToNode(float dx1, float dy1, float dx2, float dy2) {
}
