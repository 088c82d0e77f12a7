package app.ads;

import consent.ConsentState;

import app.client.ui.ProfileActionTask;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.internal.consent_sdk.zza;

import consentapi.ConsentFormError;
import consentapi.ConsentFormListener;

/**
 * Fired when the privacy options form is dismissed; re-applies stored consent
 * and then runs the given task.
 */
public final class PrivacyFormCallback implements ConsentFormListener {
    public final Activity activity;
    public final ProfileActionTask callback;

    public PrivacyFormCallback(Activity activity, ProfileActionTask onDone){
        this.activity = activity;
        this.callback = onDone;
    }

    @Override
    public final void onConsentFormDismissed(ConsentFormError loadAndShowError){
        // Re-apply stored consent when the privacy form is dismissed so
        // analytics track the user’s current choice
        AnalyticsConsent.applyConsent(activity);

        if(loadAndShowError != null){
            Log.w("Lure-UMP","Privacy options form dismissed with error: " + loadAndShowError);
        }

        if(ConsentState.consentInfo == null)
            ConsentState.consentInfo = zza.zza(activity).zzb();

        // Mirror onConsentFormDismissed: only chain loadForm() when canRequestAds is true.
        if(ConsentState.consentInfo.canRequestAds()){
            ConsentState.loadForm(activity);
        }
        callback.run();
    }
}
