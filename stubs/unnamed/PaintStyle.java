package unnamed;

import android.graphics.Paint;

/** Stand-in for the graphics runtime's paint: a colour, filled or stroked. */
public final class PaintStyle {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PaintStyle(int argb, boolean stroke) {
        paint.setColor(argb);
        paint.setStyle(stroke ? Paint.Style.STROKE : Paint.Style.FILL);
    }
}
