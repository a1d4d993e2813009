package unnamed;

/** Stand-in for the layout runtime's deferred work item: runs when executed. */
public interface Thunk {
    Object execute();
}
