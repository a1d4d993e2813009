/*
 * Registered as the chooser's result handler, it looks up the current controller through
 * controllerState on each call, not when it was built.
 */
package unnamed;

import android.webkit.ValueCallback;

/** Kind 6 hands the chooser's result (the chosen files, or null) to the page's waiting callback. */
public final class ResultCallbackLambda implements OneArgFunction {
    public final MutableValue controllerState;
    public final byte kind;

    public ResultCallbackLambda(MutableValue controllerState, byte kind) {
        this.controllerState = controllerState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        CaisseWebController controller = (CaisseWebController) controllerState.getValue();
        // With no controller, or no waiting callback, the result is dropped.
        ValueCallback callback = controller == null ? null : controller.fileChooserCallback;
        if (callback != null) {
            // The field is cleared before the callback runs, so each file request is answered only
            // once.
            controller.fileChooserCallback = null;
            callback.onReceiveValue(result);
        }
        return UnitResult.INSTANCE;
    }
}
