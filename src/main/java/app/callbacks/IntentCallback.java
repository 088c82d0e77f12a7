package app.callbacks;

import android.content.Intent;

/**
 * Receives an intent handed over later (for example a notification tap).
 */
public interface IntentCallback {
    void onIntent(Intent intent);
}
