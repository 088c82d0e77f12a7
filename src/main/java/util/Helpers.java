package util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * Small helpers: text ranges, one-element lists and the app's info notifications.
 */
public final class Helpers {
    public static final String INFO_CHANNEL = "belrenia_info";
    private static int nextId = 7000;

    private Helpers() {
    }

    /** A text range packed into a long: start in the high half, end in the low half. */
    public static long textRange(int start, int end) {
        return ((long) start << 32) | (end & 0xffffffffL);
    }

    public static <T> List<T> listOfOne(T element) {
        return Collections.singletonList(element);
    }

    /**
     * Posts an info notification: title, a short text and the details shown when expanded. A
     * blank short text falls back to the first line of the details; iconRes 0 uses the app icon.
     */
    public static void showNotification(Context context, String title, String text, String details, PendingIntent intent, int iconRes) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(INFO_CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(INFO_CHANNEL, "Info", NotificationManager.IMPORTANCE_DEFAULT));
        }
        String shortText = text;
        if (TextUtils.isEmpty(shortText) && details != null) {
            int newline = details.indexOf('\n');
            shortText = newline >= 0 ? details.substring(0, newline) : details;
        }
        int icon = iconRes != 0 ? iconRes : context.getApplicationInfo().icon;
        if (icon == 0) icon = android.R.drawable.ic_dialog_info;
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, INFO_CHANNEL)
                : new Notification.Builder(context);
        builder.setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(shortText)
                .setStyle(new Notification.BigTextStyle().bigText(details))
                .setAutoCancel(true);
        if (intent != null) builder.setContentIntent(intent);
        synchronized (Helpers.class) {
            manager.notify(nextId++, builder.build());
        }
    }
}
