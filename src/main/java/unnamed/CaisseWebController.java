package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * Owns one kiosk WebView, its native message bridge and network watching; destroy releases them
 * once.
 */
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
    public final StateHolder loginState;
    public final ChannelBuffer eventChannel;
    public final StateHolder languageState;
    public final StateHolder errorState;
    public final ChannelBuffer pendingChannel;
    public WebView webView;
    public final ConnectivityManager connectivityManager;
    public final NetworkWatcher networkCallback;
    public ValueCallback fileChooserCallback;
    public OneArgFunction launcher;
    public PendingRequest pendingRequest;
    public boolean released;

    public CaisseWebController(Activity activity0, CaisseConfig config0, String appUrl, ControllerHost hostListener0) {
        super();
        this.config = config0;
        this.appUrl = appUrl;
        this.activity = activity0;
        this.hostListener = hostListener0;

        // Storage and the connectivity service use the application context, so they do not hold
        // the activity.
        Context application_ctx = activity0.getApplicationContext();
        this.appContext = application_ctx;
        this.storage = new WebViewBridge(this.appContext);
        // A single-thread executor runs submitted tasks one at a time in submission order.
        ExecutorService executor0 = Executors.newSingleThreadExecutor();
        this.executor = executor0;
        this.homeUrl = config0.baseUrl();
        this.mainHandler = new Handler(Looper.getMainLooper());

        LoadingPage loadingPage = LoadingPage.INSTANCE;
        this.loginState = ComposeHelpers.mutableState(loadingPage);
        this.eventChannel = new ChannelBuffer(0);
        SharedPreferences preferences = (SharedPreferences) this.storage.payload;
        // null when no language has been saved yet.
        String savedLanguage = preferences.getString("till.lang", null);
        this.languageState = ComposeHelpers.mutableState(savedLanguage);
        this.errorState = ComposeHelpers.mutableState(null);
        this.pendingChannel = new ChannelBuffer(0);
        this.webView = this.createWebView();
        this.connectivityManager = this.appContext.getSystemService(ConnectivityManager.class);
        this.networkCallback = new NetworkWatcher(this);
        ConnectivityManager manager = this.connectivityManager;
        if (manager != null) {
            // Registration failures are ignored; the controller then runs without network change
            // events.
            try {
                manager.registerDefaultNetworkCallback(this.networkCallback);
            }
            catch (RuntimeException ignored) {
            }
        }

        this.pendingRequest = null;
        this.loginState.setValue(loadingPage);
        WebView view = this.webView;
        String home_url = this.config.baseUrl();
        // The first page is always the configured base URL with a trailing slash.
        view.loadUrl(home_url + "/");
    }

    public final WebView createWebView() {
        // MutableContextWrapper lets the view's base context be replaced later without recreating
        // the WebView.
        MutableContextWrapper webview_ctx = new MutableContextWrapper(this.activity);
        WebView webview = new WebView(((Context)webview_ctx));
        webview.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -1));
        webview.setKeepScreenOn(true);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        // 1 is MIXED_CONTENT_NEVER_ALLOW, so an https page cannot load http subresources.
        settings.setMixedContentMode(1);
        settings.setSafeBrowsingEnabled(true);
        settings.setGeolocationEnabled(false);
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // -1 is LOAD_DEFAULT cache behaviour.
        settings.setCacheMode(-1);
        // The stock user agent is kept and the app token appended, so the server can tell kiosk
        // requests apart.
        String user_agent = settings.getUserAgentString() + " till-kiosk-android/1.0.0";
        settings.setUserAgentString(user_agent);

        CookieManager cookie_manager = CookieManager.getInstance();
        cookie_manager.setAcceptCookie(true);
        // Third-party cookies stay off for this view; the loaded site's own cookies are accepted.
        cookie_manager.setAcceptThirdPartyCookies(webview, false);
        // Only the configured home origin may talk to the native bridge
        Set allowed_origins = Collections.singleton(this.homeUrl);
        // isSupported covers the framework side; the exception covers a WebView APK that still
        // lacks the feature. The JavaScript object "CaisseNative" is exposed only to pages from
        // homeUrl.
        if(WebViewFeatures.isSupported("WEB_MESSAGE_LISTENER")) {
            NativeMessageListener listener_wrapped = new NativeMessageListener(this);
            WeakHashMap providers = WebViewCompatHelper.providers;
            if(!WebViewFeatures.webMessageListener.isSupportedByWebView()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            WebViewProviderAdapter wv_compat = WebViewCompatHelper.providerFor(webview);
            String[] arr_str = (String[])allowed_origins.toArray(new String[0]);
            WebViewProviderBoundaryInterface boundary = wv_compat.boundary;
            WebViewBridge bridge = new WebViewBridge(listener_wrapped, (byte) 0);
            boundary.addWebMessageListener("CaisseNative", arr_str, new MessageListenerAdapter(bridge));
        }

        // The script built from appUrl runs at document start, and only on pages from homeUrl.
        if(WebViewFeatures.isSupported("DOCUMENT_START_SCRIPT")) {
            String str2 = MiscHelpers.buildStartScript(this.appUrl);
            WeakHashMap providers = WebViewCompatHelper.providers;
            if(!WebViewFeatures.documentStartScript.isSupportedByWebView()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            Class<ScriptHandlerBoundaryInterface> handlerClass = ScriptHandlerBoundaryInterface.class;
            WebViewProviderAdapter wv_compat = WebViewCompatHelper.providerFor(webview);
            String[] arr_str = (String[])allowed_origins.toArray(new String[0]);

            ScriptHandlerBoundaryInterface vreturn = (ScriptHandlerBoundaryInterface)BoundaryCasts.castTo(handlerClass, wv_compat.boundary.addDocumentStartJavaScript(str2, arr_str));
        }

        webview.setWebViewClient(new CaisseWebViewClient(this));
        webview.setWebChromeClient(new CaisseChromeClient(this));

        webview.setDownloadListener(new CaisseDownloadListener(this));
        return webview;
    }

    public final void destroy() {
        // A second call returns at once; released is set before teardown, so a failure part-way is
        // not retried.
        if(released) {
            return;
        }

        released = true;
        try {
            ConnectivityManager manager = this.connectivityManager;
            if(manager != null) {
                manager.unregisterNetworkCallback(this.networkCallback);
            }
        }
        catch(RuntimeException ignored) {
        }

        ValueCallback fileChooserCallback0 = this.fileChooserCallback;
        if(fileChooserCallback0 != null) {
            // An open file chooser must get an answer, so it is completed with null, meaning no
            // file.
            fileChooserCallback0.onReceiveValue(null);
        }
        this.fileChooserCallback = null;
        CookieManager cookie_manager = CookieManager.getInstance();
        // Flush writes pending cookies to storage before the view goes away.
        cookie_manager.flush();
        this.executor.shutdown();

        WebView webview = this.webView;
        ViewParent parentView = webview.getParent();
        ViewGroup group;
        if(parentView instanceof ViewGroup) {
            group = (ViewGroup) parentView;
        }
        else {
            group = null;
        }
        if(group != null) {
            // The view is detached from its parent first, because WebView.destroy must not run
            // while it is still attached.
            group.removeView(webview);
        }

        webview.stopLoading();
        webview.setWebChromeClient(null);
        webview.destroy();
    }

    public final void reload() {
        String url = webView.getUrl();
        this.pendingRequest = null;
        LoadingPage loadingPage = LoadingPage.INSTANCE;
        loginState.setValue(loadingPage);
        // A page already on the home origin is reloaded in place; any other page, or none, goes
        // back to the base URL.
        if(url != null && UrlHelpers.isSameOrigin(homeUrl, url)) {
            webView.reload();
            return;
        }

        WebView view = this.webView;
        String baseUrl = this.config.baseUrl();
        view.loadUrl(baseUrl + "/");
    }

    public final void showToast(int resId, String args) {
        Context ctx_ = activity;
        String message;
        // Without args the string is used as is; otherwise args fills its format placeholder. 1 is
        // Toast.LENGTH_LONG.
        if(args == null) {
            message = ctx_.getString(resId);
        }
        else {
            message = ctx_.getString(resId, args);
        }

        Toast.makeText(activity, message, 1).show();
    }
}
