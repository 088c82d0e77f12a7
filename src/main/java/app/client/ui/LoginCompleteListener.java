/*
 * Callback object with two roles. Built with an InstanceScreen and a ChoiceCallback, it handles a
 * menu choice: "sell" or "sellAd" is passed on with the stored position and name, and the screen
 * is dismissed. Built with a LoginActivity, it handles the end of a sign-in task. On success it
 * gets FirebaseAuth for the credential's app and chains a further call, whose completion goes to
 * an ItemClickLambda. On failure it shows an error and re-enables the form. Completions for a
 * request that is no longer pending are ignored.
 */
package app.client.ui;

import app.solrilin.InstanceScreen;
import app.fishing.compose.ComposeHelpers;
import app.haul.ui.ChoiceCallback;
import app.lexicon.StringCallback2;
import app.belrenia.ui.AppUtils;
import com.belrenia.client.ui.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

public final class LoginCompleteListener implements OnCompleteListener, StringCallback2 {

    /**
     * Mode 2 marks the menu role. The login constructor takes the mode from its caller, and
     * onComplete handles 0 and every other value with the same steps.
     */
    public final int mode;
    public final Object owner;
    /**
     * The ChoiceCallback in the menu role, the sign-in credential in the login role.
     */
    public final Object account;
    /**
     * The fish name in the menu role; in the login role, a value passed on to ItemClickLambda.
     */
    public final String email;
    /**
     * The item position for the menu, the request id for login.
     */
    public final int position;

    public LoginCompleteListener(InstanceScreen owner, ChoiceCallback account, int kind, String email, int position) {
        this.mode = 2;
        this.owner = owner;
        this.account = account;
        this.email = email;
        this.position = position;
    }

    public LoginCompleteListener(LoginActivity owner, int position, X5.l_2 credential, String email, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
        this.account = credential;
        this.email = email;
    }

    @Override
    public void onItemSelected(String action) {
        InstanceScreen provider = (InstanceScreen) this.owner;
        provider.getClass();
        boolean z = "sell".equals(action);
        ChoiceCallback choiceCallback = (ChoiceCallback) this.account;
        String fishName = this.email;
        int position = this.position;
        // Any other action leaves the screen open and calls nothing.
        if (z) {
            choiceCallback.onSelect(position, fishName, "sell");
            provider.dismiss();
        } else if ("sellAd".equals(action)) {
            choiceCallback.onSelect(position, fishName, "sellAd");
            provider.dismiss();
        }
    }

    @Override
    public void onComplete(Task task) {
        String selection = this.email;
        Object inputToLock = this.account;
        int requestId = this.position;
        Object lockedView = this.owner;
        switch (this.mode) {
            case 0:
                LoginActivity activity = (LoginActivity) lockedView;
                // Completions of superseded requests fail this check and change no UI.
                if (activity.isPendingRequest(requestId)) {
                    if (task.isSuccessful()) {
                        X5.l_2 fromGoogle = (X5.l_2) inputToLock;
                        fromGoogle.getClass();
                        Y5.e_2 holder = (Y5.e_2) fromGoogle;
                        // FirebaseAuth.getInstance is given an app obtained from the credential
                        // holder rather than the default app.
                        FirebaseApp app2 = ComposeHelpers.firebaseAppOf(holder.c);
                        FirebaseAuth auth = FirebaseAuth.getInstance(app2);
                        // The request id and stored value are carried forward in a new
                        // ItemClickLambda with mode 1.
                        auth.c(fromGoogle, true).addOnCompleteListener(new ItemClickLambda(activity, requestId, selection, 1));
                        break;
                    } else {
                        String human = AppUtils.describeError(activity, task.getException(), 2131821537);
                        activity.messageDisplay.report(human);
                        // On failure the pending timeout is cancelled and the form is enabled
                        // again, so the user can retry.
                        activity.cancelEmailTimeout();
                        activity.setFormEnabled(true);
                        break;
                    }
                }
                break;
            default:
                // Mode 1 and any other value repeat the mode 0 steps exactly.
                LoginActivity activity2 = (LoginActivity) lockedView;
                if (activity2.isPendingRequest(requestId)) {
                    if (task.isSuccessful()) {
                        X5.l_2 fromGoogle2 = (X5.l_2) inputToLock;
                        fromGoogle2.getClass();
                        Y5.e_2 holder2 = (Y5.e_2) fromGoogle2;
                        FirebaseApp app3 = ComposeHelpers.firebaseAppOf(holder2.c);
                        FirebaseAuth auth2 = FirebaseAuth.getInstance(app3);
                        auth2.c(fromGoogle2, true).addOnCompleteListener(new ItemClickLambda(activity2, requestId, selection, 1));
                        break;
                    } else {
                        String human2 = AppUtils.describeError(activity2, task.getException(), 2131821537);
                        activity2.messageDisplay.report(human2);
                        activity2.cancelEmailTimeout();
                        activity2.setFormEnabled(true);
                        break;
                    }
                }
                break;
        }
    }
}
