// Stands in for UMP ConsentInformation: the consent status kept in the app's default preferences.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.consentrequest.ConsentRequestConfig;
import consentapi.ConsentInfoFailureListener;
import consentapi.ConsentInfoSuccessListener;

public final class ConsentInformation {
    /** Consent status: 0 unknown, 1 not required, 2 required, 3 obtained. */
    public static final int UNKNOWN = 0;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;
    /** Where the consent form stores the choice, one character per purpose: "1" granted, "0" denied. */
    public static final String KEY_CONSENT_MODE_VALUES = "UMP_consentModeValues";

    private final SharedPreferences preferences;
    private boolean updated;

    public ConsentInformation(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestConfig params,
                                         ConsentInfoSuccessListener onSuccess, ConsentInfoFailureListener onFailure) {
        updated = true;
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public int getConsentStatus() {
        if (preferences.contains(KEY_CONSENT_MODE_VALUES)) return OBTAINED;
        return updated ? REQUIRED : UNKNOWN;
    }

    public boolean canRequestAds() {
        return getConsentStatus() == OBTAINED;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return updated || preferences.contains(KEY_CONSENT_MODE_VALUES)
                ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.UNKNOWN;
    }

    /** Stores the choice made on the consent form. */
    public void store(boolean granted) {
        preferences.edit().putString(KEY_CONSENT_MODE_VALUES, granted ? "1111" : "0000").apply();
    }

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }
}
