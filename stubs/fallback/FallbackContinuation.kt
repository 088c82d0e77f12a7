// Stands in for Firebase Auth's reCAPTCHA fallback: a failed plain attempt is retried with reCAPTCHA when the auth has it.
package fallback

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import tasks.RecaptchaContinuation

class FallbackContinuation : Continuation<Any?, Task<Any?>> {
    @JvmField var action: RecaptchaAction? = null
    @JvmField var auth: FirebaseAuth? = null
    @JvmField var key: String? = null
    @JvmField var continuation: RecaptchaContinuation? = null

    override fun then(task: Task<Any?>): Task<Any?> {
        val recaptcha = auth?.j
        if (task.isSuccessful || recaptcha == null || action == null || continuation == null) {
            return task
        }
        return recaptcha.verify(key, false, action).continueWithTask(continuation!!)
    }
}
