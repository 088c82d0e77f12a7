// Stands in for Firebase Auth AuthCredential.
package com.google.firebase.auth;

/**
 * Concrete, unlike Firebase's abstract class.
 */
public class AuthCredential {
    final String provider;
    final String idToken;

    AuthCredential(String provider, String idToken) {
        this.provider = provider;
        this.idToken = idToken;
    }

    public String getProvider() {
        return provider;
    }
}
