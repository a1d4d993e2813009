package unnamed;

/** Stand-in for the runtime's block that a tracked run executes and whose result it returns. */
public interface Producer {
    Object produce();
}
