package app.client.ui;

import com.belrenia.client.ui.InstanceFriendsActivity;

import org.json.JSONObject;

/**
 * Kind 0 loads the friends list from the payload. Any other kind passes the payload to
 * showHaulPopup (the awaited haul).
 */
public final class FriendsTask implements Runnable {

	public final JSONObject payload;
	public final InstanceFriendsActivity activity;
	public final int kind;

	public FriendsTask(InstanceFriendsActivity activity, JSONObject json, int kind) {
		this.kind = kind;
		this.activity = activity;
		this.payload = json;

	}

	@Override
	public final void run() {
		if (kind == 0) activity.loadFriends(payload); else activity.showHaulPopup(payload);
	}
}
