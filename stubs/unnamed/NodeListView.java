package unnamed;

/** Stand-in for the runtime's list view over a vector. */
public final class NodeListView {
    public final NodeVector vector;

    NodeListView(NodeVector vector) {
        this.vector = vector;
    }

    public Object get(int index) {
        return vector.content[index];
    }
}
