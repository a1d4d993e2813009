/*
 * Draws into a real 20-by-20 bitmap under native Robolectric graphics, then reads pixels back to
 * check a border fill and rectangle clipping.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawScopeTest {
    private static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF;
    private final Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
    private final CanvasDrawScope scope = new CanvasDrawScope(new Canvas(bitmap));
    private final PaintStyle blue = new PaintStyle(BLUE, false);

    @Test
    public void borderFillsAndClipToRectClips() {
        TillComposablesKt.drawBorder(new DrawContext(scope, 20, 20), RED, 2f, 3f, 4f, 5f);
        // (2,3) and (5,7) must be red, while (6,5) and (4,8), just beyond them, stay transparent.
        assertArrayEquals(new int[] {RED, RED, 0, 0}, new int[] {bitmap.getPixel(2, 3), bitmap.getPixel(5, 7),
                bitmap.getPixel(6, 5), bitmap.getPixel(4, 8)});
        DrawScope.clipToRect(scope, new RectBounds(10, 10, 15, 15));
        scope.drawRect(new RectBounds(0, 0, 20, 20), blue);
        // The clip includes its top edge and excludes its right edge: (14,10) is blue, while x 15
        // and y 9 stay untouched.
        assertArrayEquals(new int[] {BLUE, 0, 0}, new int[] {bitmap.getPixel(14, 10), bitmap.getPixel(15, 12),
                bitmap.getPixel(12, 9)});
    }
}
