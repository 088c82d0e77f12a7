// Stands in for Firebase Messaging: one token per install (kept until deleted) and the topics subscribed.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

import firebasecore.AppHandle;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final AppHandle a;
    /** Runs token work; here on the caller's thread. */
    public final Executor f = Runnable::run;
    private final SharedPreferences store;

    private FirebaseMessaging(Context context) {
        a = new AppHandle(context);
        store = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseMessaging getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.a.context != context) instance = new FirebaseMessaging(context);
        return instance;
    }

    public static FirebaseMessaging d() {
        return getInstance();
    }

    /** The token of this install, made on first use. */
    public synchronized String a() {
        String token = store.getString("token", null);
        if (token == null) {
            token = "fcm-" + UUID.randomUUID();
            store.edit().putString("token", token).apply();
        }
        return token;
    }

    /** Deletes the token; the next one differs. */
    public synchronized Task<Void> b() {
        store.edit().remove("token").apply();
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        Set<String> topics = new HashSet<>(getTopics());
        topics.add(topic);
        store.edit().putStringSet("topics", topics).apply();
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> unsubscribeFromTopic(String topic) {
        Set<String> topics = new HashSet<>(getTopics());
        topics.remove(topic);
        store.edit().putStringSet("topics", topics).apply();
        return Tasks.forResult(null);
    }

    /** The topics this install is subscribed to. */
    public synchronized Set<String> getTopics() {
        return Collections.unmodifiableSet(store.getStringSet("topics", Collections.emptySet()));
    }
}
