package unnamed;

/** Stand-in for the snapshot observer's scope: the key, compared by identity, under which a run's reads are recorded. */
public final class WatchChannel {
}
