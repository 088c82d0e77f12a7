/*
 * Shows a user profile with the avatar and title, a display name, formatted points, experience and
 * cash, presence counts and a language toggle. Button visibility depends on the session user's
 * role and id. Intent extras pick the profile target, which resolveTargetUser looks up among the
 * session instance's users, falling back to the session user. onCreate, onStart and onResume each
 * rebind the profile, and onStart and onResume also request a presence summary.
 * updateActivityCounts reads the counts from the session's presence object. Fishing updates and
 * refreshes hand their work to UserActivityTask on the UI thread.
 */
package com.belrenia.client.ui;

import app.model.ClientStore;

import app.socket.SocketClient;

import app.client.ui.UserActivityClickListener;
import app.client.ui.UserActivityTask;

import app.belrenia.ui.SpotPicker;
import app.belrenia.ui.AppUtils;

import app.solrilin.JsonUtils;

import game.fishing.FishingBridge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrenia.client.BelreniaApp;
import com.bumptech.glide.k;

import java.text.NumberFormat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;

import imageops.ImageOptions;
import imageops.ImageScaleType;

public class UserActivity extends BaseActivity {
  
  public BelreniaApp belreniaApp;
  public ClientStore userSession;
  public ImageView avatarView;
  public TextView usernameText;
  public TextView nameText;
  public View activeUsersRow;
  public TextView activeUsersCount;
  public TextView activeFriendsCount;
  public TextView statsText;
  public View profileRow;
  public View actionButton;
  public TextView languageLabel;
  public ImageView languageIcon;
  
