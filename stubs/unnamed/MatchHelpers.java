package unnamed;

import java.util.regex.Matcher;

/** Stand-in for the runtime's regex search helper. */
public final class MatchHelpers {
    private MatchHelpers() {
    }

    // The next match at or after from, or null when there is none.
    public static RegexMatch findFrom(Matcher matcher, int from, CharSequence input) {
        return matcher.find(from) ? new RegexMatch(matcher, input) : null;
    }
}
