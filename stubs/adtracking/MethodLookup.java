// Stands in for the ad-quality SDK's reflective method lookup.
package adtracking;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class MethodLookup {
    private MethodLookup() {
    }

    public static Method findByTypes(Object receiver, String name, ArrayList types) {
        Class<?> owner = receiver instanceof Class ? (Class<?>) receiver : receiver.getClass();
        try {
            return owner.getMethod(name, (Class<?>[]) types.toArray(new Class<?>[0]));
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * Matches name and argument count only; which same-count overload wins follows getMethods
     * order, which Java leaves unspecified.
     */
    public static Method findByArgs(Object receiver, String name, ArrayList args) {
        Class<?> owner = receiver instanceof Class ? (Class<?>) receiver : receiver.getClass();
        for (Method method : owner.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.size()) {
                return method;
            }
        }
        return null;
    }
}
