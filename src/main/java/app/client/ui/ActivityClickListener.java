/*
 * Routes taps from a BaseActivity's views to one of four behaviours chosen by the integer kind
 * fixed at construction: closing the screen, opening the fishing events screen, the own-profile or
 * home action, and starting a spotlight tour. The profile action reads login state from
 * activity.app and its sessionData. From that it either retries a session login, jumps to the
 * instance screen, asks for a session check, or opens the own user page. The tour action builds or
 * reuses the activity's TourStepController, filters the screen's steps, and puts a fresh
 * SpotlightOverlay over the window before showing the first step.
 */
package app.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.belrenia.ui.AppUtils;
import app.fishing.ScreenLayout;
import app.fishing.ScreenRegistry;
import app.fishing.SpotlightOverlay;
import app.fishing.TourStepController;
import app.fishing.ViewSpec;
import app.model.ClientStore;
import app.window.CodeCallback;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.FishingEventsActivity;
import com.belrenia.client.ui.InstanceActivity;
import com.belrenia.client.ui.UserActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ActivityClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 closes, 1 opens events, 2 is the profile or home action,
     * and any other value starts the tour.
     */
    public final int kind;
    public final BaseActivity activity;

    public ActivityClickListener(final BaseActivity activity_, final int kind_) {
        kind = kind_;
        activity = activity_;
    }

    @Override
    public final void onClick(final View view) {
    	final BaseActivity activity = this.activity;
    	switch (kind) {
    	case 0: {
            activity.cancelHaulPopup();
            // Finishing only when other activities sit below means this button never removes the
            // last activity of the task.
            if (!activity.isTaskRoot()) activity.finish();
            break;
        }
        case 1: {
            // Kind 1 is attached to the leaderboard popup in ActivityTask, so tapping that popup
            // lands here.
            activity.startActivity(new Intent(activity, FishingEventsActivity.class));
            break;
        }
        case 2: {
            activity.cancelHaulPopup();
            final ClientStore sessionData = activity.app != null ? activity.app.sessionData : null;
            final JSONObject user = sessionData != null ? sessionData.user : null;
            // If offline but we have cached credentials, try to login again
            if (activity.isOffline()) {
                // Both cached values must be non-empty, and the name is trimmed before it is
                // stored and sent. The branch breaks whether or not a login request went out, so
                // an offline tap never navigates.
                final String sessionToken = AppUtils.getSessionToken(activity);
                final String username = AppUtils.getLoginUser(activity);

                if (!TextUtils.isEmpty(sessionToken) && !TextUtils.isEmpty(username)) {
                    if (activity.app != null && activity.app.socketClient != null) {
                        activity.app.sessionData.setUserName(username.trim());
                        activity.app.socketClient.requestSessionLogin(username.trim(), sessionToken);
                    }
                }
                break;
            }

            final boolean isLoggedIn = activity.app != null && activity.app.hasSession;
            // Only a positive instanceId or myPlaceId counts; a missing key or a value of 0 does
            // not. Example: a user object holding myPlaceId 7 is enough even without a session.
            final boolean hasMyPlace = user != null
                    && (user.has("instanceId") && user.optInt("instanceId", 0) > 0
                    || user.has("myPlaceId") && user.optInt("myPlaceId", 0) > 0);
            // A loaded instance wins over every other check, and CLEAR_TOP with SINGLE_TOP reuses
            // an existing InstanceActivity instead of stacking a new one.
            if (sessionData != null && sessionData.instance != null) {
                Intent intent = new Intent(activity, InstanceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                return;
            } else if (isLoggedIn || hasMyPlace) {
                activity.checkSessionValidity();
                return;
            }
            // Reached only without instance, session or place, and opens the own profile. The name
            // falls back from name to username to an empty string, and the id from id to userId to
            // -1, also when user is null.
            final Intent intent = new Intent(activity, UserActivity.class);
            final String userName = user != null
                    ? user.optString("name", user.optString("username", "")) : "";
            final long userId = user != null
                    ? user.optLong("id", user.optLong("userId", -1)) : -1;
            intent.putExtra("targetUserId", userId);
            intent.putExtra("targetUserName", userName);
            intent.putExtra("isMe", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            break;
        }
        default: {
            final String acName = activity.getClass().getSimpleName();
            // Screens are keyed by the activity's simple class name; an unregistered activity or
            // screen, a null app, or missing sessionData makes the tap do nothing.
            final String screenKey = (String) ScreenRegistry.screenIdByActivity.get(acName);
            final ScreenLayout screen = screenKey == null ? null : (ScreenLayout) ScreenRegistry.screensByName.get(screenKey);
            if (screen != null && activity.app != null && activity.app.sessionData != null) {
                // The controller is created once per activity and bound to the window's decor
                // view, so later taps reuse it and its container.
                if (activity.fishingController == null) {
                    final ViewGroup container = (ViewGroup) activity.getWindow().getDecorView();
                    final TourStepController created = new TourStepController();
                    created.steps = new ArrayList<>();
                    created.stepIndex = 0;
                    created.activity = activity;
                    created.container = container;
                    activity.fishingController = created;
                }
                final TourStepController controller = activity.fishingController;
                final CodeCallback callback = new CodeCallback(15);
                final Activity host = (Activity) controller.activity;
                BelreniaApp hostApp = null;
                if (host.getApplication() instanceof BelreniaApp) {
                    hostApp = (BelreniaApp) host.getApplication();
                }
                final ArrayList<ViewSpec> visibleSteps = new ArrayList<>();
                // Signed-in state comes from the controller's host application, not from
                // activity.app; a host application of another type counts as signed out.
                final boolean signedIn = hostApp != null && hostApp.sessionData != null && hostApp.sessionData.isAuthenticated();
                // Skip steps meant for the other account state and steps whose target view is missing
                for (ViewSpec spec : (List<ViewSpec>) screen.elements) {
                    if (spec == null) continue;
                    final int audience = spec.count;
                    // Audience 2 steps show only when signed in and audience 3 steps only when
                    // signed out; other values always pass. Steps without view ids are kept,
                    // because no anchor is looked up for them.
                    if (audience == 2 && !signedIn || audience == 3 && signedIn) continue;
                    final int[] viewIds = spec.viewIds;
                    if (viewIds != null && viewIds.length > 0 && controller.findAnchorView(spec) == null) continue;
                    visibleSteps.add(spec);
                }
                // The filtered list replaces the previous steps even when it is empty; in that
                // case nothing else changes and no overlay is added.
                controller.steps = visibleSteps;
                if (!visibleSteps.isEmpty()) {
                    controller.currentItem = screen;
                    controller.stepIndex = 0;
                    controller.pendingCallback = callback;
                    final View oldOverlay = (SpotlightOverlay) controller.currentView;
                    final ViewGroup root = (ViewGroup) controller.container;
                    // Removing the old overlay first keeps at most one SpotlightOverlay from this
                    // controller in the container when the tour is restarted.
                    if (oldOverlay != null && oldOverlay.getParent() != null) {
                        root.removeView((SpotlightOverlay) controller.currentView);
                    }
                    final SpotlightOverlay overlay = new SpotlightOverlay(host);
                    controller.currentView = overlay;
                    // -1 for both sizes is MATCH_PARENT, so the overlay spans the container; the
                    // step is shown only after the overlay is attached.
                    root.addView(overlay, new ViewGroup.LayoutParams(-1, -1));
                    controller.showCurrentStep();
                }
            }
            break;
        }
        }
    }

}
