// Stands in for Firebase Auth's reCAPTCHA helper: lock, config and verify(); this app configures none.
package recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;

public final class RecaptchaHelper {
    public final Object lock = new Object();
    public Object config;

    public Task<String> verify(String key, boolean forceRefresh, RecaptchaAction action) {
        return Tasks.forResult("");
    }
}
