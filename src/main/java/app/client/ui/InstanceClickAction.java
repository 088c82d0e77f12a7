/*
 * Click listener for instance-screen items that dispatches on kind using its JSON payload. Kind 1
 * opens the haul detail directly, and kind 0 offers reply choices for an emotion comment. Any
 * other kind looks up the haul by haulId, first in the session data and then through the bridge.
 */
package app.client.ui;

import android.view.View;

import app.belrenia.ui.CommentCatalog;
import app.util.CommonUtils;

import com.belrenia.client.R;
import com.belrenia.client.ui.InstanceActivity;

import game.fishing.FishingBridge;

import java.util.List;

import org.json.JSONObject;

public final class InstanceClickAction implements View.OnClickListener {

	public final InstanceActivity activity;
	public final JSONObject payload;
	public final int kind;

	public InstanceClickAction(InstanceActivity activity, JSONObject json, int kind) {
		this.kind = kind;
		this.activity = activity;
		this.payload = json;
	}

	@Override
	public final void onClick(View view) {
		JSONObject json = payload;
		InstanceActivity host = activity;
		if (kind == 1) {
			host.showHaulDetail(json);
			return;
		}
		if (kind != 0) {
			if (host.app == null || host.app.sessionData == null) return;
			long haulId = json.optLong("haulId", 0L);
			// A haulId of zero or less, or a missing bridge below, shows the no-catch message
			// instead. A haul found in session data is shown without a request.
			if (haulId <= 0L) {
				host.showMessage2(host.getStringSafe(R.string.app_no_catch));
				return;
			}
			JSONObject local = host.app.sessionData.findHaulById(haulId);
			if (local != null) {
				host.showHaulDetail(local);
				return;
			}
			FishingBridge bridge = host.app.adController;
			if (bridge == null) {
				host.showMessage2(host.getStringSafe(R.string.app_no_catch));
				return;
			}
			// The id is stored on the activity before getHaulInfoById is called.
			host.lastHaulId = haulId;
			bridge.getHaulInfoById(haulId);
			return;
		}
		if (host.app == null) return;

		String mode = json.optString("emotionKey", "");
		String title = json.optString("emotionMode", "").trim();
		// The key is normalized before the catalog lookup; an empty reply list ends the click with
		// nothing shown.
		mode = CommentCatalog.normalizeKey(mode);
		if (host.app.adController == null) return;

		List replies = CommentCatalog.getReplies(host, mode);
		if (replies.isEmpty()) return;
		long userId = json.optLong("fromUserId", 0L);
		long haulId = json.optLong("haulId", 0L);
		// For haul_direct, compared case-insensitively after trimming, the instance id comes from
		// resolveInstanceId; other modes use the payload's instanceId, or -1 when it is missing.
		// The same mode picks the dialog title: haul_direct, friend_direct, or the generic reply
		// prompt.
		int instanceId = "haul_direct".equalsIgnoreCase(title) ? host.resolveInstanceId(json) : json.optInt("instanceId", -1);
		int prompt = "haul_direct".equalsIgnoreCase(title)
				? R.string.app_instance_reply_chat_title
				: "friend_direct".equalsIgnoreCase(title) ? R.string.app_chat_friend_reply_title
						: R.string.app_reply_questions;

		// The chosen reply goes to HaulActionCallback together with the mode, sender, payload,
		// haul and instance ids.
		CommonUtils.showConsentDialog(
				host,
				prompt,
				replies,
				new HaulActionCallback(host, title, userId, json, haulId, instanceId),
				null
		);
	}

	/**
	 * Ignores tag and always builds the kind 0 reply-choice action.
	 */
	public InstanceClickAction(InstanceActivity activity, JSONObject json, String tag) {
		this.kind = 0;
		this.activity = activity;
		this.payload = json;
	}
}
