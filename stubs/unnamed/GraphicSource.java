package unnamed;

import android.graphics.Bitmap;
import android.graphics.Path;

/** Stand-in for the graphics runtime's drawable source: a path or a bitmap. */
public class GraphicSource {
    public final Path path;
    public final Bitmap bitmap;

    public GraphicSource(Path path) {
        this.path = path;
        this.bitmap = null;
    }

    public GraphicSource(Bitmap bitmap) {
        this.path = null;
        this.bitmap = bitmap;
    }
}
