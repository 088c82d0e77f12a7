package app.push;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Fetches the push token of this install on the messaging executor and completes the source with
 * it, or with the failure. Kind 0 is the token fetch.
 */
public final class FcmTokenTask implements Runnable {
    public final FirebaseMessaging messaging;
    public final TaskCompletionSource source;
    public final int kind;

    public FcmTokenTask(FirebaseMessaging messaging, TaskCompletionSource source, int kind) {
        this.messaging = messaging;
        this.source = source;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        try {
            source.setResult(messaging.a());
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
