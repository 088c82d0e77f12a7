// Stands in for AppCompat's reflective access to View.computeFitSystemWindows.
package widget;

import java.lang.reflect.Method;

public final class ViewReflection {
    public static final Method fitSystemWindowsMethod = find();

    private ViewReflection() {
    }

    private static Method find() {
        // Runtime errors also give null here, unlike AppCompat, which catches only
        // NoSuchMethodException.
        try {
            Method method = android.view.View.class.getDeclaredMethod("computeFitSystemWindows", android.graphics.Rect.class, android.graphics.Rect.class);
            method.setAccessible(true);
            return method;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
