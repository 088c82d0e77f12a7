/*
 * Handles row clicks on the fishing events screen. Each kind reads one list from the host's
 * FishingEventsActivity by position: the reward item groups, the user's own reward items, or the
 * leaderboard rows together with their metric names. It then opens the matching detail view. A
 * position that is negative or past the end of the list does nothing. A negative position also
 * checks that host is not null. Leaderboard clicks pick between a scored-fish list, a single best
 * catch, and a profile dialog built from the row's fields.
 */
package app.lexicon;

import G6.Z7;
import app.belrenia.ui.AppUtils;
import app.belrenia.util2.BelreNiaUtils;
import app.callbacks.ItemClickListener;
import app.handlers.Callback;
import app.maps.BitmapDescriptors;
import app.ui.itemdetails.ItemDetailsUtils;
import com.belrenia.client.R;
import com.belrenia.client.ui.FishingEventsActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Row clicks of the fishing events screen: reward item groups (kind 0), own reward items
 * (kind 1) and leaderboard rows (other kinds).
 */
public final class ListItemClickAction implements Function0 {
    /**
     * 0 is a reward item group, 1 is one of the user's own reward items, and any other value is a
     * leaderboard row.
     */
    public final int kind;
    public final app.actions.FishingActions host;
    /**
     * An index into whichever activity list this kind reads.
     */
    public final int position;

