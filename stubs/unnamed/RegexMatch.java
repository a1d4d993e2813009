package unnamed;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

/** Stand-in for the runtime's match result: a snapshot of a matcher's last match. */
public final class RegexMatch {
    private final MatchResult result;

    // The input is not kept: the snapshot already holds the groups and their places.
    public RegexMatch(Matcher matcher, CharSequence input) {
        result = matcher.toMatchResult();
    }

    public GroupValueList groupValues() {
        return new GroupValueList(result);
    }

    public IntClosedRange range() {
        return new IntClosedRange(result.start(), result.end() - 1);
    }
}
