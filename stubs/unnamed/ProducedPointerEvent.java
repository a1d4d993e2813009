package unnamed;

/** Stand-in for the input runtime's pointer event: the changes by pointer id, and the batch they came from. */
public final class ProducedPointerEvent {
    public final LongSparseTable changes;
    public final PointerEventBatch batch;

    public ProducedPointerEvent(LongSparseTable changes, PointerEventBatch batch) {
        this.changes = changes;
        this.batch = batch;
    }
}
