package unnamed;

import android.webkit.WebView;

import java.util.WeakHashMap;

/** Stand-in for the support library's WebView glue lookup: one provider adapter per WebView. */
public final class WebViewCompatHelper {
    // Weak keys, so a destroyed WebView's provider goes with it.
    public static final WeakHashMap<WebView, WebViewProviderAdapter> providers = new WeakHashMap<>();
    // The WebView package's factory, reached through the bridge; no WebView package is installed
    // here, so the glue stand-in is, with the features of a current WebView.
    public static WebViewProviderSource source = new WebViewBridge(
            new WebViewGlue("WEB_MESSAGE_LISTENER", "DOCUMENT_START_SCRIPT", "WEB_MESSAGE_ARRAY_BUFFER"), (byte) 0);

    private WebViewCompatHelper() {
    }

    public static WebViewProviderAdapter providerFor(WebView webView) {
        // Reuses one adapter per WebView; the support library wraps a new provider from the
        // factory on every lookup.
        WebViewProviderAdapter adapter = providers.get(webView);
        if (adapter == null) {
            adapter = new WebViewProviderAdapter(source.createWebView(webView));
            providers.put(webView, adapter);
        }
        return adapter;
    }
}
