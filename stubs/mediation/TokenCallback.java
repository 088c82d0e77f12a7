// Stands in for a mediation adapter's bidding token callback.
package mediation;

public interface TokenCallback {
    void onSuccess(String token);

    void onFailure(aderrors.MediationError error);
}