    public ListItemClickAction(app.actions.FishingActions host, int position, int kind) { this.kind = kind; this.host = host; this.position = position; }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                int index = this.position;
                // A negative position skips all lookups. The else branch only asserts that host is
                // not null, which throws NullPointerException if it is.
                if (index >= 0) {
                    FishingEventsActivity activity = (FishingEventsActivity) this.host.a;
                    ArrayList rewardArrays = activity.rewardItemArrays;
                    if (index < rewardArrays.size()) {
                        JSONArray items = (JSONArray) rewardArrays.get(index);
                        // A null or empty group shows nothing. A group with one item opens that
                        // item directly, without a picker.
                        if (items != null && items.length() != 0) {
                            if (items.length() == 1) {
                                ItemDetailsUtils.showItemDetails(activity, items.optJSONObject(0));
                            } else {
                                // With several items, one display name is built per item in the
                                // same order. For 3 items, names has length 3 and index 2 shows
                                // the third item. The ItemClickListener gets the same JSONArray,
                                // so a chosen position maps back to the right item.
                                String[] names = new String[items.length()];
                                for (int itemIndex = 0; itemIndex < items.length(); itemIndex++) {
                                    names[itemIndex] = AppUtils.getItemDisplayName(activity, items.optJSONObject(itemIndex));
                                }

                                // Item picker: title, the item names and a negative button without a listener.
                                Z7 dialogBuilder = new Z7(activity);
                                i.b_2 params = (i.b_2) dialogBuilder.b;
                                params.d = params.a.getText(R.string.select_confirm_item);
                                ItemClickListener listener = new ItemClickListener(activity, items, 1);
                                params.j = names;
                                params.l = listener;
                                params.h = params.a.getText(2131820574);
                                dialogBuilder.f().show();
                            }
                        }
                    }
                } else {
                    app.actions.FishingActions host = this.host;
                    Intrinsics.checkNotNull(host);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                int index = this.position;
                if (index >= 0) {
                    FishingEventsActivity activity = (FishingEventsActivity) this.host.a;
                    ArrayList rewards = activity.myRewardItems;
                    // Positions at or past the end of myRewardItems are ignored.
                    if (index < rewards.size()) {
                        ItemDetailsUtils.showItemDetails(activity, (JSONObject) rewards.get(index));
                    }
                } else {
                    app.actions.FishingActions host = this.host;
                    Intrinsics.checkNotNull(host);
                }

                return Unit.INSTANCE;
            }
            default: {
                int index = this.position;
                if (index >= 0) {
                    FishingEventsActivity activity = (FishingEventsActivity) this.host.a;
                    ArrayList rows = activity.leaderboardRows;
                    if (index < rows.size()) {
                        JSONObject row = (JSONObject) rows.get(index);
                        // leaderboardMetrics is indexed with the same position as leaderboardRows,
                        // so it must be at least as long as the rows list, or this get throws.
                        String metric = (String) activity.leaderboardMetrics.get(index);
                        JSONArray scoredFish = row.optJSONArray("scoredFish");
                        // A distinct-count metric with at least one scored fish lists those fish
                        // under the row's user name, or "?" if the name is missing. Other metrics,
                        // and a distinct metric with no scored fish, fall through to the checks
                        // below.
                        if (FishingEventsActivity.isDistinctMetric(metric) && scoredFish != null && scoredFish.length() > 0) {
                            BitmapDescriptors.showScoredFish(activity, row.optString("userName", "?"), scoredFish);
                        } else {
                            JSONObject bestCatch = row.optJSONObject("bestCatchInfo");
                            if ("bestScore".equals(metric) && bestCatch != null) {
                                JSONObject unusedHaul = bestCatch.optJSONObject("haul");
                                JSONObject nestedHaul = bestCatch.optJSONObject("haul");
                                // A best catch can hold its haul under "haul" or be the haul
                                // itself. For example, {"haul":{"id":42}} gives haul {"id":42},
                                // while {"score":5} falls back to bestCatch.
                                JSONObject haul = nestedHaul;
                                if (nestedHaul == null) {
                                    haul = bestCatch;
                                }

                                // "haulId" takes priority, then "id", then 0. The {"id":42}
                                // example gives 42 and opens showHaulFor(42, bestCatch). A catch
                                // with neither key gives 0 and falls back to the popup with the
                                // raw bestCatch.
                                long haulId = haul.optLong("haulId", haul.optLong("id", 0L));
                                if (haulId > 0L) {
                                    activity.showHaulFor(haulId, bestCatch);
                                } else {
                                    activity.showHaulPopup(bestCatch);
                                }
                            } else {
                                // For all other rows, the profile dialog gets an object rebuilt
                                // from the row. Every field has a default, and the name falls back
                                // from "name" to "userName" to "".
                                JSONObject profile = new JSONObject();

                                try {
                                    profile.put("id", row.optLong("userId", 0L));
                                    profile.put("userId", row.optLong("userId", 0L));
                                    profile.put("name", row.optString("name", row.optString("userName", "")));
                                    profile.put("score", row.optLong("score", 0L));
                                    profile.put("xp", row.optInt("xp", 0));
                                    profile.put("haulCount", row.optInt("haulCount", 0));
                                    profile.put("isSupporter", row.optBoolean("isSupporter", false));
                                    profile.put("supporterUntil", row.optLong("supporterUntil", 0L));
                                    profile.put("supporterGender", row.optString("supporterGender", "undefined"));
                                    profile.put("competitionGold", row.optInt("competitionGold", 0));
                                    profile.put("competitionSilver", row.optInt("competitionSilver", 0));
                                    profile.put("competitionBronze", row.optInt("competitionBronze", 0));
                                    profile.put("competitionMedalGold", row.optInt("competitionMedalGold", 0));
                                    profile.put("competitionMedalSilver", row.optInt("competitionMedalSilver", 0));
                                    profile.put("competitionMedalBronze", row.optInt("competitionMedalBronze", 0));
                                    // bestHauls is copied only when the row has it, so a profile
                                    // without it has no bestHauls key at all.
                                    JSONArray bestHauls = row.optJSONArray("bestHauls");
                                    if (bestHauls != null) {
                                        profile.put("bestHauls", bestHauls);
                                    }
                                } catch (Exception e) {
                                }

                                BelreNiaUtils.showProfileDialog(activity, profile, null, new Callback(activity, 14));
                            }
                        }
                    }
                } else {
                    app.actions.FishingActions host = this.host;
                    Intrinsics.checkNotNull(host);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
