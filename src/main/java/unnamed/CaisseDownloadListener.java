/*
 * Called by WebView when the page starts a download; it hands the URL to the system through an
 * ACTION_VIEW intent.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Hands a download that the page links to on to the system, since the kiosk view cannot show it. */
public final class CaisseDownloadListener implements DownloadListener {
    public final CaisseWebController controller;

    public CaisseDownloadListener(CaisseWebController controller) {
        this.controller = controller;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            // Whichever installed app handles the URL takes over the download.
            controller.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
            // When no app can open the URL, a toast is shown and the exception goes no further.
            controller.showToast(2131296316, null);
        }
    }
}
