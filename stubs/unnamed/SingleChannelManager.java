package unnamed;

/**
 * Stand-in for the snapshot observer's manager while one channel is watched: the first state read
 * is in singleValue and, once another is read, all of them are in subscriptionSet.
 */
public final class SingleChannelManager extends SubscriptionManager {
    public WatchChannel channel;
    public HashedValueSet subscriptionSet;
    public Object singleValue;

    @Override
    public OneArgFunction readObserverFor(WatchChannel channel) {
        return state -> {
            // The channel is taken with the first read, so a manager holding a channel always holds
            // a value to hand on when it is promoted.
            if (singleValue == null) {
                this.channel = channel;
                singleValue = state;
            } else if (state != singleValue) {
                if (subscriptionSet == null) {
                    subscriptionSet = new HashedValueSet();
                    subscriptionSet.add(singleValue);
                }
                subscriptionSet.add(state);
            }
            return UnitResult.INSTANCE;
        };
    }

    @Override
    public void beginWatch(WatchChannel channel) {
        dispose();
    }

    public void dispose() {
        channel = null;
        singleValue = null;
        subscriptionSet = null;
    }
}
