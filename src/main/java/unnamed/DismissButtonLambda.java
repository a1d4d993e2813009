/*
 * Serves both as the cancel button's content and as its click handler.
 */
package unnamed;

/** A dialog's dismiss button (kind 26): closes the dialog and changes nothing. */
public final class DismissButtonLambda implements Callback2, NoArgFunction {
    public final OneArgFunction onDialogAction;
    public final byte kind;

    public DismissButtonLambda(OneArgFunction onDialogAction, byte kind) {
        this.onDialogAction = onDialogAction;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // No action runs; clearing the dialog kind is the whole effect.
        return onDialogAction.invoke(null);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // This object is the click handler, so a click runs invoke() above; the test tag lets UI
        // tests find the button.
        Widgets.button(this, UiHelpers.testTag(EmptyModifier.instance, "dialog-dismiss"), false, null, null, null, null, null,
                new TextContent(R.string.cancel), (UiComposer) composer, 0, 508);
        return UnitResult.INSTANCE;
    }
}
