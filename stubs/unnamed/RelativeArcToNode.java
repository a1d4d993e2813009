package unnamed;

/** Stand-in for the runtime's path node: elliptical arc by (dx, dy). */
public record RelativeArcToNode(float rx, float ry, float rotation, boolean largeArc, boolean sweep, float dx, float dy) {
}
