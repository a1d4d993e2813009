package unnamed;

import java.util.Objects;

/** Stand-in for the runtime's shared values: equality and the buttons' horizontal padding. */
public final class CommonValues {
    public static final float buttonPaddingStart = 24.0f;
    public static final float buttonPaddingEnd = 24.0f;

    private CommonValues() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
