package app.client.ui;

import app.belrenia.ui.AppUtils;

import com.belrenia.client.ui.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The Firebase ID token of a signed-in user arrived (kind 1): while the login attempt is still
 * pending, the session user name is set and the token is sent to the server (loginWithToken); a
 * failed token request is shown and releases the form.
 */
public final class ItemClickLambda implements OnCompleteListener {
    public final LoginActivity activity;
    public final int requestId;
    public final String username;
    public final int kind;

    public ItemClickLambda(LoginActivity activity, int requestId, String username, int kind) {
        this.activity = activity;
        this.requestId = requestId;
        this.username = username;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        LoginActivity activity = this.activity;
        if (!activity.isPendingRequest(requestId)) return;
        X5.m_2 result = task.isSuccessful() ? (X5.m_2) task.getResult() : null;
        String token = result != null ? result.getToken() : null;
        if (token == null || token.isEmpty() || activity.app == null || activity.app.socketClient == null) {
            String message = AppUtils.describeError(activity, task.getException(), 2131821537);
            activity.messageDisplay.report(message);
            activity.cancelEmailTimeout();
            activity.setFormEnabled(true);
            return;
        }
        String name = username == null ? "" : username.trim();
        if (activity.app.sessionData != null && !name.isEmpty()) activity.app.sessionData.setUserName(name);
        activity.app.socketClient.requestIdTokenLogin(name, token);
    }
}
