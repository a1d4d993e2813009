package unnamed;

/** Stand-in for the input runtime's remembered state of a pointer that is down. */
public final class PointerSnapshot {
    public final long uptime, screenPosition;
    public final boolean down;

    public PointerSnapshot(long uptime, long screenPosition, boolean down) {
        this.uptime = uptime;
        this.screenPosition = screenPosition;
        this.down = down;
    }
}
