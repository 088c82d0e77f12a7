/*
 * Shows a step-by-step onboarding overlay for a first fishing trip on top of an activity's decor
 * FrameLayout: a floating panel with progress, an instruction and buttons, plus a pulsing ring
 * around the control to tap next. refresh reads the journey and user data from app.sessionData and
 * works out which step to show, correcting the server's step locally from the user's setup state.
 * It reports forward progress over the socket through sendJourneyUpdate, then builds or updates
 * the panel and picks a highlight target. positionHighlight and positionPanel place ring and panel
 * and hold back single large jumps, placePanelBottom docks the panel when there is no target, and
 * scheduleRetry re-posts retryRunnable while the target view is not yet available. reset tears
 * down all views and placement state, while static fields hold state shared by every overlay
 * instance.
 */
package app.fishing;

import app.callbacks.Callback;
import app.lexicon.HighlightBounds;
import maps.JsonMaps;
import pairs.KeyValue;
import app.model.ClientStore;
import app.shared.SharedHelpers;
import app.socket.SocketClient;
import strings.StringUtils;
import app.tutorial.TutorialSteps;
import json.BiteSoundKeys;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.R;
import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.EquipmentActivity;
import com.belrenia.client.ui.ShopActivity;
import com.belrenia.client.ui.WatersActivity;

