package unnamed;

import java.util.regex.Pattern;

/** Stand-in for the runtime's regular expression: a compiled pattern. */
public final class RegexPattern {
    public final Pattern pattern;

    public RegexPattern(String regex) {
        pattern = Pattern.compile(regex);
    }

    /**
     * Kind 1, the only kind: a scheme and its colon, as in "mailto:x" or "http:example.com". A colon
     * followed only by digits up to the end of the authority starts a port ("example.com:8443"), not
     * a scheme.
     */
    public RegexPattern(byte kind) {
        this("^[a-zA-Z][a-zA-Z0-9+.-]*:(?!\\d*(?:[/?#\\\\]|$))");
    }
}
