package unnamed;

/** Stand-in for the runtime's path node: vertical line by dy. */
public record RelativeVerticalToNode(float dy) {
}
