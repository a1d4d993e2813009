package unnamed;

/** Stand-in for the runtime's path node: move to the point (x, y). */
public record MoveToNode(float x, float y) {
}
