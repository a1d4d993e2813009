package unnamed;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/** Stand-in for the support library's adapter around one WebView's provider. */
public final class WebViewProviderAdapter {
    public final WebViewProviderBoundaryInterface boundary;

    public WebViewProviderAdapter(WebViewProviderBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
