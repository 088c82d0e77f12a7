// Stands in for the UMP load-and-show step (shrunk name): shows the loaded form on the activity.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import consentapi.ConsentFormListener;

public final class zzbo {
    private final Activity activity;
    private final ConsentFormListener listener;

    public zzbo(Activity activity, ConsentFormListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    void onConsentFormLoadSuccess(zzbq form) {
        form.show(activity, listener);
    }
}
