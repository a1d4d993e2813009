/*
 * Turns WebView load events into the controller's loadState. A page start sets loading, and a
 * finish sets loaded unless a failure was recorded. Main-frame network and HTTP errors,
 * certificate errors and safe-browsing hits record a TillFailure. When the renderer dies, the
 * controller builds a fresh WebView and reloads the till.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Feeds the controller's load state from the till page's load, and replaces a view whose renderer is gone. */
public final class CaisseWebViewClient extends WebViewClient {
    public final CaisseWebController controller;

    public CaisseWebViewClient(CaisseWebController controller) {
        this.controller = controller;
    }

    /**
     * Every failure path goes through here and replaces the load state with a failed one; only
     * HTTP failures carry a status code.
     */
    private void fail(TillFailure.Kind kind, Integer code) {
        controller.loadState.setValue(new TillLoadFailed(new TillFailure(kind, code)));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Each new load replaces an earlier failure with loading, so a retry clears the error
        // screen.
        controller.loadState.setValue(LoadingPage.INSTANCE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A failed load also finishes; its failure stays on screen.
        if (!(controller.loadState.getValue() instanceof TillLoadFailed)) {
            controller.loadState.setValue(TillLoaded.INSTANCE);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Failures of subresources such as images are ignored; only the main document's failure
        // turns the screen to an error.
        if (request.isForMainFrame()) {
            fail(TillFailure.Kind.NETWORK, null);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        if (request.isForMainFrame()) {
            // For example, a 404 on the main page records an HTTP failure with code 404.
            fail(TillFailure.Kind.HTTP, response.getStatusCode());
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling refuses the page instead of proceeding past the certificate error.
        handler.cancel();
        fail(TillFailure.Kind.CERTIFICATE, null);
    }

    @Override
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        // backToSafety(false) leaves the flagged page without sending a report, and the screen
        // then shows it as blocked.
        callback.backToSafety(false);
        fail(TillFailure.Kind.BLOCKED, null);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // A released controller, or a view that was already replaced, is not rebuilt. Returning
        // true still tells WebView that the crash was handled, so the app process is not killed.
        if (controller.released || view != controller.webView) {
            return true;
        }
        // The dead view is dropped and a new one loads the till; the bump re-keys the screen's view group.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.destroy();
        controller.webView = controller.createWebView();
        controller.webViewKey.setIntValue(controller.webViewKey.intValue() + 1);
        // The reload runs on the new view, because webView was reassigned before it.
        controller.reload();
        return true;
    }
}
