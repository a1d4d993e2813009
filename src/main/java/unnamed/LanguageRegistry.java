/*
 * A single shared registry whose fixed entry list is the source for every language code list the
 * app hands out.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The languages the app ships strings for: res/values (en) and res/values-fr. */
public final class LanguageRegistry {
    public static final LanguageRegistry INSTANCE = new LanguageRegistry();

    /**
     * List.of gives a fixed, unmodifiable list in this order, so "en" always comes first.
     */
    public final List<LanguageEntry> entries = List.of(new LanguageEntry("en", false), new LanguageEntry("fr", false));

    private LanguageRegistry() {
    }

    public List<String> codes() {
        // A new list is built on each call, so callers may change it without touching the
        // registry.
        List<String> codes = new ArrayList<>();
        for (LanguageEntry entry : entries) {
            codes.add(entry.code);
        }
        return codes;
    }

    // The bridge's name for the codes a page may switch to.
    public List<String> supported() {
        return codes();
    }
}
