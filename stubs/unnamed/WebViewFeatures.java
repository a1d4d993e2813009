package unnamed;

import java.util.Arrays;

/** Stand-in for the support library's feature checks, answered by the installed WebView provider factory. */
public final class WebViewFeatures {
    public static final WebViewFeatures webMessageListener = new WebViewFeatures("WEB_MESSAGE_LISTENER");
    public static final WebViewFeatures documentStartScript = new WebViewFeatures("DOCUMENT_START_SCRIPT");
    public static final WebViewFeatures ARRAY_BUFFER = new WebViewFeatures("WEB_MESSAGE_ARRAY_BUFFER");

    final String name;

    private WebViewFeatures(String name) {
        this.name = name;
    }

    public static boolean isSupported(String feature) {
        // An unknown name gives false here; the support library throws for a feature it does not
        // define.
        return Arrays.asList(WebViewCompatHelper.source.getFactoryFeatures()).contains(feature);
    }

    public boolean isSupportedByWebView() {
        return isSupported(name);
    }

    // No framework provides these features, so support is the WebView package's alone.
    public boolean isSupported() {
        return isSupportedByWebView();
    }
}
