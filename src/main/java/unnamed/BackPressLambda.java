/*
 * Called by the screen for a back press and for the change-till request. It either moves the
 * controller's WebView back or writes a TillDialogKind into the shared dialogKind value, which the
 * screen reads to pick the dialog.
 */
package unnamed;

/**
 * Kind 24 is back: a step back in the page's history, else the exit dialog. Kind 25 opens the
 * change-till dialog.
 */
public final class BackPressLambda implements NoArgFunction {
    public final CaisseWebController controller;
    public final MutableValue dialogKind;
    public final byte kind;

    public BackPressLambda(CaisseWebController controller, MutableValue dialogKind, byte kind) {
        this.controller = controller;
        this.dialogKind = dialogKind;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 25 takes the back path.
        if (kind == 25) {
            dialogKind.setValue(TillDialogKind.CHANGE_TILL);
        } else if (controller.webView.canGoBack()) {
            controller.webView.goBack();
        } else {
            dialogKind.setValue(TillDialogKind.EXIT);
        }
        return UnitResult.INSTANCE;
    }
}
