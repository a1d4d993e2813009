package unnamed;

import java.util.NoSuchElementException;

/** Stand-in for the runtime's throw helpers. */
public final class Errors {
    private Errors() {
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
