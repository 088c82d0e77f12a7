// Stands in for AndroidX Activity OnBackPressedDispatcher (shrunk name): the last enabled callback handles back.
package d;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public final class D_2 {
    private final Runnable fallback;
    private final List<u_2> callbacks = new ArrayList<>();

    public D_2(Runnable fallback) {
        this.fallback = fallback;
    }

    public void addCallback(LifecycleOwner owner, u_2 callback) {
        callbacks.add(callback);
    }

    /** onBackPressed(). */
    public void c() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            u_2 callback = callbacks.get(i);
            if (callback.a) {
                callback.a();
                return;
            }
        }
        fallback.run();
    }
}
