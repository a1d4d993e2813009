package unnamed;

/** Stand-in for the snapshot observer's record of one state read under one channel. */
public final class ChannelEntry {
    public final Object value;
    public final WatchChannel channel;

    public ChannelEntry(Object value, WatchChannel channel) {
        this.value = value;
        this.channel = channel;
    }
}
