/*
 * A stateless singleton, so any check for loading can use instanceof or identity.
 */
package unnamed;

/** The one loading state, shared by the controller and the screen. */
public final class LoadingPage extends TillLoading {
    public static final LoadingPage INSTANCE = new LoadingPage();

    private LoadingPage() {
    }
}
