/*
 * Registered as a network callback, it is also the Runnable it posts to itself, so one object both
 * hears that a network is available and does the reload.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

/** Loads the till page again, on the main thread, when the network comes back after a failed load. */
public final class NetworkWatcher extends ConnectivityManager.NetworkCallback implements Runnable {
    public final CaisseWebController controller;

    public NetworkWatcher(CaisseWebController controller) {
        this.controller = controller;
    }

    @Override
    public void onAvailable(Network network) {
        // Network callbacks arrive off the main thread, so the check and the reload are posted to
        // the main handler, where WebView calls belong.
        controller.mainHandler.post(this);
    }

    @Override
    public void run() {
        // Released controllers and pages that did not fail are left alone, so a network change
        // never reloads a loaded page.
        if (!controller.released && controller.loadState.getValue() instanceof TillLoadFailed) {
            controller.reload();
        }
    }
}
