package unnamed;

/** Stand-in for the animation runtime's defaults: a tween's duration in milliseconds. */
public final class CurveDefaults {
    public static final int DEFAULT = 300;

    private CurveDefaults() {
    }
}
