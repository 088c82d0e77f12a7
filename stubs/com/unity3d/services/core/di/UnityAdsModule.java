// Stands in for an ad SDK internal: the SDK's dependency module and the error handler it installs.
package com.unity3d.services.core.di;

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository;

public final class UnityAdsModule {
    private UnityAdsModule() {
    }

    /** Keeps an uncaught SDK error in the diagnostic repository. */
    public static Object b(DiagnosticEventRepository repository, Throwable error) {
        repository.lastError = error;
        return kotlin.Unit.INSTANCE;
    }

    /** The file of the SDK's data store of this name (files/datastore/<name>). */
    public static java.io.File c(android.content.Context context, String name) {
        return new java.io.File(context.getApplicationContext().getFilesDir(), "datastore/" + name);
    }
}
