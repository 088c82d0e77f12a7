// Stands in for a verification failure of the sign-in SDK.
package verification;

public class VerificationException extends Exception {
    public VerificationException(String message) {
        super(message);
    }
}
