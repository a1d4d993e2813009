/*
 * Holds one optional colour per side; EffectLambda kind 16 paints each non-null colour in the
 * matching inset band.
 */
package unnamed;

/** The colours a page asked for the inset bands around it; null leaves a band unpainted. */
public final class EdgeInsets {
    public final Integer top;
    public final Integer bottom;
    public final Integer left;
    public final Integer right;

    public EdgeInsets(Integer top, Integer bottom, Integer left, Integer right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }
}
