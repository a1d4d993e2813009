/*
 * Runs when a dialog asks to be dismissed. Passing null through onDialogAction clears the dialog
 * kind, so TillDialog shows nothing.
 */
package unnamed;

/** A dialog's dismiss request (kinds 0 and 1): no dialog is shown any more. */
public final class DialogDismissLambda implements NoArgFunction {
    public final OneArgFunction onDialogAction;
    public final byte kind;

    public DialogDismissLambda(OneArgFunction onDialogAction, byte kind) {
        this.onDialogAction = onDialogAction;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return onDialogAction.invoke(null);
    }
}
