package unnamed;

/** Stand-in for the animation runtime's float animation spec; the animation reads each spec's settings. */
public interface FloatSpec {
}
