/*
 * Calls the owner's applyConsentMode whenever the consent key changes or the preferences report a
 * null key.
 */
package app.ads;

import android.content.SharedPreferences;

/** Re-applies consent when the stored consent mode values change */
public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * This listener is held strongly by the owner, since SharedPreferences keeps its listeners
     * only weakly.
     */
    public final AnalyticsConsent owner;

    public PrefsChangeListener(AnalyticsConsent owner){
        this.owner = owner;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences p, String key){
        // A null key is reported when the preferences are cleared, so consent is re-applied in
        // that case too.
        if(key == null || "UMP_consentModeValues".equals(key))
            owner.applyConsentMode();
    }
}
