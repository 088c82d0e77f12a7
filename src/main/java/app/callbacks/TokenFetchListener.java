/*
 * Handles completion of a push token fetch in one of two modes chosen by kind. Both modes log and
 * stop on failure, ignore empty tokens, save the token and hand it to the socket client. Kind 0
 * saves the untrimmed token and reads socketClient without a null check. Other kinds first clear
 * tokenRequested, trim before saving, skip a missing client, and register the token with the
 * server when a session token and a user both exist.
 */
package app.callbacks;

import android.text.TextUtils;
import android.util.Log;

import app.belrenia.ui.AppUtils;
import app.model.ClientStore;
import app.socket.SocketClient;

import com.belrenia.client.BelreniaApp;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TokenFetchListener implements OnCompleteListener {
    public final BelreniaApp app;
    public final int kind;

    public TokenFetchListener(BelreniaApp app, int i) {
        this.kind = i;
        this.app = app;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                int i = BelreniaApp.FLAGS;
                BelreniaApp app = this.app;
                app.getClass();
                if (!task.isSuccessful()) {
                    Log.w("BelreNia", "FCM token fetch failed", task.getException());
                    return;
                }
                String token = (String) task.getResult();
                if (!TextUtils.isEmpty(token)) {
                    AppUtils.saveFcmToken(app, token);
                    // Unlike the default branch, the client is used without a null check, and only
                    // the value passed here is trimmed.
                    app.socketClient.setDeviceToken(token.trim());
                    return;
                }
                return;
            default:
                BelreniaApp app2 = this.app;
                // Reset before the success check so that the flag is cleared on failure too.
                app2.tokenRequested = false;
                if (!task.isSuccessful()) {
                    Log.w("BelreNia", "FCM token fetch failed", task.getException());
                    return;
                }
                String token2 = (String) task.getResult();
                if (!TextUtils.isEmpty(token2)) {
                    String cleaned = token2.trim();
                    AppUtils.saveFcmToken(app2, cleaned);
                    SocketClient client = app2.socketClient;
                    if (client != null) {
                        client.setDeviceToken(cleaned);
                        String sessionToken = app2.socketClient.sessionToken;
                        ClientStore data = app2.sessionData;
                        boolean hasUser = (data == null || data.user == null) ? false : true;
                        // A whitespace-only session token counts as no session; sessionToken
                        // itself must not be null or trim() throws.
                        if (!sessionToken.trim().isEmpty() && hasUser) {
                            app2.socketClient.registerPushToken(cleaned);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
