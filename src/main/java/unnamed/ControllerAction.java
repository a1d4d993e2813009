/*
 * Each instance is bound to one kind, and the screen calls it to act on the controller's WebView
 * or to read progress.
 */
package unnamed;

/** The screen's actions on its controller: 0 pause, 1 resume, 2 the progress that the bar shows, 3 retry. */
public final class ControllerAction implements NoArgFunction {
    public final CaisseWebController controller;
    public final byte kind;

    public ControllerAction(CaisseWebController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                controller.webView.onPause();
                break;
            case 1:
                controller.webView.onResume();
                break;
            case 2:
                // Progress is stored as 0 to 100, so 45, for example, becomes 0.45f for the bar.
                return controller.progress.intValue() / 100.0f;
            default:
                // Every kind above 2 retries by reloading.
                controller.reload();
        }
        return UnitResult.INSTANCE;
    }
}
