// Stands in for the measurement SDK's consent types.
package measurement;

public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE
}
