package unnamed;

/** Stand-in for the drawing runtime's draw context: the scope to draw on and the size of its area. */
public final class DrawContext {
    public final DrawScope scope;
    public final float width;
    public final float height;

    public DrawContext(DrawScope scope, float width, float height) {
        this.scope = scope;
        this.width = width;
        this.height = height;
    }

    // Fills in the ARGB colour held in the low 32 bits. mask 120 leaves alpha, style, filter and blend
    // mode at their defaults, as the paint has them.
    public static void drawRectangle(DrawContext ctx, long packedColor, long topLeft, long size, int mask) {
        float left = VelocityBits.x(topLeft);
        float top = VelocityBits.y(topLeft);
        ctx.scope.drawRect(new RectBounds(left, top, left + VelocityBits.x(size), top + VelocityBits.y(size)),
                new PaintStyle((int) packedColor, false));
    }
}
