package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the support library's handler that carries an object across the boundary: a call on
 * the proxy runs the same method of the object (the app's listener bridge, or a glue object).
 */
public final class MessageListenerAdapter implements InvocationHandler {
    final Object target;

    public MessageListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // The callee's own exception, not the reflection wrapper, reaches the caller.
            throw e.getCause();
        }
    }
}
