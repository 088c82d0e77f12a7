// Stands in for Firebase Auth's e-mail sign-in request (shrunk name): A() signs in with the e-mail and password.
package X5;

import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

public class D_2 {
    public final FirebaseAuth auth;
    public final String email;
    public final boolean link;
    public final l_2 user;
    public final String password;
    public final String tenantId;

    public D_2(FirebaseAuth auth, String email, boolean link, l_2 user, String password, String tenantId) {
        this.auth = auth;
        this.email = email;
        this.link = link;
        this.user = user;
        this.password = password;
        this.tenantId = tenantId;
    }

    public final Task<AuthResult> A(FirebaseAuth auth, String tenantId, RecaptchaAction action) {
        return auth.signInWithEmailAndPassword(email, password);
    }
}
