// Stands in for the Mobile Ads SDK's future logging helper: reports a failed future.
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class zzcgm {
    public static void zza(Object future, String name, Executor executor) {
        if (future instanceof CompletableFuture) {
            ((CompletableFuture<?>) future).whenCompleteAsync((result, error) -> {
                if (error != null) Log.e("Ads", name, error);
            }, executor);
        }
    }
}
