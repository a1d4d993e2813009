/*
 * Pairs a fixed capacity with a mutable checked flag that starts false.
 */
package unnamed;

public final class ToggleState {
    public final int capacity;
    public boolean checked;

    public ToggleState(int capacity) {
        this.capacity = capacity;
    }
}
