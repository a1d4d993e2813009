package unnamed;

import java.util.Arrays;

/** Stand-in for the runtime's growable vector, whose content and size callers read directly. */
public final class NodeVector {
    public Object[] content = new Object[8];
    public int size;

    public void add(Object item) {
        if (size == content.length) {
            content = Arrays.copyOf(content, size * 2);
        }
        content[size++] = item;
    }
}
