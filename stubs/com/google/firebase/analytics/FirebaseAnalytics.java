// Stands in for Firebase Analytics: keeps whether collection is on, the consent given and the events logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private Context context;

    /** The measurement client: zza(enabled) collection on/off, zzc(consent) consent, zzj() reset. */
    public final Client a = new Client();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new FirebaseAnalytics();
            instance.context = app;
        }
        return instance;
    }

    public static final class Client {
        public boolean collectionEnabled = true;
        public final Map<String, String> consent = new HashMap<>();
        public final List<Bundle> events = new ArrayList<>();

        public synchronized void zza(Boolean enabled) {
            collectionEnabled = enabled != null && enabled;
        }

        public synchronized void zzc(Bundle consentBundle) {
            for (String key : consentBundle.keySet()) consent.put(key, consentBundle.getString(key));
        }

        public synchronized void zzj() {
            events.clear();
        }
    }
}
