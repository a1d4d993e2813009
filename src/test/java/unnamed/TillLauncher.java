/*
 * The single test method builds the activity, presses open with the typed origin and idles once,
 * then walks the view tree with print. Nothing is asserted, so its only output is the printed
 * lines, and an unset property leaves the address empty.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host here, Robolectric: enters the till origin given as -Dtill.origin in the
 * address entry as a user would, then prints what the screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class TillLauncher {
    @Test
    public void launch() {
        Activity activity = Robolectric.buildActivity(TillActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        ((EditText) root.findViewWithTag("till-address")).setText(System.getProperty("till.origin", ""));
        root.findViewWithTag("till-open").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * Prints one line for each shown web view, progress bar or text view, indenting two spaces per
     * level. A hidden view ends the walk for its subtree, because isShown is false under a hidden
     * parent.
     */
    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println(indent + "WebView " + view.getTag() + " loading " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ProgressBar) {
            System.out.println(indent + "Progress bar " + ((ProgressBar) view).getProgress() + "% \"" + view.getContentDescription() + "\"");
        } else if (view instanceof TextView) {
            // Buttons and edit texts are subclasses of TextView, so they are told apart here
            // before the general text label applies.
            System.out.println(indent + (view instanceof Button ? "Button " : view instanceof EditText ? "Field " : "Text ")
                    + (view.getTag() == null ? "" : view.getTag() + " ") + "\"" + ((TextView) view).getText() + "\"");
        }
        // Children are visited after their parent's line, so they print below it with a deeper
        // indent; a WebView is a ViewGroup too, so its children are walked as well.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
