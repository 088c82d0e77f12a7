/*
 * Store callbacks may arrive on any thread and are posted to the UI thread; instance changes end
 * in applyInstanceData, which routes away when the instance disappears and otherwise calls
 * renderInstance to resolve the own user entry, clear pending requests the server has answered and
 * rebind spot, weather, cards, notices and buttons. Page state is shared: currentPage and didJump
 * are moved by the pager and arrows, and updateLeaderboard reads them to pick the places shown.
 * Card actions go out through sendRequest over the socket client, and a state request stays
 * tracked until renderInstance sees its setup change or a 4 s timeout frees it. During a replay
 * each playback sample goes to onStateUpdate, which builds a one-user instance and renders it
 * without passing through applyInstanceData. The three main-looper handlers and the dialogs held
 * in fields are emptied in releaseResources on destroy.
 */
package com.belrenia.client.ui;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.E_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.belrenia.ui.AppUtils;
import app.belrenia.ui.CommentCatalog;
import app.belrenia.ui.SoundController;
import app.belrenia.ui.SpotImageUrls;
import app.belrenia.ui.WeatherUtils;
import app.belrenia.util2.BelreNiaUtils;
import app.belrenia.billing.SubscriptionTask;
import app.callbacks2.DispatchTask;
import app.client.ui.ActivityClickListener;
import app.client.ui.BonusItemTask;
import app.client.ui.CallbackDispatcher;
import app.client.ui.CatchBadgeTask;
import app.client.ui.DeferredReplayCall;
import app.client.ui.DialogDismissListener;
import app.client.ui.DismissLambdaFactory;
import app.client.ui.FishWeightTask;
import app.client.ui.FishingSetupAdapter;
import app.client.ui.GrayscaleBitmapAdapter;
import app.client.ui.HaulActionCallback;
import app.client.ui.InstanceAnimationTask;
import app.client.ui.InstanceClickAction;
import app.client.ui.InstanceClickListener;
import app.client.ui.InstanceController;
import app.client.ui.InstanceHolder;
import app.client.ui.InstanceTickRunnable;
import app.client.ui.InstanceUpdateTask;
import app.client.ui.LandingTimer;
import app.client.ui.NotFriendFilter;
import app.client.ui.NotificationSetupTask;
import app.client.ui.ObjectPair;
import app.client.ui.ScrollInvalidator;
import app.client.ui.SetupActionTask;
import app.client.ui.SwipeTouchListener;
import app.client.ui.TextRevealTask;
import app.client.ui.TileBitmapTarget;
import app.client.ui.TimedEvent;
import app.client.ui.TimedProgress;
import app.client.ui.WeatherCondition;
import app.haul.ui.ActionItem;
import app.haul.ui.HaulInfoDialog;
import app.haul.ui.ItemDialogController;
import app.model.ClientStore;
import app.replay.FishingReplay;
import app.replay.PlaybackSample;
import app.replay.ReplayLog;
import app.solrilin.InstanceScreen;
import app.solrilin.JsonUtils;
import app.ui.InstanceActivityTask;
import app.ui.itemdetails.ItemDetailsUtils;
import app.util.CommonUtils;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.R;
import com.belrenia.client.ui.widget.CampfireGlowOverlayView;
import com.belrenia.client.ui.widget.FishingSetupOverlayView;
import com.bumptech.glide.Glide;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fishing-spot screen. It shows the spot's panorama split into pages, one setup card per user
 * and setup at the places of the current page, the weather ambience over it (particles, moon,
 * campfire, sounds), the instance messages and the recent hauls. It listens to the session store
 * and sends the card actions to the server. With the extra "spectator_replay_json" it plays a
 * recorded scene instead (awaitingResult is then set and no live data is applied).
 */
public class InstanceActivity extends BaseActivity implements app.fishing.ViewFinder {

    public static final int DEFAULT_INDEX = 0;
    public static final int NO_INSTANCE_ID = -1;
    /**
     * Name of the private preferences file that holds the weather sound switch and volume read by
     * updateWeatherSound.
     */
    public static final String PREFS = "belrenia_session";

    // ── Views ───────────────────────────────────────────────────────────
    public View rootView;
    public FrameLayout contentFrame;
    public View overlayFrame;
    public ImageView backgroundImage;
    public View dimOverlay;
    public View iconView;
    public FishingSetupOverlayView fishingOverlay;
    public WeatherParticleOverlayView weatherOverlay;
    public CampfireGlowOverlayView campfireOverlay;
    public MoonPhaseView moonView;
    public RecyclerView setupList;
    /**
     * The card list's adapter; onCreate sets it to the InstanceController, and updateLeaderboard
     * and showBonusItem check its type before casting it.
     */
    public E_2 adapter;
    public ViewPager2 pager;
    public GrayscaleBitmapAdapter pagerAdapter;
    /**
     * The latest panorama load target; loadSpotImage replaces it for each new image key and
     * releaseResources drops it.
     */
    public TileBitmapTarget imageTarget;
    public TextView titleView;
    public TextView weatherView;
    public TextView noticeView;
    public TextView eventsCountdown;
    public LinearLayout messageList;
    public LinearLayout recentHaulRow;
    public ImageButton prevPageButton;
    public ImageButton nextPageButton;
    public ImageButton favouriteButton;
    public ImageButton eventsButton;
    public View leaveButton;
    public View spotsButton;

    // ── Instance state ──────────────────────────────────────────────────
    /** The instance as last applied (possibly wrapped in {"instance": ...}). */
    public JSONObject currentInstance;
    /** The unwrapped instance object of currentInstance. */
    public JSONObject instanceData;
    /** The instance object the place requests read their ids from. */
    public JSONObject instanceState;
    /** The own user's entry in the instance users. */
    public JSONObject catchJson;
    /** The last fishing events payload, read by the countdown. */
    public JSONObject cachedJson;
    /** The spot details the panorama pages are cut for. */
    public JSONObject currentPage2;
    /** Set while a spectator replay plays; live updates are then not applied. */
    public boolean awaitingResult;
    /**
     * Cleared by each renderInstance.
     */
    public boolean isRefreshing;
    /**
     * Set when the user pages by hand; it stops updatePagerPosition from following the own place
     * until renderInstance sees the instance move to another spot.
     */
    public boolean didJump;
    /**
     * Set again by renderInstance whenever the instance moves to another spot.
     */
    public boolean hasCheckedIn = true;
    /**
     * Set by startReplay for a readable replay and cleared by releaseResources.
     */
    public boolean isAnimating;
    /** The own tent campfire burns. */
    public boolean autoScrollEnabled;
    /** The own bait items (userItems of type bait), offered from the card's item button. */
    public final ArrayList<JSONObject> foodItems = new ArrayList<>();
    /** Bonus items of setups in the bonusItem state, keyed by buildCacheKey. */
    public final HashMap<String, JSONObject> cachedSetups = new HashMap<>();
    /**
     * Landing countdowns keyed "kind:userId#setupId", written by computeLandingTimer;
     * resolveItemId reads the entries whose kind is "line".
     */
    public final HashMap<String, TimedProgress> landingTimers = new HashMap<>();
    public final HashMap<String, TimedProgress> haulCache = new HashMap<>();
    /** "userId#setupId" of the setup whose state request is on its way. */
    public String defaultLabel = "";
    /** The state that setup had when the request went out. */
    public String pendingSetState = "";
    /** 2 after a state request, 4 after it was sent again, 0 once the server answered. */
    public int retryCount;
    /** "userId#setupId" of the setup whose tour skip was requested. */
    public String pendingRequestId = "";
    /**
     * The spot the tour skip was requested on, -1 when none; renderInstance clears it together
     * with pendingRequestId once the instance shows a different positive spot id.
     */
    public int pendingReleaseSpotId = -1;
    /**
     * The last title built by bindSpot, kept even when there is no title view.
     */
    public String currentTitle = "";
    /**
     * Bumped by each showCatchSplash and handed with the splash's number to its delayed fade task.
     */
    public int animationSeq;
    /**
     * The 1-based panorama page; wherever it is set it is clamped to 1 up to the spot's column
     * count.
     */
    public int currentPage = 1;
    public int lastMatchedId = -1;
    public int shownCount;
    /**
     * Reset to -1 together with shownCount by closeInstanceScreen.
     */
    public long shownInstanceId = -1L;
    /**
     * A haul id looked up for its detail; onHaulInfo treats a haul with this id as a lookup and
     * resets the field to -1.
     */
    public long lastHaulId = -1L;
    /**
     * Wall-clock end of the catch boost; updateBobberAnimation drops the strength to 0 once it has
     * passed.
     */
    public long animationEndTime;
    /**
     * Boost strength, capped on each frame by the minutes left until animationEndTime.
     */
    public float animationStrength;
    /**
     * Item counts of the session user by normalised key, filled in onCreate by countItems.
     */
    public HashMap<String, Integer> itemCounts = new HashMap<>();
    public final ArrayDeque<TimedEvent> recentEvents2 = new ArrayDeque<>();
    public InstanceActivityTask pendingUpdateRunnable;
    public InstanceActivityTask dismissRunnable;
    /**
     * The haul detail dialog, created lazily by showHaulDetail and reused for later hauls.
     */
    public HaulInfoDialog activeRequest;
    /**
     * The open rod or bait actions dialog, kept so releaseResources can dismiss it.
     */
    public Dialog clickHandler;
    /**
     * The spot info sheet, dismissed by dismissPendingDialog.
     */
    public Dialog pendingDialog;
    public ItemDialogController bonusController;
    public InstanceScreen instanceScreen;
    public SoundController soundController;
    /**
     * Cancelled before a new catch splash starts and again on release.
     */
    public AnimatorSet fadeAnimator;
    public final ArrayList<JSONObject> messages = new ArrayList<>();
    /**
     * "url#columns" of the last requested panorama; loadSpotImage skips a request with the same
     * key.
     */
    public String loadedImageKey = "";

    // ── Clocks ──────────────────────────────────────────────────────────
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Like mainHandler these run on the main looper; this one gets the replay ticker, the next one
     * the competition countdown.
     */
    public final Handler animationHandler = new Handler(Looper.getMainLooper());
    public final Handler dialogHandler = new Handler(Looper.getMainLooper());
    /**
     * The three tickers differ only by their kind number: 0 is rescheduled every 32 ms by
     * scheduleRefresh, 1 is posted by startReplay, and 2 is first posted one second after onStart.
     */
    public final InstanceTickRunnable bobberTicker = new InstanceTickRunnable(this, 0);
    public final InstanceTickRunnable replayTicker = new InstanceTickRunnable(this, 1);
    public final InstanceTickRunnable countdownTicker = new InstanceTickRunnable(this, 2);

