package unnamed;

/** Stand-in for the runtime's path node: quadratic curve through a control point to (x2, y2). */
public record QuadToNode(float x1, float y1, float x2, float y2) {
}
