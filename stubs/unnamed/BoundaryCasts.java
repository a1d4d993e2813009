package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Stand-in for the support library's boundary reflection: an InvocationHandler from the other side
 * becomes a proxy of the interface (the way back is MessageListenerAdapter).
 */
public final class BoundaryCasts {
    private BoundaryCasts() {
    }

    public static Object cast(Class<?> type, InvocationHandler handler) {
        return handler == null ? null : Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    public static Object castTo(Class<?> type, InvocationHandler handler) {
        return cast(type, handler);
    }
}
