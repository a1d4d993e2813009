/*
 * Builds modifiers as a chain of UiModifier nodes, each wrapping the previous one with a tag and a
 * value. It also holds the dialog and button texts as shared TextContent constants that the dialog
 * composables read.
 */
package unnamed;

/** The runtime's modifier helpers (a stand-in), with the app's texts that dialogs and buttons show. */
public final class ModifierHelpers {
    /**
     * Built once when the class loads and reused on every composition.
     */
    static final ComposableContent firstDialogTitle = new TextContent(R.string.exit_title), firstDialogText = new TextContent(R.string.exit_text),
            secondDialogTitle = new TextContent(R.string.change_title), secondDialogText = new TextContent(R.string.change_text),
            retryContent = new TextContent(R.string.retry), changeTill = new TextContent(R.string.change_till);

    static boolean areEqual(Object first, Object second) { return CommonValues.areEqual(first, second); }

    // These modifiers hold no composed state.
    static UiModifier materialize(UiComposer composer, UiModifier modifier) { return modifier; }

    /**
     * For example, padding(m, 16f) wraps m in a PADDING node that holds 16.
     */
    static UiModifier padding(UiModifier modifier, float all) { return new UiModifier(modifier, UiModifier.PADDING, all); }

    // A scroll view around the content records its position in state.
    static UiModifier verticalScroll(UiModifier modifier, MutableValue state) {
        return new UiModifier(modifier, UiModifier.SCROLL, state);
    }

    static MutableValue rememberScroll(UiComposer composer) {
        // composer.cache keeps the same MutableValue across recompositions, so the scroll position
        // starts at 0 only on the first composition.
        return (MutableValue) composer.cache(false, () -> new MutableValue(0));
    }
}
