/*
 * Runnable that, when run, opens a friend's profile on the friends screen by passing the stored
 * user name and JSON data to showFriendProfile.
 */
package app.client.ui;

import com.belrenia.client.ui.InstanceFriendsActivity;

import org.json.JSONObject;

public final class FriendsActionTask implements Runnable {

    /**
     * Mode 0 and every other value take the same path, calling showFriendProfile with the same
     * name and data.
     */
    public final int mode;
    public final InstanceFriendsActivity force;
    public final String userName;
    /**
     * Passed to showFriendProfile as given, without being read here.
     */
    public final JSONObject payload;

    public FriendsActionTask(InstanceFriendsActivity force, JSONObject payload, String userName, int mode) {
        this.mode = mode;
        this.force = force;
        this.payload = payload;
        this.userName = userName;
    }

    @Override
    public final void run() {
        String userId;
        switch (this.mode) {
            case 0:
                userId = this.userName;
                JSONObject userData = this.payload;
                InstanceFriendsActivity activity = this.force;
                activity.showFriendProfile(userId, userData);
                break;
            default:
                userId = this.userName;
                JSONObject userData2 = this.payload;
                InstanceFriendsActivity activity2 = this.force;
                activity2.showFriendProfile(userId, userData2);
                break;
        }
    }
}
