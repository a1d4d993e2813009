/*
 * A callback that, when invoked with a composer, recomposes the stored content into the captured
 * composition, slots, applier and remember tracker. The second argument is ignored.
 */
package unnamed;

public final class RecomposeBlock implements Callback2 {
    public final CompositionHost composition;
    public final SlotStore slots;
    public final NodeApplier applier;
    public final RememberTracker rememberManager;
    public final ComposableContent content;
    public final int changedFlags;

    public RecomposeBlock(CompositionHost composition, SlotStore slots, NodeApplier applier, RememberTracker rememberManager, ComposableContent content, int changedFlags) {
        this.composition = composition;
        this.slots = slots;
        this.applier = applier;
        this.rememberManager = rememberManager;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ComposeWriter composer = (ComposeWriter) composerObject;
        // The stored flags always have bit 1 forced on before updateChangedFlags adjusts them for
        // this call.
        int changed = MiscHelpers.updateChangedFlags(this.changedFlags | 1);
        RecomposeHelpers.recompose(this.composition, this.slots, this.applier, this.rememberManager, this.content, composer, changed);
        return UnitResult.INSTANCE;
    }
}
