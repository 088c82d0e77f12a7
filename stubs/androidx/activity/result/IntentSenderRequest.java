// Stands in for AndroidX IntentSenderRequest.
package androidx.activity.result;

import android.content.IntentSender;

public final class IntentSenderRequest {
    /**
     * Only the sender is kept here, whereas AndroidX also keeps a fill-in intent and flags.
     */
    private final IntentSender intentSender;

    private IntentSenderRequest(IntentSender intentSender) {
        this.intentSender = intentSender;
    }

    public IntentSender getIntentSender() {
        return intentSender;
    }

    public static final class Builder {
        private final IntentSender intentSender;

        public Builder(IntentSender intentSender) {
            this.intentSender = intentSender;
        }

        public IntentSenderRequest build() {
            return new IntentSenderRequest(intentSender);
        }
    }
}
