/*
 * Holds process-wide client state: onCreate builds one SocketClient, which the ad bridge wraps,
 * along with the session store and billing manager, then seeds the client with the stored session
 * token and the cached FCM token. Foreground, background and logout each change the client's
 * reconnect flags inside synchronized(client), and the serverLogout flag set by handleLogout later
 * makes onForeground skip reconnecting. Every transition clears hasSession and needsRedirect, and
 * openInstanceIfNeeded acts only when both are true. Push tokens come from the belrenia_session
 * preferences when cached, otherwise from an asynchronous FirebaseMessaging fetch reported to
 * TokenFetchListener.
 */
package com.belrenia.client;

import app.ads.AdData;
import app.ads.AnalyticsConsent;
import app.ads.PlayIntegrityHelper;
import app.ads.RewardedAds;
import app.ads.WatchdogStateRunnable;

import app.belrenia.billing.BillingManager;

import app.belrenia.util2.BelreNiaUtils;

import app.callbacks.ActivityLifecycleListener;
import app.callbacks.ActivityRunnable;
import app.callbacks.AppRunnable;
import app.callbacks.SessionListener;
import app.callbacks.TokenFetchListener;

import app.client.ui.BaseActivityTask;

import app.model.ClientStore;

import app.belrenia.ui.AppUtils;
import app.belrenia.ui.CallbackAdapter;
import app.belrenia.ui.PowerTracker;
import app.belrenia.ui.SpotImageUrls;
import app.belrenia.ui.Translations;

import app.shared.SharedHelpers;
import app.shared.RecordTopicSync;

import app.socket.SocketClient;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.BootstrapActivity;
import com.belrenia.client.ui.InstanceActivity;
import com.belrenia.client.ui.LoginActivity;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import game.fishing.FishingBridge;

import app.locales.FrameworkLocales;
import app.locales.LocaleListBridge;
import app.locales.LocaleState;
import app.locales.LocaleStore;

import app.localelist.LocaleList;
import app.localelist.PlatformSupport;

import net.syvovel.Credentials;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.push.FcmTokenTask;

public class BelreniaApp extends Application {
    public static final int FLAGS = 0;
    public BillingManager notifier;
    public PowerTracker startupTask;
    public SocketClient socketClient;
    public ClientStore sessionData;
    public FishingBridge adController;
    public PlayIntegrityHelper networkMonitor;
    /**
     * Only compared with zero here: above zero, handleLogout redirects at once and isActive can
     * report true.
     */
    public int activeCount;
    /**
     * openInstanceIfNeeded treats any value above zero as some screen being visible, which blocks
     * the instance relaunch.
     */
    public int visibleCount;
    /**
     * Set by onBackground and cleared by onForeground; onBackground returns early while it is
     * true, so a second trigger from onTrimMemory does nothing.
     */
    public boolean inBackground;
    public long userId;
    /**
     * After onForeground this is true only when both a stored session token and a login user
     * exist; background, logout and openInstanceIfNeeded clear it.
     */
    public boolean hasSession;
    public long lastActivityTime;
    /**
     * Holds the logout reason when handleLogout finds no active screen to send to login.
     */
    public String pendingUser;
    /**
     * Must be true, together with hasSession, for openInstanceIfNeeded to do anything; every
     * transition in this class clears it.
     */
    public boolean needsRedirect;
    public Activity currentActivity;
    /**
     * Raised on each foreground; cleared once a friend request is shown or the received list has
     * nothing to show.
     */
    public boolean hasPendingNotice;
    /**
     * Once set, registerPushToken starts no further FCM token fetches; onBackground does not
     * consult it.
     */
    public boolean tokenRequested;
    public final int[] counters;
    public final ArrayList pendingCallbacks;
    public final ArrayList pendingActions;
    public final Handler mainHandler;

