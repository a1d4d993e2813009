package unnamed;

/** Stand-in for the runtime's packed float pair: x's bits in the high 32 of a long, y's in the low. */
public final class VelocityBits {
    private VelocityBits() {
    }

    public static float x(long packed) {
        return Float.intBitsToFloat((int) (packed >>> 32));
    }

    public static float y(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    public static String format(long packed) {
        return "(" + x(packed) + ", " + y(packed) + ") px/sec";
    }
}
