/*
 * Wraps a language tag so that two locales with the same tag are equal and hash alike, which lets
 * them serve as lookup keys; printing one gives back the bare tag.
 */
package unnamed;

/** A language tag such as "en"; equal tags make equal locales, so a LocaleList can look them up. */
public final class AppLocale {
    public final String tag;

    public AppLocale(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AppLocale && tag.equals(((AppLocale) other).tag);
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }

    @Override
    public String toString() {
        return tag;
    }
}
