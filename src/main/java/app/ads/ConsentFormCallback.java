package app.ads;

import consent.ConsentState;

import android.app.Activity;
import android.util.Log;

import consentapi.ConsentFormError;
import consentapi.ConsentFormListener;

/**
 * Fired after the consent form is dismissed (or fails to show). Always
 * re-applies stored consent so the user’s choice wins.
 */
public final class ConsentFormCallback implements ConsentFormListener {
    public final Activity activity;

    public ConsentFormCallback(Activity activity){
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(ConsentFormError loadAndShowError){
        // Always re-apply on dismiss (granted OR declined) so analytics tracks the user’s
        // current choice.
        AnalyticsConsent.applyConsent(activity);
        ConsentState.formShowing = false;

        if(loadAndShowError != null){
            Log.w("Lure-UMP","Consent form dismissed with error: " + loadAndShowError);
        }

        // Only chain loadForm() when canRequestAds() is true
        if(ConsentState.consentInfo != null && ConsentState.consentInfo.canRequestAds()){
            ConsentState.loadForm(activity);
        }else {
            String statusLabel = (ConsentState.consentInfo != null ? Integer.valueOf(ConsentState.consentInfo.getConsentStatus()) : "unknown").toString();
        }
    }
}
