package unnamed;

/** Stand-in for the animation runtime's spring spec: damping, stiffness and the distance that counts as arrived. */
public final class SpringFloatSpec implements FloatSpec {
    public final float dampingRatio;
    public final float stiffness;
    public final float threshold;

    public SpringFloatSpec(float dampingRatio, float stiffness, float threshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.threshold = threshold;
    }
}
