package unnamed;

/** Stand-in for the composition runtime's store of managed values: entered into one composition, or abandoned. */
public final class ManagedStore {
    public boolean abandoned;
    public boolean entered;

    // Readies the store to enter; this stand-in keeps no values between compositions to restore.
    public void prepare() {
    }
}