    // ── Spectator replay ────────────────────────────────────────────────
    public ReplayLog headerBinder;
    /** The replay as sent: its setupIdentity (the angler) and initialInstance (the place). */
    public JSONObject replayInfo;
    /**
     * Replay clock state; startReplay sets lastFrameTime to the elapsed realtime and the other two
     * to zero.
     */
    public long baseElapsedTime;
    public long lastFetchMillis;
    public long lastFrameTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base screen may leave app null; it is then taken from the application when that is a
        // BelreniaApp.
        if (app == null && getApplication() instanceof BelreniaApp) app = (BelreniaApp) getApplication();
        setContentView(R.layout.activity_instance);
        rootView = findViewById(R.id.instance_root);
        contentFrame = findViewById(R.id.instance_content);
        overlayFrame = findViewById(R.id.instance_splash_frame);
        backgroundImage = findViewById(R.id.instance_splash_image);
        dimOverlay = findViewById(R.id.instance_menu_panel);
        iconView = findViewById(R.id.instance_replay_done);
        fishingOverlay = findViewById(R.id.instance_fishing_overlay);
        weatherOverlay = findViewById(R.id.instance_weather_overlay);
        campfireOverlay = findViewById(R.id.instance_campfire_overlay);
        moonView = findViewById(R.id.instance_moon);
        setupList = findViewById(R.id.instance_setup_list);
        pager = findViewById(R.id.instance_pager);
        titleView = findViewById(R.id.instance_title);
        weatherView = findViewById(R.id.instance_weather);
        noticeView = findViewById(R.id.instance_notice);
        eventsCountdown = findViewById(R.id.instance_events_countdown);
        messageList = findViewById(R.id.instance_messages);
        recentHaulRow = findViewById(R.id.instance_recent_hauls);
        prevPageButton = findViewById(R.id.instance_page_prev);
        nextPageButton = findViewById(R.id.instance_page_next);
        favouriteButton = findViewById(R.id.instance_favourite);
        eventsButton = findViewById(R.id.instance_events);
        leaveButton = findViewById(R.id.instance_leave);
        spotsButton = findViewById(R.id.instance_spots);

        // The controller serves both as the list's adapter and as the adapter field that the card
        // updates cast back to.
        InstanceController controller = new InstanceController(this);
        adapter = controller;
        setupList.setAdapter(controller);
        setupList.addOnScrollListener(new ScrollInvalidator(this));
        setupList.addOnLayoutChangeListener(new DismissLambdaFactory(this, 0));
        pagerAdapter = new GrayscaleBitmapAdapter();
        pager.setAdapter(pagerAdapter);
        pager.registerOnPageChangeCallback(new CallbackDispatcher(this));
        pager.setOnTouchListener(new SwipeTouchListener(this));
        if (weatherOverlay != null) weatherOverlay.setOnLightningListener(new InstanceHolder(this));

        // Each kind number selects the action InstanceClickListener runs; the info sheet's action
        // button reuses kind 5.
        bindClick(R.id.instance_friends, 0);
        bindClick(R.id.instance_profile, 1);
        bindClick(R.id.instance_info, 2);
        bindClick(R.id.instance_page_prev, 3);
        bindClick(R.id.instance_page_next, 4);
        bindClick(R.id.instance_spots, 5);
        bindClick(R.id.instance_leave, 6);
        bindClick(R.id.instance_menu_close, 9);
        bindClick(R.id.instance_overlay_anchor, 10);
        bindClick(R.id.instance_favourite, 11);
        bindClick(R.id.instance_awards, 12);
        bindClick(R.id.instance_events, 13);
        findViewById(R.id.main_nav_guide).setOnClickListener(new ActivityClickListener(this, 3));
        View emotionButton = findViewById(R.id.instance_emotion);
        if (emotionButton != null) emotionButton.setOnClickListener(v -> showEmotionPicker());
        // The menu panel, catch splash and replay-done views start hidden; setOverlayVisible and
        // showCatchSplash show the first two later.
        if (dimOverlay != null) dimOverlay.setVisibility(View.GONE);
        if (overlayFrame != null) overlayFrame.setVisibility(View.GONE);
        if (iconView != null) iconView.setVisibility(View.GONE);

        String replayJson = getIntent() != null ? getIntent().getStringExtra("spectator_replay_json") : null;
        // A replay intent skips all live setup: no spot name title, no deferred emotion and no
        // store data.
        if (!TextUtils.isEmpty(replayJson)) {
            startReplay(replayJson);
            return;
        }
        String spotName = getIntent() != null ? getIntent().getStringExtra("spotName") : null;
        if (titleView != null && !TextUtils.isEmpty(spotName)) titleView.setText(spotName);
        sendDeferredHaulEmotion(getIntent());
        // The store may already hold an instance, so it is shown at once instead of waiting for
        // the next change.
        if (app != null && app.sessionData != null) {
            itemCounts = countItems(app.sessionData.user);
            applyInstanceData(app.sessionData.instance, app.sessionData.user);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this launch; the deferred emotion is then
        // sent from it too.
        setIntent(intent);
        sendDeferredHaulEmotion(intent);
    }

    /** Sends, once, the reaction picked on a haul notification that the launcher hands on. */
    final void sendDeferredHaulEmotion(Intent intent) {
        String emotionKey = intent != null ? intent.getStringExtra("deferred_haul_emotion_key") : null;
        if (TextUtils.isEmpty(emotionKey) || app == null || app.adController == null) return;
        // The extra is removed before sending, so seeing the same intent again, e.g. through
        // getIntent after a new launch, does not send the reaction twice.
        intent.removeExtra("deferred_haul_emotion_key");
        // Missing ids fall back to -1 for the instance and 0 for the user and the haul.
        app.adController.sendHaulEmotion(intent.getIntExtra("deferred_haul_emotion_instance_id", -1), emotionKey,
                intent.getLongExtra("deferred_haul_emotion_to_user_id", 0L), intent.getLongExtra("deferred_haul_emotion_haul_id", 0L));
    }

    public final void bindClick(int id, int kind) {
        View view = findViewById(id);
        // Views missing from the layout are skipped, so a layout without one of the buttons still
        // loads.
        if (view != null) view.setOnClickListener(new InstanceClickListener(this, kind));
    }

