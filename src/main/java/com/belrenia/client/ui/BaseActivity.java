package com.belrenia.client.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.belrenia.ui.AppUtils;
import app.belrenia.ui.CachedMessage;
import app.belrenia.ui.CommentCatalog;
import app.belrenia.ui.RatingPrompt;
import app.belrenia.ui.RingtoneCatalog;
import app.callbacks.ActivityRunnable;
import app.client.ui.ActivityClickListener;
import app.client.ui.ActivityTask;
import app.client.ui.BaseActivityTask;
import app.client.ui.EventClickListener;
import app.events.ErrorSink;
import app.fishing.ScreenRegistry;
import app.fishing.TourStepController;
import app.fishing.TutorialOverlay;
import app.haul.ui.HaulInfoDialog;
import app.model.ClientStore;
import app.model.ConnectionListener;
import app.socket.SocketClient;
import app.ui.CompletionListener;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.R;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The parent of every screen. While started it listens to the client store; the store's callbacks
 * are handed on to the hooks the screens override (onFishingUpdate for the user, onStateUpdate for
 * the instance, showMessage for errors, ...). It binds the navigation bar, keeps the screen's
 * dialogs (haul popup, server messages, friend messages, tips, competition results), the
 * onboarding tutorial and the sound player, and routes a logout that happened while no screen
 * was shown.
 */
public class BaseActivity extends AppCompatActivity implements ConnectionListener {
    public static final String TAG = "BaseActivity";
    private static final String READ_MESSAGES_PREFS = "friend_messages_read";
    private static final int NOTIFICATION_PERMISSION_REQUEST = 4102;

    /**
     * The screens the navigation bar opens, by position: home, events, waters, help (the screen
     * tour), equipment, shop, records, ranking, profile, lexicon.
     */
    public static final int NAV_HOME = 0;
    public static final int NAV_EVENTS = 1;
    public static final int NAV_WATERS = 2;
    public static final int NAV_HELP = 3;
    public static final int NAV_EQUIPMENT = 4;
    public static final int NAV_SHOP = 5;
    public static final int NAV_RECORDS = 6;
    public static final int NAV_RANKING = 7;
    public static final int NAV_PROFILE = 8;
    public static final int NAV_LEXICON = 9;

    public BelreniaApp app;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The leaderboard banner shown on top of the content, if any. */
    public View contentView;
    public Dialog activeDialog;
    public Dialog tipDialog;
    public ErrorSink pendingTask;
    public HaulInfoDialog haulDialog;
    public MediaPlayer mediaPlayer;
    public TourStepController fishingController;
    public TutorialOverlay hintController;
    public boolean resumed;
    public boolean listening;
    /** The id of the back button when the layout has one. */
    public Integer firstButtonId;
    /** The navigation bar's views, by position; null where the layout has none. */
    public final View[] navButtons = new View[10];

    // Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof BelreniaApp) {
            app = (BelreniaApp) getApplication();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ClientStore store = app != null ? app.sessionData : null;
        if (store != null) {
            store.addListener(this);
            listening = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // The consent flow (posted: this screen is then the app's current one; a no-op once
        // consent is done or requested). Not on the launcher, which closes itself with the form up.
        if (app != null && !(this instanceof BootstrapActivity)) handler.post(new app.callbacks.TaskRunnable(0, app, this));
        // Buttons, tutorial and the competition prompt follow the store; then the instance check.
        getWindow().getDecorView().post(new ActivityRunnable(this, (JSONObject) null));
        routePendingLogout();
        showPendingHaulDialog(this);
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ClientStore store = app != null ? app.sessionData : null;
        if (store != null && listening) {
            store.removeListener(this);
        }
        listening = false;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        cancelHaulPopup();
        dismissActiveDialog();
        dismissTipDialog();
        dismissPendingTask();
        releaseMediaPlayer();
        if (hintController != null) {
            hintController.reset();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (handleBack()) return;
        super.onBackPressed();
    }

    /**
     * A logout that happened while no screen was shown is routed now, by the first screen that
     * shows (the launcher and the login screen handle it themselves).
     */
    public final void routePendingLogout() {
        if (app == null || app.pendingUser == null) return;
        if (this instanceof LoginActivity || this instanceof BootstrapActivity) {
            app.pendingUser = null;
            return;
        }
        String reason = app.pendingUser;
        app.pendingUser = null;
        runOnUiThread(new BaseActivityTask(2, this, reason));
    }

    // Store callbacks, handed on to the hooks of the screens

    @Override
    public void onUserChanged(JSONObject user) {
        if (user == null) return;
        onFishingUpdate(user);
        onSessionInfo(user);
        onLoginSuccess(user);
    }

    @Override
    public void onInstanceChanged(JSONObject instance) {
        onStateUpdate(instance);
        // The training place the onboarding asked for (joinTraining) arrived: go on as its button
        // does with a place (counter 2, "skip this step", also advances to choose_rod).
        int counter = TutorialOverlay.tutorialCounter;
        if (counter > 0 && resumed && BelreniaApp.isInstanceValid(instance)) {
            TutorialOverlay.tutorialCounter = 0;
            if (counter == 2) TutorialOverlay.sendJourneyUpdate(app, "advance", "choose_rod");
            Intent intent = new Intent(this, InstanceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onSessionReset(String reason) {
        onLoggedOut(reason);
        onSessionLost();
    }

    @Override
    public void onHaulInfo(JSONObject haul) {
        if (haul != null) onHaulUpdate(haul);
    }

    @Override
    public void onHaulInfoChanged(JSONObject haul) {
        onInfoUpdate(haul);
    }

    @Override
    public void onSpectatorReplayList(JSONObject message) {
        onReplaysLoaded(message);
    }

    @Override
    public void onSpectatorReplay(JSONObject message) {
        onReplayLoaded(message);
    }

    @Override
    public void onUsernameChecked(String name, String error, boolean available) {
        onServerMessage(name, error, available);
    }

    /**
     * The version handshake answered: the session may go on unless an update is required, and the
     * launcher then shows the update dialog (after the success step, which clears old dialogs).
     */
    @Override
    public void onClientVersionPolicy(JSONObject policy) {
        onLoginSuccess(policy);
        onVersionStatus(policy);
    }

    @Override
    public void onCompetitionRankingChanged(JSONObject change) {
        // The events screen re-requests the events (their ranking changed); the banner follows.
        onInfoUpdate(change);
        if (change != null) {
            runOnUiThread(new ActivityTask(this, change, 3));
        }
    }

    @Override
    public void onWaterListChanged() {
        onLocationRefresh();
    }

    @Override
    public void onSpotListChanged(int waterId) {
        onSpotChanged(waterId);
        onInstanceChanged(waterId);
    }

    @Override
    public void onShopItemListChanged() {
        refresh();
    }

    @Override
    public void onWaterList(JSONArray waters) {
        if (waters == null) return;
        onWatersUpdate(waters);
        onWatersReceived(waters);
        onPopulationsLoaded(waters);
    }

    @Override
    public void onSpotList(int waterId, JSONArray spots) {
        if (spots != null) onSpotsUpdated(waterId, spots);
    }

    @Override
    public void onFishList(JSONArray fishes) {
        if (fishes == null) return;
        onFishesReceived(fishes);
        onFishListReceived(fishes);
        onLeaderboardReceived(fishes);
    }

    @Override
    public void onItemList(JSONArray items) {
        onItemsLoaded(items);
        onPushItems(items);
    }

    @Override
    public void onRecords(JSONObject records) {
        if (records == null) return;
        onRawMessage(records);
        onPayloadReceived(records);
    }

    @Override
    public void onPersonalRecordPresence() {
        onSessionReady();
        refreshData();
    }

    @Override
    public void onUserRanking(JSONObject ranking) {
        if (ranking == null) return;
        onRankingUpdate(ranking);
        onUsersUpdate(ranking);
    }

    @Override
    public void onPresence() {
        onRefresh();
        onStateRefresh();
    }

    @Override
    public void onLoginFailed(String code) {
        onTextNotice(code == null ? "" : code);
    }

    @Override
    public void onError(String message) {
        if (message == null) return;
        showMessage(message);
        onRequestError(message);
    }

    /**
     * The fishing events arrived: a finished competition's result comes first, otherwise the
     * weekly fish hint.
     */
    @Override
    public void onFishingEvents(JSONObject events) {
        // The events screen binds a fresh reply; every screen may show the competition prompt.
        onCompetitionEvent(events);
        if (events != null) {
            runOnUiThread(new ActivityTask(this, events, 5));
        }
    }

    /**
     * Friend messages are shown by any screen; instance emotions only by the instance screen.
     */
    @Override
    public void onInstanceEmotion(JSONObject emotion) {
        if (emotion != null && "friend_direct".equalsIgnoreCase(emotion.optString("emotionMode", "").trim())) {
            runOnUiThread(new ActivityTask(this, emotion, 6));
        }
    }

    @Override
    public void onServerMessage() {
        onServerMessage((String) null);
        runOnUiThread(() -> showPendingHaulDialog(this));
    }

    // Hooks the screens override. The user, instance and haul hooks keep the base behaviour when
    // a screen calls super.

    /** The current user changed: buttons, tutorial and the rating prompt follow it. */
    public void onFishingUpdate(JSONObject user) {
        runOnUiThread(new ActivityTask(this, user, 0));
    }

    /** The current instance changed or was left (null). */
    public void onStateUpdate(JSONObject instance) {
    }

    /** A haul: the reply to a haul lookup opens its popup unless the screen takes it. */
    public void onHaulUpdate(JSONObject haul) {
        if (haul.optBoolean("haulDetailLookup", false)) {
            runOnUiThread(new ActivityTask(this, haul, 2));
        }
    }

    public void onInfoUpdate(JSONObject haul) {
    }

    public void onSessionInfo(JSONObject user) {
    }

    public void onLoginSuccess(JSONObject params) {
    }

    public void onVersionStatus(JSONObject params) {
    }

    public void onLoggedOut(String reason) {
    }

    public void onSessionLost() {
    }

    public void onSessionReady() {
    }

    public void onServerMessage(String message) {
    }

    public void onServerMessage(String name, String error, boolean available) {
    }

    public void onReplaysLoaded(JSONObject response) {
    }

    public void onReplayLoaded(JSONObject response) {
    }

    public void onCompetitionEvent(JSONObject event) {
    }

    public void onLocationRefresh() {
    }

    public void onStateRefresh() {
    }

    public void onRefresh() {
    }

    public void refresh() {
    }

    public void refreshData() {
    }

    public void onSpotChanged(int waterId) {
    }

    public void onInstanceChanged(int waterId) {
    }

    public void onSpotsUpdated(int waterId, JSONArray spots) {
    }

    public void onWatersUpdate(JSONArray waters) {
    }

    public void onWatersReceived(JSONArray waters) {
    }

    public void onPopulationsLoaded(JSONArray waters) {
    }

    public void onFishesReceived(JSONArray fishes) {
    }

    public void onFishListReceived(JSONArray fishes) {
    }

    public void onLeaderboardReceived(JSONArray fishes) {
    }

    public void onItemsLoaded(JSONArray items) {
    }

    public void onPushItems(JSONArray items) {
    }

    public void onListA(JSONArray array) {
    }

    public void onInventoryLoaded(JSONArray array) {
    }

    public void onIndexedList(int type, JSONArray array) {
    }

    public void onHaulData(JSONArray hauls) {
    }

    public void onRawMessage(JSONObject raw) {
    }

    public void onPayloadReceived(JSONObject payload) {
    }

    public void onRankingUpdate(JSONObject ranking) {
    }

    public void onUsersUpdate(JSONObject ranking) {
    }

    public void onTextNotice(String code) {
    }

    public void onNotice(String notice) {
    }

    public void onRequestError(String message) {
    }

    /** Back was pressed; true when the screen handled it. */
    public boolean handleBack() {
        return false;
    }

    /**
     * Shows an error or notice of the server to the user, in the user's words where one is known.
     */
    public void showMessage(String message) {
        if (message == null || message.trim().isEmpty()) return;
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) return;
            String text = AppUtils.localizeApiError(this, message, R.string.error_generic, true);
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        });
    }

    /**
     * The connection or login changed: buttons and tutorial are redrawn.
     */
    public void onRefreshRequested() {
        runOnUiThread(new ActivityRunnable(this, 2));
    }

    /**
     * A competition result dialog was closed: the events are fetched again.
     */
    public void onDataRefresh() {
        if (app != null && app.adController != null) {
            app.adController.getFishingEvents();
        }
    }

    // Navigation bar

    /**
     * Binds the back button (closes the screen) and its label when the layout has them.
     */
    public void bindFirstButtons() {
        View back = findViewById(R.id.main_btn2);
        if (back != null) {
            back.setOnClickListener(new ActivityClickListener(this, 0));
            firstButtonId = R.id.main_btn2;
        } else {
            firstButtonId = null;
        }
    }

    /**
     * Binds the navigation bar: the ids are given by position (see NAV_HOME ...); ids missing from
     * the layout are skipped.
     */
    public void bindButtons(int... ids) {
        if (ids == null) return;
        for (int i = 0; i < ids.length && i < navButtons.length; i++) {
            View view = findViewById(ids[i]);
            navButtons[i] = view;
            if (view == null) continue;
            final int position = i;
            view.setOnClickListener(v -> onNavButton(position, v));
        }
        updatePrimaryButton();
        updateSecondaryButton();
        updateHelpButton();
    }

    public void onNavButton(int position, View view) {
        switch (position) {
            case NAV_HOME:
                new ActivityClickListener(this, 2).onClick(view);
                return;
            case NAV_EVENTS:
                new ActivityClickListener(this, 1).onClick(view);
                return;
            case NAV_HELP:
                new ActivityClickListener(this, 3).onClick(view);
                return;
            default:
                Class<?> target = navTarget(position);
                if (target == null || target.isInstance(this)) return;
                cancelHaulPopup();
                Intent intent = new Intent(this, target);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
        }
    }

    public static Class<?> navTarget(int position) {
        switch (position) {
            case NAV_WATERS:
                return WatersActivity.class;
            case NAV_EQUIPMENT:
                return EquipmentActivity.class;
            case NAV_SHOP:
                return ShopActivity.class;
            case NAV_RECORDS:
                return RecordsActivity.class;
            case NAV_RANKING:
                return UserRankingActivity.class;
            case NAV_PROFILE:
                return ProfileActivity.class;
            case NAV_LEXICON:
                return FishLexiconActivity.class;
            default:
                return null;
        }
    }

    /**
     * The home button leads to the instance while the user fishes at one.
     */
    public void updatePrimaryButton() {
        View home = navButtons[NAV_HOME];
        if (home == null) return;
        ClientStore store = app != null ? app.sessionData : null;
        home.setActivated(store != null && store.instance != null);
        home.setEnabled(true);
    }

    /**
     * Screens that need a signed-in user are dimmed while there is none or the socket is down.
     */
    public void updateSecondaryButton() {
        boolean online = !isOffline();
        for (int i = 0; i < navButtons.length; i++) {
            View view = navButtons[i];
            if (view == null || i == NAV_HOME || i == NAV_HELP) continue;
            view.setAlpha(online ? 1f : 0.5f);
        }
    }

    /**
     * The help button is there only where the screen has a tour.
     */
    public void updateHelpButton() {
        View help = navButtons[NAV_HELP];
        if (help == null) return;
        help.setVisibility(ScreenRegistry.screenIdByActivity.containsKey(getClass().getSimpleName()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or moves the onboarding tutorial for the current journey step, on the shown screen (a
     * screen coming back refreshes it in onResume).
     */
    public void refreshTutorial() {
        if (app == null || app.sessionData == null || !isActive()) return;
        if (hintController == null) {
            hintController = new TutorialOverlay(this, app);
        }
        hintController.refresh();
    }

    public void maybeShowRatingPrompt(JSONObject user) {
        RatingPrompt.maybeShow(this, user);
    }

    // Session

    public long getCurrentUserId() {
        ClientStore store = app != null ? app.sessionData : null;
        if (store == null) return 0L;
        if (store.userId > 0) return store.userId;
        return getUserId(store.user);
    }

    /**
     * No open socket, or a login still running.
     */
    public boolean isOffline() {
        SocketClient client = app != null ? app.socketClient : null;
        return client == null || !client.socket.isConnected() || client.loginInFlight;
    }

    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    public boolean isActive() {
        return resumed && isAlive();
    }

    /**
     * Checks that the stored session still holds: with a connection the current user is fetched
     * again by a session login; without one the socket reconnects and logs in.
     */
    public void checkSessionValidity() {
        if (app == null || app.socketClient == null) return;
        String token = AppUtils.getSessionToken(this);
        String user = AppUtils.getLoginUser(this);
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(user)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (app.sessionData != null) {
            app.sessionData.setUserName(user.trim());
        }
        app.socketClient.requestSessionLogin(user.trim(), token);
    }

    /**
     * Asks for the notification permission once (Android 13 and later).
     */
    public void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT < 33) return;
        if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) return;
        SharedPreferences prefs = getSharedPreferences("belrenia_session", MODE_PRIVATE);
        if (prefs.getBoolean("notification_permission_asked", false)) return;
        prefs.edit().putBoolean("notification_permission_asked", true).apply();
        requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION_REQUEST);
    }

