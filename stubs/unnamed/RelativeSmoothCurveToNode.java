package unnamed;

/** Stand-in for the runtime's path node: smooth cubic curve, each point relative to the current one. */
public record RelativeSmoothCurveToNode(float dx2, float dy2, float dx3, float dy3) {
}
