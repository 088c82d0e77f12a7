// Stands in for the Play services Auth API holder whose Google sign-in API a sign-in client binds to.
package signinapi;

public final class SignInApis {
    public static final Object googleSignInApi = "Auth.GOOGLE_SIGN_IN_API";

    private SignInApis() {
    }
}
