package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/** Stand-in for the support library's adapter that hands a platform node provider's calls to a bridge. */
public final class NodeProviderAdapter extends AccessibilityNodeProvider {
    private final WebViewBridge bridge;

    public NodeProviderAdapter(WebViewBridge bridge) {
        this.bridge = bridge;
    }

    public AccessibilityNodeInfo createAccessibilityNodeInfo(int id) {
        AccessibilityNodeData data = bridge.getTab(id);
        return data == null ? null : data.info;
    }

    public AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityNodeData data = bridge.getItem(focus);
        return data == null ? null : data.info;
    }

    // The bridge takes the action as its command and the virtual view as the command's source.
    public boolean performAction(int id, int action, Bundle args) {
        return bridge.onCommand(action, id, args);
    }

    public void addExtraDataToAccessibilityNodeInfo(int id, AccessibilityNodeInfo info, String key, Bundle args) {
        bridge.onSessionEvent(id, new AccessibilityNodeData(info), key, args);
    }
}
