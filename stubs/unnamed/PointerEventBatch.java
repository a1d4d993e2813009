package unnamed;

import java.util.ArrayList;

/** Stand-in for the input runtime's batch of pointer data from one motion event. */
public final class PointerEventBatch {
    public final ArrayList<RawPointer> pointers;

    public PointerEventBatch(ArrayList<RawPointer> pointers) {
        this.pointers = pointers;
    }
}
