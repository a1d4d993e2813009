/*
 * One static handle on LanguageRegistry.INSTANCE, so UI code need not name the singleton itself.
 */
package unnamed;

/** The UI's access to the language registry. */
public final class Languages {
    public static final LanguageRegistry registry = LanguageRegistry.INSTANCE;

    private Languages() {
    }
}
