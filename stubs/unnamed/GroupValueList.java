package unnamed;

import java.util.AbstractList;
import java.util.regex.MatchResult;

/** Stand-in for the runtime's group values of a match: group 0 then each group, "" for a group that took no part. */
public final class GroupValueList extends AbstractList<String> {
    private final MatchResult result;

    GroupValueList(MatchResult result) {
        this.result = result;
    }

    @Override
    public String get(int index) {
        String value = result.group(index);
        return value == null ? "" : value;
    }

    @Override
    public int size() {
        return result.groupCount() + 1;
    }
}
