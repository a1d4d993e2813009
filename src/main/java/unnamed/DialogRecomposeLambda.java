/*
 * Lets the runtime rerun TillDialog on its own with the same four arguments it first received.
 */
package unnamed;

/** TillDialog's restart block (kind 2). */
public final class DialogRecomposeLambda implements Callback2 {
    public final TillDialogKind dialogKind;
    public final OneArgFunction onDialogAction;
    public final NoArgFunction onConfirm;
    public final NoArgFunction onAlternateConfirm;
    public final int changed;
    public final byte kind;

    public DialogRecomposeLambda(TillDialogKind dialogKind, OneArgFunction onDialogAction, NoArgFunction onConfirm, NoArgFunction onAlternateConfirm, int changed, byte kind) {
        this.dialogKind = dialogKind;
        this.onDialogAction = onDialogAction;
        this.onConfirm = onConfirm;
        this.onAlternateConfirm = onAlternateConfirm;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedObject) {
        // changed | 1 sets bit 0, and updateChangedFlags turns each "different" mark into "same",
        // because the first run's arguments are passed again.
        TillComposablesKt.TillDialog(dialogKind, onDialogAction, onConfirm, onAlternateConfirm, (UiComposer) composer, MiscHelpers.updateChangedFlags(changed | 1));
        return UnitResult.INSTANCE;
    }
}
