/*
 * Serves both as a dialog button's content and as its click handler, with the label chosen by
 * kind.
 */
package unnamed;

/** A dialog's confirm button (kind 0 exit, 1 change till): closes the dialog, then runs the action. */
public final class ConfirmButtonLambda implements Callback2, NoArgFunction {
    public final OneArgFunction onDialogAction;
    public final NoArgFunction onConfirm;
    public final byte kind;

    public ConfirmButtonLambda(OneArgFunction onDialogAction, NoArgFunction onConfirm, byte kind) {
        this.onDialogAction = onDialogAction;
        this.onConfirm = onConfirm;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Passing null clears the shown dialog (the screen supplies ForwardingLambda kind 22)
        // before onConfirm runs; onConfirm's result is returned.
        onDialogAction.invoke(null);
        return onConfirm.invoke();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // This object is the button's click handler, so a click runs invoke() above; the test tag
        // lets UI tests find the button.
        Widgets.button(this, UiHelpers.testTag(EmptyModifier.instance, "dialog-confirm"), false, null, null, null, null, null,
                new TextContent(kind == 0 ? R.string.exit_confirm : R.string.change_confirm), (UiComposer) composer, 0, 508);
        return UnitResult.INSTANCE;
    }
}
