/*
 * A plain value pairing a language code with its writing direction, as listed by LanguageRegistry.
 */
package unnamed;

/** A language the app ships strings for, and whether it is written right to left. */
public final class LanguageEntry {
    public final String code;
    public final boolean rtl;

    public LanguageEntry(String code, boolean rtl) {
        this.code = code;
        this.rtl = rtl;
    }
}
