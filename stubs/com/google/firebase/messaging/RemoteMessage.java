// Stands in for Firebase Messaging RemoteMessage: a the raw bundle, b the data map once read, b() the notification part.
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.collection.ArrayMap;

public final class RemoteMessage {
    public final Bundle a;
    public ArrayMap<String, String> b;

    public RemoteMessage(Bundle bundle) {
        a = bundle;
    }

    /** The notification part, or null when the message has none. */
    public Notification b() {
        String title = a.getString("gcm.notification.title");
        String body = a.getString("gcm.notification.body");
        if (title == null && body == null) return null;
        return new Notification(title, body);
    }

    /** A notification part: a the title, b the body. */
    public static final class Notification {
        public final String a;
        public final String b;

        Notification(String title, String body) {
            a = title;
            b = body;
        }
    }
}
