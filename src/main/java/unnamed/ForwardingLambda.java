/*
 * Each instance wraps one target and one kind, so a single class can stand in for several small
 * callbacks that the screen and the launcher pass around.
 */
package unnamed;

/**
 * Hands a call on: 20 gives the controller's WebView to the view host, 21 launches the file chooser,
 * 22 sets the dialog kind, 23 calls the result callback that its holder has now.
 */
public final class ForwardingLambda implements OneArgFunction {
    public final Object target;
    public final byte kind;

    public ForwardingLambda(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        switch (kind) {
            case 20:
                // The view host takes the view from any old parent when it places it.
                return ((CaisseWebController) target).webView;
            case 21:
                ((ManagedLauncher) target).launch(argument);
                break;
            case 22:
                ((MutableValue) target).setValue(argument);
                break;
            default:
                ((OneArgFunction) ((MutableValue) target).getValue()).invoke(argument);
        }
        return UnitResult.INSTANCE;
    }
}
