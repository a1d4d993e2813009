package unnamed;

/** Stand-in for the animation runtime's tween spec: a duration in milliseconds and an easing curve. */
public final class CurveFloatSpec implements FloatSpec {
    public final int durationMillis;
    public final FloatCurve curve;

    public CurveFloatSpec(int durationMillis, FloatCurve curve) {
        this.durationMillis = durationMillis;
        this.curve = curve;
    }
}
