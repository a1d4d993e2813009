/*
 * A small static helper for narrowing long values.
 */
package unnamed;

/** Narrowing of JSON numbers. */
public final class NumberBounds {
    private NumberBounds() {
    }

    // The value as an Integer, or null when it does not fit in an int.
    public static Integer intOrNull(long value) {
        // For example, 3000000000 casts to a different int and gives null, while 42 survives the
        // round trip.
        return value == (int) value ? Integer.valueOf((int) value) : null;
    }
}
