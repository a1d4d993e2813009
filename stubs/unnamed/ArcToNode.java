package unnamed;

/** Stand-in for the runtime's path node: elliptical arc to (x, y). */
public record ArcToNode(float rx, float ry, float rotation, boolean largeArc, boolean sweep, float x, float y) {
}
