// Stands in for LevelPlay's static entry: its impression data listeners.
package com.unity3d.mediation;

import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LevelPlay {
    private static final CopyOnWriteArrayList<LevelPlayImpressionDataListener> listeners = new CopyOnWriteArrayList<>();

    private LevelPlay() {
    }

    /**
     * Listeners are only stored in this stub and never called, unlike LevelPlay, which reports
     * impressions to them.
     */
    public static void addImpressionDataListener(LevelPlayImpressionDataListener listener) {
        listeners.add(listener);
    }

    public static void removeImpressionDataListener(LevelPlayImpressionDataListener listener) {
        listeners.remove(listener);
    }
}
