// Stands in for the UMP core (shrunk name): zza() per app, zzb() the consent information, zzc() the consent forms, zzd() the form cache.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

public final class zza {
    private static zza instance;
    private final Context context;
    private final ConsentInformation information;
    private final zzbq forms;

    private zza(Context context) {
        this.context = context;
        information = new ConsentInformation(context);
        forms = new zzbq(information);
    }

    public static synchronized zza zza(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new zza(app);
        return instance;
    }

    public ConsentInformation zzb() {
        return information;
    }

    public zzbq zzc() {
        return forms;
    }

    public zzbq zzd() {
        return forms;
    }
}
