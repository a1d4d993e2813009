/*
 * Drives TillActivity under Robolectric with the helpers of TillScreenTest, finding views by tag
 * and running the main looper after each action. The tests cover the address entry with its error
 * texts and saved origin, the confirm dialog for changing the till, back handling, and a file
 * chooser result reaching the page's callback. Saved state is read back through prefs() to show
 * what each step kept or forgot.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TillScreenTest.ORIGIN;
import static unnamed.TillScreenTest.find;
import static unnamed.TillScreenTest.idle;
import static unnamed.TillScreenTest.mainFrame;
import static unnamed.TillScreenTest.prefs;
import static unnamed.TillScreenTest.start;
import static unnamed.TillScreenTest.texts;
import static unnamed.TillScreenTest.webView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** First run and change of till, the file chooser and back, from the start activity. */
@RunWith(RobolectricTestRunner.class)
public class TillEntryTest {
    /**
     * Types the address, presses open, and returns the error text shown afterwards; null means no
     * error view is present, which the tests take as the address accepted.
     */
    static String enter(Activity activity, String address) {
        ((EditText) find(activity, "till-address")).setText(address);
        find(activity, "till-open").performClick();
        idle();
        TextView error = (TextView) find(activity, "till-address-error");
        return error == null ? null : error.getText().toString();
    }

    /**
     * Clicks the view with this tag in the newest dialog after checking that the dialog is still
     * showing, then idles so the choice takes effect.
     */
    static void click(String tag) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getWindow().getDecorView().findViewWithTag(tag).performClick();
        idle();
    }

    @Test
    public void addressEntryRejectsWithItsReasonAndOpensAGoodTillThatSurvivesARestart() {
        Activity activity = start(null).get();
        // A blank address, a plain http one, one with user info and one with port 0 each give
        // their own message, and nothing is saved.
        assertEquals("Enter the till's address.", enter(activity, "  "));
        assertEquals("The address must use https.", enter(activity, "http://till.example"));
        assertEquals("This is not a valid till address.", enter(activity, "user@till.example"));
        assertEquals("This is not a valid till address.", enter(activity, "till.example:0"));
        assertNull(prefs().getString("till.origin", null));
        // Mixed case with port 443 and a path is accepted. The saved origin equals ORIGIN, so
        // case, the default port and the path are dropped, and the page loaded is the origin plus
        // a slash.
        assertNull(enter(activity, "Till.Example:443/login"));
        assertEquals(ORIGIN, prefs().getString("till.origin", null));
        assertEquals(ORIGIN + "/", shadowOf(webView(activity)).getLastLoadedUrl());
        // A second start with no origin given still shows a web view, so the origin was kept in
        // preferences.
        assertNotNull(webView(start(null).get()));
    }

    @Test
    public void changeOfTillAsksAndOnConfirmForgetsTheTill() {
        // The label and a French language are saved first, so the dialog comes out in French and
        // the test can check that both are forgotten.
        prefs().edit().putString("till.label", "Front").putString("till.lang", "fr").commit();
        Activity activity = start(ORIGIN).get();
        WebView web = webView(activity);
        // A main-frame load error brings up the error screen, which offers till-change.
        shadowOf(web).getWebViewClient().onReceivedError(web, mainFrame(), null);
        idle();
        find(activity, "till-change").performClick();
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Changer de caisse ?"));
        // Dismissing leaves the origin saved and the error screen in place.
        click("dialog-dismiss");
        assertEquals(ORIGIN, prefs().getString("till.origin", null));
        assertNotNull(find(activity, "till-error"));
        find(activity, "till-change").performClick();
        idle();
        click("dialog-confirm");
        // Confirming removes origin, label and language together, brings back the address entry
        // and destroys the old web view.
        assertFalse(prefs().contains("till.origin") || prefs().contains("till.label") || prefs().contains("till.lang"));
        assertNotNull(find(activity, "till-address"));
        assertNull(webView(activity));
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void backGoesBackInTheHistoryElseAsksToLeave() {
        Activity activity = start(ORIGIN).get();
        WebView web = webView(activity);
        // With history to go back to, back must call goBack exactly once.
        shadowOf(web).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        // Without history, back opens the leave dialog, and confirming it finishes the activity.
        activity.onBackPressed();
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Leave the till?"));
        click("dialog-confirm");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileInputOpensTheChooserAndTheResultReachesThePage() {
        Activity activity = start(ORIGIN).get();
        WebView web = webView(activity);
        // Minimal chooser parameters whose createIntent gives a GET_CONTENT intent for any type,
        // which the activity is expected to start for a result.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
        };
        List<Object> answers = new ArrayList<>();
        Uri file = Uri.parse("content://files/receipt.pdf");
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(shadow.getNextStartedActivityForResult() == null);
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, params));
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        // An OK result carrying a data URI reaches the page callback as a one-element array.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(file));
        // A second chooser request is accepted once the first is answered, and a cancelled result
        // reaches the callback as null.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, params));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        assertEquals(file, ((Uri[]) answers.get(0))[0]);
        assertNull(answers.get(1));
    }
}
