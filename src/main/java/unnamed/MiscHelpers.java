package unnamed;

import org.json.JSONObject;

/** Index, flag and script helpers shared by the trie iterator, the recomposer and the controller. */
public final class MiscHelpers {
    private MiscHelpers() {
    }

    // The 5-bit slot of index at the given shift in a 32-way trie.
    public static int indexSegment(int index, int shift) {
        // For example, index 1000 at shift 5 gives 1000 >> 5 = 31, and 31 & 31 = 31.
        return (index >> shift) & 31;
    }

    // Each parameter has a 3-bit slot from bit 1: 1 same, 2 different, 3 static. A rerun passes the
    // arguments of the first run again, so "different" becomes "same"; bit 0 and the rest stay.
    public static int updateChangedFlags(int flags) {
        int result = flags & 1;
        // The ten slots at shifts 1 to 28 cover bits 1 to 30.
        for (int shift = 1; shift < 31; shift += 3) {
            int slot = (flags >> shift) & 7;
            // For example, flags 5 (bit 0 plus slot 2 at bit 1) become 1 | (1 << 1) = 3.
            result |= (slot == 2 ? 1 : slot) << shift;
        }
        return result;
    }

    // The script that runs at document start on the till's pages: it tells the page that it runs in
    // the kiosk app, which URL the app opened and how to reach the native bridge.
    public static String buildStartScript(String appUrl) {
        // JSONObject.quote wraps appUrl in double quotes and escapes it, so a quote inside the URL
        // cannot end the JavaScript string. The name CaisseNative must match the name under which
        // the bridge object is exposed to the page.
        return "(function(){window.tillKiosk={appUrl:" + JSONObject.quote(appUrl)
                + ",version:\"1.0.0\",post:function(m){CaisseNative.postMessage(JSON.stringify(m));}};})();";
    }
}
