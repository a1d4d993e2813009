package unnamed;

/** Stand-in for the runtime's state type. */
public interface StateHolder {
    Object getValue();

    void setValue(Object value);
}
