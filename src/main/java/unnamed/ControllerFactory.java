/*
 * Builds the CaisseWebController lazily when the screen first needs one, and wires in the chooser
 * launcher that CaisseChromeClient later invokes.
 */
package unnamed;

import android.app.Activity;

/** Kind 9 makes the controller for a till on the activity, with the screen's chooser launcher. */
public final class ControllerFactory implements NoArgFunction {
    public final Activity activity;
    public final CaisseConfig config;
    public final OneArgFunction launch;
    public final byte kind;

    public ControllerFactory(Activity activity, CaisseConfig config, OneArgFunction launch, byte kind) {
        this.activity = activity;
        this.config = config;
        this.launch = launch;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The host is the activity only when it implements ControllerHost, and null otherwise.
        CaisseWebController controller = new CaisseWebController(activity, config, config.baseUrl() + "/",
                activity instanceof ControllerHost ? (ControllerHost) activity : null);
        // Set after construction; CaisseChromeClient invokes it when the page asks for a file.
        controller.launcher = launch;
        return controller;
    }
}
