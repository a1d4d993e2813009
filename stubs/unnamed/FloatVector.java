package unnamed;

/** Stand-in for the animation runtime's vector of floats, one per dimension. */
public final class FloatVector {
    private final float[] values;

    public FloatVector(float... values) {
        this.values = values;
    }

    public int size() {
        return values.length;
    }

    public float valueAt(int index) {
        return values[index];
    }
}
