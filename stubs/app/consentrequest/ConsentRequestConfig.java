// Stands in for UMP ConsentRequestParameters.
package app.consentrequest;

public final class ConsentRequestConfig {
}
