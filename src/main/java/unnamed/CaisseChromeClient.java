/*
 * Passes WebView's chrome callbacks on to the controller. Load progress goes into its progress
 * value. A file request from the page is parked in fileChooserCallback while the controller's
 * launcher opens the chooser, and ResultCallbackLambda answers it later.
 */
package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Feeds the page's progress to the controller and opens the file chooser for a page's file input. */
public final class CaisseChromeClient extends WebChromeClient {
    public final CaisseWebController controller;

    public CaisseChromeClient(CaisseWebController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // newProgress runs from 0 to 100; ControllerAction kind 2 divides it by 100 for the bar.
        controller.progress.setIntValue(newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // Only one chooser at a time: an older callback is answered with no file.
        if (controller.fileChooserCallback != null) {
            controller.fileChooserCallback.onReceiveValue(null);
        }
        controller.fileChooserCallback = filePathCallback;
        try {
            // If launching throws, the parked callback is dropped and false tells WebView that
            // this client will not answer it.
            controller.launcher.invoke(params);
            return true;
        } catch (RuntimeException e) {
            controller.fileChooserCallback = null;
            return false;
        }
    }
}
