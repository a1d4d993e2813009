package unnamed;

/** Stand-in for the runtime's effect result: what an effect undoes when it leaves the composition. */
public interface EffectDisposer {
    void dispose();
}
