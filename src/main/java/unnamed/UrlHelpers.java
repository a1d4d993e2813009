/*
 * Compares two URLs by scheme, host and port using Android's Uri parser; matches is the same check
 * under another name.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

/** Same-origin checks against the till's home URL. */
public final class UrlHelpers {
    private UrlHelpers() {
    }

    // Same scheme, host and port; the WebView and the origin parser both write them in canonical form.
    public static boolean isSameOrigin(String homeUrl, String url) {
        Uri home = Uri.parse(homeUrl);
        Uri other = Uri.parse(url);
        return Objects.equals(home.getScheme(), other.getScheme()) && Objects.equals(home.getHost(), other.getHost())
                && home.getPort() == other.getPort();
    }

    // The bridge's name for the same check, on a message's source origin.
    public static boolean matches(String homeUrl, String uri) {
        return isSameOrigin(homeUrl, uri);
    }
}
