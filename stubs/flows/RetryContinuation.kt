// Stands in for Firebase Auth's reCAPTCHA retry: a failed attempt is verified again with a fresh token.
package flows

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import recaptcha.RecaptchaHelper
import tasks.RecaptchaContinuation

class RetryContinuation(
    @JvmField val key: String?,
    @JvmField val recaptcha: RecaptchaHelper,
    @JvmField val action: RecaptchaAction,
    @JvmField val handler: RecaptchaContinuation,
) : Continuation<Any?, Task<Any?>> {
    override fun then(task: Task<Any?>): Task<Any?> {
        if (task.isSuccessful) {
            return task
        }
        return recaptcha.verify(key, true, action).continueWithTask(handler)
    }
}
