package unnamed;

/** Stand-in for the runtime's marker of a read-only collection seen from Java. */
public interface MappedMarker {
}
