/*
 * Holds the helpers that TillEntryTest imports and the tests of the screen for a saved till. start
 * writes an origin into the app's preferences when given one, then builds TillActivity through
 * Robolectric's full setup and idles the main looper. The other helpers find views by tag, reach
 * the controller through the web view's client, and reach the page's registered listener and
 * scripts through WebViewCompatHelper. Native graphics mode is on, so drawing into a bitmap gives
 * real pixels for the edge colour check.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Insets;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Start, page load outcome, network, page messages (as the screen shows them) and lifecycle, each from the start activity on a saved till. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TillScreenTest {
    static final String ORIGIN = "https://till.example";

    /**
     * The preferences file named caisse in the app context; start writes the origin here and the
     * tests read saved values back.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("caisse", Context.MODE_PRIVATE);
    }

    /**
     * Given null, nothing is written, so whatever origin the preferences already hold decides
     * which screen appears.
     */
    static ActivityController<TillActivity> start(String origin) {
        if (origin != null) {
            prefs().edit().putString("till.origin", origin).commit();
        }
        // setup runs create, start, post-create, resume and visible in order, and the idle after
        // it runs whatever those steps posted to the main looper.
        ActivityController<TillActivity> activity = Robolectric.buildActivity(TillActivity.class).setup();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first view whose tag equals the given one, or null when there is none, which the
     * tests use to check that a screen is gone.
     */
    static View find(Activity activity, Object tag) {
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    static WebView webView(Activity activity) {
        return (WebView) find(activity, "till-webview");
    }

    /**
     * The cast only succeeds when the view's client is a CaisseWebViewClient.
     */
    static CaisseWebController controllerOf(WebView view) {
        return ((CaisseWebViewClient) shadowOf(view).getWebViewClient()).controller;
    }

    /**
     * Looks this view up in the providers map of the WebViewGlue held in the payload of
     * WebViewCompatHelper.source; the tests read the page's message listeners and document-start
     * scripts from there.
     */
    static WebViewGlue.Provider page(WebView view) {
        return ((WebViewGlue) ((WebViewBridge) WebViewCompatHelper.source).payload).providers.get(view);
    }

    // The shown texts and the shown views of a type under view.
    static <T extends View> List<T> shown(View view, Class<T> type, List<T> out) {
        // A null or hidden view adds nothing, and neither do its children; a view is added before
        // its children, so results come depth first in layout order.
        if (view != null && view.isShown()) {
            if (type.isInstance(view)) {
                out.add(type.cast(view));
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView text : shown(view, TextView.class, new ArrayList<>())) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * A main-frame GET of the origin with no headers, used to feed the client's callbacks as if
     * the top page had failed.
     */
    static WebResourceRequest mainFrame() {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(ORIGIN + "/"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void startShowsTheSavedTillWithItsBridgeForItsOriginAlone() {
        WebView web = webView(start(ORIGIN).get());
        assertEquals(ORIGIN + "/", shadowOf(web).getLastLoadedUrl());
        // The user agent must end with a space and the app's token.
        assertTrue(web.getSettings().getUserAgentString().endsWith(" till-kiosk-android/1.0.0"));
        // The load state is read through a semantics key on the view, and it reads loading right
        // after start.
        assertEquals("loading", SemanticsModifiers.read(web, TillComposablesKt.TillLoadStateKey));
        WebViewGlue.Provider page = page(web);
        // The page gets one listener named CaisseNative and one script, each limited to the saved
        // origin alone, and the script carries the origin's host.
        assertEquals("CaisseNative", page.listeners.get(0).text);
        assertEquals(List.of(ORIGIN), page.listeners.get(0).origins);
        assertEquals(List.of(ORIGIN), page.scripts.get(0).origins);
        assertTrue(page.scripts.get(0).text.contains("till.example"));
    }

    @Test
    public void loadOutcomeShowsProgressEachFailureAndRetryAndANewViewAfterTheRenderer() {
        Activity activity = start(ORIGIN).get();
        WebView web = webView(activity);
        CaisseWebController controller = controllerOf(web);
        WebViewClient client = shadowOf(web).getWebViewClient();
        View root = activity.getWindow().getDecorView();
        // One progress bar shows while the first load runs.
        assertEquals(1, shown(root, ProgressBar.class, new ArrayList<>()).size());
        // Finishing the page does not hide the bar; the bar follows the progress value, and only
        // progress 100 hides it and sets the state to loaded.
        client.onPageFinished(web, ORIGIN + "/");
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        idle();
        assertEquals(40, shown(root, ProgressBar.class, new ArrayList<>()).get(0).getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        idle();
        assertTrue(shown(root, ProgressBar.class, new ArrayList<>()).isEmpty());
        assertEquals("loaded", SemanticsModifiers.read(web, TillComposablesKt.TillLoadStateKey));

        // Each kind of failure replaces the error texts: a network error, an untrusted
        // certificate, an HTTP 503 whose status appears in the message, and a safe browsing hit.
        // Each is checked after the looper runs.
        client.onReceivedError(web, mainFrame(), null);
        idle();
        assertTrue(texts(find(activity, "till-error")).containsAll(List.of("No connection", "Check the network connection and try again.")));
        client.onReceivedSslError(web, new SslErrorHandler(), new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, ORIGIN));
        idle();
        assertTrue(texts(find(activity, "till-error")).contains("Insecure connection"));
        client.onReceivedHttpError(web, mainFrame(), new WebResourceResponse("text/html", "utf-8", 503, "Unavailable", null, null));
        idle();
        assertTrue(texts(find(activity, "till-error")).containsAll(List.of("Till error", "The till answered with HTTP status 503.")));
        client.onSafeBrowsingHit(web, mainFrame(), 0, new SafeBrowsingResponse() {
            public void showInterstitial(boolean allowReporting) { }
            public void proceed(boolean report) { }
            public void backToSafety(boolean report) { }
        });
        idle();
        assertTrue(texts(find(activity, "till-error")).containsAll(List.of("Page blocked", "The page was blocked as unsafe.")));
        // While an error shows, the web view is kept but made invisible.
        assertEquals(View.INVISIBLE, web.getVisibility());

        // Retry reloads the same view once, switches the state to TillLoading and takes the error
        // screen away.
        find(activity, "till-retry").performClick();
        idle();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertTrue(controller.loadState.getValue() instanceof TillLoading);
        assertNull(find(activity, "till-error"));

        // When the renderer is gone, a new WebView takes its place: the controller points to it,
        // the old one is destroyed, and the origin is loaded again.
        client.onRenderProcessGone(web, null);
        idle();
        WebView replaced = webView(activity);
        assertNotSame(web, replaced);
        assertSame(controller.webView, replaced);
        assertTrue(shadowOf(web).wasDestroyCalled());
        assertEquals(ORIGIN + "/", shadowOf(replaced).getLastLoadedUrl());
    }

    @Test
    public void networkComingBackAfterAFailureLoadsThePageAgain() {
        WebView web = webView(start(ORIGIN).get());
        CaisseWebController controller = controllerOf(web);
        // Network coming back without an earlier failure does nothing.
        controller.networkCallback.onAvailable(null);
        idle();
        assertEquals(0, shadowOf(web).getReloadInvocations());
        shadowOf(web).getWebViewClient().onReceivedError(web, mainFrame(), null);
        // After a failure the reload is posted rather than run at once, so none is counted until
        // the looper idles.
        controller.networkCallback.onAvailable(null);
        assertEquals(0, shadowOf(web).getReloadInvocations());
        idle();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertTrue(controller.loadState.getValue() instanceof TillLoading);
    }

    @Test
    public void pageLanguageAndEdgesShowOnTheScreen() {
        ActivityController<TillActivity> started = start(ORIGIN);
        Activity activity = started.get();
        WebView web = webView(activity);
        // A lang message from the origin's main frame switches the texts to French at once and is
        // saved.
        page(web).postFromPage(ORIGIN, "{\"type\":\"lang\",\"lang\":\"fr\"}", true);
        shadowOf(web).getWebViewClient().onReceivedError(web, mainFrame(), null);
        idle();
        assertTrue(texts(find(activity, "till-error")).contains("Pas de connexion"));
        // The first activity is torn down so that the second start reads the language back from
        // preferences.
        started.pause().stop().destroy();
        Activity restarted = start(null).get();
        assertEquals("fr", prefs().getString("till.lang", null));
        WebView again = webView(restarted);
        shadowOf(again).getWebViewClient().onReceivedError(again, mainFrame(), null);
        idle();
        assertTrue(texts(find(restarted, "till-error")).contains("Réessayer"));

        // The page is started and finished on the new view, and then a 30-pixel status bar inset
        // is applied to the content root.
        shadowOf(again).getWebViewClient().onPageStarted(again, ORIGIN + "/", null);
        shadowOf(again).getWebViewClient().onPageFinished(again, ORIGIN + "/");
        View box = (View) again.getParent();
        ((ViewGroup) restarted.findViewById(android.R.id.content)).getChildAt(0).dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 30, 0, 0)).build());
        // An edges message sets the top colour to red. The box takes top padding equal to the
        // inset, and that strip is painted red, so pixels at y 5 and 29 are red and y 31 is not.
        page(again).postFromPage(ORIGIN, "{\"type\":\"edges\",\"top\":" + Color.RED + "}", true);
        idle();
        Bitmap bitmap = Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888);
        box.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(5, 5));
        assertEquals(30, box.getPaddingTop());
        assertEquals(Color.RED, bitmap.getPixel(5, 29));
        assertFalse(bitmap.getPixel(5, 31) == Color.RED);
    }

    @Test
    public void lifecycleReachesTheViewAndRecreationKeepsTheControllerUntilLeaving() {
        ActivityController<TillActivity> started = start(ORIGIN);
        WebView web = webView(started.get());
        CaisseWebController controller = controllerOf(web);
        // Pause and resume of the activity must reach the web view.
        started.pause();
        assertTrue(shadowOf(web).wasOnPauseCalled());
        started.resume();
        assertTrue(shadowOf(web).wasOnResumeCalled());
        // Recreation keeps the same WebView and controller. The controller then refers to the new
        // activity, and the view's MutableContextWrapper is based on it.
        started.recreate();
        idle();
        Activity recreated = started.get();
        assertSame(web, webView(recreated));
        assertSame(recreated, controller.activity);
        assertSame(recreated, ((MutableContextWrapper) web.getContext()).getBaseContext());
        assertFalse(controller.released);
        controller.showToast(2131296317, "/files/a.pdf");
        assertEquals("Saved to /files/a.pdf", ShadowToast.getTextOfLatestToast());
        List<Object> answers = new ArrayList<>();
        // A pending chooser callback is set so that releasing the controller can be seen answering
        // it.
        controller.fileChooserCallback = answers::add;
        // Leaving for good releases the controller, destroys the view and answers the pending
        // chooser once with null.
        started.pause().stop().destroy();
        assertTrue(controller.released);
        assertTrue(shadowOf(web).wasDestroyCalled());
        assertEquals(java.util.Collections.singletonList(null), answers);
    }
}
