/*
 * One object serves two roles: it is the activity's root content through render(), and the
 * runtime's restart block through invoke(). Both paths end in TillScreen with the same config and
 * confirm actions.
 */
package unnamed;

/** Runs TillScreen: as the activity's content, and as the screen's restart block (kinds 0 and 1). */
public final class ScreenRecomposeLambda implements Callback2, ComposableContent {
    public final TillConfig config;
    public final NoArgFunction onConfirm;
    public final NoArgFunction onAlternateConfirm;
    public final int changed;
    public final byte kind;

    public ScreenRecomposeLambda(TillConfig config, NoArgFunction onConfirm, NoArgFunction onAlternateConfirm, int changed, byte kind) {
        this.config = config;
        this.onConfirm = onConfirm;
        this.onAlternateConfirm = onAlternateConfirm;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedObject) {
        // changed | 1 sets bit 0, and updateChangedFlags turns "different" marks into "same",
        // because this rerun passes the first run's arguments again.
        TillComposablesKt.TillScreen(config, onConfirm, onAlternateConfirm, (UiComposer) composer, MiscHelpers.updateChangedFlags(changed | 1));
        return UnitResult.INSTANCE;
    }

    @Override
    public void render(UiComposer composer, int changed) {
        // The caller's flags are passed unchanged; only the restart path above rewrites them.
        TillComposablesKt.TillScreen(config, onConfirm, onAlternateConfirm, composer, changed);
    }
}
