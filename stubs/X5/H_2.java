// Stands in for Firebase Auth's out-of-band e-mail request (shrunk name): A() sends the e-mail (a password reset for request type 1).
package X5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

public final class H_2 {
    public final FirebaseAuth auth;
    public final String email;
    public final a_2 settings;
    public final int kind;

    public H_2(FirebaseAuth auth, String email, a_2 settings, int kind) {
        this.auth = auth;
        this.email = email;
        this.settings = settings;
        this.kind = kind;
    }

    /** No mail leaves this machine; the request succeeds whether or not the account exists. */
    public Task<Void> A(FirebaseAuth auth, String tenantId, RecaptchaAction action) {
        return Tasks.forResult(null);
    }
}
