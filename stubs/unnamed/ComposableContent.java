package unnamed;

/** Stand-in for the runtime's composable lambda: content that renders through the composer. */
public interface ComposableContent {
    void render(UiComposer composer, int changed);
}
