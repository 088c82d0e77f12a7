// Stands in for Firebase Auth GoogleAuthProvider: a credential from a Google ID token.
package com.google.firebase.auth;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com", idToken);
    }

    /** The claims of the credential's Google ID token, or null when it is not one. */
    static JSONObject claims(AuthCredential credential) {
        if (credential == null || !"google.com".equals(credential.provider) || credential.idToken == null) return null;
        String[] parts = credential.idToken.split("\\.");
        if (parts.length < 2) return null;
        try {
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
            return claims.optString("sub").isEmpty() ? null : claims;
        } catch (Exception e) {
            return null;
        }
    }
}
