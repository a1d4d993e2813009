package unnamed;

/** Stand-in for the runtime's path node: vertical line to y. */
public record VerticalToNode(float y) {
}
