package unnamed;

/** Stand-in for the runtime's path node: horizontal line to x. */
public record HorizontalToNode(float x) {
}
