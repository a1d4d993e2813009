/*
 * Every call yields a fresh random UUID string, so the screen must keep its first result for the
 * key to stay stable.
 */
package unnamed;

import java.util.UUID;

/** Kind 1 makes the key under which the screen registers for activity results. */
public final class KeyFactoryLambda implements NoArgFunction {
    public final byte kind;

    public KeyFactoryLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return UUID.randomUUID().toString();
    }
}
