package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

/** Stand-in for the support library's boundary interface of one WebView's provider. */
public interface WebViewProviderBoundaryInterface {
    /**
     * The real interface declares many more calls than these two.
     */
    void addWebMessageListener(String jsObjectName, String[] allowedOriginRules, InvocationHandler listener);

    InvocationHandler addDocumentStartJavaScript(String script, String[] allowedOriginRules);
}
