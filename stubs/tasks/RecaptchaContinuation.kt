// Stands in for Firebase Auth's reCAPTCHA continuation: a verified token starts the owner's task with it.
package tasks

import app.util.CommonUtils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class RecaptchaContinuation(@JvmField val kind: Int, @JvmField val forceRefresh: Boolean) : Continuation<String?, Task<Any?>> {
    @JvmField
    var owner: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<String?>): Task<Any?> {
        if (!task.isSuccessful) {
            return Tasks.forException(task.exception ?: IllegalStateException("reCAPTCHA verification failed"))
        }
        return (owner as CommonUtils).buildRecaptchaTask(task.result)
    }
}
