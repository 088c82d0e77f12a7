package app.client.ui;

import com.belrenia.client.ui.LoginActivity;

/**
 * Holds a reference to the LoginActivity.
 */
public final class LoginRef {
    /**
     * The reference is fixed at construction and cannot be reassigned.
     */
    public final LoginActivity activity;

    public LoginRef(LoginActivity activity) {
        this.activity = activity;
    }
}
