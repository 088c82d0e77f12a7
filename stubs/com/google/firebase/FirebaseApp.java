// Stands in for Firebase FirebaseApp: the default app, made on first use from the running Application.
package com.google.firebase;

import android.app.Application;
import android.content.Context;

/**
 * Firebase throws when the default app was never initialized; getInstance() here instead builds it
 * from the running Application, rebuilding on change.
 */
public final class FirebaseApp extends R5.h_2 {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private FirebaseApp(Context context, String name) {
        super(context, name);
    }

    public static synchronized FirebaseApp getInstance() {
        R5.h_2 app = APPS.get(DEFAULT_APP_NAME);
        Context current = currentApplication();
        if (app == null || app.a != current) {
            app = new FirebaseApp(current, DEFAULT_APP_NAME);
            APPS.put(DEFAULT_APP_NAME, app);
        }
        return (FirebaseApp) app;
    }

    public static synchronized FirebaseApp getInstance(String name) {
        if (DEFAULT_APP_NAME.equals(name)) return getInstance();
        return (FirebaseApp) R5.h_2.e(name);
    }

    public Context getApplicationContext() {
        return a;
    }

    public String getName() {
        return b;
    }

    private static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
