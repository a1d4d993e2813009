package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import static unnamed.VelocityBits.x;
import static unnamed.VelocityBits.y;

/** Stand-in for the graphics runtime's draw scope on an Android canvas; offsets and sizes packed x high, y low. */
public final class CanvasDrawScope implements DrawScope {
    public final Canvas canvas;

    public CanvasDrawScope(Canvas canvas) {
        this.canvas = canvas;
    }

    public void drawLine(long start, long end, PaintStyle p) {
        canvas.drawLine(x(start), y(start), x(end), y(end), p.paint);
    }

    public void drawArc(float l, float t, float r, float b, float startAngle, float sweep, PaintStyle p) {
        // The arc is always drawn open, with useCenter passed as false; the graphics runtime's
        // drawArc takes useCenter from its caller and, when it is true, closes the arc as a wedge
        // through the centre.
        canvas.drawArc(l, t, r, b, startAngle, sweep, false, p.paint);
    }

    public void drawRect(RectBounds rect, PaintStyle p) {
        canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, p.paint);
    }

    public void drawPath(GraphicSource path, PaintStyle p) {
        canvas.drawPath(path.path, p.paint);
    }

    public void drawCircle(float radius, long centerOffset, PaintStyle p) {
        canvas.drawCircle(x(centerOffset), y(centerOffset), radius, p.paint);
    }

    public void drawOval(float l, float t, float r, float b, PaintStyle p) {
        canvas.drawOval(l, t, r, b, p.paint);
    }

    public void translate(float x, float y) {
        canvas.translate(x, y);
    }

    public void drawRoundRect(float l, float t, float r, float b, float rx, float ry, PaintStyle p) {
        canvas.drawRoundRect(l, t, r, b, rx, ry, p.paint);
    }

    // Clip op 1 intersects with the rectangle, 0 takes the rectangle out.
    public void clipRect(float l, float t, float r, float b, int clipOp) {
        if (clipOp == 1) {
            canvas.clipRect(l, t, r, b);
        } else {
            canvas.clipOutRect(l, t, r, b);
        }
    }

    // The bitmap's part at srcOffset of srcSize is drawn scaled to dstSize at the origin.
    public void drawImage(GraphicSource image, long srcOffset, long srcSize, long dstSize, PaintStyle p) {
        int left = (int) x(srcOffset);
        int top = (int) y(srcOffset);
        Rect src = new Rect(left, top, left + (int) x(srcSize), top + (int) y(srcSize));
        canvas.drawBitmap(image.bitmap, src, new RectF(0, 0, x(dstSize), y(dstSize)), p.paint);
    }

    // matrix holds the nine values of a 3x3 matrix, row by row.
    public void setMatrix(float[] matrix) {
        Matrix values = new Matrix();
        values.setValues(matrix);
        canvas.setMatrix(values);
    }

    public void rotate(float degrees) {
        canvas.rotate(degrees);
    }

    public void save() {
        canvas.save();
    }

    public void restore() {
        canvas.restore();
    }

    public void scale(float sx, float sy) {
        canvas.scale(sx, sy);
    }

    public void clipPath(OutlinePath clipMask) {
        canvas.clipPath(clipMask.path);
    }

    // An Android canvas draws each call at once, so nothing is left to flush.
    public void flush() {
    }

    // A layer ends by restoring the save that began it.
    public void endLayer() {
        canvas.restore();
    }

    // The text comes laid out as its glyphs' outline.
    public void drawText(OutlinePath textLayout, PaintStyle p) {
        canvas.drawPath(textLayout.path, p.paint);
    }
}
