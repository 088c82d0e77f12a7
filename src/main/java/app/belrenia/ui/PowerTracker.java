package app.belrenia.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Tracks the power on the rod tip of the fishing setups shown. A setup reports its power
 * ("powerOnTip", else "power") and how fast it changes per second ("powerOnTipDelta"); between
 * server updates the value moves on from the last report, kept within 0 to 100. While any tracked
 * power is changing, the tick runs every second so the current screen redraws it.
 */
public final class PowerTracker {
    public static final long TICK_MILLIS = 1000L;

    private static final class Entry {
        int power;
        int deltaPerSecond;
        long since;
    }

    public final Runnable tick;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<String, Entry> entries = new HashMap<>();
    private boolean ticking;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            synchronized (PowerTracker.this) {
                if (!ticking) return;
            }
            tick.run();
            synchronized (PowerTracker.this) {
                if (ticking && anyChanging()) {
                    handler.postDelayed(this, TICK_MILLIS);
                } else {
                    ticking = false;
                }
            }
        }
    };

    public PowerTracker(Runnable tick) {
        this.tick = tick;
    }

    private static String keyOf(JSONObject setup) {
        long userId = setup.optLong("userId", setup.optLong("ownerUserId", 0L));
        int setupId = setup.optInt("setupId", setup.optInt("id", -1));
        return userId + ":" + setupId;
    }

    private boolean anyChanging() {
        for (Entry entry : entries.values()) {
            if (entry.deltaPerSecond != 0) return true;
        }
        return false;
    }

    /**
     * Takes a setup's reported power as the new starting point.
     */
    public synchronized void update(JSONObject setup) {
        if (setup == null) return;
        Entry entry = new Entry();
        entry.power = setup.optInt("powerOnTip", setup.optInt("power", 0));
        entry.deltaPerSecond = setup.optInt("powerOnTipDelta", 0);
        entry.since = SystemClock.elapsedRealtime();
        entries.put(keyOf(setup), entry);
        if (entry.deltaPerSecond != 0 && !ticking) {
            ticking = true;
            handler.postDelayed(loop, TICK_MILLIS);
        }
    }

    /**
     * The power on the tip now: the last report moved on by its change per second, within 0 to
     * 100. An untracked setup gives its own "powerOnTip", else "power".
     */
    public synchronized int computePowerOnTip(JSONObject setup) {
        if (setup == null) return 0;
        Entry entry = entries.get(keyOf(setup));
        if (entry == null) {
            return setup.optInt("powerOnTip", setup.optInt("power", 0));
        }
        long seconds = (SystemClock.elapsedRealtime() - entry.since) / 1000L;
        long value = entry.power + entry.deltaPerSecond * seconds;
        return (int) Math.max(0L, Math.min(100L, value));
    }

    /**
     * Forgets every setup and stops the tick.
     */
    public synchronized void release() {
        entries.clear();
        ticking = false;
        handler.removeCallbacks(loop);
    }

    public void stop() {
        release();
    }
}
