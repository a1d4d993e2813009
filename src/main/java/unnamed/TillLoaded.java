/*
 * Stateless load state; the private constructor leaves INSTANCE as its one value.
 */
package unnamed;

/** The till page has loaded. */
public final class TillLoaded extends TillLoadState {
    public static final TillLoaded INSTANCE = new TillLoaded();

    private TillLoaded() {
    }
}
