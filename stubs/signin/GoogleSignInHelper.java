// Stands in for Play services' GoogleSignInClient: hands out the sign-in intent for its options
// and signs out. The account chooser answers at once: with the device's first "com.google"
// account (AccountManager) the result is RESULT_OK with an "idToken" extra, an unsigned JWT whose
// payload carries sub (a stable id from the e-mail), email and name, which the Firebase stand-in
// accepts through GoogleAuthProvider.getCredential(idToken, null); without such an account the
// result is RESULT_CANCELED.
package signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import androidx.activity.result.ActivityResult;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInHelper {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";

    public final Activity activity;
    public final Object api;
    public final GoogleSignInOptions options;
    public final Object mapper;

    public GoogleSignInHelper(Activity activity, Object api, GoogleSignInOptions options, Object mapper) {
        this.activity = activity;
        this.api = api;
        this.options = options;
        this.mapper = mapper;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN)
                .setPackage(activity.getPackageName())
                .putExtra(EXTRA_SERVER_CLIENT_ID, options.g);
        Account account = firstGoogleAccount();
        if (account == null) {
            return intent.putExtra(ActivityResult.EXTRA_STAND_IN_RESULT_CODE, Activity.RESULT_CANCELED);
        }
        Intent data = new Intent().putExtra("idToken", idTokenFor(account.name));
        return intent.putExtra(ActivityResult.EXTRA_STAND_IN_RESULT_CODE, Activity.RESULT_OK)
                .putExtra(ActivityResult.EXTRA_STAND_IN_RESULT_DATA, data);
    }

    private Account firstGoogleAccount() {
        try {
            Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
            return accounts != null && accounts.length > 0 ? accounts[0] : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** An unsigned JWT (alg none) for the account's e-mail: sub, email, name, aud. */
    static String idTokenFor(String email) {
        String normalized = email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
        int at = normalized.indexOf('@');
        String name = at > 0 ? normalized.substring(0, at) : normalized;
        JSONObject payload = new JSONObject();
        try {
            payload.put("iss", "https://accounts.google.com");
            payload.put("sub", String.format(Locale.ROOT, "1%019d", Math.abs((long) normalized.hashCode())));
            payload.put("email", normalized);
            payload.put("email_verified", true);
            payload.put("name", name);
        } catch (Exception ignored) {
        }
        return encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(payload.toString()) + ".";
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** Nothing is kept signed in by this client, so signing out succeeds at once. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
