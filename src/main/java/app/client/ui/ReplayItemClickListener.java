/*
 * Item click handler for the replay list that asks the server for the chosen spectator replay. It
 * looks up the JSON at the clicked position in the activity's replays array. When an ad controller
 * exists and the entry has a non-empty replayId, it shows the empty view with a status string and
 * sends a getSpectatorReplay request over the controller's socket client.
 */
package app.client.ui;

import android.view.View;
import android.widget.AdapterView;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.SpectatorReplayActivity;

import org.json.JSONObject;

import app.solrilin.JsonUtils;
import app.socket.SocketClient;
import json.BiteSoundKeys;

public final class ReplayItemClickListener implements AdapterView.OnItemClickListener {
    public final SpectatorReplayActivity activity;

    public ReplayItemClickListener(SpectatorReplayActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        SpectatorReplayActivity activity = this.activity;
        JSONObject replay = activity.replays.optJSONObject(position);
        // A position outside the array makes optJSONObject return null, so such a click does
        // nothing.
        if (replay != null) {
            BelreniaApp belreniaApp = activity.app;
            if (belreniaApp != null && belreniaApp.adController != null) {
                String replayId = replay.optString("replayId", "");
                // An entry with no replayId key reads as an empty string and is skipped, leaving
                // the empty view unchanged.
                if (!replayId.isEmpty()) {
                    // The empty view shows a status text before the replay request is sent.
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.emptyView.setText(2131822014);

                    SocketClient socketClient = (SocketClient) activity.app.adController.payload;

                    JsonUtils.sendRequest("replayId", BiteSoundKeys.wrapString(replayId), "getSpectatorReplay", socketClient);

                }
            }
        }
    }
}
