/*
 * Performs one fishing-competition action for eventId, chosen by kind. Kind 0 sends a
 * pauseFishingCompetition command over the socket, kind 1 registers for the competition, and any
 * other kind asks the app's bridge to resume it.
 */
package app.client.ui;

import app.solrilin.JsonUtils;
import app.socket.SocketClient;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.FishingEventsActivity;

import game.fishing.FishingBridge;
import kotlinx.serialization.json.JsonElementKt;

public final class FishingEventAction implements Runnable {

	public final long eventId;
	public final BaseActivity activity;
	public final int kind;

	public FishingEventAction(BaseActivity activity, long eventId, int kind) {
		this.kind = kind;
		this.activity = activity;
		this.eventId = eventId;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				// Kinds 0 and 1 cast the activity to FishingEventsActivity and use app3 directly,
				// so they need that activity type. The default path instead checks the app, the
				// bridge and a positive id.
				FishingEventsActivity events = (FishingEventsActivity) activity;
				SocketClient socket = (SocketClient) events.app3.adController.socket;
				String clientId = socket.username;
				JsonUtils.sendCommand("eventId", JsonElementKt.JsonPrimitive(eventId), "pauseFishingCompetition", socket);
				return;
			}
			case 1: ((FishingEventsActivity)activity).app3.adController.registerFishingCompetition(eventId); return;
			default:
				BelreniaApp app = activity.app;
				if (app != null) {
					FishingBridge bridge = app.adController;
					if (bridge != null && eventId > 0L) bridge.resumeFishingCompetition(eventId);
				}
		}
	}
}
