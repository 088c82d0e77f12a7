/*
 * Shows administrators a list of spectator replays fetched over the socket connection and opens a
 * chosen one in InstanceActivity. onCreate closes the screen when the session is missing or the
 * role is not admin, then sets up the list. onResume sends getSpectatorReplayList, and
 * onReplaysLoaded fills the list from the response. onReplayLoaded starts InstanceActivity with
 * the replay serialized as a JSON string extra.
 */
package com.belrenia.client.ui;

import app.solrilin.JsonUtils;

import app.listeners.ArgClickListener;

import app.socket.SocketClient;

import app.client.ui.ReplayItemClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;

public class SpectatorReplayActivity extends BaseActivity {
  
  public ListView replayList;
  public TextView emptyView;
  /**
   * Starts empty and is replaced on each OK list response; a missing array becomes a new empty
   * one, so the field is never left null.
   */
  public JSONArray replays = new JSONArray();
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (app == null || app.sessionData == null) {
      finish();
      return;
    }
    
    JSONObject user = app.sessionData.user;
    // A missing user or role counts as "user". The role is trimmed and compared ignoring case, so
    // " Admin " passes.
    String role = user == null ? "user" : user.optString("role", "user").trim();
    if (!"admin".equalsIgnoreCase(role)) {
      finish();
      return;
    }
    
    setContentView(2131492905);
    replayList = (ListView) findViewById(2131297017);
    emptyView = (TextView) findViewById(2131297255);
    findViewById(2131296492).setOnClickListener(new ArgClickListener(this, 9));
    
    findViewById(2131296727).setVisibility(View.GONE);
    findViewById(2131297019).setVisibility(View.GONE);
    findViewById(2131297018).setVisibility(View.GONE);
    findViewById(2131297016).setVisibility(View.GONE);
    
    replayList.setOnItemClickListener(new ReplayItemClickListener(this));
    // A zero cache color hint is transparent, so the list does not paint a solid background behind
    // rows while scrolling.
    replayList.setCacheColorHint(0);
  }
  
  @Override
  public final void onResume() {
    super.onResume();
    // Without the app or its controller, no request is sent and the empty view keeps its earlier
    // text.
    if (app == null || app.adController == null) {
      return;
    }
    emptyView.setText(2131822014);
    // The controller payload is cast to SocketClient, and the request carries no parameters.
    SocketClient bridge = (SocketClient) app.adController.payload;
    JsonUtils.request("getSpectatorReplayList", Collections.emptyMap(), bridge);
  }
  
  @Override
  public final void onReplaysLoaded(JSONObject response) {
    String status = response.optString("status", "");
    // A non-OK response leaves the shown list and the replays array untouched.
    if (!"OK".equalsIgnoreCase(status)) {
      return;
    }
    
    replays = response.optJSONArray("replays");
    if (replays == null) {
      replays = new JSONArray();
    }
    
    ArrayList<String> items = new ArrayList<String>();
    // Entries that are not objects are skipped, so a row's position matches its index in replays
    // only when nothing was skipped.
    for (int i = 0; i < replays.length(); i++) {
      JSONObject item = replays.optJSONObject(i);
      if (item == null) {
        continue;
      }
      // With ownerName "Ann", fishName "Pike", water "Lake", weight 1200, size 80 and score 50,
      // the two lines read "Ann · Pike" and "Lake · 1200 / 80 · 50". Missing fields become empty
      // text or 0.
      items.add(String.format(
        Locale.getDefault(),
        "%s · %s\n%s · %d / %d · %d",
        item.optString("ownerName", ""),
        item.optString("fishName", ""),
        item.optString("water", ""),
        item.optInt("weight", 0),
        item.optInt("size", 0),
        item.optInt("score", 0)
      ));
    }
    
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 2131492959, android.R.id.text1, items);
    replayList.setAdapter(adapter);
    // Exactly one of the list and the empty view is visible after a load.
    boolean empty = items.isEmpty();
    replayList.setVisibility(empty ? View.GONE : View.VISIBLE);
    emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    emptyView.setText(2131822013);
  }
  
  @Override
  public final void onReplayLoaded(JSONObject response) {
    if (!"OK".equalsIgnoreCase(response.optString("status", ""))) {
      return;
    }
    JSONObject replay = response.optJSONObject("replay");
    if (replay == null) {
      return;
    }
    
    Intent intent = new Intent(this, InstanceActivity.class);
    intent.putExtra("spectator_replay_json", replay.toString());
    startActivity(intent);
    // After the replay is launched, the list is shown and the empty view hidden, even when the
    // list has no rows.
    emptyView.setVisibility(View.GONE);
    replayList.setVisibility(View.VISIBLE);
  }
}
