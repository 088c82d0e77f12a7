// Stands in for Firebase Auth: in-process accounts (e-mail with password, or a Google account), the signed-in user and ID tokens for them.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import recaptcha.RecaptchaHelper;

/**
 * Accounts and the signed-in user live only in this process's static memory with no network calls,
 * unlike Firebase Auth, which keeps accounts on its servers and persists the session.
 */
public final class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();
    /** Accounts by e-mail (password accounts) or by "google:" + Google id. */
    private static final Map<String, Account> ACCOUNTS = new HashMap<>();
    private static int nextUid = 1;

    /** The app. */
    public final R5.h_2 a;
    /** The auth backend. */
    public final Backend e = new Backend();
    /** The tenant id; none. */
    public String i;
    /** reCAPTCHA protection; not configured. */
    public RecaptchaHelper j;
    /** reCAPTCHA actions: k out-of-band code, l sign in with password, m sign up with password. */
    public final RecaptchaAction k = RecaptchaAction.custom("getOobCode");
    public final RecaptchaAction l = RecaptchaAction.custom("signInWithPassword");
    public final RecaptchaAction m = RecaptchaAction.custom("signUpPassword");
    private Y5.e_2 currentUser;

    private FirebaseAuth(R5.h_2 app) {
        a = app;
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseAuth getInstance(R5.h_2 app) {
        FirebaseAuth auth = INSTANCES.get(app.b);
        if (auth == null || auth.a != app) {
            auth = new FirebaseAuth(app);
            INSTANCES.put(app.b, auth);
        }
        return auth;
    }

    /** Signs out. */
    public synchronized void b() {
        currentUser = null;
    }

    /** The user's ID token, newly signed when forced. */
    public Task<X5.m_2> c(X5.l_2 user, boolean forceRefresh) {
        Account account;
        synchronized (ACCOUNTS) {
            account = ACCOUNTS.get(((Y5.e_2) user).key);
        }
        if (account == null) return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record for this user."));
        // forceRefresh is ignored and every call makes a fresh token, while Firebase returns a
        // cached one until it nears expiry or is forced.
        return Tasks.forResult(new X5.m_2(idToken(account)));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        Account account;
        synchronized (ACCOUNTS) {
            account = ACCOUNTS.get(email.toLowerCase());
        }
        // Errors here are plain FirebaseAuthException; Firebase throws subclasses such as
        // FirebaseAuthInvalidUserException, so instanceof checks on those never match.
        if (account == null) return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        if (!account.password.equals(password)) return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."));
        return Tasks.forResult(signIn(account));
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        Account account;
        synchronized (ACCOUNTS) {
            if (ACCOUNTS.containsKey(email.toLowerCase())) {
                return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
            }
            if (password.length() < 6) {
                return Tasks.forException(new FirebaseAuthException("ERROR_WEAK_PASSWORD", "The given password is invalid."));
            }
            account = new Account("uid" + (nextUid++), email.toLowerCase(), password, "password", null);
            ACCOUNTS.put(account.key(), account);
        }
        return Tasks.forResult(signIn(account));
    }

    /** Signs in with a Google account's credential; the first sign-in makes its account. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // The Google ID token is only decoded, not checked against Google's signature as Firebase
        // does.
        JSONObject google = GoogleAuthProvider.claims(credential);
        if (google == null) return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed."));
        Account account;
        synchronized (ACCOUNTS) {
            String key = "google:" + google.optString("sub");
            account = ACCOUNTS.get(key);
            if (account == null) {
                account = new Account("uid" + (nextUid++), google.optString("email"), null, "google.com", google.optString("sub"));
                account.displayName = google.optString("name", null);
                ACCOUNTS.put(key, account);
            }
        }
        return Tasks.forResult(signIn(account));
    }

    private synchronized AuthResult signIn(Account account) {
        currentUser = new Y5.e_2(a.b, account.key());
        Y5.e_2 user = currentUser;
        return () -> user;
    }

    /**
     * An unsigned JWT for the account: sub the uid, email, name and the sign-in provider. The
     * game server stand-in reads the account from it.
     */
    static String idToken(Account account) {
        try {
            JSONObject claims = new JSONObject()
                    .put("iss", "https://securetoken.google.com/stand-in")
                    .put("sub", account.uid)
                    .put("email", account.email)
                    .put("iat", System.currentTimeMillis() / 1000)
                    .put("exp", System.currentTimeMillis() / 1000 + 3600)
                    .put("firebase", new JSONObject().put("sign_in_provider", account.provider));
            if (account.displayName != null) claims.put("name", account.displayName);
            return jwt(claims);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Tokens carry alg none and an empty signature, unlike Firebase ID tokens, which are
     * RS256-signed.
     */
    static String jwt(JSONObject claims) {
        int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
        return Base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8), flags)
                + "." + Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8), flags) + ".";
    }

    static final class Account {
        final String uid;
        final String email;
        final String password;
        final String provider;
        final String googleId;
        String displayName;

        Account(String uid, String email, String password, String provider, String googleId) {
            this.uid = uid;
            this.email = email;
            this.password = password;
            this.provider = provider;
            this.googleId = googleId;
        }

        String key() {
            return googleId != null ? "google:" + googleId : email;
        }
    }

    /** The auth backend: zza sends the verification e-mail for an ID token. */
    public final class Backend {
        /**
         * No e-mail is sent; the task succeeds at once.
         */
        public Task<Void> zza(R5.h_2 app, X5.a_2 settings, String idToken) {
            return Tasks.forResult(null);
        }
    }
}
