package unnamed;

/** Stand-in for the runtime's path node: cubic curve, each point relative to the current one. */
public record RelativeCurveToNode(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
}
