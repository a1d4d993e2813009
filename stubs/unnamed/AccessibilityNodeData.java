package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** Stand-in for the support library's wrapper of an accessibility node. */
public final class AccessibilityNodeData {
    public final AccessibilityNodeInfo info;

    public AccessibilityNodeData(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
