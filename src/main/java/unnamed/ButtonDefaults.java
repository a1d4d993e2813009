/*
 * Holds shared button sizing constants, all set once in a static initializer: a default padding
 * built from CommonValues start and end values with 8 vertical, a large padding of 12 horizontal
 * and 8 vertical, and minimums of 40 high and 58 wide.
 */
package unnamed;

public abstract class ButtonDefaults {
    public static final float MIN_HEIGHT;
    public static final float MIN_WIDTH;
    public static final Padding DEFAULT_PADDING;
    public static final Padding LARGE_PADDING;

    static  {
        float paddingStart = CommonValues.buttonPaddingStart;
        float paddingEnd = CommonValues.buttonPaddingEnd;
        DEFAULT_PADDING = new Padding(paddingStart, 8.0f, paddingEnd, 8.0f);
        // The check runs after DEFAULT_PADDING is already built and looks only at the end value;
        // NaN also reaches Checks.fail because it fails the >= test.
        if(!(paddingEnd >= 0.0f)) {
            Checks.fail("Padding must be non-negative");
        }
        float largeHorizontal = 12.0f;
        LARGE_PADDING = new Padding(largeHorizontal, 8.0f, largeHorizontal, 8.0f);
        MIN_HEIGHT = 40.0f;
        MIN_WIDTH = 58.0f;
    }
}
