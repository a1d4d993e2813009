package unnamed;

import java.util.List;

/** Stand-in for the input runtime's data of one pointer in a batch; positions packed x high, y low. */
public final class RawPointer {
    public final long id, uptime, position, scrollDelta, originalPosition, screenPosition;
    public final boolean down;
    public final float pressure;
    public final int pointerType, classification, motionSource;
    public final List<?> history;

    public RawPointer(long id, long uptime, long position, boolean down, float pressure, int pointerType, List<?> history,
                      long scrollDelta, long originalPosition, int classification, int motionSource, long screenPosition) {
        this.id = id;
        this.uptime = uptime;
        this.position = position;
        this.down = down;
        this.pressure = pressure;
        this.pointerType = pointerType;
        this.history = history;
        this.scrollDelta = scrollDelta;
        this.originalPosition = originalPosition;
        this.classification = classification;
        this.motionSource = motionSource;
        this.screenPosition = screenPosition;
    }
}
