// Stands in for the UMP consent forms (shrunk name): zzb() loads the consent form when it is required, zze() shows the privacy options form.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;

import consentapi.ConsentFormListener;

public final class zzbq {
    private final ConsentInformation information;
    private final Handler main = new Handler(Looper.getMainLooper());

    zzbq(ConsentInformation information) {
        this.information = information;
    }

    /** Drops a cached form; forms are built fresh here. */
    public void zzc() {
    }

    /** Loads the consent form if the choice is still required, else reports the dismissal at once. */
    public void zzb(zzbo onLoaded, ConsentFormListener onFailure, boolean showIfRequired) {
        main.post(() -> {
            if (information.getConsentStatus() == ConsentInformation.REQUIRED) {
                onLoaded.onConsentFormLoadSuccess(this);
            } else {
                onFailure.onConsentFormDismissed(null);
            }
        });
    }

    public void zze(Activity activity, ConsentFormListener listener) {
        show(activity, listener);
    }

    /** The form: consent or not; the choice is stored, then the form is dismissed. */
    void show(Activity activity, ConsentFormListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy choices")
                .setMessage("Allow ad storage, ad personalisation and analytics?")
                .setPositiveButton("Consent", (dialog, which) -> information.store(true))
                .setNegativeButton("Do not consent", (dialog, which) -> information.store(false))
                .setCancelable(false)
                .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null))
                .show();
    }
}
