/*
 * Handles a tap on one row of the friends list held by the FriendRequestSender's activity.
 * Strategy 0 opens a dialog of message options for that friend, and any other strategy opens the
 * friend's profile. Both paths read the JSON entry at the stored position and resolve its id and
 * display name the same way. Both do nothing when the position is past the end of the list. The
 * profile path either shows the profile at once or first stores the pending target and requests
 * the user's ranking through the FishingBridge.
 */
package app.lexicon;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.InstanceFriendsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.ads.MultiModeCallback;
import app.belrenia.ui.CommentCatalog;
import app.client.ui.FriendRequestSender;
import app.util.CommonUtils;
import game.fishing.FishingBridge;

public final class FriendActionLambda implements C7.a_2 {

    public final FriendRequestSender client;
    public final int position;
    public final int strategy;

    public FriendActionLambda(FriendRequestSender client, int position, int strategy) {
        this.strategy = strategy;
        this.client = client;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        switch (this.strategy) {
            case 0: {
                FriendRequestSender adapter = this.client;
                int position = this.position;
                if (position >= 0) {
                    InstanceFriendsActivity activity = adapter.activity;
                    ArrayList friends = activity.friends;
                    if (position < friends.size()) {
                        JSONObject user = (JSONObject) friends.get(position);
                        // optLong returns the fallback when a key is missing or not numeric, so
                        // the id comes from "userId", else "id", else -1. For example, {"id": 42}
                        // gives 42.
                        long userId = user.optLong("userId", user.optLong("id", -1L));
                        // The name falls back from "name" to "username" to a string resource of
                        // the activity.
                        String displayName = user.optString(
                                "name", user.optString("username", activity.getString(2131822235))
                        );
                        BelreniaApp app = activity.app;
                        // The dialog is offered only for a positive id with both the app and its
                        // bridge present; otherwise the tap does nothing.
                        if (app != null && app.adController != null && userId > 0L) {
                            List messages = CommentCatalog.entriesOrDefault(activity, "friend_messages", CommentCatalog.DEFAULT_MESSAGES);
                            // the e-mail exchange option is kept at the end of the list
                            ArrayList ordered = new ArrayList<>(messages);
                            if (ordered.remove("FRIEND_EMAIL_EXCHANGE")) {
                                ordered.add("FRIEND_EMAIL_EXCHANGE");
                            }
                            ArrayList options = new ArrayList<>(ordered);
                            String offerKey = activity.buildPresenceKey(userId);
                            // The e-mail exchange option is dropped when the friend_contact_offers
                            // preference under this friend's presence key is true. A null key
                            // leaves the option in.
                            if (offerKey != null
                                    && activity.getSharedPreferences("friend_contact_offers", 0).getBoolean(offerKey, false)) {
                                options.remove("FRIEND_EMAIL_EXCHANGE");
                            }
                            CommonUtils.showConsentDialog(activity, 2131821166, options,
                                    new MultiModeCallback(activity, userId, displayName, 5), null);
                        }
                    }
                } else {
                    adapter.getClass();
                }
                break;
            }
            default: {
                FriendRequestSender adapter = this.client;
                int position = this.position;
                if (position >= 0) {
                    InstanceFriendsActivity activity = adapter.activity;
                    if (position < activity.friends.size()) {
                        JSONObject user = (JSONObject) activity.friends.get(position);
                        long userId = user.optLong("userId", user.optLong("id", -1L));
                        String fallbackName = activity.getString(2131822235);
                        String displayName = user.optString(
                                "name", user.optString("username", fallbackName)
                        );

                        // This is the signed-in user's JSON, available when app and sessionData
                        // exist. Here the id is read with "id" first and "userId" second, falling
                        // back to 0, so with no current user currentId stays 0.
                        JSONObject currentUser = null;
                        BelreniaApp app = activity.app;
                        if (app != null && app.sessionData != null) {
                            currentUser = app.sessionData.user;
                        }

                        long currentId = 0L;
                        if (currentUser != null) {
                            currentId = currentUser.optLong(
                                    "id", currentUser.optLong("userId", 0L)
                            );
                        }

                        JSONObject profileData;
                        // When the tapped friend is the current user (for example, both ids are
                        // 42), the session's own JSON replaces the list entry as profile data. A
                        // currentId of 0 never matches because of the > 0 check.
                        if (currentId > 0L && currentId == userId && currentUser != null) {
                            profileData = currentUser;
                        } else {
                            profileData = user;
                        }
                        profileData = InstanceFriendsActivity.copyJson(profileData);

                        // Only a positive id with both app and bridge present sends the ranking
                        // request. Every other case shows the profile directly with the same name
                        // and data.
                        if (userId > 0L) {
                            BelreniaApp appRef = activity.app;
                            if (appRef != null) {
                                FishingBridge bridge = appRef.adController;
                                if (bridge != null) {
                                    // The pending id, data and name are set on the activity before
                                    // the request is sent. On this path the profile is not shown
                                    // here.
                                    activity.pendingUserId = userId;
                                    activity.pendingData = profileData;
                                    activity.pendingName = displayName;
                                    bridge.getUserRanking(1, 1, userId, "");
                                } else {
                                    activity.showFriendProfile(displayName, profileData);
                                }
                            } else {
                                activity.showFriendProfile(displayName, profileData);
                            }
                        } else {
                            activity.showFriendProfile(displayName, profileData);
                        }
                    }
                } else {
                    adapter.getClass();
                }
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
