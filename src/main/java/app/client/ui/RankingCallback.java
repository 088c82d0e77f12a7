/*
 * Handles a haul lookup for the ranking screen and sends ranking requests. onResponse treats its
 * long as a haul id and shows the haul from cached session data when it is found. Otherwise it
 * records the id in pendingHaulId and asks adController to fetch it.
 */
package app.client.ui;

import app.haul.ui.ResponseListener;
import app.lexicon.UserRankingQuery;

import com.belrenia.client.R;
import com.belrenia.client.ui.UserRankingActivity;

import org.json.JSONObject;

public final class RankingCallback implements ResponseListener {
    public final UserRankingActivity activity;

    public RankingCallback(UserRankingActivity onClick) {
        this.activity = onClick;
    }

    @Override
    public void onResponse(long selectedPage, JSONObject totalEntries) {
        final UserRankingActivity activity = this.activity;

        // Ids of zero or below end here with no lookup.
        if (selectedPage <= 0) {
            activity.getString(R.string.ranking_haul_not_found);
            return;
        }

        JSONObject haul = null;
        if (activity.app != null && activity.app.sessionData != null) {
            haul = activity.app.sessionData.findHaulById(selectedPage);
        }

        if (haul != null) {
            activity.showHaulPopup(haul);
            return;
        }

        // pendingHaulId is set before the fetch starts; with no app or adController, nothing is
        // requested.
        if (activity.app != null && activity.app.adController != null) {
            activity.pendingHaulId = selectedPage;
            activity.app.adController.getHaulInfoById(selectedPage);
        } else {
            activity.getString(R.string.ranking_haul_not_found);
        }
    }

    public long getUserId() {
        Long val = (this.activity.app != null && this.activity.app.sessionData != null) ? this.activity.app.sessionData.userId : null;
        // Falls back to 0 when app, sessionData or its userId is missing.
        return (val != null) ? val : 0L;
    }

    public void requestRanking(UserRankingQuery query) {
        if (this.activity.app != null && this.activity.app.adController != null) {
            // Page size is fixed at 20; the query supplies the start offset, the focused user and
            // the search text, and nothing is sent without an adController.
            this.activity.app.adController.getUserRanking(query.start, 20, query.focusUserId, query.search);
        }
    }
}
