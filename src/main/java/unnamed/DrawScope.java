/*
 * Declares the drawing operations that renderers implement, covering shapes, paths, images, text,
 * transforms, clipping and save/restore. Points, offsets and sizes are passed as single long
 * values, and each drawing call takes a PaintStyle. The static clipToRect helper turns a
 * RectBounds into a clipRect call.
 */
package unnamed;

public interface DrawScope {

    /**
     * Start and end points each arrive as one long rather than as separate coordinates.
     */
    void drawLine(long start, long end, PaintStyle paint);

    void drawArc(float left, float top, float right, float bottom,
                 float startAngle, float sweepAngle, PaintStyle paint);

    void drawRect(RectBounds rect, PaintStyle paint);

    void drawPath(GraphicSource path, PaintStyle paint);

    void drawCircle(float radius, long centerOffset, PaintStyle paint);

    void drawOval(float left, float top, float right, float bottom, PaintStyle paint);

    void translate(float x, float y);

    void drawRoundRect(float left, float top, float right, float bottom,
                       float radiusX, float radiusY, PaintStyle paint);

    void clipRect(float left, float top, float right, float bottom, int clipOp);

    void drawImage(GraphicSource image, long srcOffset, long srcSize, long dstSize, PaintStyle paint);

    void setMatrix(float[] matrix);

    void rotate(float degrees);

    /**
     * Calls to save are expected to be paired with restore around transform or clip changes.
     */
    void save();

    void restore();

    void scale(float sx, float sy);

    void clipPath(OutlinePath clipMask);


    void flush();

    void endLayer();

    void drawText(OutlinePath textLayout, PaintStyle paint);


    /**
     * Passes the rectangle's four edges to clipRect with operation code 1.
     */
    public static void clipToRect(DrawScope scope, RectBounds rect) {
        scope.clipRect(rect.left, rect.top, rect.right, rect.bottom, 1);
    }
}
