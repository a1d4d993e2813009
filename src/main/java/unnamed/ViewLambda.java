/*
 * A one-argument callback over a View whose behaviour depends on kind; it always returns
 * UnitResult.INSTANCE.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The WebView host's reset (16) and release (17). The controller owns the WebView, so release only
 * takes it off the screen.
 */
public final class ViewLambda implements OneArgFunction {
    public final byte kind;

    public ViewLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        View view = (View) argument;
        // Only kind 17 acts, and only on a view whose parent is a ViewGroup; every other case is a
        // no-op.
        if (kind == 17 && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return UnitResult.INSTANCE;
    }
}
