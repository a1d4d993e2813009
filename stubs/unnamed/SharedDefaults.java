package unnamed;

/** Stand-in for the collections library's shared defaults, created once by the first map iterator. */
public final class SharedDefaults {
    public static SharedDefaults instance;
    public final byte kind;

    public SharedDefaults(byte kind) {
        this.kind = kind;
    }
}
