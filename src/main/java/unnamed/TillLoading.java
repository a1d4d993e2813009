package unnamed;

/** The till page is loading; LoadingPage.INSTANCE is its one value. */
public abstract class TillLoading extends TillLoadState {
}
