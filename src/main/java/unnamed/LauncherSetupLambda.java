/*
 * Registers the chooser while the effect is active. invoke() registers and returns this object as
 * the disposer, and dispose() unregisters, so each registration is paired with one removal.
 */
package unnamed;

/** Kind 0 registers the chooser with the activity's result registry, and unregisters when disposed. */
public final class LauncherSetupLambda implements OneArgFunction, EffectDisposer {
    public final ResultLauncher launcher;
    public final ResultRegistry registry;
    public final String key;
    public final SharedInstance contract;
    public final MutableValue callbackState;
    public final byte kind;

    public LauncherSetupLambda(ResultLauncher launcher, ResultRegistry registry, String key, SharedInstance contract, MutableValue callbackState, byte kind) {
        this.launcher = launcher;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
        this.callbackState = callbackState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        // The registry's callback is ForwardingLambda kind 23, which reads callbackState when a
        // result arrives, so the newest callback is used without registering again.
        launcher.handle = registry.register(key, contract, new ForwardingLambda(callbackState, (byte) 23));
        return this;
    }

    @Override
    public void dispose() {
        launcher.handle.unregister();
        // Clearing the handle leaves the launcher holding no stale registration.
        launcher.handle = null;
    }
}
