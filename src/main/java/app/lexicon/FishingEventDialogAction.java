/*
 * Handles three click targets on the fishing events screen. Every branch takes its
 * FishingEventsActivity from the host and reads its fields: the current competition JSON, the
 * pending reward marker, the claimed reward, and the weekly fish id and name. Mode 0 turns the
 * pending marker into a pause confirmation, a resume request, a reward claim, a stop confirmation
 * or a registration. Mode 1 and the default mode show fish details. When the session data does not
 * know the fish, they build a minimal fish object themselves. Dialog confirmations go through
 * FishingEventAction, so the network request happens only after the user confirms.
 */
package app.lexicon;

import app.ads.CacheRefreshTask;
import app.belrenia.ui.AppUtils;
import app.util.AppHelpers;
import app.client.ui.FishingEventAction;
import app.client.ui.FishingEventsTask;
import app.dialog.AlertDialogFactory;
import app.solrilin.JsonUtils;
import app.socket.SocketClient;
import com.belrenia.client.R;
import com.belrenia.client.ui.FishingEventsActivity;

import java.text.NumberFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;
import kotlinx.serialization.json.JsonElementKt;

/**
 * Click actions of the fishing events screen: the competition action (pause, resume,
 * reward claim or leave), the weekly fish info and the target fish info. Switches on {@code mode}.
 */
public final class FishingEventDialogAction implements Function0 {
    /**
     * 0 is the competition action, 1 is the weekly fish info, and any other value is the target
     * fish info.
     */
    public final int mode;
    /**
     * Every branch casts the host's a field to FishingEventsActivity, so the host must wrap that
     * activity.
     */
    public final app.actions.FishingActions host;

    public FishingEventDialogAction(app.actions.FishingActions host, int mode) { this.mode = mode; this.host = host; }

        @Override
        public Object invoke() {
            switch (this.mode) {
                case 0: {
                    FishingEventsActivity activity = (FishingEventsActivity)this.host.a;
                    final Object pending = activity.pendingRewardId;
                    // Without a loaded competition, mode 0 does nothing, whatever the pending
                    // marker holds. A pending marker that is null or is a String with neither
                    // prefix also does nothing.
                    if (activity.competition != null) {
                        if (pending instanceof String && ((String)pending).startsWith("pause:")) {
                            // A competition with no id is treated as id 0. That id is handed to
                            // FishingEventAction with action 0, which runs only when the user
                            // confirms the pause.
                            final long competitionId = activity.competition.optLong("id", 0L);
                            FishingEventsActivity dialogActivity = activity;
                            String title = activity.getString(R.string.competition);
                            String message = activity.getString(R.string.pause_competition_confirm);
                            String cancelText = activity.getString(R.string.cancel);
                            AlertDialogFactory.show(
                                    dialogActivity, title, message, cancelText, R.drawable.h_cross, new CacheRefreshTask(5), activity.getString(R.string.pause),
                                    2131165442, new FishingEventAction(activity, competitionId, 0));
                        } else if (pending instanceof String && ((String)pending).startsWith("resume:")) {
                            // The flag is raised before the resume request goes out, so it is
                            // already set when the response arrives.
                            activity.awaitingHaul = true;
                            activity.app3.adController.resumeEvent(activity.competition.optLong("id", 0L));
                        } else if (pending instanceof Long) {
                            // A Long marker that equals the id of the user's own reward means
                            // there is a reward to claim. The claim is sent over the socket, and
                            // the method returns before any stop or register handling.
                            if (activity.myReward != null && activity.myReward.optLong("id") == (Long)pending) {
                                Long rewardId = (Long)pending;
                                SocketClient socket = (SocketClient)activity.app3.adController.socket;
                                JsonUtils.send("rewardId", JsonElementKt.JsonPrimitive(rewardId), "claimFishingCompetitionReward", socket);
                                return Unit.INSTANCE;
                            }

                            // A missing status reads as "", so only an explicit "active" leads to
                            // the stop confirmation. Every other status registers for the
                            // competition with the pending id.
                            if ("active".equals(activity.competition.optString("status", ""))) {
                                long competitionId = (Long)pending;
                                String title = activity.getString(R.string.competition_stop_title);
                                // The message gets the time left and the entry fee. For example,
                                // with endAt 90000 ms after now and entryFee 1500, it gets
                                // formatDuration(90000) and "1,500" in an English locale, because
                                // the fee is grouped in the user's locale.
                                String message = activity.getString(R.string.competition_stop_message,
                                        new Object[]{
                                                activity.formatDuration(activity.competition.optLong("endAt", 0L) - System.currentTimeMillis()),
                                                NumberFormat.getIntegerInstance(AppUtils.getUserLocale(activity)).format((long)activity.competition.optInt("entryFee", 0))
                                        });
                                String cancelText = activity.getString(R.string.cancel);
                                String confirmText = activity.getString(R.string.stop_competition);
                                // Confirming runs FishingEventAction with action 1 for the pending
                                // competition id. Cancelling runs CacheRefreshTask(5).
                                AlertDialogFactory.show(activity, title, message, cancelText, R.drawable.h_cross, new CacheRefreshTask(5), confirmText, 2131165442, new FishingEventAction(activity, competitionId, 1));
                            } else {
                                activity.app3.adController.registerFishingCompetition((Long)pending);
                            }
                        }
                    }

                    return Unit.INSTANCE;
                }
                case 1: {
                    FishingEventsActivity activity = (FishingEventsActivity)this.host.a;
                    // A weekly fish id of 0 or less means there is no weekly fish, so nothing is
                    // shown.
                    if (activity.weeklyFishId > 0) {
                        JSONObject found = activity.app3.sessionData.findFishById(activity.weeklyFishId);
                        JSONObject fish = found;
                        if (found == null) {
                            fish = new JSONObject();

                            try {
                                fish.put("id", activity.weeklyFishId);
                                fish.put("fishId", activity.weeklyFishId);
                                fish.put("fishName", activity.weeklyFishName);
                            } catch (JSONException e) {
                            }
                        }

                        // Only this mode passes a FishingEventsTask as the dialog's last argument.
                        // The target fish branch passes null.
                        AppHelpers.showFishDetailDialog(activity, activity.weeklyFishName, fish, null, null, null, new FishingEventsTask(activity, 1));
                    }

                    return Unit.INSTANCE;
                }
                default: {
                    FishingEventsActivity activity = (FishingEventsActivity)this.host.a;
                    if (activity.competition != null) {
                        // A missing targetFishId reads as 0, and the branch then shows nothing.
                        int fishId = activity.competition.optInt("targetFishId", 0);
                        if (fishId > 0) {
                            String storedName = activity.competition.optString("targetFishName", "");
                            // The display name is worked out from the stored name and the fish id,
                            // and the same name is used as the dialog title and in the fallback
                            // object.
                            String fishName = AppUtils.getFishName(activity, storedName, fishId);
                            JSONObject found = activity.app3.sessionData.findFishById(fishId);
                            JSONObject fish = found;
                            if (found == null) {
                                fish = new JSONObject();

                                try {
                                    fish.put("id", fishId);
                                    fish.put("fishId", fishId);
                                    fish.put("fishName", fishName);
                                } catch (JSONException e) {
                                }
                            }

                            AppHelpers.showFishDetailDialog(activity, fishName, fish, null, null, null, null);
                        }
                    }

                    return Unit.INSTANCE;
                }
            }
        }
}