import java.util.HashSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TutorialOverlay {
    /**
     * Ordered step keys of the journey; an index into this array plus one is the progress number
     * shown in the panel, out of 9.
     */
    public static final String[] stepKeys = {
        "choose_water", "choose_spot", "join_place", "choose_rod",
        "choose_bait", "cast", "wait_for_bite", "strike", "land_fish"
    };

    public static final HashSet seenKeys = new HashSet();
    /**
     * Holds the user id, not a journey id, for which a "complete" update was last sent, so each
     * user triggers at most one completion while the id stays the same.
     */
    public static long lastJourneyId = 0L;
    public static int tutorialCounter = 0;

    /**
     * Built once in the constructor and handed to a TourCallback activity only while the user is
     * on the correct screen for the current step.
     */
    public final Callback layoutAction;
    public final BaseActivity activity;
    public final BelreniaApp app;
    public final FrameLayout rootLayout;
    /**
     * Posted with a 300 ms delay by scheduleRetry and removed again by cancelRetry; one instance
     * is reused so removeCallbacks can find it.
     */
    public final DeferredRunnable retryRunnable;
    /**
     * Step for which an "advance" or "complete" update has already been sent; while non-empty no
     * further update is sent, and refresh clears it once the server's stepKey equals it.
     */
    public String advancedStep;
    /**
     * Id of the setup the tutorial follows, or -1 when none is chosen yet; refresh looks this
     * setup up first on each pass.
     */
    public int selectedSetupId;
    public String currentStep;
    /**
     * The flags petriReached, skipMode and awaitingHaul keep the overlay visible even after the
     * server reports the journey as completed or skipped.
     */
    public boolean petriReached;
    public boolean awaitingHaul;
    public boolean skipMode;
    public boolean baitHint;
    /**
     * Integer.MIN_VALUE means the panel has not been placed yet, which disables the jump guard in
     * positionPanel for the first placement.
     */
    public int lastPanelTop;
    /**
     * Last top applied to the ring when it follows an anchor view; Integer.MIN_VALUE means no
     * previous position, so the first placement is never held back.
     */
    public int lastRingTop;
    /**
     * Each pending flag records that one large move was refused, so the next request of a large
     * move goes through.
     */
    public boolean ringJumpPending;
    public boolean panelJumpPending;
    /**
     * Top and bottom of the last target passed to positionPanel, used to test whether the panel's
     * old position overlaps the target.
     */
    public int anchorTop;
    public int anchorBottom;
    public View glowRing;
    public View anchorView;
    public ObjectAnimator pulseAnimator;
    public int retryCount;
    public LinearLayout panel;
    public TextView progressText;
    public TextView instructionText;
    public ImageView hintIcon;
    public TextView primaryButton;
    public TextView secondaryButton;
    /**
     * Explicit target bounds; when width and height are both positive they take precedence over
     * the view id lookup in refresh.
     */
    public HighlightBounds highlight;
    // Step shown locally while the server-side journey step lags behind
    public String pendingStep;

    public TutorialOverlay(BaseActivity baseActivity, BelreniaApp app) {
        // Placement state starts at the Integer.MIN_VALUE sentinel so that the first ring and
        // panel positions are applied without the jump guards.
        this.retryRunnable = new DeferredRunnable(this, 0);
        this.advancedStep = "";
        this.selectedSetupId = -1;
        this.currentStep = "";
        this.petriReached = false;
        this.awaitingHaul = false;
        this.skipMode = false;
        this.baitHint = false;
        this.lastPanelTop = Integer.MIN_VALUE;
        this.lastRingTop = Integer.MIN_VALUE;
        this.ringJumpPending = false;
        this.panelJumpPending = false;
        this.anchorTop = Integer.MIN_VALUE;
        this.anchorBottom = Integer.MIN_VALUE;
        this.activity = baseActivity;
        this.app = app;
        View decorView = baseActivity.getWindow().getDecorView();
        // If the decor view is not a FrameLayout, rootLayout stays null; refresh then only calls
        // reset, and the positioning methods do nothing.
        this.rootLayout = decorView instanceof FrameLayout ? (FrameLayout) decorView : null;
        this.layoutAction = new Callback(this, 12);
    }

    /**
     * Sends a "complete" update once the user has landed at least one haul while the first fishing
     * trip journey is still active or paused.
     */
    public static void maybeCompleteJourney(BelreniaApp app) {
        if (app == null || app.sessionData == null || app.adController == null) {
            return;
        }
        JSONObject user = app.sessionData.user;
        if (user == null || user.optInt("haulCount", 0) <= 0) {
            return;
        }
        JSONObject journey = app.sessionData.findFirstFishingTripJourney();
        if (journey != null) {
            String journeyStatus = journey.optString("status", "");
            if ("active".equals(journeyStatus) || "paused".equals(journeyStatus)) {
                // The id is read from "id", falling back to "userId", with -1 when both are
                // absent.
                long userId = user.optLong("id", user.optLong("userId", -1L));
                // Suppresses repeats for the same user: id 42 sends and stores 42, and a second
                // call for 42 returns without sending; id 43 then sends again. A non-positive id
                // never matches, so it sends on every call.
                if (userId <= 0 || lastJourneyId != userId) {
                    lastJourneyId = userId;
                    sendJourneyUpdate(app, "complete", "completed");
                }
            }
        }
    }

    // A part counts as equipped if it is a non-empty object, a positive number or has a positive "<key>Id"
    public static boolean hasPart(String key, JSONObject setup) {
        Object value = setup.opt(key);
        if (value instanceof JSONObject) {
            return ((JSONObject) value).length() > 0;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() > 0;
        }
        return setup.optInt(key.concat("Id"), 0) > 0;
    }

    /**
     * Counts as active only while the user has no haul yet and the journey status is exactly
     * "active"; a paused journey returns false here.
     */
    public static boolean isJourneyActive(BelreniaApp app) {
        if (app != null && app.sessionData != null) {
            JSONObject user = app.sessionData.user;
            if (user != null && user.optInt("haulCount", 0) > 0) {
                return false;
            }
            JSONObject journey = app.sessionData.findFirstFishingTripJourney();
            return journey != null && "active".equals(journey.optString("status", ""));
        }
        return false;
    }

    /**
     * Maps a step key to its position in stepKeys. Detour steps borrow the index of the step they
     * branch from: "buy_rod" gives 3 like "choose_rod", "reel_lost_bait" gives 4 like
     * "choose_bait". Any unknown key, including null, gives 0.
     */
    public static int stepIndex(String str) {
        if ("buy_rod".equals(str)) {
            return stepIndex("choose_rod");
        }
        if ("reel_lost_bait".equals(str)) {
            return stepIndex("choose_bait");
        }
        for (int i = 0; i < 9; i++) {
            if (stepKeys[i].equals(str)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Sends one updateTutorialJourney event for journey "first_fishing_trip", version 2, carrying
     * the action and step key; nothing is sent when the app or its adController is missing.
     */
    public static void sendJourneyUpdate(BelreniaApp app, String action, String stepKey) {
        if (app == null || app.adController == null) {
            return;
        }
        // The socket client is taken from the adController's payload field, so that payload must
        // hold a SocketClient.
        SocketClient socketClient = (SocketClient) app.adController.payload;

        KeyValue[] fields = new KeyValue[4];
        fields[0] = new KeyValue("journeyKey", BiteSoundKeys.ofString(StringUtils.trim("first_fishing_trip").toString()));
        fields[1] = new KeyValue("journeyVersion", BiteSoundKeys.ofNumber(2));
        fields[2] = new KeyValue("action", BiteSoundKeys.ofString(StringUtils.trim(action).toString()));
        fields[3] = new KeyValue("stepKey", BiteSoundKeys.ofString(StringUtils.trim(stepKey).toString()));

        socketClient.sendJson(SharedHelpers.buildEventRequest("updateTutorialJourney", JsonMaps.of(fields)).toString());
    }

    /**
     * Builds a centred, bold text button at least 48 dp high with 14 dp side padding and a gold
     * text colour.
     */
    public final TextView createHintView() {
        TextView textView = new TextView(this.activity);
        // The same style is used for both panel buttons.
        textView.setGravity(Gravity.CENTER);
        textView.setMinHeight(dp(48));
        textView.setPadding(dp(14), 0, dp(14), 0);
        textView.setTextColor(Color.parseColor("#FFF6C453"));
        textView.setTextSize(14.0f);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setBackgroundResource(R.drawable.bg_tournament_action_button);
        return textView;
    }

    /**
     * Drops any queued retry and resets the counter, so a later scheduleRetry again gets its full
     * budget of 20 attempts.
     */
    public final void cancelRetry() {
        FrameLayout frameLayout = this.rootLayout;
        if (frameLayout != null) {
            frameLayout.removeCallbacks(this.retryRunnable);
        }
        this.retryCount = 0;
    }

    /**
     * Clears the anchor and stops the infinite pulse animation before detaching the ring, so no
     * animator keeps running against a removed view.
     */
    public final void removeRing() {
        this.anchorView = null;
        Animator animator = this.pulseAnimator;
        if (animator != null) {
            animator.cancel();
            this.pulseAnimator = null;
        }
        View ring = this.glowRing;
        if (ring != null) {
            ViewParent parent = ring.getParent();
            FrameLayout frameLayout = this.rootLayout;
            // The view is removed only when its parent is rootLayout; the field is cleared either
            // way, so a later showRing builds a new ring.
            if (parent == frameLayout) {
                frameLayout.removeView(this.glowRing);
            }
        }
        this.glowRing = null;
    }

    /**
     * Tears down retry, ring and panel and returns every placement field to its initial sentinel,
     * so the next refresh builds and places everything as if for the first time.
     */
    public final void reset() {
        cancelRetry();
        removeRing();
        View view = this.panel;
        if (view != null) {
            ViewParent parent = view.getParent();
            FrameLayout frameLayout = this.rootLayout;
            if (parent == frameLayout) {
                frameLayout.removeView(this.panel);
            }
        }
        this.panel = null;
        this.progressText = null;
        this.instructionText = null;
        this.hintIcon = null;
        this.primaryButton = null;
        this.secondaryButton = null;
        this.lastPanelTop = Integer.MIN_VALUE;
        this.lastRingTop = Integer.MIN_VALUE;
        this.ringJumpPending = false;
        this.panelJumpPending = false;
        this.anchorTop = Integer.MIN_VALUE;
        this.anchorBottom = Integer.MIN_VALUE;
    }

    /**
     * Converts dp to pixels with rounding; at density 2.625, dp(14) is 14 × 2.625 = 36.75, rounded
     * to 37.
     */
    public final int dp(int i) {
        return Math.round(i * this.activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Creates the ring only once; later calls keep the existing ring and animator.
     */
    public final void showRing() {
        if (this.glowRing == null) {
            FrameLayout frameLayout = this.rootLayout;
            if (frameLayout != null) {
                this.glowRing = new View(this.activity);
                this.glowRing.setClickable(false);
                this.glowRing.setFocusable(false);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(0);
                gradientDrawable.setStroke(dp(4), Color.parseColor("#FFF6C453"));
                gradientDrawable.setCornerRadius((float) dp(16));
                this.glowRing.setBackground(gradientDrawable);
                this.glowRing.setElevation((float) dp(18));
                // The ring starts at 1×1 pixels and gets its real size and margins from
                // positionHighlight.
                frameLayout.addView(this.glowRing, new FrameLayout.LayoutParams(1, 1));
                View view = this.panel;
                if (view != null) {
                    // Raises the panel above the newly added ring so the ring does not cover the
                    // panel.
                    view.bringToFront();
                }
                // Alpha swings between 0.45 and 1.0 over 700 ms each way; repeat mode 2 reverses
                // direction on each cycle and a repeat count of -1 makes it run until removeRing
                // cancels it.
                this.pulseAnimator = ObjectAnimator.ofFloat(this.glowRing, View.ALPHA, new float[]{0.45f, 1.0f});
                this.pulseAnimator.setDuration(700L);
                this.pulseAnimator.setRepeatMode(2);
                this.pulseAnimator.setRepeatCount(-1);
                this.pulseAnimator.start();
            }
        }
    }

    /**
     * Puts the panel above or below the given target rectangle, which is read only from its
     * topMargin and height. It needs a laid-out root: with zero height it schedules a retry
     * instead.
     */
    public final void positionPanel(FrameLayout.LayoutParams layoutParams) {
        if (this.panel != null && this.rootLayout != null) {
            if (rootLayout.getHeight() <= 0) {
                scheduleRetry();
                return;
            }
            FrameLayout.LayoutParams panelParams = (FrameLayout.LayoutParams) this.panel.getLayoutParams();
            // Measures the panel at the root width minus its side margins, exactly, and at most
            // the root height, so the height can be known before the panel is laid out.
            this.panel.measure(View.MeasureSpec.makeMeasureSpec(Math.max(1, (this.rootLayout.getWidth() - panelParams.leftMargin) - panelParams.rightMargin), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(this.rootLayout.getHeight(), View.MeasureSpec.AT_MOST));
            int gap = dp(14);
            int panelHeight = Math.max(1, this.panel.getMeasuredHeight());
            int targetTop = layoutParams.topMargin;
            // A negative height, such as a MATCH_PARENT or WRAP_CONTENT constant, counts as 0, so
            // the target then becomes a line at its top.
            int targetBottom = Math.max(0, layoutParams.height) + targetTop;
            this.anchorTop = targetTop;
            this.anchorBottom = targetBottom;
            int spaceAbove = targetTop - gap;
            int spaceBelow = (rootLayout.getHeight() - targetBottom) - gap;
            int belowTop = targetBottom + gap;
            // The default is the position above the target. Example at density 1 with root height
            // 2000, target top 300 and height 100, and panel height 200: spaceAbove is 286, so
            // newTop is 86, which is at least the 8 px margin, so the panel fits above.
            int newTop = spaceAbove - panelHeight;
            int minMargin = dp(8);
            boolean fitsAbove = newTop >= minMargin;

            // Prefer below the target when it fits there, or when it does not fit above
            if (panelHeight + belowTop <= this.rootLayout.getHeight() - minMargin && (spaceBelow >= spaceAbove || !fitsAbove) || !fitsAbove && spaceBelow >= spaceAbove) {
                newTop = belowTop;
            }

            View view = this.panel;
            // The guard applies only to a panel that is already visible and was placed before; the
            // first placement is never held back.
            boolean wasShown = view != null && view.getVisibility() == View.VISIBLE && this.lastPanelTop != Integer.MIN_VALUE;
            // True when the panel's last position overlaps the target; then the move is applied at
            // once so the panel does not keep covering the target.
            boolean overlapsTarget = wasShown && this.anchorTop != Integer.MIN_VALUE && this.panel != null && this.lastPanelTop < this.anchorBottom && Math.max(1, Math.max(this.panel.getHeight(), this.panel.getMeasuredHeight())) + this.lastPanelTop > this.anchorTop;

            // A large jump is only applied if it is requested twice in a row
            if (wasShown && Math.abs(newTop - this.lastPanelTop) > dp(36) && !overlapsTarget && !this.panelJumpPending) {
                this.panelJumpPending = true;
            } else {
                this.panelJumpPending = false;
                FrameLayout.LayoutParams newParams = (FrameLayout.LayoutParams) this.panel.getLayoutParams();
                newParams.topMargin = newTop;
                this.panel.setLayoutParams(newParams);
                this.lastPanelTop = newTop;
            }

            // The panel is made visible even when the move was held back, so it stays shown at its
            // last top.
            this.panel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Places the ring around the explicit highlight bounds when they have a positive size,
     * otherwise around anchorView; with neither usable, the ring is removed.
     */
    public final void positionHighlight() {
        HighlightBounds highlightBounds = this.highlight;
        if (highlightBounds != null && highlightBounds.width > 0 && highlightBounds.height > 0 && this.glowRing != null) {
            // The ring extends 7 dp beyond the target on every side, so it is 14 dp larger in each
            // dimension.
            int padding = dp(7);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.glowRing.getLayoutParams();
            layoutParams.width = highlightBounds.width + (padding * 2);
            layoutParams.height = highlightBounds.height + (padding * 2);
            layoutParams.leftMargin = highlightBounds.left - padding;
            layoutParams.topMargin = highlightBounds.top - padding;
            // The margins count from the top-left corner.
            layoutParams.gravity = Gravity.TOP | Gravity.START;
            this.glowRing.setLayoutParams(layoutParams);
            // Here the panel is placed against the ring's own parameters, padding included, and
            // the ring itself moves without a jump guard.
            positionPanel(layoutParams);
            View view = this.panel;
            if (view != null) {
                view.bringToFront();
                return;
            }
            return;
        }

        FrameLayout frameLayout = rootLayout;
        if (frameLayout != null && glowRing != null) {
            View target = anchorView;
            // An anchor that is detached or hidden falls through to removeRing below.
            if (target != null && target.isShown()) {
                int[] rootLocation = new int[2];
                int[] anchorLocation = new int[2];
                frameLayout.getLocationOnScreen(rootLocation);
                anchorView.getLocationOnScreen(anchorLocation);
                int padding = dp(7);
                if (anchorView.getWidth() > 0 && anchorView.getHeight() > 0) {
                    // Screen coordinates are converted into root-relative ones. Example: root at
                    // screen y 60 and anchor at y 500 with a 7 px padding gives a ring top of 500
                    // − 60 − 7 = 433.
                    int ringTop = anchorLocation[1] - rootLocation[1] - padding;
                    int previousTop = lastRingTop;
                    // A large jump is only applied if it is requested twice in a row
                    if (previousTop != Integer.MIN_VALUE && Math.abs(ringTop - previousTop) > dp(48) && !ringJumpPending) {
                        ringJumpPending = true;
                        return;
                    }
                    ringJumpPending = false;
                    lastRingTop = ringTop;
                    FrameLayout.LayoutParams ringParams = (FrameLayout.LayoutParams) glowRing.getLayoutParams();
                    ringParams.width = anchorView.getWidth() + (padding * 2);
                    ringParams.height = anchorView.getHeight() + (padding * 2);
                    ringParams.leftMargin = anchorLocation[0] - rootLocation[0] - padding;
                    ringParams.topMargin = ringTop;
                    ringParams.gravity = Gravity.TOP | Gravity.START;
                    glowRing.setLayoutParams(ringParams);
                    // Inside a RecyclerView the whole item row is used as the panel's target
                    View itemView = anchorView;
                    ViewParent parent = anchorView.getParent();
                    View child = anchorView;
                    // Walks up the parents until the direct parent is a RecyclerView; the view
                    // under it is the row. Without a RecyclerView, the anchor itself stays the
                    // target.
                    while (parent instanceof View) {
                        if (parent instanceof RecyclerView) {
                            itemView = child;
                            break;
                        }
                        child = (View) parent;
                        parent = child.getParent();
                    }
                    int[] itemLocation = new int[2];
                    itemView.getLocationOnScreen(itemLocation);
                    FrameLayout.LayoutParams itemParams = new FrameLayout.LayoutParams(Math.max(1, itemView.getWidth()), Math.max(1, itemView.getHeight()));
                    itemParams.leftMargin = itemLocation[0] - rootLocation[0];
                    itemParams.topMargin = itemLocation[1] - rootLocation[1];
                    positionPanel(itemParams);
                    View panelView = panel;
                    if (panelView != null) {
                        panelView.bringToFront();
                        return;
                    }
                    return;
                }
                // An anchor with zero width or height leaves ring and panel where they are,
                // without removing them.
                return;
            }
        }
        removeRing();
    }

    /**
     * Places ring and panel now and once more on the next frame, so a move held back by the jump
     * guards on the first pass is applied on the second.
     */
    public final void positionHighlightDeferred() {
        positionHighlight();
        FrameLayout frameLayout = this.rootLayout;
        if (frameLayout != null) {
            frameLayout.post(this::positionHighlight);
        }
    }

    /**
     * Main entry point: reads the journey, decides the step and the local flags, builds the panel
     * on first use, sets its texts and buttons, then either highlights a target or docks the panel
     * at the bottom.
     */
    public final void refresh() {
        if (this.rootLayout != null && this.app != null && this.app.sessionData != null) {
            JSONObject journey = this.app.sessionData.findFirstFishingTripJourney();
            if (journey == null) {
                reset();
            } else {
                String status = journey.optString("status", "");
                // A missing stepKey is treated as the first step, "choose_water".
                String stepKey = journey.optString("stepKey", "choose_water");
                JSONObject user = this.app.sessionData.user;
                // Once any haul exists the tutorial is over: completion is reported, at most once
                // per user, and the overlay is removed.
                if (user != null && user.optInt("haulCount", 0) > 0) {
                    maybeCompleteJourney(this.app);
                    reset();
                } else {
                    this.currentStep = stepKey;
                    // The server has caught up with the advanced step, so a new "advance" may be
                    // sent later.
                    if (!this.advancedStep.isEmpty() && this.advancedStep.equals(stepKey)) {
                        this.advancedStep = "";
                    }
                    // The overlay stays shown while the journey is neither completed nor skipped,
                    // or while one of the local flags keeps it open.
                    if (!"completed".equals(status) && !"skipped".equals(status) || this.petriReached || this.skipMode || this.awaitingHaul) {
                        // A locally held detour or backward step overrides the server's step for
                        // display and resolution.
                        String step = this.pendingStep != null ? this.pendingStep : stepKey;
                        // Step correction runs only for active journeys; paused ones show the
                        // stored step without changes.
                        if ("active".equals(status)) {
                            String next = "choose_rod";
                            ClientStore session = this.app.sessionData;
                            JSONObject currentUser = session.user;
                            // Without user data no correction is made; next stays null and the
                            // displayed step is unchanged.
                            if (currentUser == null) {
                                next = null;
                            } else {
                                String simpleName = this.activity.getClass().getSimpleName();
                                JSONObject instance = session.instance;
                                boolean inInstance = false;
                                // Membership is checked in "users", falling back to "userList", by
                                // comparing each member's id or userId with the current user's id.
                                if (instance != null) {
                                    long userId = currentUser.optLong("id", currentUser.optLong("userId", -1L));
                                    if (userId > 0) {
                                        JSONArray users = instance.optJSONArray("users");
                                        if (users == null) {
                                            users = instance.optJSONArray("userList");
                                        }
                                        if (users != null) {
                                            for (int i = 0; i < users.length(); i++) {
                                                JSONObject member = users.optJSONObject(i);
                                                if (member != null && member.optLong("id", member.optLong("userId", -1L)) == userId) {
                                                    inInstance = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                String screenStep = null;
                                // Screen-driven steps take precedence: being on the next screen of
                                // the route implies the previous choice was made, and the place is
                                // treated as joined only when the user is listed in the instance.
                                if ("choose_water".equals(step) && "SpotsActivity".equals(simpleName)) {
                                    screenStep = "choose_spot";
                                } else if ("choose_spot".equals(step) && "InstancesActivity".equals(simpleName)) {
                                    screenStep = "join_place";
                                } else if ("join_place".equals(step) && "InstanceActivity".equals(simpleName) && inInstance) {
                                    screenStep = "choose_rod";
                                }
                                if (screenStep != null) {
                                    next = screenStep;
                                } else {
                                    JSONArray setups = currentUser.optJSONArray("setups");
                                    JSONObject setup = null;
                                    if (setups != null && setups.length() != 0) {
                                        // The previously followed setup is reused when it is still
                                        // present in the list.
                                        if (this.selectedSetupId > 0) {
                                            for (int i = 0; i < setups.length(); i++) {
                                                JSONObject candidate = setups.optJSONObject(i);
                                                if (candidate != null && candidate.optInt("id", -1) == this.selectedSetupId) {
                                                    setup = candidate;
                                                    break;
                                                }
                                            }
                                        }
                                        if (setup == null) {
                                            JSONObject firstSetup = null;
                                            for (int i = 0; i < setups.length(); i++) {
                                                JSONObject candidate = setups.optJSONObject(i);
                                                if (candidate != null) {
                                                    if (firstSetup == null) {
                                                        firstSetup = candidate;
                                                    }
                                                    String candidateState = candidate.optString("state", "").trim().toLowerCase(Locale.ROOT);
                                                    // On "choose_rod" the first setup with a rod is
                                                    // chosen, and on "choose_bait" the first with both
                                                    // rod and bait; these picks do not update
                                                    // selectedSetupId here.
                                                    boolean hasRod = "choose_rod".equals(step) && hasPart("rod", candidate);
                                                    boolean isChooseBait = "choose_bait".equals(step) && hasPart("rod", candidate) && hasPart("bait", candidate);
                                                    if (hasRod || isChooseBait) {
                                                        setup = candidate;
                                                        break;
                                                    }
                                                    // On other steps the first setup with a non-empty
                                                    // state other than "landed" is chosen and
                                                    // remembered; the fallback is the first non-null
                                                    // setup.
                                                    if (!"choose_rod".equals(step) && !"choose_bait".equals(step) && !candidateState.isEmpty() && !"landed".equals(candidateState)) {
                                                        this.selectedSetupId = candidate.optInt("id", -1);
                                                        setup = candidate;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (setup == null) {
                                                setup = firstSetup;
                                            }
                                        }
                                    }
                                    if (setup != null) {
                                        String setupState = setup.optString("state", "").trim().toLowerCase(Locale.ROOT);
                                        boolean hasRod = hasPart("rod", setup);
                                        boolean hasBait = hasPart("bait", setup);
                                        JSONArray userItems = currentUser.optJSONArray("userItems");
                                        boolean ownsRod = false;
                                        if (userItems != null) {
                                            for (int i = 0; i < userItems.length(); i++) {
                                                JSONObject userItem = userItems.optJSONObject(i);
                                                if (userItem != null) {
                                                    // The item type is read from the user item itself,
                                                    // falling back to its nested "item" object; a
                                                    // missing qty counts as 1, so owning a rod needs no
                                                    // quantity field.
                                                    String type = userItem.optString("type", "");
                                                    if (type.isEmpty()) {
                                                        JSONObject item = userItem.optJSONObject("item");
                                                        if (item != null) {
                                                            type = item.optString("type", "");
                                                        }
                                                    }
                                                    if ("rod".equalsIgnoreCase(type) && userItem.optInt("qty", 1) > 0) {
                                                        ownsRod = true;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        String state = setupState == null ? "" : setupState.trim().toLowerCase(Locale.ROOT);
                                        // Bait counts as ready only when a bait part is present
                                        // and the state is not "baitgone".
                                        boolean baitReady = hasBait && !"baitgone".equals(state);
                                        boolean fishingStep = "cast".equals(step) || "wait_for_bite".equals(step) || "strike".equals(step) || "land_fish".equals(step) || "reel_lost_bait".equals(step);
                                        // Branches are tested in order and the first match wins.
                                        // Example: on "cast" with rod and bait present and state
                                        // "inwater", none of the repair branches match, and the
                                        // "cast" branch moves on to "wait_for_bite".
                                        if ("buy_rod".equals(step) && (hasRod || ownsRod)) {
                                            next = "choose_rod";
                                        } else if (fishingStep && !hasRod) {
                                            // During fishing without an equipped rod, the user is
                                            // sent back to equip one if they own one, otherwise to
                                            // the shop.
                                            next = ownsRod ? "choose_rod" : "buy_rod";
                                        } else if (fishingStep && ("baitgone".equals(state) || ("reel_lost_bait".equals(step) && "landing".equals(state) && !baitReady))) {
                                            // Lost bait leads to the "reel_lost_bait" detour; when
                                            // already on it, next is null so the step stays.
                                            next = "reel_lost_bait".equals(step) ? null : "reel_lost_bait";
                                        } else if (fishingStep && !baitReady) {
                                            next = "choose_bait";
                                        } else if (fishingStep && !"cast".equals(step) && !TutorialSteps.matchesAny(state, "cast", "casting", "inwater", "in_water", "spinning", "fishon", "infight", "landing", "landingnet", "bonusitem") && !TutorialSteps.matchesAny(state, "landingnet", "bonusitem", "haulused")) {
                                            next = "cast";
                                        } else if ("choose_rod".equals(step) && hasRod) {
                                            next = "choose_bait";
                                        } else if ("choose_bait".equals(step) && baitReady) {
                                            next = "cast";
                                        } else if ("cast".equals(step) && TutorialSteps.matchesAny(state, "cast", "casting", "inwater", "in_water", "spinning", "fishon", "infight", "landing", "landingnet", "bonusitem")) {
                                            next = "wait_for_bite";
                                        } else if ("wait_for_bite".equals(step) && "fishon".equals(state)) {
                                            next = "strike";
                                        } else if ("wait_for_bite".equals(step) && TutorialSteps.matchesAny(state, "infight", "landing")) {
                                            next = "land_fish";
                                        } else if ("strike".equals(step) && TutorialSteps.matchesAny(state, "cast", "casting", "inwater", "in_water", "spinning")) {
                                            next = "wait_for_bite";
                                        } else if ("strike".equals(step) && TutorialSteps.matchesAny(state, "infight", "landing")) {
                                            next = "land_fish";
                                        } else if (("strike".equals(step) || "land_fish".equals(step)) && TutorialSteps.matchesAny(state, "landingnet", "bonusitem", "haulused")) {
                                            next = "await_haul";
                                        } else {
                                            next = null;
                                        }
                                        // "await_haul" is not shown as a step: it only sets
                                        // awaitingHaul, which keeps the overlay open.
                                        if ("await_haul".equals(next)) {
                                            this.awaitingHaul = true;
                                            next = null;
                                        } else if ("petri".equals(next)) {
                                            this.petriReached = true;
                                            next = null;
                                        } else if (next != null && !"completed".equals(next)) {
                                            // Any other resolved step records the setup it was
                                            // derived from, so the next refresh follows the same
                                            // setup; the id is kept when the setup has none.
                                            this.selectedSetupId = setup.optInt("id", this.selectedSetupId);
                                        } else {
                                            // A "completed" outcome sends the completion only
                                            // while no other update is outstanding.
                                            if ("completed".equals(next) && this.advancedStep.isEmpty()) {
                                                this.advancedStep = "completed";
                                                sendJourneyUpdate(this.app, "complete", "completed");
                                            }
                                            next = null;
                                        }
                                    } else {
                                        next = null;
                                    }
                                }
                            }
                            // A step that is unchanged needs no action, apart from dropping the
                            // bait hint when the step is not "choose_bait".
                            if (next != null && !next.equals(step)) {
                                boolean baitAfterCast = "choose_bait".equals(next) && ("cast".equals(step) || "wait_for_bite".equals(step));
                                // Detours, unranked steps (orderOf below 0) and steps earlier than
                                // the server's step are kept only locally in pendingStep; the
                                // server is never told to go backwards.
                                if (TutorialSteps.orderOf(next) < 0 || "buy_rod".equals(next) || "reel_lost_bait".equals(next) || TutorialSteps.orderOf(next) < TutorialSteps.orderOf(stepKey)) {
                                    this.pendingStep = next;
                                    // The bait hint starts when the user is sent back to bait from
                                    // "cast" or "wait_for_bite", and lasts only while the pending
                                    // step stays "choose_bait".
                                    this.baitHint = baitAfterCast || (this.baitHint && "choose_bait".equals(next));
                                } else {
                                    this.pendingStep = null;
                                    this.baitHint = false;
                                    // A forward step clears the local override and is sent as
                                    // "advance" once; advancedStep blocks repeats until the server
                                    // reports that step.
                                    if (TutorialSteps.orderOf(next) > TutorialSteps.orderOf(stepKey) && this.advancedStep.isEmpty()) {
                                        this.advancedStep = next;
                                        sendJourneyUpdate(this.app, "advance", next);
                                    }
                                }
                            } else if (!"choose_bait".equals(step)) {
                                this.baitHint = false;
                            }
                            // Recomputed because the branches above may have set or cleared
                            // pendingStep.
                            step = this.pendingStep != null ? this.pendingStep : stepKey;
                        }
                        // The panel is built once, then reused and only updated until reset clears
                        // it.
                        if (this.panel == null) {
                            this.panel = new LinearLayout(this.activity);
                            this.panel.setOrientation(LinearLayout.VERTICAL);
                            this.panel.setPadding(dp(16), dp(12), dp(16), dp(12));
                            this.panel.setElevation((float) dp(10));
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setColor(Color.parseColor("#F71C2634"));
                            gradientDrawable.setStroke(dp(1), Color.parseColor("#FFF6C453"));
                            gradientDrawable.setCornerRadius((float) dp(16));
                            this.panel.setBackground(gradientDrawable);
                            TextView textView = new TextView(this.activity);
                            textView.setText(R.string.onboarding_title);
                            textView.setTextColor(-1);
                            textView.setTextSize(16.0f);
                            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                            this.panel.addView(textView);
                            this.progressText = new TextView(this.activity);
                            this.progressText.setTextColor(Color.parseColor("#FFF6C453"));
                            this.progressText.setTextSize(12.0f);
                            LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(-1, -2);
                            progressParams.topMargin = dp(2);
                            this.panel.addView(this.progressText, progressParams);
                            this.instructionText = new TextView(this.activity);
                            this.instructionText.setTextColor(Color.parseColor("#EAF1F7"));
                            this.instructionText.setTextSize(16.0f);
                            LinearLayout.LayoutParams instructionParams = new LinearLayout.LayoutParams(-1, -2);
                            instructionParams.topMargin = dp(6);
                            this.panel.addView(this.instructionText, instructionParams);
                            this.hintIcon = new ImageView(this.activity);
                            this.hintIcon.setImageResource(R.drawable.ic_tutorial_hologram);
                            this.hintIcon.setBackgroundResource(R.drawable.bg_tutorial_lexicon_button);
                            this.hintIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            this.hintIcon.setPadding(dp(10), dp(10), dp(10), dp(10));
                            this.hintIcon.setClickable(false);
                            this.hintIcon.setFocusable(false);
                            this.hintIcon.setContentDescription(this.activity.getString(R.string.admin_support_title));
                            this.hintIcon.setVisibility(View.GONE);
                            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(72), dp(72));
                            iconParams.gravity = Gravity.END;
                            iconParams.topMargin = dp(10);
                            this.panel.addView(this.hintIcon, iconParams);
                            LinearLayout linearLayout = new LinearLayout(this.activity);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            linearLayout.setGravity(Gravity.END);
                            LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(-1, -2);
                            buttonRowParams.topMargin = dp(8);
                            this.panel.addView(linearLayout, buttonRowParams);
                            this.primaryButton = createHintView();
                            linearLayout.addView(this.primaryButton, new LinearLayout.LayoutParams(-2, -2));
                            this.secondaryButton = createHintView();
                            this.secondaryButton.setVisibility(View.GONE);
                            LinearLayout.LayoutParams secondaryParams = new LinearLayout.LayoutParams(-2, -2);
                            secondaryParams.leftMargin = dp(8);
                            linearLayout.addView(this.secondaryButton, secondaryParams);
                            FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(-1, -2);
                            panelParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                            panelParams.leftMargin = dp(72);
                            panelParams.rightMargin = dp(16);
                            panelParams.topMargin = dp(20);
                            // The panel is added invisible at the top, with a 72 dp left margin;
                            // positionPanel or placePanelBottom later gives it its real top and
                            // shows it.
                            this.panel.setVisibility(View.INVISIBLE);
                            this.rootLayout.addView(this.panel, panelParams);
                        }
                        // Example: step "cast" has index 5, so the progress shows 6 of 9; detour
                        // steps show the number of the step they branch from.
                        this.progressText.setText(this.activity.getString(R.string.onboarding_progress, Integer.valueOf(Math.max(1, stepIndex(step) + 1)), 9));

                        int textRes = R.string.onboarding_instruction_choose_water;
                        String activityName = this.activity.getClass().getSimpleName();
                        // On the three route screens the screen alone picks the text, whatever the
                        // step; on the waters screen the default text is replaced by the "open
                        // Austria" hint while the "AT" country entry is not expanded.
                        if ("WatersActivity".equals(activityName)) {
                            if ((this.activity instanceof WatersActivity) && !((WatersActivity) this.activity).expandedKeys.contains(WatersActivity.countryKey("AT"))) {
                                textRes = R.string.onboarding_instruction_open_austria;
                            }
                        } else if ("SpotsActivity".equals(activityName)) {
                            textRes = R.string.onboarding_instruction_choose_spot;
                        } else if ("InstancesActivity".equals(activityName)) {
                            textRes = R.string.onboarding_instruction_join_place;
                        } else {
                            switch (step) {
                                case "choose_spot":
                                    textRes = R.string.onboarding_instruction_choose_spot;
                                    break;
                                case "join_place":
                                    textRes = R.string.onboarding_instruction_join_place;
                                    break;
                                case "choose_rod":
                                    textRes = (this.activity instanceof EquipmentActivity) ? R.string.onboarding_instruction_choose_rod_equipment : R.string.onboarding_instruction_choose_rod;
                                    break;
                                case "buy_rod":
                                    textRes = (this.activity instanceof ShopActivity) ? R.string.onboarding_instruction_buy_rod : R.string.onboarding_instruction_buy_rod_go_shop;
                                    break;
                                case "reel_lost_bait":
                                    textRes = R.string.onboarding_instruction_reel_lost_bait;
                                    break;
                                case "choose_bait":
                                    // The bait hint text applies off the equipment screen; on the
                                    // equipment screen the equipment-specific bait text is used.
                                    textRes = (this.baitHint && !(this.activity instanceof EquipmentActivity)) ? R.string.onboarding_instruction_bait_boiling : (this.activity instanceof EquipmentActivity) ? R.string.onboarding_instruction_choose_bait_equipment : R.string.onboarding_instruction_choose_bait;
                                    break;
                                case "cast":
                                    textRes = R.string.onboarding_instruction_cast;
                                    break;
                                case "wait_for_bite":
                                    textRes = R.string.onboarding_instruction_wait_for_bite;
                                    break;
                                case "strike":
                                    textRes = R.string.onboarding_instruction_strike;
                                    break;
                                case "land_fish":
                                    textRes = R.string.onboarding_instruction_land_fish;
                                    break;
                                case "decide_catch":
                                    textRes = R.string.onboarding_instruction_decide_catch;
                                    break;
                                case "choose_water":
                                default:
                                    if ("UserActivity".equals(this.activity.getClass().getSimpleName())) {
                                        textRes = R.string.onboarding_instruction_open_waters;
                                    } else if ((this.activity instanceof WatersActivity) && !((WatersActivity) this.activity).expandedKeys.contains(WatersActivity.countryKey("AT"))) {
                                        textRes = R.string.onboarding_instruction_open_austria;
                                    }
                                    break;
                            }
                        }
                        this.instructionText.setText(textRes);

                        String screenName = this.activity.getClass().getSimpleName();
                        String instanceTab = (this.activity instanceof EquipmentActivity) && ((EquipmentActivity) this.activity).filterType != null ? ((EquipmentActivity) this.activity).filterType : "";
                        // True when the current activity, and for the equipment screen its filter
                        // type, match the step according to TutorialSteps.
                        boolean isTargetActivity = TutorialSteps.isOnStepScreen(step, screenName, instanceTab);

                        this.primaryButton.setVisibility(View.VISIBLE);
                        if (this.hintIcon != null) {
                            this.hintIcon.setVisibility(this.skipMode ? View.VISIBLE : View.GONE);
                        }

                        // Button priority: skip mode first, then the petri result, then the target
                        // screen, and otherwise a button for the step's screen with a generic
                        // hint.
                        if (this.skipMode) {
                            this.progressText.setText("");
                            this.instructionText.setText(R.string.onboarding_skip_important);
                            this.primaryButton.setText(R.string.onboarding_skip_resume);
                            this.primaryButton.setOnClickListener(new TrainingClickListener(this, 0));
                        } else if (this.petriReached) {
                            this.instructionText.setText(R.string.onboarding_petri_complete);
                            this.primaryButton.setText(R.string.ok);
                            this.primaryButton.setOnClickListener(new TrainingClickListener(this, 1));
                        } else if (isTargetActivity) {
                            boolean isGeoStep = "choose_water".equals(step) || "choose_spot".equals(step) || "join_place".equals(step);
                            // On the target screen only the three route steps of an active journey
                            // offer a skip button; other steps hide the button.
                            if (!isGeoStep || !"active".equals(status)) {
                                this.primaryButton.setVisibility(View.GONE);
                            } else {
                                this.primaryButton.setText(R.string.onboarding_skip_action);
                                this.primaryButton.setOnClickListener(new TrainingClickListener(this, 2));
                            }
                        } else {
                            // Off the target screen the step text is replaced by a generic hint,
                            // except for "buy_rod" and the bait hint, whose texts already tell the
                            // user where to go.
                            if (!"buy_rod".equals(step) && !this.baitHint) {
                                this.instructionText.setText(R.string.onboarding_hidden_hint);
                            }
                            this.primaryButton.setText(R.string.onboarding_open_step);
                            this.primaryButton.setOnClickListener(new RouteClickListener(step, 0, this));
                        }

                        if (!this.skipMode && !this.petriReached) {
                            boolean isActiveJourney = "active".equals(status) || this.petriReached;
                            boolean isCorrectStep = this.petriReached || TutorialSteps.isOnStepScreen(step, this.activity.getClass().getSimpleName(), (this.activity instanceof EquipmentActivity) && ((EquipmentActivity) this.activity).filterType != null ? ((EquipmentActivity) this.activity).filterType : "");
                            if (this.activity instanceof TourCallback) {
                                ((TourCallback) this.activity).onAction(isCorrectStep && !this.petriReached ? this.layoutAction : null, step);
                            }
                            if (isActiveJourney && isCorrectStep) {
                                // Explicit highlight bounds skip the view lookup: the ring is
                                // shown at once and placed by positionHighlight without an anchor
                                // view.
                                if (this.highlight != null && this.highlight.width > 0 && this.highlight.height > 0) {
                                    cancelRetry();
                                    showRing();
                                    this.anchorView = null;
                                    this.glowRing.setVisibility(View.VISIBLE);
                                    positionHighlight();
                                    return;
                                }

                                String hostName = this.activity.getClass().getSimpleName();
                                int targetViewId = 0;
                                // Each pair of activity and step maps to one target view id; other
                                // combinations leave 0, so no anchor is looked up and the overlay
                                // retries.
                                if ("UserActivity".equals(hostName) && "choose_water".equals(step)) {
                                    targetViewId = R.id.btnFishOn;
                                } else if ("UserActivity".equals(hostName) && "buy_rod".equals(step)) {
                                    targetViewId = R.id.btnOnlineShop;
                                } else if ("InstanceActivity".equals(hostName)) {
                                    if ("choose_rod".equals(step)) targetViewId = R.id.btnEquipment;
                                    else if ("choose_bait".equals(step)) targetViewId = R.id.instanceStartBtn;
                                    else if ("cast".equals(step) || "wait_for_bite".equals(step) || "strike".equals(step) || "land_fish".equals(step) || "reel_lost_bait".equals(step) || "decide_catch".equals(step)) {
                                        targetViewId = R.id.btnStartFight;
                                    }
                                }

                                View anchor = null;
                                if (targetViewId != 0) {
                                    // Activities that implement ViewFinder supply the target
                                    // themselves, and a hidden result is discarded.
                                    if (this.activity instanceof ViewFinder) {
                                        anchor = ((ViewFinder) this.activity).findView(targetViewId);
                                        if (anchor != null && !anchor.isShown()) {
                                            anchor = null;
                                        }
                                    } else {
                                        anchor = this.activity.findViewById(targetViewId);
                                    }
                                }

                                if (anchor != null && anchor.isShown()) {
                                    cancelRetry();
                                    showRing();
                                    this.anchorView = anchor;
                                    this.glowRing.setVisibility(View.VISIBLE);
                                    // Placement is posted to the anchor so it runs after the
                                    // anchor's layout, when its size and position are known.
                                    anchor.post(new DeferredRunnable(this, 1));
                                    return;
                                }

                                // No visible target yet: the ring goes, a panel that is not shown
                                // yet stays invisible, and a retry is queued.
                                removeRing();
                                if (this.panel != null && this.panel.getVisibility() != View.VISIBLE) {
                                    this.panel.setVisibility(View.INVISIBLE);
                                }
                                scheduleRetry();
                                return;
                            }
                            // Journey not active or user on another screen: no ring, and the panel
                            // is docked at the bottom. Leaving the step's screen also forgets
                            // explicit highlight bounds.
                            cancelRetry();
                            removeRing();
                            if (!isCorrectStep) {
                                this.highlight = null;
                            }
                            placePanelBottom();
                        } else {
                            cancelRetry();
                            removeRing();
                            this.highlight = null;
                            placePanelBottom();
                        }
                    } else {
                        reset();
                    }
                }
            }
        } else {
            reset();
        }
    }

    /**
     * At most 20 retries of 300 ms each, about 6 seconds, until cancelRetry resets the counter;
     * removing the previous post first keeps only one retry queued.
     */
    public final void scheduleRetry() {
        FrameLayout frameLayout = this.rootLayout;
        if (frameLayout != null && this.retryCount < 20) {
            frameLayout.removeCallbacks(this.retryRunnable);
            this.retryCount++;
            frameLayout.postDelayed(this.retryRunnable, 300L);
        }
    }

    /**
     * Docks the panel near the bottom of the root; with a root not laid out yet, it posts a
     * DeferredRunnable and returns.
     */
    public final void placePanelBottom() {
        if (this.panel != null) {
            FrameLayout frameLayout = this.rootLayout;
            if (frameLayout != null) {
                if (frameLayout.getHeight() <= 0) {
                    frameLayout.post(new DeferredRunnable(this, 2));
                    return;
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.panel.getLayoutParams();
                this.panel.measure(View.MeasureSpec.makeMeasureSpec(Math.max(1, frameLayout.getWidth() - layoutParams.leftMargin - layoutParams.rightMargin), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(frameLayout.getHeight(), View.MeasureSpec.AT_MOST));
                int panelHeight = Math.max(1, this.panel.getMeasuredHeight());
                // Example at density 1: root height 2000 and panel height 300 give a top of 2000 −
                // 300 − 24 = 1676; a panel taller than the root is held at 20 from the top.
                layoutParams.topMargin = Math.max(dp(20), frameLayout.getHeight() - panelHeight - dp(24));
                this.panel.setLayoutParams(layoutParams);
                // Storing the docked top and clearing the pending flag makes a later positionPanel
                // measure its jump from this position.
                this.lastPanelTop = layoutParams.topMargin;
                this.panelJumpPending = false;
                this.panel.setVisibility(View.VISIBLE);
            }
        }
    }
}
