/*
 * Enumerates the two sign-in methods: Google account or email.
 */
package app.client.ui;

public enum SignInType {
    GOOGLE,
    EMAIL
}
