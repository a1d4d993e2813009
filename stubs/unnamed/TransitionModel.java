package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the animation runtime's transition: it moves from its current state to target;
 * playTime is Long.MIN_VALUE while no frame is being played, and seeking is on while a seek drives
 * it. Its animations run side by side, so its total duration is the longest of theirs.
 */
public final class TransitionModel {
    public MutableValue target;
    public final MutableValue currentState;
    public final AtomicLong playTime = new AtomicLong(Long.MIN_VALUE);
    public MutableValue seeking = new MutableValue(false);
    public long[] animationDurations = {};

    public TransitionModel(Object initial) {
        target = new MutableValue(initial);
        currentState = new MutableValue(initial);
    }

    public Object current() {
        return currentState.getValue();
    }

    public long totalDuration() {
        long total = 0;
        for (long duration : animationDurations) {
            total = Math.max(total, duration);
        }
        return total;
    }
}
