package app.ads;

import consent.ConsentState;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbo;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzcz;

import java.util.Objects;

import consentapi.ConsentFormError;
import consentapi.ConsentFormListener;
import consentapi.ConsentInfoFailureListener;
import consentapi.ConsentInfoSuccessListener;

/**
 * Callbacks fired by the UMP consent-info update. On every outcome (success or
 * failure) the stored consent mode is re-applied to Firebase first; on success
 * the consent form is loaded if ads cannot be requested yet.
 */
public final class ConsentInfoListener implements ConsentInfoSuccessListener,
        ConsentInfoFailureListener {
    public final Activity activity;

    public ConsentInfoListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateFailure(ConsentFormError error){
        // Still apply stored consent when the consent update fails
        AnalyticsConsent.applyConsent(activity);
        ConsentState.initialized = true;
        ConsentState.formShowing = false;
        Log.w("Lure-UMP","Consent info update failed: " + error);

        if(ConsentState.consentInfo != null && ConsentState.consentInfo.canRequestAds()){
            ConsentState.loadForm(activity);
        }
    }

    @Override
    public void onConsentInfoUpdateSuccess(){
        // Apply stored consent before anything else
        AnalyticsConsent.applyConsent(activity);
        ConsentState.initialized = true;

        ConsentState.consentInfo.getConsentStatus();
        ConsentState.consentInfo.canRequestAds();
        Objects.toString(ConsentState.consentInfo.getPrivacyOptionsRequirementStatus());

        // Re-applies the stored choice once the form is dismissed
        ConsentFormListener onformdismissed = new ConsentFormCallback(activity);

        // Check whether ads can already be requested
        zza consentRequestInfo = zza.zza(activity);
        boolean canPreloadAds = consentRequestInfo.zzb().canRequestAds();

        // Otherwise start consent form loading
        if(canPreloadAds){
            onformdismissed.onConsentFormDismissed((ConsentFormError)null);
        }else {
            consentRequestInfo.zzd().zzc();
            zzbq formLoader = consentRequestInfo.zzc();
            zzcz.zza();
            formLoader.zzb(new zzbo(activity, onformdismissed), onformdismissed::onConsentFormDismissed, true);
        }
    }
}
