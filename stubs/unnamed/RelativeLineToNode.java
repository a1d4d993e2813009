package unnamed;

/** Stand-in for the runtime's path node: line by (dx, dy). */
public record RelativeLineToNode(float dx, float dy) {
}
