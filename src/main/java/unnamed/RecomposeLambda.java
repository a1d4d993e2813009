/*
 * One class covers five composable calls chosen by kind, so first, second and third take each
 * callee's argument types. The restart kinds 13 to 15 rerun their composable with the stored
 * arguments. Kinds 16 and 17 are the screen's content blocks, built fresh with changed flags of 0.
 */
package unnamed;

/**
 * Restart blocks (13 ProvideLocale, 14 TillContent, 15 ShowTillError) and the screen's two contents
 * (16 the till content over the WebView, 17 the dialogs).
 */
public final class RecomposeLambda implements Callback2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;
    public final byte kind;

    public RecomposeLambda(Object first, Object second, Object third, int changed, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.kind = kind;
    }

    /**
     * Used by the content kinds, which leave changed at 0.
     */
    public RecomposeLambda(Object first, Object second, Object third, byte kind) {
        this(first, second, third, 0, kind);
    }

    @Override
    public Object invoke(Object composerObject, Object changedObject) {
        UiComposer composer = (UiComposer) composerObject;
        // Only the restart kinds 13 to 15 use these flags: bit 0 is set and "different" marks
        // become "same", because the first run's arguments are passed again.
        int flags = MiscHelpers.updateChangedFlags(changed | 1);
        switch (kind) {
            case 13:
                TillComposablesKt.ProvideLocale((String) first, (String) second, (ComposableContent) third, composer, flags);
                break;
            case 14:
                TillComposablesKt.TillContent((CaisseWebController) first, (TillLoadState) second, (NoArgFunction) third, composer, flags);
                break;
            case 15:
                TillComposablesKt.ShowTillError((TillLoadFailed) first, (NoArgFunction) second, (NoArgFunction) third, composer, flags);
                break;
            case 16:
                CaisseWebController controller = (CaisseWebController) first;
                TillComposablesKt.TillContent(controller, (TillLoadState) second,
                        new BackPressLambda(controller, (MutableValue) third, (byte) 25), composer, 0);
                break;
            default:
                MutableValue dialogKind = (MutableValue) third;
                // The dialog kind is read from state on each run, and the ForwardingLambda kind 22
                // lets the buttons write back into that same state. first and second become
                // onConfirm and onAlternateConfirm.
                TillComposablesKt.TillDialog((TillDialogKind) dialogKind.getValue(), new ForwardingLambda(dialogKind, (byte) 22),
                        (NoArgFunction) first, (NoArgFunction) second, composer, 0);
        }
        return UnitResult.INSTANCE;
    }
}
