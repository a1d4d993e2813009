package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the snapshot observer's manager of many channels: one ChannelEntry per state and channel. */
public final class MultiChannelManager extends SubscriptionManager {
    public final List<Object> entries = new ArrayList<>();
    boolean started;

    // It records reads only once started, after it has taken over the entries of the manager it replaces.
    public void start() {
        started = true;
    }

    @Override
    public OneArgFunction readObserverFor(WatchChannel channel) {
        return state -> {
            if (started) {
                for (Object entry : entries) {
                    if (((ChannelEntry) entry).value == state && ((ChannelEntry) entry).channel == channel) {
                        return UnitResult.INSTANCE;
                    }
                }
                entries.add(new ChannelEntry(state, channel));
            }
            return UnitResult.INSTANCE;
        };
    }

    @Override
    public void beginWatch(WatchChannel channel) {
        entries.removeIf(entry -> ((ChannelEntry) entry).channel == channel);
    }
}
