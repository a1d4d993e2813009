package unnamed;

/** Stand-in for the animation runtime's easing curve: maps a time fraction to a progress fraction. */
public interface FloatCurve {
    float transform(float fraction);
}
