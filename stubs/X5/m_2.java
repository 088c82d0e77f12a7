// Stands in for Firebase Auth GetTokenResult (shrunk name): a is the ID token.
package X5;

public final class m_2 {
    public final String a;

    public m_2(String token) {
        a = token;
    }

    public String getToken() {
        return a;
    }
}
