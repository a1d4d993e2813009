package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import java.util.WeakHashMap;

/** Stand-in for window insets of a type, in px, as the root last got them. */
public class InsetsValue {
    private final View root;
    private final int type;

    InsetsValue(View root, int type) {
        this.root = root;
        this.type = type;
    }

    /**
     * A plain map read that is not tracked, unlike Compose's insets, which are snapshot state that
     * recompose their readers on change; a root not stored gives zero sides.
     */
    Insets get() {
        WindowInsets insets = InsetsRegistry.views.get(root);
        return insets == null ? Insets.NONE : insets.getInsets(type);
    }

    public int top() { return get().top; }

    public int bottom() { return get().bottom; }

    public int left() { return get().left; }

    public int right() { return get().right; }
}

final class ImeInsets extends InsetsValue {
    ImeInsets(View root) { super(root, WindowInsets.Type.ime()); }
}

/** The larger of each side. */
final class UnionInsets extends InsetsValue {
    private final InsetsValue first, second;

    UnionInsets(InsetsValue first, InsetsValue second) {
        super(null, 0);
        this.first = first;
        this.second = second;
    }

    @Override
    Insets get() { return Insets.max(first.get(), second.get()); }
}

final class InsetsRegistry {
    static final WeakHashMap<View, WindowInsets> views = new WeakHashMap<>();
    final InsetsValue statusBars, navigationBars;
    final ImeInsets ime;

    InsetsRegistry(View root) {
        statusBars = new InsetsValue(root, WindowInsets.Type.statusBars());
        navigationBars = new InsetsValue(root, WindowInsets.Type.navigationBars());
        ime = new ImeInsets(root);
    }
}
