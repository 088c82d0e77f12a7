package app.client.ui;

import app.haul.ui.CatchCallback;
import app.haul.ui.ResponseListener;
import app.shared.SharedHelpers;

import com.belrenia.client.ui.InstanceActivity;

import org.json.JSONObject;

/**
 * The instance screen as dialogs and views call back into it: the catch result dialog's choice
 * (sent as useHaul), a haul picked in a profile dialog (opened as haul detail) and the storm
 * overlay's lightning (which the screen's sound controller answers with thunder).
 */
public final class InstanceHolder implements MarkerInterface, CatchCallback, ResponseListener {
    public final InstanceActivity activity;

    public InstanceHolder(InstanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCatchAction(int setupId, String forName, String use, String provider) {
        if (activity.app == null || activity.app.socketClient == null) return;
        activity.app.socketClient.sendJson(SharedHelpers.useHaul(setupId, forName == null ? "" : forName,
                use == null ? "" : use, provider == null ? "" : provider).toString());
    }

    @Override
    public void onResponse(long id, JSONObject data) {
        if (data != null) activity.showHaulDetail(data);
    }
}
