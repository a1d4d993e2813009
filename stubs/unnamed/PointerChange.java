package unnamed;

import java.util.List;

/** Stand-in for the input runtime's pointer change: a pointer's current and previous values. */
public final class PointerChange {
    /**
     * Unlike the runtime's pointer change, this stub holds no consumed state, so nothing can mark
     * a change as consumed.
     */
    public final long id, uptime, position, previousUptime, previousPosition, scrollDelta, originalPosition;
    public final boolean down, previousDown;
    public final float pressure;
    public final int pointerType, classification, motionSource;
    public final List<?> history;

    public PointerChange(long id, long uptime, long position, boolean down, float pressure, long previousUptime,
                         long previousPosition, boolean previousDown, int pointerType, List<?> history, long scrollDelta,
                         long originalPosition, int classification, int motionSource) {
        this.id = id;
        this.uptime = uptime;
        this.position = position;
        this.down = down;
        this.pressure = pressure;
        this.previousUptime = previousUptime;
        this.previousPosition = previousPosition;
        this.previousDown = previousDown;
        this.pointerType = pointerType;
        this.history = history;
        this.scrollDelta = scrollDelta;
        this.originalPosition = originalPosition;
        this.classification = classification;
        this.motionSource = motionSource;
    }
}
