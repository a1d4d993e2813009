package unnamed;

/** Stand-in for the snapshot observer's record of the states that each channel's runs read. */
public abstract class SubscriptionManager {
    // The observer that records a state read under channel while its block runs.
    public abstract OneArgFunction readObserverFor(WatchChannel channel);

    // A new run of channel records afresh: the reads of its last run are forgotten.
    public abstract void beginWatch(WatchChannel channel);

    // Reads are recorded as they happen, so nothing is left to do when a run ends.
    public void endWatch(WatchChannel channel) {
    }
}
