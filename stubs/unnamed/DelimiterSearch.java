package unnamed;

import java.util.List;

/** Stand-in for the runtime's delimiter search of a split: the nearest place where any delimiter occurs. */
public final class DelimiterSearch {
    private final List delimiters;

    // Kind 1, the only kind, searches for whole delimiter strings, case-sensitively.
    public DelimiterSearch(List delimiters, byte kind) {
        this.delimiters = delimiters;
    }

    /**
     * Index of the nearest match at or after from in the upper 32 bits and its length in the lower,
     * or -1 when none. At one index the earlier delimiter in the list wins.
     */
    long find(CharSequence input, int from) {
        String text = input.toString();
        int best = -1;
        int length = 0;
        // Past the end, indexOf would still find an empty delimiter at the end.
        for (int i = 0; i < delimiters.size() && from <= text.length(); i++) {
            String delimiter = (String) delimiters.get(i);
            int at = text.indexOf(delimiter, from);
            if (at >= 0 && (best < 0 || at < best)) {
                best = at;
                length = delimiter.length();
            }
        }
        return best < 0 ? -1 : (long) best << 32 | length;
    }
}
