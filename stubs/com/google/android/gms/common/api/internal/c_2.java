// Stands in for Play services BackgroundDetector (shrunk name): d() starts it for the application, e holds the listeners told when the app goes to the background.
package com.google.android.gms.common.api.internal;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    public static final c_2 e = new c_2();

    private final List<Listener> listeners = new ArrayList<>();

    public static void d(Application application) {
    }

    public synchronized void a(Listener listener) {
        listeners.add(listener);
    }

    /** Told whether the app went to the background. */
    public interface Listener {
        void a(boolean background);
    }
}
