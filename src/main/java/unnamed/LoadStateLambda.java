/*
 * Both kinds key off one fact, whether the load failed. Kind 0 exposes the state to tests through
 * semantics, and kind 1 updates the Android view itself.
 */
package unnamed;

import android.view.View;

/**
 * Kind 0 writes the load state into the WebView node's semantics; kind 1 hides the WebView while the
 * error screen stands for a failed load.
 */
public final class LoadStateLambda implements OneArgFunction {
    public final TillLoadState loadState;
    public final byte kind;

    public LoadStateLambda(TillLoadState loadState, byte kind) {
        this.loadState = loadState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        boolean failed = loadState instanceof TillLoadFailed;
        if (kind == 0) {
            // Any TillLoading subtype, such as LoadingPage, gives "loading"; every other
            // non-failed state gives "loaded".
            String state = failed ? "failed" : loadState instanceof TillLoading ? "loading" : "loaded";
            TillComposablesKt.TillLoadStateKey.setValue(argument, TillComposablesKt.tillLoadStateProperties[0], state);
        } else {
            ((View) argument).setVisibility(failed ? View.INVISIBLE : View.VISIBLE);
        }
        return UnitResult.INSTANCE;
    }
}
