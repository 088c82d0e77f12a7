// Stands in for AndroidX Core's ViewCompat statics.
package viewcompat;

import java.util.WeakHashMap;

public final class ViewCompatState {
    public static final WeakHashMap<Object, Object> animators = new WeakHashMap<>();

    private ViewCompatState() {
    }
}
