package unnamed;

/** Stand-in for the runtime's path-data number scanner. */
public final class NumberScanner {
    private NumberScanner() {
    }

    /**
     * Reads one number from start, stopping before end: a sign, digits with at most one '.', then an
     * exponent if digits follow the 'e'. A second '.' or a sign ends the number, so ".5.5" and "1-2"
     * are two numbers each. Returns the index after the number in the upper 32 bits and the float's
     * bits in the lower; with no digits, start and NaN.
     */
    public static long scanFloat(int start, String data, int end) {
        int i = start;
        if (i < end && (data.charAt(i) == '-' || data.charAt(i) == '+')) i++;
        int digits = i;
        boolean dot = false;
        while (i < end && (isDigit(data, i) || !dot && data.charAt(i) == '.')) {
            dot |= data.charAt(i++) == '.';
        }
        float value = Float.NaN;
        if (i - digits > (dot ? 1 : 0)) {
            if (i < end && (data.charAt(i) | 0x20) == 'e') {
                int sign = i + 1 < end && (data.charAt(i + 1) == '-' || data.charAt(i + 1) == '+') ? i + 2 : i + 1;
                if (sign < end && isDigit(data, sign)) {
                    i = sign;
                    while (i < end && isDigit(data, i)) i++;
                }
            }
            value = Float.parseFloat(data.substring(start, i));
        } else {
            i = start;
        }
        return (long) i << 32 | Float.floatToRawIntBits(value) & 0xffffffffL;
    }

    private static boolean isDigit(String data, int i) {
        char ch = data.charAt(i);
        return ch >= '0' && ch <= '9';
    }
}
