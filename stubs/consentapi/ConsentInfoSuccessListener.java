// Stands in for UMP ConsentInformation.OnConsentInfoUpdateSuccessListener.
package consentapi;

public interface ConsentInfoSuccessListener {
    void onConsentInfoUpdateSuccess();
}
