package unnamed;

/** Stand-in for the runtime's handle that a bridge holds until it is released. */
public interface ReleaseHandle {
}
