package unnamed;

import android.graphics.Path;

/** Stand-in for the graphics runtime's outline: a path to clip to or fill, such as laid-out text. */
public final class OutlinePath extends GraphicSource {
    public OutlinePath(Path path) {
        super(path);
    }
}
