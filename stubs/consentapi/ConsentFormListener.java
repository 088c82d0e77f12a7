// Stands in for UMP ConsentForm.OnConsentFormDismissedListener.
package consentapi;

public interface ConsentFormListener {
    void onConsentFormDismissed(ConsentFormError error);
}