    @Override
    public void onStart() {
        // The base screen registers with the store; a replay takes no live updates.
        super.onStart();
        // listening is the base screen's registration flag; it is cleared together with the
        // listener so both stay in step.
        if (awaitingResult && listening && app != null && app.sessionData != null) {
            app.sessionData.removeListener(this);
            listening = false;
        }
        // Live mode re-applies the store on each start, catching changes made while stopped, and
        // replays a known competition leaderboard.
        if (!awaitingResult && app != null && app.sessionData != null) {
            applyInstanceData(app.sessionData.instance, app.sessionData.user);
            if (app.sessionData.competitionLeaderboard != null) {
                new NotificationSetupTask(this, false, app.sessionData.competitionLeaderboard, 0).run();
            }
        }
        if (weatherOverlay != null) weatherOverlay.setAnimationEnabled(true);
        if (campfireOverlay != null) campfireOverlay.setAnimationEnabled(true);
        // Removing before posting keeps one countdown ticker in the queue across repeated starts.
        dialogHandler.removeCallbacks(countdownTicker);
        dialogHandler.postDelayed(countdownTicker, 1000L);
        // Restarts the weather loop that onStop stopped, from the spot bound last.
        updateWeatherSound(currentPage2);
        loadMessages();
        updateRecentHauls(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        dialogHandler.removeCallbacks(countdownTicker);
        if (weatherOverlay != null) weatherOverlay.setAnimationEnabled(false);
        if (campfireOverlay != null) campfireOverlay.setAnimationEnabled(false);
        stopWeatherSound();
    }

    @Override
    public void onDestroy() {
        // Handlers, sound and dialogs are released before the base screen tears down.
        releaseResources();
        super.onDestroy();
    }

    // ── Store callbacks (any thread; the work runs on the UI thread) ────

    @Override
    public void onUserChanged(JSONObject user) {
        super.onUserChanged(user);
        // Kind 0 for a user, 1 for an instance and 2 for an emotion tells InstanceUpdateTask which
        // change it carries.
        runOnUiThread(new InstanceUpdateTask(this, user, 0));
    }

    @Override
    public void onInstanceChanged(JSONObject instance) {
        runOnUiThread(new InstanceUpdateTask(this, instance, 1));
    }

    @Override
    public void onInstanceEmotion(JSONObject emotion) {
        super.onInstanceEmotion(emotion);
        runOnUiThread(new InstanceUpdateTask(this, emotion, 2));
    }

    @Override
    public void onHaulInfo(JSONObject haul) {
        super.onHaulInfo(haul);
        // A looked-up haul only opens its detail; a new haul of this instance celebrates first.
        boolean lookup = haul != null && (haul.optBoolean("haulDetailLookup", false)
                || (lastHaulId > 0 && unwrapHaul(haul) != null && unwrapHaul(haul).optLong("id", unwrapHaul(haul).optLong("haulId", -1L)) == lastHaulId));
        // A haul is own when its instance id matches this instance's positive id; lookup wins over
        // own, so a looked-up haul never flies in as a badge.
        boolean own = haul != null && isOwnInstanceHaul(haul);
        // Consuming the looked-up id means only one haul response is taken as the answer to that
        // lookup.
        if (lookup) lastHaulId = -1L;
        // A new catch of this instance flies in as a badge and opens its detail.
        if (own && !lookup && contentFrame != null) contentFrame.post(new CatchBadgeTask(this, contentFrame, unwrapHaul(haul), 0));
        runOnUiThread(new FishWeightTask(this, own && !lookup, haul, lookup, own, false));
    }

    @Override
    public void onHaulInfoChanged(JSONObject haul) {
        // Both haul list changes queue the same task kind 8.
        runOnUiThread(new InstanceActivityTask(this, 8));
    }

    @Override
    public void onRecentHaulsChanged() {
        runOnUiThread(new InstanceActivityTask(this, 8));
    }

    @Override
    public void onPossibleNewHaul(JSONObject player, int setupId, JSONObject haul) {
        runOnUiThread(new DispatchTask(setupId, 2, this, player, haul));
        // The own first catch finishes the onboarding's fishing trip.
        long own = app != null && app.sessionData != null ? getUserId(app.sessionData.user) : -1L;
        // Without a session own is -1, so the onboarding step is queued only for a positive own id
        // equal to the catcher's.
        if (own > 0 && getUserId(player) == own) runOnUiThread(new app.callbacks.ActivityRunnable(this, 6));
    }

    @Override
    public void onBonusItem(JSONObject player, int setupId, JSONObject item) {
        // showBonusItem drops the call once the screen is finishing or destroyed.
        runOnUiThread(() -> showBonusItem(player, setupId, item));
    }

    @Override
    public void onFishingEvents(JSONObject payload) {
        super.onFishingEvents(payload);
        runOnUiThread(new NotificationSetupTask(this, false, payload, 0));
    }

    // ── Applying the instance ───────────────────────────────────────────

    /**
     * Applies a live instance and the session user. Ignored during a replay. A null instance
     * after one was shown means the user left it: the screen routes to the user menu.
     */
    public final void applyInstanceData(JSONObject instance, JSONObject user) {
        // A replay feeds renderInstance itself, so live data stops here; a finishing screen
        // ignores late store calls.
        if (awaitingResult || isFinishing() || isDestroyed()) return;
        if (instance == null) {
            // Without a session (logout) the base screen does the routing.
            if (currentInstance != null && app != null && app.sessionData != null && app.sessionData.user != null) {
                currentInstance = null;
                routeToUserMenu(user);
            }
            return;
        }
        renderInstance(instance, user);
    }

    public final void renderInstance(JSONObject instance, JSONObject user) {
        isRefreshing = false;
        JSONObject ci = unwrapInstance(instance);
        if (ci == null) return;
        // Read before instanceData is replaced, so a spot change can be detected further down.
        int previousSpot = getSpotId(instanceData);
        currentInstance = instance;
        instanceData = ci;
        instanceState = ci;
        long myId = getUserId(user);
        String myName = getUserName(user);
        JSONArray users = ci.optJSONArray("users");
        // The own entry is found by id first; when that fails and a name is known, a
        // case-insensitive match on name or username is tried.
        JSONObject me = findUserById(users, myId);
        if (me == null && !TextUtils.isEmpty(myName) && users != null) {
            for (int i = 0; i < users.length(); i++) {
                JSONObject u = users.optJSONObject(i);
                if (u != null && myName.equalsIgnoreCase(u.optString("name", u.optString("username", "")))) {
                    me = u;
                    break;
                }
            }
        }
        // Without an entry in the instance the given user stands in, whose setups may then be
        // absent.
        catchJson = me != null ? me : user;

        // A tour skip is done once the instance shows another spot.
        int spotId = getSpotId(ci);
        // Both ids must be positive, so an instance without a spot id never ends a pending skip.
        if (pendingReleaseSpotId > 0 && spotId > 0 && spotId != pendingReleaseSpotId) {
            pendingRequestId = "";
            pendingReleaseSpotId = -1;
        }
        // A state request is answered once its setup shows another state (or is gone).
        if (!TextUtils.isEmpty(defaultLabel)) {
            // Example: defaultLabel "12#3" with pendingSetState "cast"; once setup 3 of user 12
            // reads another state or is gone, the request counts as answered and retryCount drops
            // to 0.
            JSONObject pending = findSetupByKey(ci, defaultLabel);
            if (pending == null || !pending.optString("state", "").equals(pendingSetState)) {
                retryCount = 0;
                defaultLabel = "";
            }
        }
        // Moving to another spot clears the manual paging flag, so updatePagerPosition may again
        // show the own place.
        if (previousSpot > 0 && spotId > 0 && previousSpot != spotId) {
            hasCheckedIn = true;
            didJump = false;
        }

        // The bait list is rebuilt on each render; with no given user (a replay passes null) the
        // own instance entry's userItems are used.
        foodItems.clear();
        JSONObject sessionUser = user != null ? user : catchJson;
        JSONArray userItems = sessionUser != null ? sessionUser.optJSONArray("userItems") : null;
        if (userItems != null) {
            for (int i = 0; i < userItems.length(); i++) {
                JSONObject item = userItems.optJSONObject(i);
                if (item != null && "bait".equalsIgnoreCase(item.optString("type", ""))) foodItems.add(item);
            }
        }

        JSONObject spot = ci.optJSONObject("spotDetails");
        bindSpot(ci, spot);
        JSONObject tent = ci.optJSONObject("tentSession");
        // True only for an active tent session with the campfire switched on; isInstanceActive's
        // null check guards the optBoolean on tent.
        autoScrollEnabled = isInstanceActive(tent) && tent.optBoolean("campfireEnabled", false);
        updateCampfire(tent);
        // setupReleased2User of the own entry is passed on as is, or an empty string when there is
        // no entry.
        updateLeaderboard(instance, myId, myName, catchJson != null ? catchJson.optString("setupReleased2User", "") : "");
        updateNoticeVisibility();
        // updateLandedControls reads catchJson, so it must run after catchJson is set above.
        updateLandedControls(instance, user);
        updatePageArrows();
        updateFavouriteButton();
    }

    /** Title, weather text, overlays and the panorama image of the spot. */
    public final void bindSpot(JSONObject ci, JSONObject spot) {
        // The water name comes from the spot details when present, else from the instance object
        // itself.
        String waterName = AppUtils.getWaterName(this, spot != null ? spot : ci);
        String title = buildSpotTitle(ci, spot, waterName);
        if (titleView != null && !TextUtils.isEmpty(title)) titleView.setText(title);
        currentTitle = title;
        if (weatherView != null) {
            String weather = spot != null && WeatherUtils.hasWeather(spot) ? WeatherUtils.getWeatherDescription(this, spot) : "";
            weatherView.setText(weather);
            weatherView.setVisibility(TextUtils.isEmpty(weather) ? View.GONE : View.VISIBLE);
        }
        if (fishingOverlay != null) {
            fishingOverlay.setNightFactor(WeatherUtils.getSunFactor(spot));
            if (spot != null) fishingOverlay.setSpotCurrent(spot.optInt("current", 0));
        }
        if (moonView != null) {
            boolean moon = spot != null && WeatherUtils.isNight(spot) && WeatherUtils.isMoonUp(spot);
            moonView.setVisibility(moon ? View.VISIBLE : View.GONE);
            if (moon) moonView.setPhase(WeatherUtils.getMoonPhase(spot));
        }
        if (weatherOverlay != null) {
            WeatherCondition mode = weatherModeOf(spot);
            weatherOverlay.setWindSpeedMps(spot != null ? (float) spot.optDouble("windSpeed", 0d) : 0f);
            // Drizzle draws at 0.3, storm at 0.9 and every other mode at 0.55.
            weatherOverlay.setIntensity(mode == WeatherCondition.DRIZZLE ? 0.3f : mode == WeatherCondition.STORM ? 0.9f : 0.55f);
            weatherOverlay.setWeatherMode(mode);
        }
        // Image and sound restart only for a new spot: none before, none now, a different spot id
        // or a different imageUrl.
        boolean spotChanged = currentPage2 == null || spot == null
                || getSpotId(currentPage2) != getSpotId(spot) || !String.valueOf(currentPage2.optString("imageUrl", "")).equals(spot.optString("imageUrl", ""));
        // Stored before the reload, so getColumnCount and the weather sound read the new spot.
        currentPage2 = spot;
        if (spotChanged) {
            loadSpotImage(ci, spot);
            updateWeatherSound(spot);
        }
    }

    /** Loads the spot panorama and cuts it into as many pages as the spot has columns. */
    public final void loadSpotImage(JSONObject ci, JSONObject spot) {
        // Columns are 1 to 3; together with the url they form the key, e.g. "url#3".
        int columns = getColumnCount(spot);
        int spotId = getSpotId(ci);
        String url = spot != null ? SpotImageUrls.resolveImageUrl(1, spot.optString("imageUrl", ""), String.valueOf(spotId)) : "";
        String key = url + "#" + columns;
        // A repeated render of the same image with the same column count does not reload.
        if (key.equals(loadedImageKey)) return;
        loadedImageKey = key;
        // The target bitmap is one screen wide per column and half a screen high, e.g. a 1080×2400
        // screen with 3 columns gives 3240×1200.
        int width = getResources().getDisplayMetrics().widthPixels * Math.max(1, columns);
        int height = Math.max(1, getResources().getDisplayMetrics().heightPixels / 2);
        TileBitmapTarget target = new TileBitmapTarget(this, width, height, columns);
        imageTarget = target;
        if (TextUtils.isEmpty(url)) {
            // An empty url goes straight to the target's failure path, as a failed load would.
            target.onLoadFailed(null);
            return;
        }
        // Glide ties the load to this activity's lifecycle.
        Glide.with(this).asBitmap().load(url).into(target);
    }

    /**
     * Rebuilds the cards for the current page: the users whose place lies on it, own cards
     * first. An empty page offers its first free place.
     */
    public final void updateLeaderboard(JSONObject instance, long myId, String myName, String releasedTo) {
        JSONObject ci = unwrapInstance(instance);
        if (ci == null || !(adapter instanceof InstanceController)) return;
        JSONArray users = ci.optJSONArray("users");
        // Without maxFishermen the user count is used as the number of places, never below 1.
        int maxPlaces = Math.max(1, ci.optInt("maxFishermen", users != null ? users.length() : 1));
        int columns = getColumnCount(currentPage2);
        int page = clamp(currentPage, 1, columns);
        // Places are split evenly with ceiling division; e.g. 10 places over 3 columns give 4 per
        // page, so page 2 covers places 5–8 and page 3 places 9–10.
        int perPage = (maxPlaces + columns - 1) / columns;
        int first = columns <= 1 ? 1 : (page - 1) * perPage + 1;
        int last = columns <= 1 ? maxPlaces : Math.min(maxPlaces, page * perPage);
        ArrayList<ObjectPair> mine = new ArrayList<>();
        ArrayList<ObjectPair> others = new ArrayList<>();
        HashSet<Integer> taken = new HashSet<>();
        if (users != null) {
            for (int i = 0; i < users.length(); i++) {
                JSONObject u = users.optJSONObject(i);
                if (u == null) continue;
                int place = placeOf(u);
                // taken collects the places of all users, including those on other pages, so
                // freePlace only picks a place nobody holds.
                if (place > 0) taken.add(place);
                // With one column every user shows; otherwise users without a place show on page
                // 1.
                boolean onPage = columns <= 1 || (place <= 0 ? page == 1 : place >= first && place <= last);
                if (!onPage) continue;
                long uid = u.optLong("id", u.optLong("userId", -1L));
                boolean self = myId > 0 && uid == myId;
                ArrayList<ObjectPair> target = self ? mine : others;
                JSONArray setups = u.optJSONArray("setups");
                // A user without setups still gets one card, with a null setup.
                if (setups == null || setups.length() == 0) {
                    target.add(new ObjectPair(u, null));
                } else {
                    for (int s = 0; s < setups.length(); s++) {
                        JSONObject setup = setups.optJSONObject(s);
                        if (setup != null) target.add(new ObjectPair(u, setup));
                    }
                }
            }
        }
        // Only the other users' cards are sorted; own cards stay first in instance order.
        Collections.sort(others, new PlaceOrder());
        ArrayList<ObjectPair> items = new ArrayList<>(mine);
        items.addAll(others);
        // freePlace is the lowest place of the page that no user holds, -1 when all are taken; the
        // controller also gets flags for an empty list and for no free place.
        int freePlace = -1;
        for (int p = first; p <= last; p++) {
            if (!taken.contains(p)) {
                freePlace = p;
                break;
            }
        }
        ((InstanceController) adapter).updateSetups(items, myId, myName, releasedTo, items.isEmpty(), freePlace <= 0, freePlace);
    }

    /** Orders cards by place, then by setup id. */
    static final class PlaceOrder implements java.util.Comparator<ObjectPair> {
        @Override
        public int compare(ObjectPair a, ObjectPair b) {
            // Users without a place sort first as -1; cards without a setup count as setup 0.
            int byPlace = Integer.compare(placeOf(a.first), placeOf(b.first));
            if (byPlace != 0) return byPlace;
            int sa = a.second != null ? a.second.optInt("setupId", a.second.optInt("id", 0)) : 0;
            int sb = b.second != null ? b.second.optInt("setupId", b.second.optInt("id", 0)) : 0;
            return Integer.compare(sa, sb);
        }
    }

    public static int placeOf(JSONObject user) {
        if (user == null) return -1;
        // Reads placeId with myPlaceId, place and slot as the other keys passed, -1 as the
        // default.
        return JsonUtils.optFirstInt(user, "placeId", -1, "myPlaceId", "place", "slot");
    }

    public static JSONObject findSetupByKey(JSONObject ci, String key) {
        JSONArray users = ci != null ? ci.optJSONArray("users") : null;
        // Keys have the form "userId#setupId" as buildCacheKey and findSetupOwnerKey build them;
        // the user id falls back from id to userId, the setup id from setupId to id.
        if (users == null || TextUtils.isEmpty(key)) return null;
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.optJSONObject(i);
            JSONArray setups = u != null ? u.optJSONArray("setups") : null;
            if (setups == null) continue;
            long uid = u.optLong("id", u.optLong("userId", -1L));
            for (int s = 0; s < setups.length(); s++) {
                JSONObject setup = setups.optJSONObject(s);
                if (setup != null && key.equals(uid + "#" + setup.optInt("setupId", setup.optInt("id", -1)))) return setup;
            }
        }
        return null;
    }

