package unnamed;

/** Stand-in for the input runtime's mapping of a packed screen position to local space. */
public interface PositionMapper {
    long toLocal(long screenPosition);
}
