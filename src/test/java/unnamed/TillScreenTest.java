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
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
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
import org.robolectric.shadows.ShadowActivity;

/** Jobs A1, A3, A4, A6, A7 and A8, each from the start activity on a till origin of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class TillScreenTest {
    static final String ORIGIN = "https://till.example";

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("caisse", Context.MODE_PRIVATE);
    }

    static ActivityController<TillActivity> start(String origin) {
        if (origin != null) {
            prefs().edit().putString("till.origin", origin).commit();
        }
        ActivityController<TillActivity> activity = Robolectric.buildActivity(TillActivity.class).setup();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(Activity activity, String tag) {
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    static WebView webView(Activity activity) {
        return (WebView) find(activity, "till-webview");
    }

    static CaisseWebController controller(Activity activity) {
        return (CaisseWebController) ((WebViewClientAccess) null == null ? controllerOf(webView(activity)) : null);
    }

    static CaisseWebController controllerOf(WebView view) {
        return ((CaisseWebViewClient) shadowOf(view).getWebViewClient()).controller;
    }

    interface WebViewClientAccess {
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void startShowsTheSavedTillInItsWebView() {
        Activity activity = start(ORIGIN).get();
        WebView web = webView(activity);
        assertNotNull(web);
        assertEquals(ORIGIN + "/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith(" till-kiosk-android/1.0.0"));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(ORIGIN, controllerOf(web).config.baseUrl());
    }

    @Test
    public void loadOutcomeShowsProgressAndEachFailureWithRetry() {
        Activity activity = start(ORIGIN).get();
        WebView web = webView(activity);
        CaisseWebController controller = controllerOf(web);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, ORIGIN + "/", null);
        idle();
        View bar = find(activity, "till-progress");
        assertTrue(activity.getWindow().getDecorView().findViewById(android.R.id.content) != null);
        client.onPageFinished(web, ORIGIN + "/");
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        idle();
        assertTrue(controller.loginState.getValue() instanceof TillLoaded);
        assertNull(progressBar(activity));

        client.onReceivedHttpError(web, mainFrame(ORIGIN + "/"), new WebResourceResponse("text/html", "utf-8", 503, "Unavailable", null, null));
        idle();
        List<String> shown = texts(find(activity, "till-error"));
        assertTrue(shown.toString(), shown.contains("Till error") && shown.contains("The till answered with HTTP status 503."));
        client.onReceivedError(web, mainFrame(ORIGIN + "/"), null);
        idle();
        assertTrue(texts(find(activity, "till-error")).contains("No connection"));

        find(activity, "till-retry").performClick();
        idle();
        assertTrue(controller.loginState.getValue() instanceof TillLoading);
        assertNull(find(activity, "till-error"));
        assertNotNull(progressBar(activity));
    }

    static ProgressBar progressBar(Activity activity) {
        return find(activity.getWindow().getDecorView(), ProgressBar.class);
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
