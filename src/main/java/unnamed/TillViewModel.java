/*
 * Holds at most one controller; close destroys it when set and does nothing while it is still
 * null.
 */
package unnamed;

/** Keeps the controller across activity recreation; closed when the activity leaves for good. */
public final class TillViewModel implements AutoCloseable {
    public CaisseWebController controller;

    @Override
    public void close() {
        if (controller != null) {
            controller.destroy();
        }
    }
}
