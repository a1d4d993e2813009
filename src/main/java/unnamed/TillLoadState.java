package unnamed;

/** Where the till page's load stands: loading, loaded or failed. */
public abstract class TillLoadState {
}