    // ── Pager ───────────────────────────────────────────────────────────

    public final void scrollPagerBy(int delta) {
        // The target page is clamped to the spot's columns; when that leaves the page unchanged
        // nothing happens.
        int columns = getColumnCount(currentPage2);
        int target = clamp(currentPage + delta, 1, columns);
        if (target == currentPage) return;
        // Marks the move as manual, so updatePagerPosition stops following the own place.
        didJump = true;
        if (pager != null && pagerAdapter != null && pagerAdapter.a() >= target) {
            pager.setCurrentItem(target - 1, true);
        } else {
            // Without a pager page to scroll to, page, arrows and cards are updated here directly.
            currentPage = target;
            updatePageArrows();
            if (currentInstance != null) {
                updateLeaderboard(currentInstance, getUserId(catchJson), getUserName(catchJson), catchJson != null ? catchJson.optString("setupReleased2User", "") : "");
            }
        }
    }

    /** Shows the own place's page unless the user moved the pager by hand. */
    public final void updatePagerPosition(int columnCount) {
        // Example: 12 places over 3 columns give 4 per page, so own place 6 maps to page (6 − 1) /
        // 4 + 1 = 2.
        int page = clamp(currentPage, 1, Math.max(1, columnCount));
        if (!didJump && catchJson != null && instanceData != null && columnCount > 1) {
            int place = placeOf(catchJson);
            int maxPlaces = Math.max(1, instanceData.optInt("maxFishermen", 1));
            int perPage = (maxPlaces + columnCount - 1) / columnCount;
            if (place > 0) page = clamp((place - 1) / Math.max(1, perPage) + 1, 1, columnCount);
        }
        currentPage = page;
        // Jumps without animation, unlike scrollPagerBy.
        if (pager != null && pagerAdapter != null && pagerAdapter.a() > 0) pager.setCurrentItem(page - 1, false);
    }

    public final void updatePageArrows() {
        int columns = getColumnCount(currentPage2);
        // INVISIBLE rather than GONE keeps the arrows' space in the layout.
        if (prevPageButton != null) prevPageButton.setVisibility(columns > 1 && currentPage > 1 ? View.VISIBLE : View.INVISIBLE);
        if (nextPageButton != null) nextPageButton.setVisibility(columns > 1 && currentPage < columns ? View.VISIBLE : View.INVISIBLE);
    }

    // ── Card actions ────────────────────────────────────────────────────

    /** Asks the server to move the setup on to its next state (cast, reel in, land ...). */
    public final void sendSetState(int setupId, String forName) {
        // Non-positive setup ids are ignored.
        if (setupId <= 0) return;
        String key = findSetupOwnerKey(setupId, forName);
        // retryCount becomes 4 only when the same setup is asked again while its first request,
        // marked 2, is still pending; any other request sets 2.
        retryCount = key.equals(defaultLabel) && retryCount == 2 ? 4 : 2;
        defaultLabel = key;
        JSONObject setup = findSetupByKey(instanceData, key);
        // The state before the request is kept; renderInstance compares against it to see the
        // answer.
        pendingSetState = setup != null ? setup.optString("state", "") : "";
        // A null forName is sent as an empty string.
        sendRequest("setState", "setupId", setupId, "forName", forName == null ? "" : forName);
        if (adapter != null) adapter.c();
        // Without an answer the main button is freed again after a while.
        mainHandler.postDelayed(() -> {
            // The timeout clears the pending request only while its key is still the pending one,
            // so a request for another setup keeps its state.
            if (key.equals(defaultLabel)) {
                retryCount = 0;
                defaultLabel = "";
                if (adapter != null) adapter.c();
            }
        }, 4000L);
    }

    /**
     * The setup is tied to the user whose name or username matches forName case-insensitively;
     * without a match it is taken as an own setup.
     */
    public final String findSetupOwnerKey(int setupId, String forName) {
        JSONArray users = instanceData != null ? instanceData.optJSONArray("users") : null;
        if (users != null) {
            for (int i = 0; i < users.length(); i++) {
                JSONObject u = users.optJSONObject(i);
                if (u != null && forName != null && forName.equalsIgnoreCase(u.optString("name", u.optString("username", "")))) {
                    return u.optLong("id", u.optLong("userId", -1L)) + "#" + setupId;
                }
            }
        }
        return getUserId(catchJson) + "#" + setupId;
    }