    public int dp(int dp) {
        return Math.round(getResources().getDisplayMetrics().density * dp);
    }

    // Dialogs

    public void showHaulPopup(JSONObject haul) {
        if (haul == null || isFinishing() || isDestroyed()) return;
        cancelHaulPopup();
        haulDialog = new HaulInfoDialog(this);
        haulDialog.show(haul);
    }

    public void cancelHaulPopup() {
        HaulInfoDialog dialog = haulDialog;
        haulDialog = null;
        if (dialog != null) {
            try {
                dialog.dismissDialog(false);
            } catch (Exception ignored) {
                // the window is gone already
            }
        }
    }

    public void dismissActiveDialog() {
        Dialog dialog = activeDialog;
        activeDialog = null;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
                // the window is gone already
            }
        }
    }

    public void dismissTipDialog() {
        Dialog dialog = tipDialog;
        tipDialog = null;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
                // the window is gone already
            }
        }
    }

    public void dismissPendingTask() {
        ErrorSink sink = pendingTask;
        pendingTask = null;
        if (sink != null) {
            sink.close();
        }
    }

    /**
     * Shows a finished competition's result once per competition; false when there is none to
     * show.
     */
    public boolean maybeShowCompetitionPrompt(JSONObject payload) {
        if (payload == null || isFinishing() || isDestroyed()) return false;
        JSONObject previous = payload.optJSONObject("previousCompetition");
        if (previous == null) return false;
        long id = previous.optLong("id", 0L);
        long userId = getCurrentUserId();
        if (id <= 0 || userId <= 0) return false;
        SharedPreferences prefs = getSharedPreferences("fishing_events", MODE_PRIVATE);
        String key = "competition_result_seen_" + userId;
        if (prefs.getLong(key, 0L) == id) return false;
        prefs.edit().putLong(key, id).apply();
        runOnUiThread(new ActivityTask(this, payload, 4));
        return true;
    }

    /**
     * Shows the next server message of the current user that is not handled yet.
     */
    public static void showPendingHaulDialog(BaseActivity activity) {
        if (activity == null || !activity.resumed || activity.activeDialog != null) return;
        BelreniaApp app = activity.app;
        ClientStore store = app != null ? app.sessionData : null;
        if (store == null || store.userId <= 0) return;
        CachedMessage message = store.cache.firstUnhandled(store.userId);
        if (message == null) return;
        JSONObject data;
        try {
            data = new JSONObject(message.payload);
        } catch (Exception e) {
            store.markMessageHandled(store.userId, message.key);
            return;
        }
        new ActivityTask(activity, data, 1).run();
        Dialog dialog = activity.activeDialog;
        if (dialog != null) {
            dialog.setOnDismissListener(new app.client.ui.SessionDismissListener(activity, store.userId, message));
        } else {
            store.markMessageHandled(store.userId, message.key);
        }
    }

    /**
     * Opens the instance screen once when the app armed the redirect to it.
     */
    public static void openInstanceIfActive(BaseActivity activity) {
        if (activity == null || activity.app == null || !activity.isActive()) return;
        BelreniaApp.openInstanceIfNeeded(activity.app);
    }

    // Friend messages

    /**
     * Shows a friend's message (or one the user just sent): who sent it and its text. A message
     * of someone else can be answered.
     */
    public void showFriendMessage(JSONObject message) {
        if (message == null || isFinishing() || isDestroyed()) return;
        AppUtils.recordEmotion(this, message);
        String from = message.optString("fromUser", "").trim();
        if (from.isEmpty()) from = getString(R.string.friend_message_unknown_user);
        String text = CommentCatalog.getFullText(this, message.optString("emotionKey", ""));
        String location = message.optString("locationLabel", "").trim();
        if (!location.isEmpty()) text = text + "\n" + location;
        long fromUserId = message.optLong("fromUserId", 0L);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(from)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null);
        if (fromUserId > 0 && fromUserId != getCurrentUserId()) {
            final JSONObject source = message;
            builder.setNeutralButton(R.string.friend_message_reply, (d, w) -> new EventClickListener(this, source, 1).onClick(null));
        }
        dismissActiveDialog();
        activeDialog = builder.create();
        activeDialog.setOnDismissListener(d -> { if (activeDialog == d) activeDialog = null; });
        activeDialog.show();
        String messageId = message.optString("messageId", "");
        if (!messageId.isEmpty()) markMessageRead(messageId);
    }

    /**
     * Shows the newest friend message received that was not shown yet.
     */
    public void showFriendDirectMessages() {
        long me = getCurrentUserId();
        JSONArray log;
        try {
            log = new JSONArray(AppUtils.prefs(this).getString("emotion_log", "[]"));
        } catch (Exception e) {
            return;
        }
        Set<String> read = getSharedPreferences(READ_MESSAGES_PREFS, MODE_PRIVATE).getStringSet("ids", new HashSet<>());
        for (int i = log.length() - 1; i >= 0; i--) {
            JSONObject entry = log.optJSONObject(i);
            if (entry == null) continue;
            if (!"friend_direct".equalsIgnoreCase(entry.optString("emotionMode", ""))) continue;
            if (entry.optLong("fromUserId", 0L) == me) continue;
            String id = entry.optString("messageId", "");
            if (id.isEmpty() || read.contains(id)) continue;
            showFriendMessage(entry);
            return;
        }
    }

    /**
     * Remembers that a friend message was shown.
     */
    public void markMessageRead(String messageId) {
        if (messageId == null || messageId.isEmpty()) return;
        SharedPreferences prefs = getSharedPreferences(READ_MESSAGES_PREFS, MODE_PRIVATE);
        Set<String> read = new HashSet<>(prefs.getStringSet("ids", new HashSet<>()));
        if (read.add(messageId)) {
            prefs.edit().putStringSet("ids", read).apply();
        }
    }

    /**
     * Drops a friend message from the log, e.g. after the tutorial used it.
     */
    public void removeMessage(String messageId) {
        if (messageId == null || messageId.isEmpty()) return;
        synchronized (AppUtils.class) {
            try {
                JSONArray log = new JSONArray(AppUtils.prefs(this).getString("emotion_log", "[]"));
                JSONArray kept = new JSONArray();
                for (int i = 0; i < log.length(); i++) {
                    JSONObject entry = log.optJSONObject(i);
                    if (entry != null && !messageId.equals(entry.optString("messageId", ""))) kept.put(entry);
                }
                AppUtils.prefs(this).edit().putString("emotion_log", kept.toString()).apply();
            } catch (Exception ignored) {
                // nothing stored
            }
        }
        markMessageRead(messageId);
    }

    // Sound

    /**
     * Plays the bite sound count times, one after the other; the saved sound when key is blank.
     * Nothing plays while bite sounds are off or muted.
     */
    public void playSound(int count, String key) {
        if (count <= 0 || !AppUtils.isBiteSoundEnabled(this)) return;
        float volume = Math.max(0f, Math.min(1f, AppUtils.getBiteSoundVolume(this)));
        if (volume <= 0.001f) return;
        String selected = key == null ? "" : key.trim();
        if (selected.isEmpty()) {
            selected = RingtoneCatalog.resolveKey(AppUtils.getBiteSoundKey(this),
                    getSharedPreferences("belrenia_session", MODE_PRIVATE).getBoolean("supporter_active", false));
        }
        int soundResId = RingtoneCatalog.findByKey(selected).soundResId;
        releaseMediaPlayer();
        MediaPlayer player = MediaPlayer.create(this, soundResId);
        if (player == null) return;
        mediaPlayer = player;
        player.setVolume(volume, volume);
        player.setOnCompletionListener(new CompletionListener(count - 1, this, selected));
        player.start();
    }

    public void releaseMediaPlayer() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player == null) return;
        try {
            player.stop();
        } catch (Exception ignored) {
            // not started
        }
        try {
            player.release();
        } catch (Exception ignored) {
            // released already
        }
    }

    // JSON helpers shared by the screens

    /** "id", else "userId"; 0 when neither is there. */
    public static long getUserId(JSONObject user) {
        if (user == null) return 0L;
        return user.optLong("id", user.optLong("userId", 0L));
    }

    /** "name", else "username"; "" when neither is there. */
    public static String getUserName(JSONObject user) {
        if (user == null) return "";
        return user.optString("name", user.optString("username", ""));
    }

    /** "id", else "instanceId"; 0 when neither is there. */
    public static long getObjectId(JSONObject object) {
        if (object == null) return 0L;
        return object.optLong("id", object.optLong("instanceId", 0L));
    }

    /** Gives the object the user id when it has none of its own. */
    public static void putUserIdIfMissing(JSONObject object, long userId) {
        if (object == null || userId <= 0 || object.optLong("userId", 0L) > 0) return;
        try {
            object.put("userId", userId);
        } catch (Exception ignored) {
            // a valid key and number cannot fail
        }
    }

    /** A rod is in the water from casting until the fish is landed or lost. */
    public static boolean isActiveFishingState(String state) {
        if (state == null) return false;
        switch (state.trim().toLowerCase(java.util.Locale.ROOT)) {
            case "cast":
            case "casting":
            case "waiting":
            case "fishing":
            case "bite":
            case "strike":
            case "fighting":
            case "landing":
                return true;
            default:
                return false;
        }
    }

    /** The icon of a setup's main button for its fishing state and sub state. */
    public static int iconForFishingState(String state, String sub) {
        String s = state == null ? "" : state.trim().toLowerCase(java.util.Locale.ROOT);
        String detail = sub == null ? "" : sub.trim().toLowerCase(java.util.Locale.ROOT);
        if ("bite".equals(s) || "strike".equals(s) || "bite".equals(detail)) return R.drawable.ic_battle_hook;
        if ("fighting".equals(s) || "landing".equals(s)) return R.drawable.ic_battle_drill;
        if (isActiveFishingState(s)) return R.drawable.fishing_bobber;
        return R.drawable.ic_battle_release;
    }

    /** The icon for a setup's current activity ("state", "subState"). */
    public static int iconForActivityState(JSONObject activity) {
        return iconForFishingState(activity.optString("state", ""), activity.optString("subState", ""));
    }
}
