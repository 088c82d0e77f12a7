// Stands in for the WebView support library's boundary casting: a proxy of the interface over the invocation handler.
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryCast {
    private BoundaryCast() {
    }

    public static Object cast(Class<?> type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return Proxy.newProxyInstance(BoundaryCast.class.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