    public final void sendLeaveInstance() {
        // Water id and name are read before currentInstance is dropped, so the next screen can
        // open on this water's spots.
        int waterId = getWaterId(instanceData);
        String waterName = instanceData != null ? AppUtils.getWaterName(this, instanceData.optJSONObject("spotDetails") != null ? instanceData.optJSONObject("spotDetails") : instanceData) : "";
        sendRequest("leaveInstance");
        // With currentInstance cleared, a null instance arriving during the exit does not also
        // route to the user menu.
        currentInstance = null;
        Intent intent;
        if (waterId > 0) {
            intent = new Intent(this, SpotsActivity.class);
            intent.putExtra("waterId", waterId);
            intent.putExtra("waterName", waterName);
            intent.putExtra("waterFolder", waterName);
            intent.putExtra("waterDisplayName", waterName);
        } else {
            intent = new Intent(this, WatersActivity.class);
        }
        // CLEAR_TOP with SINGLE_TOP returns to an existing spots or waters screen in the task
        // instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /** Leaves the screen for the user menu; the instance is gone. */
    public final void routeToUserMenu(JSONObject user) {
        // A call while the screen is already finishing does nothing.
        if (isFinishing()) return;
        Intent intent = new Intent(this, UserActivity.class);
        intent.putExtra("targetUserId", getUserId(user));
        intent.putExtra("targetUserName", getUserName(user));
        intent.putExtra("isMe", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /** Opens the equipment screen to pick an item of the type for the setup. */
    public final void openEquipment(long userId, String userName, String type, int setupId) {
        Intent intent = new Intent(this, EquipmentActivity.class);
        intent.putExtra("filterType", type == null ? "" : type);
        intent.putExtra("targetUserId", userId);
        intent.putExtra("targetUserName", userName);
        intent.putExtra("targetSetupId", setupId);
        // The user name is passed both as the target name and as forName.
        intent.putExtra("forName", userName);
        startActivity(intent);
    }

    /**
     * The menu of an equipped rod or bait: details, change, repair (a rod with a repair price) and
     * drop (only while landed).
     */
    public static void showRodActionsMenu(InstanceActivity activity, long userId, String userName, int setupId, String type, JSONObject item, boolean landed) {
        if (activity == null || activity.isFinishing()) return;
        ArrayList<String> labels = new ArrayList<>();
        // labels and actions are filled in step, so the index picked in the dialog maps directly
        // to the runnable at that index.
        ArrayList<Runnable> actions = new ArrayList<>();
        labels.add(activity.getStringSafe(R.string.instance_item_details));
        actions.add(() -> ItemDetailsUtils.showItemDetails(activity, item));
        labels.add(activity.getStringSafe("rod".equals(type) ? R.string.instance_change_rod : R.string.instance_change_bait));
        actions.add(new BonusItemTask(activity, userId, userName, setupId, type));
        // Repair is offered only for rods with a positive repairCost.
        if ("rod".equals(type) && item != null && item.optInt("repairCost", 0) > 0) {
            labels.add(activity.getStringSafe(R.string.instance_repair_item));
            actions.add(new DispatchTask(setupId, 3, activity, userName, item));
        }
        if (landed) {
            labels.add(activity.getStringSafe(R.string.instance_drop_item));
            actions.add(new SetupActionTask(activity, userName, setupId, type, 0));
        }
        String title = item != null ? AppUtils.getItemDisplayName(activity, item) : "";
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(labels.toArray(new String[0]), (d, which) -> {
                    d.dismiss();
                    if (which >= 0 && which < actions.size()) actions.get(which).run();
                })
                .setNegativeButton(R.string.form_cancel, null)
                .create();
        // Kept in clickHandler so releaseResources can dismiss it.
        dialog.setOnDismissListener(new DialogDismissListener(activity, 1));
        activity.clickHandler = dialog;
        dialog.show();
    }

    /** Shows the bonus item of a setup (from the store's new bonus item message). */
    public final void showBonusItem(JSONObject player, int setupId, JSONObject item) {
        if (player == null || item == null || isFinishing() || isDestroyed()) return;
        long userId = player.optLong("id", player.optLong("userId", -1L));
        // The item is cached under "userId#setupId" before the card is updated.
        cacheInstanceData(userId, setupId, item);
        JSONObject payload = new JSONObject();
        try {
            payload.put("bonusItem", item);
        } catch (JSONException ignored) {
        }
        // Only a FishingSetupAdapter receives the item; otherwise just the cache is updated.
        if (adapter instanceof FishingSetupAdapter) {
            new BonusItemTask((FishingSetupAdapter) adapter, payload, userId, setupId, player).run();
        }
    }

    public final void cacheInstanceData(long userId, int setupId, JSONObject bonusItem) {
        // Non-positive ids or a null item leave the cache untouched.
        if (userId <= 0 || setupId <= 0 || bonusItem == null) return;
        cachedSetups.put(buildCacheKey(setupId, userId), bonusItem);
    }

    /** Taps on a user's card open the user's profile with the actions offered for them. */
    public final void loadInstance(JSONObject user, long userId, String userName, boolean self) {
        // An open haul dialog is closed first and the profile follows 250 ms later, giving the
        // dismissal time before another dialog opens.
        if (activeRequest != null && activeRequest.dialog != null && activeRequest.dialog.isShowing()) {
            activeRequest.dismissDialog(false);
            mainHandler.postDelayed(new DeferredReplayCall(this, user, userId, userName, self, 0), 250L);
            return;
        }
        showUserActions(user, userId, userName, self);
    }

    public final void showUserActions(JSONObject user, long userId, String userName, boolean self) {
        if (isFinishing() || isDestroyed() || user == null) return;
        ArrayList<ActionItem> actions = new ArrayList<>();
        // Own cards and users without a positive id get no friend action.
        if (!self && userId > 0) {
            HashSet<String> friendNames = new HashSet<>();
            JSONArray friends = app != null && app.sessionData != null && app.sessionData.user != null ? app.sessionData.user.optJSONArray("friends") : null;
            if (friends != null) {
                for (int i = 0; i < friends.length(); i++) {
                    JSONObject f = friends.optJSONObject(i);
                    // Friend names are lower-cased with Locale.ROOT, like the candidate name
                    // below, so the comparison ignores case.
                    if (f != null) friendNames.add(f.optString("name", f.optString("userName", "")).toLowerCase(Locale.ROOT));
                }
            }
            ArrayList<String> candidates = new ArrayList<>();
            if (!TextUtils.isEmpty(userName)) candidates.add(userName.toLowerCase(Locale.ROOT));
            // Only a user who is not yet a friend is offered the friend request.
            candidates.removeIf(new NotFriendFilter(friendNames).negate());
            if (!candidates.isEmpty()) {
                actions.add(new ActionItem(getStringSafe(R.string.instance_add_friend), new SubscriptionTask(this, userId, userName, 2)));
            }
        }
        BelreNiaUtils.showProfileDialog(this, user, actions, new InstanceHolder(this));
    }

    // ── Messages, emotions, hauls ───────────────────────────────────────

    public final void showEmotionPicker() {
        // No picker during a replay or without the ad controller.
        if (app == null || app.adController == null || awaitingResult) return;
        List<String> keys = CommentCatalog.entriesOrDefault(this, "instance_comments", CommentCatalog.DEFAULT_MESSAGES);
        CommonUtils.showConsentDialog(this, R.string.app_instance_chat_title, keys,
                new HaulActionCallback(this, "instance_broadcast", 0L, null, 0L, 0), null);
    }

    /** Echoes an emotion the user sent as a message of the own user. */
    public final void postEmotion(String mode, String emotionKey) {
        JSONObject echo = new JSONObject();
        try {
            echo.put("emotionKey", emotionKey);
            echo.put("emotionMode", mode);
            echo.put("fromUserId", getUserId(catchJson));
            echo.put("fromUserName", getUserName(catchJson));
            // own keeps the echo from floating over the spot and from offering a reply.
            echo.put("own", true);
            echo.put("time", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        appendMessage(echo);
    }

    /** Adds one instance message (an emotion) to the list and floats its text over the spot. */
    public final void appendMessage(JSONObject message) {
        if (message == null) return;
        // The model keeps the last 30 messages in arrival order, dropping the oldest first.
        messages.add(message);
        while (messages.size() > 30) messages.remove(0);
        if (messageList == null) return;
        TextView row = buildMessageRow(message);
        // Rows go on top, newest first; the view list is capped at 30 as well by removing from the
        // bottom.
        messageList.addView(row, 0);
        while (messageList.getChildCount() > 30) messageList.removeViewAt(messageList.getChildCount() - 1);
        // Only other users' messages float over the spot; the text starts transparent in the
        // centre and the reveal task gets an offset of −60 dp.
        if (contentFrame != null && !message.optBoolean("own", false)) {
            TextView floating = new TextView(this);
            floating.setText(row.getText());
            floating.setTextColor(Color.WHITE);
            floating.setShadowLayer(dp(2), 0f, dp(1), Color.BLACK);
            floating.setAlpha(0f);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = android.view.Gravity.CENTER;
            contentFrame.addView(floating, lp);
            floating.post(new TextRevealTask(floating, 0, -dp(60), contentFrame));
        }
    }

    public final TextView buildMessageRow(JSONObject message) {
        TextView row = new TextView(this);
        String from = message.optString("fromUserName", message.optString("userName", ""));
        String text = CommentCatalog.getFullText(this, message.optString("emotionKey", ""));
        row.setText(TextUtils.isEmpty(from) ? text : from + ": " + text);
        row.setTextColor(Color.WHITE);
        row.setPadding(dp(6), dp(3), dp(6), dp(3));
        // A row offers a reply when it isn't own and the catalog has replies for its key;
        // otherwise a row with a haulId opens that haul (action kinds 0 and 2).
        boolean replyable = !message.optBoolean("own", false) && !CommentCatalog.getReplies(this, message.optString("emotionKey", "")).isEmpty();
        if (replyable) {
            row.setOnClickListener(new InstanceClickAction(this, message, 0));
        } else if (message.optLong("haulId", 0L) > 0L) {
            row.setOnClickListener(new InstanceClickAction(this, message, 2));
        }
        return row;
    }

    /** Rebuilds the message list from the messages kept by this screen. */
    public final void loadMessages() {
        if (messageList == null) return;
        messageList.removeAllViews();
        // Walks backwards so the newest message ends up on top, the same order appendMessage
        // builds.
        for (int i = messages.size() - 1; i >= 0; i--) messageList.addView(buildMessageRow(messages.get(i)));
    }

    /** The row of the last hauls; with animate the newest one pops in. */
    public final void updateRecentHauls(boolean animate) {
        if (recentHaulRow == null || app == null || app.sessionData == null) return;
        recentHaulRow.removeAllViews();
        ArrayList<JSONObject> hauls = app.sessionData.copyRecentHauls();
        // The list is walked from its end, so its last entry becomes the first chip; that chip
        // pops in when animate is set.
        for (int i = hauls.size() - 1; i >= 0; i--) {
            JSONObject haul = hauls.get(i);
            JSONObject h = unwrapHaul(haul);
            TextView chip = new TextView(this);
            String fish = h != null ? h.optString("fishName", h.optString("fish", "")) : "";
            String name = h != null ? h.optString("userName", h.optString("name", "")) : "";
            // The chip reads "name · fish", or just the fish when no user name is present.
            chip.setText(TextUtils.isEmpty(name) ? fish : name + " · " + fish);
            chip.setTextColor(Color.WHITE);
            chip.setPadding(dp(8), dp(4), dp(8), dp(4));
            chip.setBackgroundResource(R.drawable.belrenia_card_divider);
            chip.setOnClickListener(new InstanceClickAction(this, haul, 1));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = dp(6);
            recentHaulRow.addView(chip, lp);
            if (animate && i == hauls.size() - 1) {
                chip.setScaleX(0.6f);
                chip.setScaleY(0.6f);
                chip.animate().scaleX(1f).scaleY(1f).setDuration(260L).start();
            }
        }
    }

    /** Opens the haul detail dialog; while a replay plays the dialog is not shown. */
    public final void showHaulDetail(JSONObject payload) {
        if (payload == null || isFinishing() || isDestroyed()) return;
        if (activeRequest == null) {
            activeRequest = new HaulInfoDialog(this);
            activeRequest.instanceHost = new InstanceHolder(this);
            activeRequest.profileHost = new InstanceHolder(this);
        }
        // locked is set on every show because the dialog object is reused across hauls.
        activeRequest.locked = awaitingResult;
        activeRequest.suppressDismiss = false;
        activeRequest.show(payload);
        JSONObject haul = unwrapHaul(payload);
        // Only the own catch gets the splash: the haul's userId must equal the positive own id.
        if (haul != null && getUserId(catchJson) > 0 && haul.optLong("userId", -1L) == getUserId(catchJson)) {
            showCatchSplash(haul);
        }
    }

    /** Shows the caught fish over the spot for a moment, then lets it sink away. */
    public final void showCatchSplash(JSONObject haul) {
        if (overlayFrame == null || backgroundImage == null) return;
        // A running fade is stopped and the image put back in place before the new fish shows.
        if (fadeAnimator != null) fadeAnimator.cancel();
        overlayFrame.setVisibility(View.VISIBLE);
        backgroundImage.setTranslationY(0f);
        backgroundImage.setAlpha(0.92f);
        AppUtils.bindItemImage(backgroundImage, this, haul, R.drawable.ic_fish);
        // The sequence number goes with the fade task posted 1.2 s later; a later splash bumps it
        // first.
        int seq = ++animationSeq;
        mainHandler.postDelayed(new InstanceAnimationTask(this, seq, 0.92f), 1200L);
    }

    /** A fight loss reported by push: the reason is shown on the screen. */
    public final void showFishingResult(String reason) {
        String text;
        // Both spellings of a broken line map to one text; any other reason is placed into the
        // generic text.
        if ("escaped".equalsIgnoreCase(reason)) text = getStringSafe(R.string.instance_fight_lost_escaped);
        else if ("line_broke".equalsIgnoreCase(reason) || "lineBroke".equalsIgnoreCase(reason)) text = getStringSafe(R.string.instance_fight_lost_line);
        else text = getStringSafe(R.string.instance_fight_lost, reason == null ? "" : reason);
        showMessage2(text);
    }

    /** Briefly marks the card at the given position (1-based) of the list. */
    public final void highlightTarget(int position, String label) {
        if (setupList == null) return;
        // Positions are 1-based and count the attached child views, not adapter positions, so a
        // card scrolled off-screen is not marked.
        int index = position - 1;
        if (index < 0 || index >= setupList.getChildCount()) return;
        View card = setupList.getChildAt(index);
        // The card grows by 4% over 180 ms, then shrinks back over 180 ms.
        card.animate().scaleX(1.04f).scaleY(1.04f).setDuration(180L).withEndAction(() -> card.animate().scaleX(1f).scaleY(1f).setDuration(180L).start()).start();
        if (!TextUtils.isEmpty(label)) showMessage2(label);
    }

    public final void closeInstanceScreen() {
        if (instanceScreen != null) {
            instanceScreen.dismiss();
        }
        // The fields reset even when no screen was open.
        instanceScreen = null;
        shownInstanceId = -1L;
        shownCount = 0;
    }

    public final void dismissPendingDialog() {
        if (pendingDialog != null) {
            // Any exception from dismiss is swallowed and the field is cleared anyway.
            try {
                pendingDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        pendingDialog = null;
    }

    /** Applies the store's data once no haul dialog covers the screen. */
    public final void flushPendingUpdate() {
        if (app == null || app.sessionData == null) return;
        // Goes through applyInstanceData, so during a replay or while finishing nothing is
        // applied.
        applyInstanceData(app.sessionData.instance, app.sessionData.user);
    }

    public final void releaseResources() {
        // A null token removes every callback and message of the handler, including the
        // state-request timeouts and bobber frames.
        mainHandler.removeCallbacksAndMessages(null);
        animationHandler.removeCallbacksAndMessages(null);
        dialogHandler.removeCallbacksAndMessages(null);
        stopWeatherSound();
        if (activeRequest != null) activeRequest.dismissDialog(false);
        if (bonusController != null) bonusController.dismiss();
        closeInstanceScreen();
        dismissPendingDialog();
        if (clickHandler != null) clickHandler.dismiss();
        clickHandler = null;
        if (fadeAnimator != null) fadeAnimator.cancel();
        fadeAnimator = null;
        imageTarget = null;
        isAnimating = false;
    }

    // ── Notices, events and landed controls ─────────────────────────────

    public final void updateNoticeVisibility() {
        if (noticeView == null) return;
        String notice = "";
        // A competition notice takes precedence over the tent notice.
        if (isCompetitionInstance()) notice = getStringSafe(isCompetitionActive() ? R.string.instance_competition_running : R.string.instance_competition_waiting);
        else if (instanceData != null && isInstanceActive(instanceData.optJSONObject("tentSession"))) {
            String by = instanceData.optJSONObject("tentSession").optString("startedByUserName", "");
            notice = getStringSafe(R.string.instance_tent_active, by);
        }
        noticeView.setText(notice);
        noticeView.setVisibility(TextUtils.isEmpty(notice) ? View.GONE : View.VISIBLE);
    }

    /** The events button glows while a competition runs or the user is registered. */
    public final void updateFishButton(JSONObject events) {
        if (eventsButton == null) return;
        JSONObject competition = events != null ? events.optJSONObject("competition") : null;
        // registered counts like running, so the button also glows for a registered competition
        // whose status is not running.
        boolean running = competition != null && ("running".equalsIgnoreCase(competition.optString("status", "")) || competition.optBoolean("registered", false));
        if (running) eventsButton.setColorFilter(Color.parseColor("#FFD54F"));
        else eventsButton.clearColorFilter();
    }

    /** Time left of the running competition on the events button. */
    public final void updateCountdown(JSONObject events) {
        if (eventsCountdown == null) return;
        JSONObject competition = events != null ? events.optJSONObject("competition") : null;
        // endTime falls back to endsAt; no end or an end already passed hides the view.
        long end = competition != null ? competition.optLong("endTime", competition.optLong("endsAt", 0L)) : 0L;
        long left = end - System.currentTimeMillis();
        if (end <= 0L || left <= 0L) {
            eventsCountdown.setVisibility(View.GONE);
            return;
        }
        // Minutes are floored and shown as hours:minutes; e.g. 5,430,000 ms left is 90 minutes,
        // shown as "1:30".
        long minutes = left / 60000L;
        eventsCountdown.setText(String.format(Locale.ROOT, "%d:%02d", minutes / 60L, minutes % 60L));
        eventsCountdown.setVisibility(View.VISIBLE);
    }

    /** Leaving and changing the spot are offered only while all own setups are landed. */
    public final void updateLandedControls(JSONObject instance, JSONObject user) {
        boolean allLanded = true;
        JSONArray setups = catchJson != null ? catchJson.optJSONArray("setups") : null;
        if (setups != null) {
            for (int i = 0; i < setups.length(); i++) {
                JSONObject s = setups.optJSONObject(i);
                // States are trimmed and lower-cased; empty, landed, idle and haulused all count
                // as landed.
                String state = s != null ? s.optString("state", "").trim().toLowerCase(Locale.ROOT) : "";
                if (!state.isEmpty() && !"landed".equals(state) && !"idle".equals(state) && !"haulused".equals(state)) {
                    allLanded = false;
                    break;
                }
            }
        }
        // Outside a competition leaving only needs an instance and no replay; in a competition all
        // own setups must also be landed.
        boolean enabled = instance != null && !awaitingResult && (allLanded || !isCompetitionInstance());
        if (leaveButton != null) {
            leaveButton.setEnabled(enabled);
            leaveButton.setAlpha(enabled ? 1f : 0.45f);
        }
        if (spotsButton != null) {
            spotsButton.setEnabled(!awaitingResult);
            spotsButton.setAlpha(!awaitingResult ? 1f : 0.45f);
        }
    }

    public final void updateFavouriteButton() {
        if (favouriteButton == null || app == null || app.sessionData == null) return;
        // Looked up by the instance's water and spot ids.
        boolean fav = app.sessionData.isFavoriteSpot(getWaterId(instanceData), getSpotId(instanceData));
        favouriteButton.setImageResource(fav ? R.drawable.ic_favourite_on : R.drawable.ic_favourite_off);
    }

    /**
     * The onboarding's anchors on this screen: the shown main button of the first own card (own
     * cards come first) for the casting steps, that card's rod button for choosing the rod; any
     * other id is looked up as is.
     */
    @Override
    public View findView(int... ids) {
        if (ids == null) return null;
        for (int id : ids) {
            // The onboarding's fight and start ids map to the card's progress action button, the
            // equipment id to its rod button.
            int cardId = id == R.id.btnStartFight || id == R.id.instanceStartBtn ? R.id.progressActionButton
                    : id == R.id.btnEquipment ? R.id.rodButton : 0;
            // Cards are searched in list order, so the first shown match is that of the first
            // card.
            if (cardId != 0 && setupList != null) {
                for (int i = 0; i < setupList.getChildCount(); i++) {
                    View view = setupList.getChildAt(i).findViewById(cardId);
                    if (view != null && view.isShown()) return view;
                }
                // A mapped id is not looked up in the activity layout, even when no card matches.
                continue;
            }
            View view = findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        return null;
    }

    /** Drops the overlay entry (bobber, line) drawn for one setup key. */
    public final void removeOverlay(String key) {
        if (fishingOverlay != null) fishingOverlay.removeOverlay(key, null);
    }

    public final void setOverlayVisible(boolean visible) {
        if (dimOverlay == null) return;
        dimOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) dimOverlay.post(new InstanceActivityTask(this, 3));
    }

    // ── Weather ambience ────────────────────────────────────────────────

    /**
     * Starts, switches or stops the weather loop for the spot's rain, snow or storm and the
     * settings. Tracks are the weather modes counted from 1 (1 = no weather, no loop).
     */
    public final void updateWeatherSound(JSONObject spot) {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        WeatherCondition mode = weatherModeOf(spot);
        // Sound plays only when switched on in settings, the spot has weather and the screen isn't
        // finishing; otherwise any loop is stopped.
        boolean enabled = prefs.getBoolean("weather_sfx_enabled", true) && mode != WeatherCondition.NONE && !isFinishing();
        // The controller is created on first use and kept; its volume is refreshed from settings
        // on every call.
        if (soundController == null) soundController = new SoundController(this);
        SoundController sc = soundController;
        sc.volume = prefs.getFloat("weather_sfx_volume", 0.35f);
        if (!enabled) {
            stopWeatherSound();
            return;
        }
        // The track is the mode's ordinal plus one.
        int track = mode.ordinal() + 1;
        sc.enabled = true;
        // A new track or a stopped controller restarts loop and intro; the same track only gets
        // its volume updated.
        if (!sc.started || sc.track != track) {
            sc.track = track;
            sc.started = true;
            sc.playLoopSound();
            sc.playIntroSound();
        } else {
            SoundController.setSafeVolume(sc.loopPlayer, sc.volume);
        }
    }

    public static WeatherCondition weatherModeOf(JSONObject spot) {
        if (spot == null) return WeatherCondition.NONE;
        // Categories other than 3, 4, 5 and 7 count as no weather.
        switch (WeatherUtils.getWeatherCategory(spot)) {
            case 3: return WeatherCondition.DRIZZLE;
            case 4: return WeatherCondition.RAIN;
            case 5: return WeatherCondition.STORM;
            case 7: return WeatherCondition.SNOW;
            default: return WeatherCondition.NONE;
        }
    }

    public final void stopWeatherSound() {
        SoundController sc = soundController;
        if (sc == null) return;
        // Flags and queued callbacks are cleared first, then the players are released and their
        // fields nulled.
        sc.enabled = false;
        sc.started = false;
        sc.handler.removeCallbacksAndMessages(null);
        sc.deferredTask = null;
        SoundController.releasePlayer(sc.loopPlayer);
        sc.loopPlayer = null;
        sc.releaseIntroPlayer();
        SoundController.releasePlayer(sc.deferredPlayer);
        sc.deferredPlayer = null;
    }

    public final void updateCampfire(JSONObject tent) {
        if (campfireOverlay == null) return;
        // Burns only at night, with an active tent session whose campfire is switched on.
        boolean burning = isInstanceActive(tent) && tent.optBoolean("campfireEnabled", false) && isNightActive();
        // The start falls back to startedAt, then to now; without a tent both times are 0.
        long start = tent != null ? tent.optLong("campfireStartedAt", tent.optLong("startedAt", System.currentTimeMillis())) : 0L;
        long end = tent != null ? tent.optLong("campfireEndsAt", 0L) : 0L;
        campfireOverlay.setVisibility(burning ? View.VISIBLE : View.GONE);
        campfireOverlay.setGlowState(start, burning ? 1f : 0f, end, burning);
    }

    // ── Bobber animation ────────────────────────────────────────────────

    /**
     * One frame of the catch boost on the setup overlay; true while it still runs.
     */
    public final boolean updateBobberAnimation() {
        long now = System.currentTimeMillis();
        boolean running = animationEndTime > now && animationStrength > 0f;
        if (!running) {
            animationStrength = 0f;
        } else {
            // Strength is capped by the minutes left, so the boost fades over its last minute: 30
            // s left caps it at 0.5.
            float left = (animationEndTime - now) / 60_000f;
            animationStrength = Math.max(0f, Math.min(animationStrength, left));
        }
        // The overlay is redrawn on every frame, including the one that sets strength 0.
        if (fishingOverlay != null) fishingOverlay.invalidate();
        return running;
    }

    public final void scheduleRefresh() {
        // Removing first keeps one pending frame; 32 ms gives about 30 frames a second.
        mainHandler.removeCallbacks(bobberTicker);
        mainHandler.postDelayed(bobberTicker, 32L);
    }

    // ── Spectator replay ────────────────────────────────────────────────

    public final void startReplay(String replayJson) {
        // Set before parsing, so even an unreadable replay keeps live data out.
        awaitingResult = true;
        try {
            headerBinder = ReplayLog.fromJson(replayJson);
            replayInfo = new JSONObject(replayJson);
        } catch (Exception e) {
            Log.w("InstanceActivity", "spectator replay unreadable", e);
            headerBinder = null;
        }
        // An unreadable replay leaves the screen empty apart from a no-catch message.
        if (headerBinder == null) {
            showMessage2(getStringSafe(R.string.app_no_catch));
            return;
        }
        lastFetchMillis = 0L;
        // The replay clock starts at zero from the current elapsed realtime.
        lastFrameTime = SystemClock.elapsedRealtime();
        baseElapsedTime = 0L;
        isAnimating = true;
        animationHandler.post(replayTicker);
    }

    /** One playback step: the instance and setups at the replay clock. */
    public final void onStateUpdate(PlaybackSample sample) {
        if (sample == null) return;
        try {
            // Empty setup JSON gives an empty setup; empty spot JSON keeps the initial instance's
            // spot details.
            JSONObject setup = TextUtils.isEmpty(sample.getSetupJson()) ? new JSONObject() : new JSONObject(sample.getSetupJson());
            JSONObject spot = TextUtils.isEmpty(sample.getSpotDetailsJson()) ? null : new JSONObject(sample.getSpotDetailsJson());
            JSONObject identity = replayInfo.optJSONObject("setupIdentity");
            JSONObject user = new JSONObject();
            user.put("id", identity.optLong("userId"));
            user.put("name", identity.optString("userName"));
            // The angler sits on place 1 of a one-place instance, so the only card is on page 1.
            user.put("placeId", 1);
            JSONArray setups = new JSONArray();
            if (!TextUtils.isEmpty(sample.getBonusItemJson())) setup.put("bonusItem", new JSONObject(sample.getBonusItemJson()));
            // A state present in the setup JSON is kept; otherwise the lower-cased phase name is
            // used.
            setup.put("state", setup.optString("state", sample.getPhase().name().toLowerCase(Locale.ROOT)));
            setups.put(setup);
            user.put("setups", setups);
            JSONArray users = new JSONArray();
            users.put(user);
            JSONObject instance = replayInfo.optJSONObject("initialInstance");
            // initialInstance is changed in place on each sample, so the replay info holds the
            // latest users and spot.
            instance.put("users", users);
            instance.put("maxFishermen", 1);
            if (spot != null) instance.put("spotDetails", spot);
            // The viewer watches: no card is the viewer's own.
            renderInstance(instance, null);
        } catch (JSONException e) {
            Log.w("InstanceActivity", "replay sample unreadable", e);
        }
    }

    // ── Small helpers ───────────────────────────────────────────────────

    public final void sendRequest(String function, Object... keyValues) {
        // Without a socket client the request is dropped.
        if (app == null || app.socketClient == null) return;
        JSONObject request = new JSONObject();
        try {
            request.put("function", function);
            // keyValues alternate key and value, keys being strings; a trailing key without value
            // is dropped. E.g. ("setState", "setupId", 7, "forName", "") sends
            // {"function":"setState","setupId":7,"forName":""}.
            for (int i = 0; i + 1 < keyValues.length; i += 2) request.put((String) keyValues[i], keyValues[i + 1]);
        } catch (JSONException ignored) {
        }
        app.socketClient.sendJson(request.toString());
    }

    /** A string resource, formatted when arguments are given; "" when it fails. */
    public final String getStringSafe(int resId, Object... args) {
        try {
            // Any exception, such as a missing resource or a bad format, yields an empty string,
            // which showMessage2 then skips.
            return args == null || args.length == 0 ? getString(resId) : getString(resId, args);
        } catch (Exception e) {
            return "";
        }
    }

    public final void showMessage2(String message) {
        if (TextUtils.isEmpty(message) || isFinishing()) return;
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public final void showToast(int resId, Object... args) {
        showMessage2(getStringSafe(resId, args));
    }

    public final float dpToPx(int value) {
        // Multiplies by the display density, e.g. 8 at density 2.75 gives 22 px.
        return value * getResources().getDisplayMetrics().density;
    }

    /** The y of the card list's top inside the given container, where badges fly to. */
    public final int computeBadgeHostTopY(ViewGroup group) {
        // Without a card list the group itself is measured, giving 0; negative offsets are clamped
        // to 0.
        View host = setupList != null ? setupList : group;
        int[] hostLoc = new int[2];
        int[] groupLoc = new int[2];
        host.getLocationInWindow(hostLoc);
        group.getLocationInWindow(groupLoc);
        return Math.max(0, hostLoc[1] - groupLoc[1]);
    }

    public final boolean isCompetitionInstance() {
        return instanceData != null && (instanceData.optBoolean("competitionInstance", false) || instanceData.optJSONObject("competition") != null);
    }

    public final boolean isCompetitionActive() {
        JSONObject competition = instanceData != null ? instanceData.optJSONObject("competition") : null;
        if (competition == null) return false;
        long end = competition.optLong("endTime", competition.optLong("endsAt", 0L));
        // A running status or an end still in the future counts as active.
        return "running".equalsIgnoreCase(competition.optString("status", "")) || end > System.currentTimeMillis();
    }

    public final boolean isNightActive() {
        return currentPage2 != null && WeatherUtils.isNight(currentPage2);
    }

    public final boolean isOwnInstanceHaul(JSONObject haul) {
        JSONObject h = unwrapHaul(haul);
        if (h == null || instanceData == null) return false;
        int instanceId = instanceData.optInt("id", instanceData.optInt("instanceId", -1));
        // The haul's instance id is read from the unwrapped haul, else from the outer payload.
        int haulInstance = h.optInt("instanceId", haul.optInt("instanceId", -1));
        return instanceId > 0 && haulInstance == instanceId;
    }

    /** "Water – Spot" for the title and the sheets. */
    public final String buildSpotTitle(JSONObject ci, JSONObject spot, String waterName) {
        String spotName = spot != null ? spot.optString("name", spot.optString("spotName", "")) : "";
        if (TextUtils.isEmpty(spotName)) {
            int spotId = getSpotId(ci);
            // Without a spot name the spot number text is used, or nothing when the spot id isn't
            // positive.
            spotName = spotId > 0 ? getStringSafe(R.string.instance_spot_number, spotId) : "";
        }
        if (TextUtils.isEmpty(waterName)) return spotName;
        if (TextUtils.isEmpty(spotName)) return waterName;
        // Example: water "Lake" and spot "North Bay" give "Lake – North Bay".
        return waterName + " – " + spotName;
    }

    /** The info sheet title: water, spot and the instance number. */
    public final String buildInstanceLabel(JSONObject ci, JSONObject spot, String waterKey, int spotId, String waterName) {
        String title = buildSpotTitle(ci, spot, waterName);
        int instanceId = ci != null ? ci.optInt("id", ci.optInt("instanceId", -1)) : -1;
        // A positive instance id is appended, e.g. "Lake – North Bay (#42)".
        if (instanceId > 0) title = title + " (#" + instanceId + ")";
        return title;
    }

    /** Lines "title: progress/target" of the open awards of one type. */
    public final void appendProgressSection(StringBuilder sb, JSONArray open, String type) {
        if (open == null) return;
        for (int i = 0; i < open.length(); i++) {
            JSONObject award = open.optJSONObject(i);
            // The type matches case-insensitively against type, or category when type is missing.
            if (award == null || !type.equalsIgnoreCase(award.optString("type", award.optString("category", "")))) continue;
            String title = award.optString("title", award.optString("name", type));
            int progress = award.optInt("progressCurrent", 0);
            int target = award.optInt("progressTarget", 0);
            if (sb.length() > 0) sb.append('\n');
            sb.append(title).append(": ").append(progress);
            // A target of 0 prints only the progress, e.g. "Pike hunter: 3" instead of "Pike
            // hunter: 3/10".
            if (target > 0) sb.append('/').append(target);
        }
    }

    /** The spot info sheet: the model's rows as "label: value" lines under its title. */
    public final void showInfoSheet(app.details.DialogModel model) {
        if (model == null || isFinishing()) return;
        StringBuilder sb = new StringBuilder();
        for (Object row : model.rows) {
            // Rows other than InkStat are skipped.
            if (!(row instanceof app.lexicon.InkStat)) continue;
            app.lexicon.InkStat stat = (app.lexicon.InkStat) row;
            if (sb.length() > 0) sb.append('\n');
            sb.append(stat.getLabel()).append(": ").append(stat.getValue());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(model.title).setMessage(sb.toString())
                .setNegativeButton(model.closeLabel, null);
        // The action leads to the spot list of this water.
        if (!TextUtils.isEmpty(model.actionLabel)) builder.setPositiveButton(model.actionLabel, (d, w) -> new InstanceClickListener(this, 5).onClick(d instanceof AlertDialog ? ((AlertDialog) d).getButton(w) : rootView));
        // Kept in pendingDialog so releaseResources can dismiss it.
        pendingDialog = builder.show();
    }

    /** Adds the row "label: value" of key from json (kind 1 current and 2 turbidity in percent). */
    public static void addJsonDetail(Context context, List<Object> rows, int labelRes, JSONObject json, String key, int kind) {
        if (json == null || !json.has(key) || json.isNull(key)) return;
        Object value = json.opt(key);
        // For kinds 1 and 2 a number becomes whole percent, truncated, e.g. 37.8 gives "37 %";
        // other values print as they are.
        String text = value instanceof Number && (kind == 1 || kind == 2) ? ((Number) value).intValue() + " %" : String.valueOf(value);
        if (TextUtils.isEmpty(text)) return;
        rows.add(new app.lexicon.InkStat(context.getString(labelRes), text));
    }

    /** The first of the two objects that has key, or null. */
    public static JSONObject firstJsonWithKey(JSONObject first, JSONObject second, String key) {
        if (first != null && first.has(key) && !first.isNull(key)) return first;
        if (second != null && second.has(key) && !second.isNull(key)) return second;
        return null;
    }

    public final String getMethodLabel(String method) {
        return getStateLabel(method);
    }

    /** The label of a fishing method (rig). */
    public final String getStateLabel(String method) {
        switch (normalizeRig(method)) {
            case "floating": return getStringSafe(R.string.fishing_method_float);
            case "spinning": return getStringSafe(R.string.fishing_method_spinning);
            case "ground": return getStringSafe(R.string.fishing_method_ground);
            case "feeder": return getStringSafe(R.string.feeder_fishing);
            // Unknown methods show as given, and null as an empty string.
            default: return method == null ? "" : method;
        }
    }

    // ── Statics used across the instance classes ────────────────────────

    /** The instance object itself, whether given plainly or as {"instance": {...}}. */
    public static JSONObject unwrapInstance(JSONObject instance) {
        if (instance == null) return null;
        JSONObject inner = instance.optJSONObject("instance");
        return inner != null ? inner : instance;
    }

    public static JSONObject parseState(JSONObject state) {
        return unwrapInstance(state);
    }

    public static JSONObject unwrapHaul(JSONObject payload) {
        if (payload == null) return null;
        JSONObject haul = payload.optJSONObject("haul");
        if (haul == null) {
            JSONObject data = payload.optJSONObject("data");
            // Tries "haul", then "data.haul", then "data" itself; when none of these is an object
            // the payload is taken as the haul.
            if (data != null) haul = data.optJSONObject("haul") != null ? data.optJSONObject("haul") : data;
        }
        return haul != null ? haul : payload;
    }

    public static int getWaterId(JSONObject instance) {
        JSONObject ci = unwrapInstance(instance);
        if (ci == null) return -1;
        int id = JsonUtils.optFirstInt(ci, "i18Id", -1, "i18id", "waterId");
        JSONObject spot = ci.optJSONObject("spotDetails");
        // The instance's own id wins; the spot details are asked only when it is missing or not
        // positive.
        if (id <= 0 && spot != null) id = JsonUtils.optFirstInt(spot, "i18Id", -1, "i18id", "waterId");
        return id;
    }

    public static int getSpotId(JSONObject instance) {
        JSONObject ci = unwrapInstance(instance);
        if (ci == null) return -1;
        int id = ci.optInt("spotId", -1);
        JSONObject spot = ci.optJSONObject("spotDetails");
        // The spot details fallback reads spotId, then id.
        if (id <= 0 && spot != null) id = spot.optInt("spotId", spot.optInt("id", -1));
        return id;
    }

    /** The number of panorama pages of a spot, 1 to 3. */
    public static int getColumnCount(JSONObject spot) {
        if (spot == null) return 1;
        // imageColumns wins over columns; e.g. 5 becomes 3 and 0 becomes 1.
        return clamp(spot.optInt("imageColumns", spot.optInt("columns", 1)), 1, 3);
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** A tent session that is switched on. */
    public static boolean isInstanceActive(JSONObject session) {
        return session != null && session.optBoolean("active", false);
    }

    public static String normalizeRig(String rig) {
        String r = rig == null ? "" : rig.trim().toLowerCase(Locale.ROOT);
        // Aliases map onto three names; anything else passes through trimmed and lower-cased, and
        // null becomes an empty string.
        switch (r) {
            case "float":
            case "floating":
            case "pose":
                return "floating";
            case "spin":
            case "spinning":
                return "spinning";
            case "ground":
            case "bottom":
            case "ledger":
            case "ledgering":
                return "ground";
            default:
                return r;
        }
    }

    public static int getRigIconRes(String method) {
        switch (normalizeRig(method)) {
            case "floating": return R.drawable.ic_fishing_float;
            case "spinning": return R.drawable.ic_fishing_spinning;
            // Everything not floating or spinning, unknown methods included, gets the ground icon.
            default: return R.drawable.ic_fishing_ground;
        }
    }

    /** The fishing methods a bait allows, normalised, in their order and without repeats. */
    public static ArrayList<String> getBaitRigTypes(JSONObject bait) {
        ArrayList<String> out = new ArrayList<>();
        if (bait == null) return out;
        JSONArray methods = bait.optJSONArray("fishingMethods");
        // fishingMethods wins over rigTypes; only without either array is the comma-separated
        // fishingMethod split, e.g. "Float, spin, float" gives floating and spinning.
        if (methods == null) methods = bait.optJSONArray("rigTypes");
        if (methods != null) {
            for (int i = 0; i < methods.length(); i++) {
                String m = normalizeRig(methods.optString(i, ""));
                if (!m.isEmpty() && !out.contains(m)) out.add(m);
            }
        } else {
            for (String part : bait.optString("fishingMethod", "").split(",")) {
                String m = normalizeRig(part);
                if (!m.isEmpty() && !out.contains(m)) out.add(m);
            }
        }
        return out;
    }

    public static String buildCacheKey(int setupId, long userId) {
        return userId + "#" + setupId;
    }

    public static double optDouble(String key, JSONObject obj) {
        return obj == null ? 0d : obj.optDouble(key, 0d);
    }

    public static boolean hasProfileBadge(JSONObject user) {
        // && binds before ||: a friend has the badge, otherwise foundingTester and isSupporter
        // must both be set.
        return user != null && (user.optBoolean("isFriend", false) || user.optBoolean("foundingTester", false) && user.optBoolean("isSupporter", false));
    }

    public static boolean containsUserId(JSONArray users, long userId) {
        return findUserById(users, userId) != null;
    }

    public static JSONObject findUserById(JSONArray users, long userId) {
        // Non-positive ids never match.
        if (users == null || userId <= 0) return null;
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.optJSONObject(i);
            if (u != null && u.optLong("id", u.optLong("userId", -1L)) == userId) return u;
        }
        return null;
    }

    public static String normalizedItemKey(JSONObject item) {
        if (item == null) return "";
        // The key falls back from itemKey to key to name and is trimmed and lower-cased, so "Worm
        // " and "worm" count together.
        return item.optString("itemKey", item.optString("key", item.optString("name", ""))).trim().toLowerCase(Locale.ROOT);
    }

    /** The item a bonus action concerns: its inner "item" when present, else the bonus item. */
    public static JSONObject pickItemForAction(String name, JSONObject bonusItem) {
        if (bonusItem == null) return null;
        JSONObject inner = bonusItem.optJSONObject("item");
        return inner != null ? inner : bonusItem;
    }

    /** Counts of the user's items by normalised key. */
    public static HashMap<String, Integer> countItems(JSONObject user) {
        HashMap<String, Integer> counts = new HashMap<>();
        JSONArray items = user != null ? user.optJSONArray("userItems") : null;
        if (items == null) return counts;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            String key = normalizedItemKey(item);
            if (key.isEmpty()) continue;
            // The count falls back to amount, then to 1, and negatives count as 0; entries with
            // the same key add up, e.g. 3 and 2 give 5.
            int n = Math.max(0, item.optInt("count", item.optInt("amount", 1)));
            counts.put(key, counts.getOrDefault(key, 0) + n);
        }
        return counts;
    }

    public static HashMap<String, Integer> parseUserItemCounts(JSONObject user) {
        return countItems(user);
    }

    /** A setup of the user is out in a fight (fish on, reeling, landing). */
    public static boolean hasActiveSetup(JSONObject user) {
        JSONArray setups = user != null ? user.optJSONArray("setups") : null;
        if (setups == null) return false;
        for (int i = 0; i < setups.length(); i++) {
            JSONObject s = setups.optJSONObject(i);
            String state = s != null ? com.bumptech.glide.d_2.w(s.optString("state", "")) : "";
            if ("fishon".equals(state) || "reeling".equals(state) || "infight".equals(state) || "landing".equals(state)) return true;
        }
        return false;
    }

    /** The spot changed under this screen: the user has no instance any more. */
    public final boolean shouldRefreshSpot(JSONObject user) {
        return user != null && currentInstance != null && ClientStore.hasNoActiveInstance(user);
    }

    /** The instance id a reply to a haul message goes to. */
    public final int resolveInstanceId(JSONObject message) {
        int id = message != null ? message.optInt("instanceId", -1) : -1;
        // The message's own instance id wins; otherwise this instance's id, or -1.
        if (id <= 0 && instanceData != null) id = instanceData.optInt("id", instanceData.optInt("instanceId", -1));
        return id;
    }

    /**
     * Durability bars: level in percent (20 to 100) lights that share of the five slots; without
     * a level they stay dim.
     */
    public static void applyBarColors(InstanceActivity activity, View[] slots, Integer level) {
        if (slots == null) return;
        // Lit slots are level/20 rounded, coloured by thresholds 20 and 60; e.g. 50 lights
        // Math.round(2.5) = 3 slots in the middle colour, 20 lights 1, and 100 lights all 5.
        int lit = level == null ? 0 : Math.round(level / 20f);
        int color = level == null ? Color.parseColor("#55FFFFFF") : level <= 20 ? Color.parseColor("#FFE53935") : level <= 60 ? Color.parseColor("#FFFFB300") : Color.parseColor("#FF43A047");
        for (int i = 0; i < slots.length; i++) {
            View slot = slots[i];
            if (slot == null) continue;
            slot.setBackgroundColor(i < lit ? color : Color.parseColor("#33FFFFFF"));
        }
    }

    /**
     * The landing countdown of a setup from its remaining milliseconds under key; the first time
     * it is seen its full duration is remembered in cache under "kind:userId#setupId".
     */
    public static LandingTimer computeLandingTimer(InstanceActivity activity, JSONObject setup, String key, String kind, Map<String, TimedProgress> cache) {
        if (setup == null) return null;
        long userId = setup.optLong("userId", -1L);
        int setupId = setup.optInt("setupId", setup.optInt("id", -1));
        String cacheKey = kind + ":" + userId + "#" + setupId;
        long remaining = setup.optLong(key, 0L);
        // Without remaining time the timer ends and its cached duration is forgotten.
        if (remaining <= 0L) {
            cache.remove(cacheKey);
            return null;
        }
        long now = System.currentTimeMillis();
        long total = setup.optLong(key + "Total", 0L);
        TimedProgress known = cache.get(cacheKey);
        // The duration is the larger of remaining and the server's Total, else the remembered
        // duration, else remaining itself; e.g. 40 s left with no Total and 60 s remembered keeps
        // the length at 60 s.
        long duration = Math.max(remaining, total > 0 ? total : known != null ? known.duration : remaining);
        TimedProgress progress = new TimedProgress(duration, now + remaining, now, 1f);
        // The entry is replaced on every call with the new end time but the kept duration.
        cache.put(cacheKey, progress);
        float left = progress.progress(now);
        // The secondary value comes from the previous entry only when the server sends a Total;
        // otherwise it equals left.
        float secondary = total > 0 && known != null ? known.progress(now) : left;
        return new LandingTimer(left, secondary, now, remaining);
    }

    /** The client's remaining landing time of a setup, sent with a velocity change. */
    public static long resolveItemId(InstanceActivity activity, JSONObject setup) {
        if (setup == null) return 0L;
        long userId = setup.optLong("userId", -1L);
        int setupId = setup.optInt("setupId", setup.optInt("id", -1));
        // Uses the "line" entry of landingTimers; without one the server's remainingLandingTime,
        // not below 0.
        TimedProgress known = activity != null ? activity.landingTimers.get("line:" + userId + "#" + setupId) : null;
        if (known != null) return known.remainingTime(System.currentTimeMillis());
        return Math.max(0L, setup.optLong("remainingLandingTime", 0L));
    }
}
