/*
 * Drives one full-screen WebView that shows the configured home site. The constructor sets up
 * preference storage, a single-thread executor, observable state for load status, language and
 * insets, then builds the WebView and registers a default-network callback, and finally loads
 * baseUrl plus "/". createWebView locks down settings and cookies, and it limits the native
 * message bridge and the document-start script to the home origin. It hands this controller to
 * every client and listener it attaches. reload returns to the home site when the current page is
 * off-origin, and destroy tears everything down once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class CaisseWebController {
    public final CaisseConfig config;
    public final String appUrl;
    public Activity activity;
    public ControllerHost hostListener;
    public final Context appContext;
    public final WebViewBridge storage;
    public final ExecutorService executor;
    public final String homeUrl;
    public final Handler mainHandler;
    public final StateHolder loadState;
    public final ChannelBuffer progress;
    public final StateHolder languageState;
    public final StateHolder edgeInsets;
    public final ChannelBuffer webViewKey;
    public WebView webView;
    public final ConnectivityManager connectivityManager;
    public final NetworkWatcher networkCallback;
    /**
     * When set, destroy answers it with null and then clears it, so a pending file pick is
     * cancelled.
     */
    public ValueCallback fileChooserCallback;
    public OneArgFunction launcher;
    public PendingRequest pendingRequest;
    /**
     * Set by the first destroy call, so a later call returns before unregistering or destroying
     * anything a second time.
     */
    public boolean released;

    public CaisseWebController(Activity activity, CaisseConfig config, String appUrl, ControllerHost hostListener) {
        this.config = config;
        this.appUrl = appUrl;
        this.activity = activity;
        this.hostListener = hostListener;

        this.appContext = activity.getApplicationContext();
        this.storage = new WebViewBridge(this.appContext);
        this.executor = Executors.newSingleThreadExecutor();
        this.homeUrl = config.baseUrl();
        this.mainHandler = new Handler(Looper.getMainLooper());

        LoadingPage loadingPage = LoadingPage.INSTANCE;
        this.loadState = ComposeHelpers.mutableState(loadingPage);
        this.progress = new ChannelBuffer(0);
        // The stored payload is used as SharedPreferences; the language saved under "till.lang" is
        // null when none was saved, and languageState then starts as null.
        SharedPreferences preferences = (SharedPreferences) this.storage.payload;
        String savedLanguage = preferences.getString("till.lang", null);
        this.languageState = ComposeHelpers.mutableState(savedLanguage);
        this.edgeInsets = ComposeHelpers.mutableState(null);
        this.webViewKey = new ChannelBuffer(0);
        // createWebView reads activity, homeUrl and appUrl, so it must run after those fields are
        // assigned.
        this.webView = this.createWebView();
        this.connectivityManager = this.appContext.getSystemService(ConnectivityManager.class);
        this.networkCallback = new NetworkWatcher(this);
        // A RuntimeException from registration is swallowed, leaving the controller without
        // network updates but still usable; destroy guards the matching unregister the same way.
        if (this.connectivityManager != null) {
            try {
                this.connectivityManager.registerDefaultNetworkCallback(this.networkCallback);
            }
            catch (RuntimeException ignored) {
            }
        }

        this.pendingRequest = null;
        this.loadState.setValue(loadingPage);
        this.webView.loadUrl(this.config.baseUrl() + "/");
    }

    public final WebView createWebView() {
        // The MutableContextWrapper lets the view's base context be replaced later without
        // building a new WebView.
        WebView webview = new WebView(new MutableContextWrapper(this.activity));
        webview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webview.setKeepScreenOn(true);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        // An https page cannot load http subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setSafeBrowsingEnabled(true);
        settings.setGeolocationEnabled(false);
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Keeps the platform's default agent and appends a kiosk marker, so servers can tell these
        // requests apart.
        settings.setUserAgentString(settings.getUserAgentString() + " till-kiosk-android/1.0.0");

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Only first-party cookies are kept for this view; the third-party setting applies to this
        // WebView alone.
        cookieManager.setAcceptThirdPartyCookies(webview, false);
        // Only the configured home origin may talk to the native bridge
        String[] allowedOrigins = {this.homeUrl};
        // Each optional feature is used only when it is reported as supported; the inner check
        // throws when the framework reports the feature but the installed WebView provider lacks
        // it.
        if(WebViewFeatures.isSupported("WEB_MESSAGE_LISTENER")) {
            NativeMessageListener listener = new NativeMessageListener(this);
            if(!WebViewFeatures.webMessageListener.isSupportedByWebView()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            WebViewProviderBoundaryInterface boundary = WebViewCompatHelper.providerFor(webview).boundary;
            WebViewBridge bridge = new WebViewBridge(listener, (byte) 0);
            // Page scripts from the allowed origin see this listener as "CaisseNative"; their
            // messages pass through the adapter and bridge to NativeMessageListener, which holds
            // this controller.
            boundary.addWebMessageListener("CaisseNative", allowedOrigins, new MessageListenerAdapter(bridge));
        }

        if(WebViewFeatures.isSupported("DOCUMENT_START_SCRIPT")) {
            // The script is built from appUrl and injected before page scripts in documents from
            // the allowed origins only.
            String script = MiscHelpers.buildStartScript(this.appUrl);
            if(!WebViewFeatures.documentStartScript.isSupportedByWebView()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            WebViewProviderAdapter provider = WebViewCompatHelper.providerFor(webview);
            // The returned script handler is cast but not stored.
            BoundaryCasts.castTo(ScriptHandlerBoundaryInterface.class, provider.boundary.addDocumentStartJavaScript(script, allowedOrigins));
        }

        webview.setWebViewClient(new CaisseWebViewClient(this));
        webview.setWebChromeClient(new CaisseChromeClient(this));

        webview.setDownloadListener(new CaisseDownloadListener(this));
        return webview;
    }

    /**
     * Runs once: it unregisters the network callback, cancels any file pick, flushes cookies,
     * stops the executor, then detaches and destroys the WebView.
     */
    public final void destroy() {
        if(released) {
            return;
        }

        released = true;
        try {
            if(this.connectivityManager != null) {
                this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
            }
        }
        catch(RuntimeException ignored) {
        }

        if(this.fileChooserCallback != null) {
            this.fileChooserCallback.onReceiveValue(null);
        }
        this.fileChooserCallback = null;
        // Writes the in-memory cookies to persistent storage before the view goes away.
        CookieManager.getInstance().flush();
        // Queued tasks may still finish, but the executor accepts no new ones.
        this.executor.shutdown();

        WebView webview = this.webView;
        // The view is removed from its parent first, because the WebView must be out of the view
        // tree before destroy.
        if(webview.getParent() instanceof ViewGroup) {
            ((ViewGroup) webview.getParent()).removeView(webview);
        }

        webview.stopLoading();
        // Detaching the chrome client stops it from calling back into this controller while the
        // view shuts down.
        webview.setWebChromeClient(null);
        webview.destroy();
    }

    /**
     * If the current URL is on the home origin, the page is reloaded in place; otherwise, or when
     * no page has loaded (url is null), the view goes back to baseUrl plus "/". Both paths clear
     * pendingRequest and show the loading state first.
     */
    public final void reload() {
        String url = webView.getUrl();
        this.pendingRequest = null;
        loadState.setValue(LoadingPage.INSTANCE);
        if(url != null && UrlHelpers.isSameOrigin(homeUrl, url)) {
            webView.reload();
            return;
        }

        webView.loadUrl(this.config.baseUrl() + "/");
    }

    public final void showToast(int resId, String args) {
        String message;
        // Without args the string is used as is; otherwise args fills its format placeholder.
        if(args == null) {
            message = activity.getString(resId);
        }
        else {
            message = activity.getString(resId, args);
        }

        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
