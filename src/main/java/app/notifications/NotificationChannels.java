package app.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The channel the push notifications are posted to. Its id carries a version, because a
 * channel's sound and vibration cannot change once created.
 */
public final class NotificationChannels {
    public static final String INSTANCE_EVENTS = "belrenia_instance_events_v5_silent";
    public static int importance;

    private NotificationChannels() {
    }

    public static void initialize() {
        if (importance == 0) {
            importance = NotificationManager.IMPORTANCE_HIGH;
        }
    }

    public static NotificationChannel createChannel(String name) {
        initialize();
        return new NotificationChannel(INSTANCE_EVENTS, name, importance);
    }
}
