package app.fishing;

import com.belrenia.client.BelreniaApp;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * Decides whether the help tutorial is finished for the current user.
 */
public abstract class TutorialGate {
    public static final Set          dismissedUsers = Collections.synchronizedSet(new HashSet());
    public static long lastCheckedId = 0L;

    /**
     * True when the user's id is in the dismissed set, or the user's
     * tutorialState has helpKeptAfterXp set.
     */
    public static boolean isTutorialDone(BelreniaApp mt) {
        Long uid = mt.sessionData.userId;
        // This is checked first, so a dismissed id counts as done whatever the user data says.
        // Entries must be Long values; an Integer with the same value won't match.
        if (dismissedUsers.contains(uid)) return true;
        JSONObject user = mt.sessionData.user;
        JSONObject ts   = (user == null) ? null : user.optJSONObject("tutorialState");
        // Missing user data, a missing tutorialState or a missing flag all mean not done.
        return ts != null && ts.optBoolean("helpKeptAfterXp", false);
    }
}
