// Stands in for the Mobile Ads SDK's AdError of a mediation adapter.
package aderrors;

public class MediationError {
    public final int code;
    public final String message;
    public final String domain;
    public final Object cause;

    public MediationError(int code, String message, String domain, Object cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }
}
