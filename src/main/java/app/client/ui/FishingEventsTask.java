/*
 * Runs one action on the fishing events screen. Kind 0 refreshes the events list, but only once a
 * competition is loaded. Any other kind makes the weekly fish the active event and label, then
 * requests its fish list.
 */
package app.client.ui;

import com.belrenia.client.ui.FishingEventsActivity;

public final class FishingEventsTask implements Runnable {

	public final int kind;
	public final FishingEventsActivity activity;

	public FishingEventsTask(FishingEventsActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (kind == 0) {
			if (activity.competition != null) activity.app3.adController.getFishingEvents();
			return;
		}
		activity.activeEventId = activity.weeklyFishId;
		activity.pendingLabel = activity.weeklyFishName;
		activity.app3.adController.getFishList(activity.weeklyFishId, true);
	}
}
