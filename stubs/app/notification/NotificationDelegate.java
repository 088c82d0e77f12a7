// Stands in for the messaging library's notification delegate switch: lets Play services post this app's notifications.
package app.notification;

import android.app.NotificationManager;

public final class NotificationDelegate {
    private NotificationDelegate() {
    }

    public static void enable(NotificationManager manager) {
        manager.setNotificationDelegate("com.google.android.gms");
    }

    public static void disable(NotificationManager manager) {
        manager.setNotificationDelegate(null);
    }
}
