/*
 * Supplies one of two values from a TransitionModel on each call, chosen by the kind byte fixed at
 * construction.
 */
package unnamed;

public final class TillStateSupplier implements NoArgFunction {
    public final byte kind;
    public final TransitionModel source;

    public TillStateSupplier(TransitionModel source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // True while target and current differ, playTime differs from Long.MIN_VALUE, or
                // seeking is set.
                return !ModifierHelpers.areEqual(source.target.getValue(), source.current()) || source.playTime.longValue() != Long.MIN_VALUE || (Boolean) source.seeking.getValue();
            default:
                return source.totalDuration();
        }
    }
}
