package unnamed;

/** Stand-in for the runtime's path node: cubic curve whose first control point mirrors the last one. */
public record SmoothCurveToNode(float x2, float y2, float x3, float y3) {
}
