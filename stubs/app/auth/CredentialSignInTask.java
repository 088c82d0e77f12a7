// Stands in for Firebase Auth's e-mail sign-up request: execute() makes the account with the e-mail and password (kind 2).
package app.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

public final class CredentialSignInTask {
    public final FirebaseAuth auth;
    public final String email;
    public final String password;
    public final int kind;

    public CredentialSignInTask(FirebaseAuth auth, String email, String password, int kind) {
        this.auth = auth;
        this.email = email;
        this.password = password;
        this.kind = kind;
    }

    public Task<AuthResult> execute(FirebaseAuth auth, String tenantId, RecaptchaAction action) {
        return auth.createUserWithEmailAndPassword(email, password);
    }
}
