/*
 * Click handler bound to a BaseActivity and one event JSONObject. Kind 0 opens the haul popup for
 * that object, as ActivityTask does for a competition winner's best catch; any other kind offers
 * reply choices for an emotion sent by another user.
 */
package app.client.ui;

import android.view.View;

import app.ads.MultiModeCallback;
import app.belrenia.ui.CommentCatalog;
import app.util.CommonUtils;

import com.belrenia.client.R;
import com.belrenia.client.ui.BaseActivity;

import java.util.List;

import org.json.JSONObject;

public final class EventClickListener implements View.OnClickListener {

    public final int kind;
    public final BaseActivity activity;
    public final JSONObject data;

    public EventClickListener(final BaseActivity activity_, final JSONObject data_, final int kind_) {
        kind = kind_;
        activity = activity_;
        data = data_;
    }

    @Override
    public final void onClick(final View view) {
    	switch (kind) {
    	case 0: {
            activity.showHaulPopup(data);
            break;
        }
        default: {
            // Replies need the app's ad controller. A fromUserId that is missing, 0, or equal to
            // the current user gives no dialog, as does a normalized emotion key with no replies.
            if (activity.app != null && activity.app.adController != null) {
                final JSONObject event = data;
                final long fromUserId = event.optLong("fromUserId", 0);
                if (fromUserId > 0 && fromUserId != activity.getCurrentUserId()) {
                    final String emotionKey = CommentCatalog.normalizeKey(event.optString("emotionKey", ""));
                    final List<String> replies = CommentCatalog.getReplies(activity, emotionKey);
                    if (!replies.isEmpty()) {
                        CommonUtils.showConsentDialog(activity, R.string.salient_answer_title, replies, new MultiModeCallback(activity, fromUserId, event, 4), null);
                    }
                }
            }
            break;
        }
        }
    }

}
