package unnamed;

/** Stand-in for the animation runtime's per-dimension spec lookup. */
public interface FloatSpecLookup {
    FloatSpec get(int index);
}
