package unnamed;

/** Stand-in for the runtime's path node: horizontal line by dx. */
public record RelativeHorizontalToNode(float dx) {
}
