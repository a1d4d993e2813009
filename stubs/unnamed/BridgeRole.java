package unnamed;

/** Stand-in for the runtime's holder of a value that it hands out as its result. */
public interface BridgeRole {
    Object getResult();
}
