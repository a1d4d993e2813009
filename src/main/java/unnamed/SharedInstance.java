/*
 * Adapts the WebView's file chooser to an activity result: the page's chooser parameters build the
 * intent, and the returned intent becomes an array of picked URIs or null.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

/**
 * Kind 0 is the composer's empty-slot marker. Kind 10 is the file chooser's activity-result
 * contract: the page's chooser intent in, the chosen files (or null when cancelled) out.
 */
public final class SharedInstance {
    public final byte kind;

    public SharedInstance(byte kind) {
        this.kind = kind;
    }

    public Intent createIntent(Context context, Object input) {
        return ((WebChromeClient.FileChooserParams) input).createIntent();
    }

    /**
     * Null unless the result is OK with data; several picks arrive as ClipData items, kept in
     * order, and a single pick arrives through getData. No URI at all also gives null.
     */
    public Object parseResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        ClipData clip = data.getClipData();
        if (clip == null) {
            return data.getData() == null ? null : new Uri[]{data.getData()};
        }
        Uri[] uris = new Uri[clip.getItemCount()];
        for (int i = 0; i < uris.length; i++) {
            uris[i] = clip.getItemAt(i).getUri();
        }
        return uris;
    }
}
