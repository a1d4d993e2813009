package unnamed;

import java.util.Objects;

/** Stand-in for the runtime's state: writing a new value composes again. */
public class MutableValue implements StateHolder {
    Object value;

    public MutableValue(Object value) { this.value = value; }

    @Override
    public Object getValue() {
        StateSnapshot.notifyRead(this);
        return value;
    }

    @Override
    public void setValue(Object value) {
        if (!Objects.equals(this.value, value)) {
            this.value = value;
            CompositionHost.invalidate();
        }
    }
}

final class ChannelBuffer extends MutableValue {
    ChannelBuffer(int value) { super(value); }

    int intValue() { return (Integer) getValue(); }

    void setIntValue(int value) { setValue(value); }
}

final class StateHelpers {
    static MutableValue mutable(Object value) { return new MutableValue(value); }

    // Only callbacks read it, so a change needs no pass.
    static MutableValue rememberUpdated(Object value, UiComposer composer) {
        MutableValue holder = (MutableValue) composer.cache(false, () -> new MutableValue(value));
        // Written straight to the field, so invalidate is skipped, unlike Compose's
        // rememberUpdatedState, which sets the state's value.
        holder.value = value;
        return holder;
    }
}

final class EffectHandle implements RememberObserver {
    private final OneArgFunction effect;
    private EffectDisposer disposer;

    EffectHandle(OneArgFunction effect) { this.effect = effect; }

    /**
     * The effect gets null where Compose passes a DisposableEffectScope as its receiver.
     */
    @Override
    public void onRemembered() { disposer = (EffectDisposer) effect.invoke(null); }

    @Override
    public void onForgotten() { disposer.dispose(); }
}

final class ComposeHelpers {
    static StateHolder mutableState(Object value) { return new MutableValue(value); }

    // ARGB in the low 32 bits.
    static long color(Integer argb) { return (long) argb & 0xffffffffL; }

    static UiModifier background(UiModifier modifier, long color, Object shape) {
        return new UiModifier(modifier, UiModifier.BACKGROUND, new Object[]{color, shape});
    }

    // Starts again when either key changes.
    static void disposableEffect(Object key1, Object key2, OneArgFunction effect, UiComposer composer) {
        composer.cache(composer.changed(key1) | composer.changed(key2), () -> new EffectHandle(effect));
    }

    static boolean hasLookaheadRoot(LayoutNode node) { return node.hasLookaheadRoot(); }
}
