package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

/** Stand-in for the support library's boundary interface of the WebView package's provider factory. */
public interface WebViewProviderFactoryBoundaryInterface {
    /**
     * The real factory interface also declares further calls, such as getWebkitToCompatConverter,
     * which this one lacks.
     */
    InvocationHandler createWebView(WebView webView);

    InvocationHandler getStatics();

    String[] getSupportedFeatures();
}