    public BelreniaApp() {
        super();
        this.activeCount = 0;
        this.counters = new int[3];
        this.pendingCallbacks = new ArrayList();
        this.pendingActions = new ArrayList();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Logs the user out: clears topic subscriptions and the competition subscription, stops the
     * socket without reconnect, wipes stored and in-memory session state, then either sends the
     * current screen to login or keeps the reason in pendingUser. The startup tracker is released
     * last.
     */
    public static void handleLogout(BelreniaApp app, String reason, JSONObject response) {
        RecordTopicSync.clearTopicSubscriptions(app);
        BelreNiaUtils.updateCompetitionSubscription(app.getApplicationContext(), 0L);
        SocketClient client = app.socketClient;
        // serverLogout and manuallyDisconnected are set under the same monitor that onForeground
        // takes, so a later foreground logs a skip instead of calling connect; pending reconnect
        // callbacks and the timeout are cancelled before the socket is closed.
        synchronized(client) {
            client.serverLogout = true;
            client.manuallyDisconnected = true;
            client.reconnectScheduled = false;
            client.reconnectHandler.removeCallbacksAndMessages(null);
            client.cancelTimeout();
            client.loginInFlight = false;
            client.logStatus("Reconnect disabled: server_logout_or_quit");
            client.socket.disconnect("server_logout");
        }

        AppUtils.clearSessionToken(app);
        AppUtils.saveLastLogoutReason(app, reason);
        AppUtils.saveSupporterActive(app, false);
        // The client's copy of the token is emptied too, because registerPushToken and
        // onBackground read client.sessionToken rather than storage.
        app.socketClient.setSessionToken("");
        app.hasPendingNotice = false;
        app.userId = 0;
        app.hasSession = false;
        app.needsRedirect = false;
        ClientStore store = app.sessionData;
        if(store != null) {
            store.reset(reason, response);
        }

        // With no started screen or no current activity there is nothing to redirect, so the
        // reason waits in pendingUser.
        if(app.activeCount > 0 && app.currentActivity != null) {
            app.forceToLogin(reason);
        }
        else {
            app.pendingUser = reason;
        }

        PowerTracker tracker = app.startupTask;
        if(tracker != null) {
            tracker.release();
        }
    }

    /**
     * Returns true only for an error response (status ERROR or object error, in any case) that
     * names invalid_session, checked first in error.errorCode and then in the top-level code or
     * message. Example: {object:error, message:INVALID_SESSION} gives true, while {status:ok,
     * code:invalid_session} gives false because the error test fails first. Absent keys read as
     * empty strings and never match.
     */
    public static boolean isInvalidSession(BelreniaApp app, JSONObject response) {
        String status = response.optString("status", "");
        String objectType = response.optString("object", "");
        if(!"ERROR".equalsIgnoreCase(status) && !"error".equalsIgnoreCase(objectType)) {
            return false;
        }

        JSONObject error = response.optJSONObject("error");
        if(error != null) {
            if("invalid_session".equalsIgnoreCase(error.optString("errorCode", ""))) {
                return true;
            }
        }

        String code = response.optString("code", "");
        String message = response.optString("message", "");
        if(!("invalid_session".equalsIgnoreCase(code) || "invalid_session".equalsIgnoreCase(message))) {
            return false;
        }

        return true;
    }

    /**
     * Handles a return to the foreground: posts a watchdog state of true, cancels friend
     * notifications, recomputes hasSession and reconnects the socket unless it is logged out. It
     * then restores purchases and either forces bootstrap for a cached required update or tries
     * the pending friend-request notice.
     */
    public static void onForeground(BelreniaApp app) {
        app.inBackground = false;
        RewardedAds.mainHandler.post(new WatchdogStateRunnable(true));
        AppUtils.cancelFriendNotifications(app);
        app.hasPendingNotice = true;
        String sessionToken = AppUtils.getSessionToken(app);
        String loginUser = AppUtils.getLoginUser(app);
        // hasSession becomes true only when both the stored session token and the login user are
        // non-empty.
        boolean sessionPresent = TextUtils.isEmpty(sessionToken) || (TextUtils.isEmpty(loginUser)) ? false : true;
        app.hasSession = sessionPresent;
        app.needsRedirect = false;
        SocketClient client = app.socketClient;
        // Reconnect state is reset before the decision so no earlier scheduled reconnect fires;
        // connect is skipped after a server logout and when authState is 1, the state the log
        // calls no pending login.
        synchronized(client) {
            client.appInBackground = false;
            client.reconnectScheduled = false;
            client.manuallyDisconnected = false;
            client.reconnectHandler.removeCallbacksAndMessages(null);
            client.logStatus("App foregrounded");
            if(client.serverLogout) {
                client.logStatus("Foreground connect skipped: serverLogout=true");
            }
            else if(client.authState == 1) {
                client.logStatus("Foreground connect skipped: no pending login");
            }
            else {
                client.connect();
            }
        }

        BillingManager billing = app.notifier;
        if(billing != null) {
            billing.restorePurchases();
        }

        // Example: a cached required_update_version_code of 316 forces bootstrap and returns
        // before the friend-request check, while a missing key reads 0 and falls through.
        if(app.getSharedPreferences("belrenia_session", 0).getInt("required_update_version_code", 0) > 315) {
            app.forceToBootstrap("required_update_cached");
            return;
        }

        // hasPendingNotice was set true above, so this looks for the first received friend request
        // to show.
        app.notifyPendingFriendRequest();
    }

    /**
     * Acts only when hasSession and needsRedirect are both true. If the session's instance is
     * valid, no screen is counted visible and the current activity is a live InstanceActivity, it
     * clears both flags and restarts InstanceActivity. Otherwise it clears both flags, except when
     * nothing is visible and there is no current activity, where they stay set for a later call.
     * Example: visibleCount 0 with currentActivity null returns with the flags intact, while
     * visibleCount 2 clears them without starting anything.
     */
    public static void openInstanceIfNeeded(BelreniaApp app) {
        boolean anyVisible;
        Activity activity = app.currentActivity;
        ClientStore store = app.sessionData;
        JSONObject instance = store != null ? store.instance : null;
        if(app.visibleCount > 0) {
            anyVisible = true;
        }
        else {
            anyVisible = false;
        }

        boolean sessionPresent = app.hasSession;
        if(!sessionPresent) {
            return;
        }

        if(!app.needsRedirect) {
            return;
        }

        boolean instanceValid = BelreniaApp.isInstanceValid(instance);
        // instanceof is false for null, so this already rules out a missing activity; the check
        // below only catches one that is finishing or destroyed.
        boolean onInstanceScreen = activity instanceof InstanceActivity;
        if(sessionPresent && (instanceValid) && !anyVisible && (onInstanceScreen)) {
            if((activity) == null || (activity.isFinishing()) || (activity.isDestroyed())) {
                return;
            }

            app.hasSession = false;
            app.needsRedirect = false;
            Intent intent = new Intent(activity, InstanceActivity.class);
            intent.addFlags(603979776);
            activity.startActivity(intent);
            return;
        }

        if(!anyVisible && (activity) == null) {
            return;
        }

        app.hasSession = false;
        app.needsRedirect = false;
    }

    /**
     * Applies a language to the whole process: it records the application context in LocaleState,
     * saves the normalized code under pref_lang when it differs from the stored one, switches
     * locales, and then clears the translation caches.
     */
    public static void applyLanguage(Context context, String language) {
        LocaleState.context = context.getApplicationContext();
        String code = AppUtils.normalizeLanguageCode(language);
        if(!code.equals(AppUtils.getLanguageCode(context))) {
            context.getSharedPreferences("belrenia_session", 0).edit().putString("pref_lang", AppUtils.normalizeLanguageCode(code)).apply();
        }

        LocaleList locales = LocaleList.forLanguageTags(code);
        LocaleStore store = LocaleState.store;
        Objects.requireNonNull(locales);
        // With per-app locale support the tags go to the framework locale manager, and this is
        // skipped when none is available; otherwise LocaleState.current is replaced and applied
        // under its lock, and only when the list actually changed.
        if(PlatformSupport.isPerAppLocaleSupported()) {
            Object localeManager = LocaleState.getFrameworkLocales();
            if(localeManager != null) {
                FrameworkLocales.setFrameworkLocales(localeManager, LocaleListBridge.toLocaleList(locales.impl.platform.toLanguageTags()));
            }
        }
        else if(!locales.equals(LocaleState.current)) {
            Object localeLock = LocaleState.lock;
            synchronized(localeLock) {
                LocaleState.current = locales;
                LocaleState.applyLocales();
            }
        }

        // Cached translations depend on the language, so drop them
        Object fishLock = Translations.fishLock;
        synchronized(fishLock) {
            Translations.speciesNames.clear();
            Translations.speciesUrls.clear();
            Translations.zooNames.clear();
        }

        Object spareLock = Translations.spareLock;
        synchronized(spareLock) {
            Translations.speciesNameCache.clear();
            Translations.zooNameCache.clear();
            Translations.speciesTypeCache.clear();
        }

        Object itemLock = Translations.itemLock;
        synchronized(itemLock) {
            Translations.itemNames.clear();
            Translations.itemUrls.clear();
        }
    }

    /**
     * Valid means non-null, a positive id and a spotDetails object; id falls back to instanceId
     * only when id is absent. Example: {instanceId:7, spotDetails:{}} passes, while {id:0,
     * instanceId:7, spotDetails:{}} fails because id 0 is read.
     */
    public static boolean isInstanceValid(JSONObject instance) {
        if(instance != null && (instance.optInt("id", instance.optInt("instanceId", 0)) > 0) && (instance.optJSONObject("spotDetails") != null)) {
            return true;
        }

        return false;
    }

    /**
     * True only when the ad bridge and socket client exist, a user id is known, the socket is
     * connected and no login is in flight.
     */
    public final boolean isReadyForUse() {
        if(this.adController != null) {
            SocketClient client = this.socketClient;
            if(client != null) {
                if(this.userId > 0 && (client.socket.isConnected()) && !this.socketClient.loginInFlight) {
                    return true;
                }

                return false;
            }

            return false;
        }

        return false;
    }

    /**
     * Hands the cached FCM token to the socket client as the device token, and registers it with
     * the server only when the client holds a non-blank session token and the store has a user.
     * Until tokenRequested is set it also starts an asynchronous FirebaseMessaging token fetch,
     * whose result goes to TokenFetchListener with argument 1; onBackground passes 0.
     */
    public final void registerPushToken() {
        SocketClient client = this.socketClient;
        if(client == null) {
            return;
        }

        String sessionToken = client.sessionToken;
        ClientStore store = this.sessionData;
        boolean hasUser = store == null || (store.user) == null ? false : true;
        boolean canRegister = !sessionToken.trim().isEmpty() && hasUser;
        String token = this.getSharedPreferences("belrenia_session", 0).getString("fcm_token", null);
        if(!TextUtils.isEmpty(token)) {
            token = token.trim();
            this.socketClient.setDeviceToken(token);
            if(canRegister) {
                this.socketClient.registerPushToken(token);
            }
        }

        if(this.tokenRequested) {
            return;
        }

        this.tokenRequested = true;
        // Fetch a fresh FCM token asynchronously
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        TaskCompletionSource source = new TaskCompletionSource();
        messaging.f.execute(new FcmTokenTask(messaging, source, 0));
        source.getTask().addOnCompleteListener(new TokenFetchListener(this, 1));
    }

    /**
     * Starts BootstrapActivity from the application context; any failure is logged with the reason
     * and not rethrown.
     */
    public final void forceToBootstrap(String reason) {
        try {
            Intent intent = new Intent(this, BootstrapActivity.class);
            intent.addFlags(335577088);
            this.startActivity(intent);
        }
        catch(Exception e) {
            Log.e("AppClient", "forceToBootstrap failed: " + reason, e);
        }
    }

    public final void forceToLogin(String reason) {
        // invalid_session, duplicate_login, manual_logout and account_deleted go to login; any
        // other reason goes to login once the stored session is gone (a server logout clears
        // it), and to bootstrap while one is stored.
        if(!("invalid_session".equals(reason) || "duplicate_login".equals(reason) || "manual_logout".equals(reason)) && !"account_deleted".equals(reason)
                && !TextUtils.isEmpty(AppUtils.getSessionToken(this)) && !TextUtils.isEmpty(AppUtils.getLoginUser(this))) {
            this.forceToBootstrap(reason);
            return;
        }

        // As in forceToBootstrap, a failure to start LoginActivity is logged with the reason and
        // not rethrown.
        try {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(335577088);
            this.startActivity(intent);
        }
        catch(Exception e) {
            Log.e("AppClient", "forceToLogin failed: " + reason, e);
        }
    }

    /**
     * True while at least one screen is counted and the app is not marked as backgrounded.
     */
    public final boolean isActive() {
        boolean active = this.activeCount > 0 && !this.inBackground ? true : false;
        return active;
    }

    /**
     * Shows the first received friend request when a notice is pending. Entries that are not
     * objects are skipped; the id comes from userId, else id, and the name from name, else
     * username. A missing or empty list, or one with no objects, clears the notice. A non-positive
     * id, or a showFriendRequest call that finds no suitable screen, leaves it pending for the
     * next try. Example: [5, {id:42}] skips index 0 and shows id 42 with an empty name.
     */
    public final void notifyPendingFriendRequest() {
        if(!this.hasPendingNotice) {
            return;
        }

        ClientStore store = this.sessionData;
        if(store == null) {
            return;
        }

        JSONObject user = store.user;
        if((user) == null) {
            return;
        }

        JSONArray requests = user.optJSONArray("friendRequestsReceived");
        if(requests != null) {
            if(requests.length() != 0) {
                JSONObject request = null;
                int index = 0;
                while(true) {
                    if(index >= requests.length()) {
                        break;
                    }

                    request = requests.optJSONObject(index);
                    if(request != null) {
                        break;
                    }

                    ++index;
                }

                if(request == null) {
                    this.hasPendingNotice = false;
                    return;
                }

                long friendId = request.optLong("userId", request.optLong("id", 0));
                String name = request.optString("name", request.optString("username", ""));
                if(friendId <= 0) {
                    return;
                }

                this.showFriendRequest(friendId, name);
                return;
            }

            this.hasPendingNotice = false;
            return;
        }

        this.hasPendingNotice = false;
    }

    /**
     * Runs once per trip to the background, guarded by inBackground: it posts a watchdog state of
     * false, clears the redirect flags, closes the websocket and keeps the device token current.
     */
    public final void onBackground() {
        if(this.inBackground) {
            return;
        }

        this.inBackground = true;
        RewardedAds.mainHandler.post(new WatchdogStateRunnable(false));
        this.hasSession = false;
        this.needsRedirect = false;
        SocketClient client = this.socketClient;
        if(client != null) {
            synchronized(client) {
                client.appInBackground = true;
                client.reconnectScheduled = true;
                client.reconnectHandler.removeCallbacksAndMessages(null);
                client.cancelTimeout();
                client.loginInFlight = false;
                client.logStatus("App backgrounded -> closing websocket");
                // The current push token is read under its own lock and sent while the socket is
                // still open, because the disconnect follows in the same block.
                Credentials tokenState = client.pushTokenState;
                String pushToken;
                synchronized(tokenState) {
                    pushToken = (String)tokenState.value;
                }

                if(!pushToken.isEmpty() && (client.socket.isConnected())) {
                    client.registerPushToken(pushToken);
                }

                client.socket.disconnect("app_background");
            }
        }

        // When a session token is set, the cached FCM token goes to the client; when none is
        // cached, a fetch starts whatever tokenRequested holds, reporting to TokenFetchListener
        // with argument 0.
        SocketClient currentClient = this.socketClient;
        if(currentClient != null) {
            if(!TextUtils.isEmpty(currentClient.sessionToken)) {
                String token = this.getSharedPreferences("belrenia_session", 0).getString("fcm_token", null);
                if(!TextUtils.isEmpty(token)) {
                    this.socketClient.setDeviceToken(token.trim());
                    return;
                }

                // No cached token: fetch one asynchronously
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                TaskCompletionSource source = new TaskCompletionSource();
                messaging.f.execute(new FcmTokenTask(messaging, source, 0));
                source.getTask().addOnCompleteListener(new TokenFetchListener(this, 0));
            }
        }
    }

    /**
     * Posts ActivityRunnable onto the UI thread of the current activity when it is a BaseActivity;
     * other or missing activities are ignored.
     */
    public final void refreshActivity() {
        Activity activity = this.currentActivity;
        if(activity != null) {
            if(!(activity instanceof BaseActivity)) {
                return;
            }

            activity.runOnUiThread(new ActivityRunnable((BaseActivity)activity, 0));
        }
    }

    /**
     * Reports a rewarded-ad event through the socket client held by adController: 0 sends
     * reportRewardedAdRequested, 1 sends reportRewardedAdLoaded and 2 sends
     * reportRewardedAdLoadFailed, while any other value sends nothing. Null strings from adData
     * become empty, except placement, which is passed as is.
     */
    public final void reportRewardedAd(int event, AdData adData) {
        String fallback = "";
        if(event != 0) {
            if(event == 1) {
                FishingBridge bridge = this.adController;
                String adUnitId = adData.adUnitId;
                String responseId = adData.responseId;
                String adapterName = adData.adapterName;
                String adSourceName = adData.adSourceName;
                String details = adData.details;
                String placement = adData.placement;
                SocketClient client = (SocketClient)bridge.payload;
                String sessionToken = client.sessionToken;
                client.sendJson(SharedHelpers.buildEventRequest("reportRewardedAdLoaded", SharedHelpers.buildLoadedEventParams((adUnitId == null ? "" : adUnitId), "loaded", "", (responseId == null ? "" : responseId), (adapterName == null ? "" : adapterName), (adSourceName == null ? "" : adSourceName), (details == null ? fallback : details), placement)).toString());
                return;
            }

            if(event != 2) {
                return;
            }

            FishingBridge bridge = this.adController;
            String errorCode = adData.errorCode;
            String details = adData.details;
            String placement = adData.placement;
            SocketClient client = (SocketClient)bridge.payload;
            String sessionToken = client.sessionToken;
            errorCode = errorCode == null ? "" : errorCode;
            if(details != null) {
                fallback = details;
            }

            client.sendJson(SharedHelpers.buildEventRequest("reportRewardedAdLoadFailed", SharedHelpers.buildEventParamsWithDefaults(57, "load_failed", errorCode, fallback, placement)).toString());
            return;
        }

        FishingBridge bridge = this.adController;
        String placement = adData.placement;
        SocketClient client = (SocketClient)bridge.payload;
        String sessionToken = client.sessionToken;
        client.sendJson(SharedHelpers.buildEventRequest("reportRewardedAdRequested", SharedHelpers.buildEventParamsWithDefaults(125, "requested", null, null, placement)).toString());
    }

    /**
     * Builds the shared objects in dependency order: language first, then the socket client, which
     * the ad bridge wraps, then the session store, billing and the session listener. The stored
     * session token is put on the client before registerPushToken, which reads client.sessionToken
     * to decide whether registration is allowed; lifecycle callbacks are registered last.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        AnalyticsConsent.applyConsent(this);
        BelreniaApp.applyLanguage(this, AppUtils.getLanguageCode(this));
        SpotImageUrls.setBaseUrl("https://www.app-client.example");
        this.startupTask = new PowerTracker(new AppRunnable(this, 0));
        this.socketClient = new SocketClient(this, new CallbackAdapter(this, 8));
        this.sessionData = new ClientStore(this);
        this.adController = new FishingBridge(this.socketClient, 10);
        this.networkMonitor = new PlayIntegrityHelper(this);
        RewardedAds.appHolder = new FishingBridge(this, 9);
        this.notifier = new BillingManager(this);
        this.sessionData.addListener(new SessionListener(this));
        String sessionToken = AppUtils.getSessionToken(this);
        this.socketClient.setSessionToken(sessionToken);
        String token = this.getSharedPreferences("belrenia_session", 0).getString("fcm_token", null);
        if(!TextUtils.isEmpty(token)) {
            this.socketClient.setDeviceToken(token.trim());
        }

        this.registerPushToken();
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this, 0));
    }

    /**
     * Trim levels of 20 and above are treated as the app going to the background; the inBackground
     * guard in onBackground turns a repeat into a no-op.
     */
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if(level < 20) {
            return;
        }

        this.onBackground();
    }

    /**
     * Shows a friend-request notice on a live BaseActivity other than login or bootstrap. On such
     * a screen it clears hasPendingNotice and returns true, posting the notice task only for a
     * positive id; otherwise it returns false and the notice stays pending.
     */
    public final boolean showFriendRequest(long friendId, String name) {
        Activity activity = this.currentActivity;
        if(activity instanceof BaseActivity && !(activity instanceof LoginActivity) && !(activity instanceof BootstrapActivity) && !activity.isFinishing() && !activity.isDestroyed()) {
            this.hasPendingNotice = false;
            BaseActivity baseActivity = (BaseActivity)activity;
            if(friendId > 0) {
                baseActivity.runOnUiThread(new BaseActivityTask(1, baseActivity, name));
            }

            return true;
        }

        return false;
    }
}
