package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Stand-in for the runtime's task posted to a view; kind 13 shows the soft keyboard for it. */
public final class ViewTask implements Runnable {
    public final View view;
    public final int kind;

    public ViewTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    public void run() {
        if (kind == 13) {
            view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 0);
        }
    }
}
