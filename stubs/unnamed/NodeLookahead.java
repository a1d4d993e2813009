package unnamed;

/** Stand-in for the layout runtime's lookahead placeable. */
public interface NodeLookahead {
    void placeAt(long position);
}