  public long targetUserId = -1;
  public String targetUserName = "";
  public boolean isSelf = false;
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131492906);
    
    belreniaApp = (BelreniaApp) getApplication();
    // bindUser and resolveTargetUser read this session without a null check and expect it to be
    // set. updateActivityCounts alone tolerates null.
    userSession = belreniaApp.sessionData;
    bindButtons(
      2131297044,
      2131297046,
      2131297048,
      2131297050,
      2131297052,
      2131297053,
      2131297054,
      2131297055,
      2131297056,
      2131297043
    );
    
    avatarView = (ImageView) findViewById(2131296733);
    usernameText = (TextView) findViewById(2131297131);
    // loadAvatar runs before the remaining views are looked up, because it needs only avatarView
    // and usernameText.
    loadAvatar();
    
    nameText = (TextView) findViewById(2131297202);
    activeUsersRow = findViewById(2131296772);
    activeUsersCount = (TextView) findViewById(2131297238);
    activeFriendsCount = (TextView) findViewById(2131297236);
    statsText = (TextView) findViewById(2131297274);
    profileRow = findViewById(2131296466);
    actionButton = findViewById(2131296468);
    languageLabel = (TextView) findViewById(2131297215);
    languageIcon = (ImageView) findViewById(2131296718);

    Intent intent = getIntent();
    if (intent != null) {
      targetUserId = intent.getLongExtra("targetUserId", -1);
      // getStringExtra returns null when the extra is absent, so targetUserName can become null
      // instead of the empty default. targetUserId stays -1 when absent, which resolveTargetUser
      // treats as no target.
      targetUserName = intent.getStringExtra("targetUserName");
      isSelf = intent.getBooleanExtra("isMe", false);
    }
    
    if (profileRow != null) {
      profileRow.setOnClickListener(new UserActivityClickListener(this, 0));
    }
    
    if (actionButton != null) {
      actionButton.setOnClickListener(new UserActivityClickListener(this, 5));
    }
    
    if (activeUsersRow != null) {
      activeUsersRow.setOnClickListener(new UserActivityClickListener(this, 6));
    }
    
    updateLanguageToggle();
    
    findViewById(2131297103).setOnClickListener(new UserActivityClickListener(this, 7));
    findViewById(2131297111).setOnClickListener(new UserActivityClickListener(this, 8));
    findViewById(2131297109).setOnClickListener(new UserActivityClickListener(this, 9));
    findViewById(2131297108).setOnClickListener(new UserActivityClickListener(this, 10));
    findViewById(2131297105).setOnClickListener(new UserActivityClickListener(this, 11));
    findViewById(2131297104).setOnClickListener(new UserActivityClickListener(this, 1));
    findViewById(2131297107).setOnClickListener(new UserActivityClickListener(this, 2));
    findViewById(2131297106).setOnClickListener(new UserActivityClickListener(this, 3));
    findViewById(2131297110).setOnClickListener(new UserActivityClickListener(this, 4));
    
    // Binds once here with whatever the session holds at creation.
    JSONObject user = resolveTargetUser();
    bindUser(user);
  }
  
  @Override
  public final void onResume() {
    super.onResume();
    requestNotificationPermission();
    updateLanguageToggle();
    loadAvatar();
    requestPresenceSummary();
    JSONObject user = resolveTargetUser();
    bindUser(user);
  }
  
  @Override
  public final void onStart() {
    // Android calls onStart before onResume, so a fresh start sends two presence requests and
    // binds the profile twice.
    super.onStart();
    requestPresenceSummary();
    JSONObject user = resolveTargetUser();
    bindUser(user);
  }
  
  @Override
  public final void onFishingUpdate(JSONObject response) {
    super.onFishingUpdate(response);
    // The parent handler runs first. runOnUiThread runs the task at once when already on the UI
    // thread and otherwise posts it.
    runOnUiThread(new UserActivityTask(this, 1));
  }
  
  @Override
  public final void onRefresh() {
    runOnUiThread(new UserActivityTask(this, 2));
  }
  
  public final void loadAvatar() {
    if (avatarView == null) {
      return;
    }
    
    // The avatar string and title come from SpotPicker with only this activity as input, not from
    // the target user, so they do not change with the profile shown.
    String avatar = SpotPicker.getSpotLabel(this);
    String spotTitle = SpotPicker.getSpotTitle(this);
    
    if (usernameText != null) {
      usernameText.setText(spotTitle);
    }
    
    // A null, empty or whitespace-only string shows the bundled default drawable and starts no
    // image load.
    if (avatar == null || avatar.trim().isEmpty()) {
      avatarView.setImageResource(2131165328);
      return;
    }
    
    // Otherwise the string goes through the Glide chain with an ImageOptions transform and the
    // same default drawable as placeholder, and avatarView is passed to the final call.
    k request = com.bumptech.glide.b_2.b(this)
      .d(this)
      .l(avatar);
    ((k) ((k) request
      .transform(ImageScaleType.DEFAULT_SCALE, new ImageOptions()))
      .placeholder(2131165328))
      .C(avatarView);
  }
  
  public final void bindUser(JSONObject user) {
    // Without a user, fallback texts are shown, the counts still refresh, and both role-dependent
    // buttons are hidden.
    if (user == null) {
      nameText.setText(getString(2131822260));
      statsText.setText(getString(2131822237));
      updateActivityCounts();
      
      View btnAdmin = findViewById(2131297110);
      if (btnAdmin != null) {
        btnAdmin.setVisibility(View.GONE);
      }
      if (actionButton != null) {
        actionButton.setVisibility(View.GONE);
      }
      return;
    }
    
    // Each value tries a main key, then an alternate, then a default. For example, {"score":
    // 1234567} gives points 1234567, which an English locale formats as "1,234,567", while xp and
    // cash show 0.
    String displayName = user.optString("name", user.optString("username", getString(2131822235)));
    long points = user.optLong("points", user.optLong("score", 0));
    long experience = user.optLong("xp", user.optLong("experience", 0));
    long cash = user.optLong("money", user.optLong("cash", 0));
    
    nameText.setText(displayName);
    // The three formatters use the locale returned by AppUtils rather than the device default.
    String formattedPoints = NumberFormat.getIntegerInstance(AppUtils.getLocale(this)).format(points);
    String formattedXp = NumberFormat.getIntegerInstance(AppUtils.getLocale(this)).format(experience);
    String formattedCash = NumberFormat.getIntegerInstance(AppUtils.getLocale(this)).format(cash);
    statsText.setText(getString(2131822259, formattedPoints, formattedXp, formattedCash));
    updateActivityCounts();
    
    View btnAdmin = findViewById(2131297110);
    if (btnAdmin != null) {
      // Admin button visibility follows the session user's role, not the role of the profile being
      // shown.
      JSONObject sessionUser = userSession.user;
      String role = sessionUser == null ? "user" : sessionUser.optString("role", "user").trim();
      btnAdmin.setVisibility("admin".equalsIgnoreCase(role) ? View.VISIBLE : View.GONE);
    }
    
    if (actionButton != null) {
      long currentUserId = userSession.userId;
      boolean isMeProfile = false;
      // The action button shows only on the session user's own profile: a session userId of 7 and
      // a resolved id of 7 make it visible. A non-positive session id always hides it.
      // resolveTargetUser runs again here instead of using the user argument.
      if (currentUserId > 0) {
        JSONObject check = resolveTargetUser();
        long targetId = check != null
            ? check.optLong("id", check.optLong("userId", -1L))
            : -1L;
        isMeProfile = (targetId == currentUserId);
      }
      actionButton.setVisibility(isMeProfile ? View.VISIBLE : View.GONE);
    }
  }

  public final void updateActivityCounts() {
    JSONObject presence = userSession == null ? null : userSession.presence;
    // A missing session or presence object gives 0 for both counts.
    int activeUsers = presence == null ? 0 : presence.optInt("activeUsers", 0);
    int activeFriends = presence == null ? 0 : presence.optInt("activeFriends", 0);

    if (activeUsersCount != null) {
      // Negative counts are clamped to zero, so -3 is shown as 0.
      activeUsersCount.setText(String.valueOf(Math.max(0, activeUsers)));
    }
    if (activeFriendsCount != null) {
      activeFriendsCount.setText(String.valueOf(Math.max(0, activeFriends)));
    }
    if (activeUsersRow != null) {
      // The row's content description carries both clamped counts for accessibility services.
      activeUsersRow.setContentDescription(getString(
        2131822229,
        Integer.valueOf(Math.max(0, activeUsers)),
        Integer.valueOf(Math.max(0, activeFriends))
      ));
    }
  }

  public final void requestPresenceSummary() {
    // With no app or controller, no request is sent and the shown counts stay as they are.
    FishingBridge bridge = belreniaApp == null ? null : belreniaApp.adController;
    if (bridge != null) {
      SocketClient client = (SocketClient) bridge.payload;
      JsonUtils.request("getPresenceSummary", Collections.emptyMap(), client);
    }
  }
  
  public final JSONObject resolveTargetUser() {
    JSONObject currentUser = userSession.user;
    if (currentUser == null) {
      return null;
    }
    
    // Ids are read from "id", then "userId", and default to -1.
    long currentUserId = currentUser.optLong("id", currentUser.optLong("userId", -1));
    
    // The lookup runs only for a positive target that differs from the session user when the isMe
    // extra was false. For example, target 42, session 7 and users [{"id":42}] return that entry.
    if (targetUserId > 0 && targetUserId != currentUserId && !isSelf) {
        JSONObject instance = userSession.instance;
        if (instance != null) {
          JSONArray usersArr = instance.optJSONArray("users");
          if (usersArr != null) {
            for (int i = 0; i < usersArr.length(); i++) {
              JSONObject user = usersArr.optJSONObject(i);
              if (user != null) {
                long id = user.optLong("id", user.optLong("userId", -1));
                if (id == targetUserId) {
                  return user;
                }
              }
            }
          }
        }
    }
    
    // Also reached when the lookup is skipped or no entry matches, so the profile falls back to
    // the session user's own data.
    return currentUser;
  }

  public final void updateLanguageToggle() {
    // Only exactly "en" picks the first label and icon pair; any other value picks the second.
    boolean isEnglish = "en".equals(AppUtils.getLanguage(this));
    int labelRes = isEnglish ? 2131821426 : 2131821427;
    int iconRes = isEnglish ? 2131165431 : 2131165425;

    if (languageLabel != null) {
      languageLabel.setText(labelRes);
    }
    if (languageIcon != null) {
      languageIcon.setImageResource(iconRes);
      // The icon's content description repeats the label text, so both views describe the same
      // language.
      languageIcon.setContentDescription(getString(labelRes));
    }
  }
}
