package unnamed;

/** Stand-in for the runtime's path node: line to the point (x, y). */
public record LineToNode(float x, float y) {
}
