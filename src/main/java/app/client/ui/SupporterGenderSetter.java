/*
 * Profile actions that change the user's settings on the server. Tab selection is passed straight
 * to the activity. The tutorial toggle goes through the ad controller together with the user's
 * helpKeptAfterXp state. The supporter gender changes only for supporters, and only when it
 * differs from the stored value. The session user JSON is read from the app on each call, and the
 * tutorial and gender paths stop early when the app, session or controller is missing.
 */
package app.client.ui;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.ProfileActivity;

import org.json.JSONObject;

import app.solrilin.JsonUtils;
import app.model.ClientStore;
import app.socket.SocketClient;
import json.BiteSoundKeys;

public final class SupporterGenderSetter {
    public final ProfileActivity activity;

    public SupporterGenderSetter(ProfileActivity activity){
        this.activity = activity;
    }

    /** Shows a profile tab (the tab buttons of the profile screen). */
    public final void selectTab(String tab) {
        activity.selectTab(tab);
    }

    /** Turns the tutorial on or off for this user; the profile refreshes from the user update. */
    public final void setTutorials(boolean enabled) {
        BelreniaApp app = activity.app;
        if (app == null || app.adController == null) return;
        JSONObject user = app.sessionData == null ? null : app.sessionData.user;
        JSONObject ts = user == null ? null : user.optJSONObject("tutorialState");
        // A missing tutorialState object or helpKeptAfterXp key passes false.
        app.adController.setTutorialEnabled(enabled, ts != null && ts.optBoolean("helpKeptAfterXp", false));
    }

    public final void setSupporterGender(String newGender) {
        JSONObject user;
        ProfileActivity activity = this.activity;
        BelreniaApp belreniaApp = activity.app;

        if (belreniaApp != null) {
            ClientStore sessionData = belreniaApp.sessionData;
            if (sessionData != null) {
                user = sessionData.user;
            } else {
                user = null;
            }
        } else {
            user = null;
        }

        if (user != null && user.optBoolean("isSupporter", false)) {
            // A user with no supporterGender key compares as "undefined". Because the check
            // ignores case, "Male" and "male" count as equal and nothing is sent.
            String currentGender = user.optString("supporterGender", "undefined");
            if (!currentGender.equalsIgnoreCase(newGender)) {
                // The profile is rebound with the new gender before the controller check, so the
                // screen shows the change even when no request can be sent.
                activity.bindSupporter(newGender, true);

                BelreniaApp belreniaApp2 = activity.app;
                if (belreniaApp2 != null && belreniaApp2.adController != null) {

                    SocketClient socketClient = (SocketClient) activity.app.adController.payload;

                    JsonUtils.sendRequest("supporterGender", BiteSoundKeys.wrapString(newGender), "setSupporterGender", socketClient);

                    String notSavedReasonMsg = activity.getString(2131821834);
                    return;
                }
            }
        }
    }
}
