package unnamed;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Stand-in for Kotlin's until, handed on to it: the range from start up to end, end excluded. */
public final class RangeOps {
    private RangeOps() {
    }

    public static IntRange span(int start, int end) {
        return RangesKt.until(start, end);
    }
}
