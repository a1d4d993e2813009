/*
 * The failed load state; its failure is fixed at construction.
 */
package unnamed;

/** The till page failed to load, for the reason in error. */
public final class TillLoadFailed extends TillLoadState {
    public final TillFailure error;

    public TillLoadFailed(TillFailure error) {
        this.error = error;
    }
}
