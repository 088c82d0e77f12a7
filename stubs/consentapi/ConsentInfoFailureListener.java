// Stands in for UMP ConsentInformation.OnConsentInfoUpdateFailureListener.
package consentapi;

public interface ConsentInfoFailureListener {
    void onConsentInfoUpdateFailure(ConsentFormError error);
}
