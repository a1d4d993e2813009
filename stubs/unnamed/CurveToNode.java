package unnamed;

/** Stand-in for the runtime's path node: cubic curve through two control points to (x3, y3). */
public record CurveToNode(float x1, float y1, float x2, float y2, float x3, float y3) {
}
