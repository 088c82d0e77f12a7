/*
 * Dispatches a button tap using the kind fixed at construction to decide how the stored target
 * object and string value are used. Kind 0 routes a tutorial step either to a screen or to a
 * training join request. Kinds 1 to 3 and the default hand the string to a removal, error-dialog
 * or action method. The target must be of the type its kind casts to, or the tap throws
 * ClassCastException.
 */
package app.fishing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.InstanceActivity;
import com.belrenia.client.ui.ShopActivity;
import com.belrenia.client.ui.UserActivity;
import com.belrenia.client.ui.WatersActivity;

import app.client.ui.FishingSetupAdapter;
import app.dialog.AlertDialogFactory;
import app.haul.ui.ActionHandler;
import app.fishing.compose.AbstractUntypedDecoder;
import app.solrilin.JsonUtils;
import app.socket.SocketClient;
import game.fishing.FishingBridge;
import p7.u_2;

public final class RouteClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final String value;

    public RouteClickListener(String str, int i, Object obj) {
        this.kind = i;
        this.target = obj;
        this.value = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TutorialOverlay tutorialOverlay = (TutorialOverlay) this.target;
                // Fails fast with NullPointerException when no overlay was given.
                tutorialOverlay.getClass();
                String step = this.value;
                // Steps that matchesScreen accepts for InstanceActivity go to the game instance.
                // The exceptions are choose_water, choose_spot and join_place, which always fall
                // through to the screen routing below.
                if (AlertDialogFactory.matchesScreen(step, "InstanceActivity", "") && !"choose_water".equals(step) && !"choose_spot".equals(step) && !"join_place".equals(step)) {
                    BelreniaApp belreniaApp = tutorialOverlay.app;
                    // With a live session instance the instance screen is simply reopened; without
                    // one, the client sends a joinTraining request instead.
                    if (belreniaApp != null && belreniaApp.sessionData != null && belreniaApp.sessionData.instance != null) {
                        Activity activity4 = tutorialOverlay.activity;
                        Intent intent4 = new Intent(activity4, (Class<?>) InstanceActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                        intent4.addFlags(603979776);
                        activity4.startActivity(intent4);
                        return;
                    } else if (belreniaApp != null) {
                        FishingBridge fishingBridge = belreniaApp.adController;
                        if (fishingBridge != null) {
                            // Records 1 before sending, where TrainingClickListener records 2 for
                            // the same request.
                            TutorialOverlay.tutorialCounter = 1;
                            JsonUtils.send("joinTraining", u_2.a, (SocketClient) fishingBridge.payload);
                        }
                        return;
                    } else {
                        return;
                    }
                }
                Activity activity = tutorialOverlay.activity;
                // Any step other than buy_rod and choose_water, including choose_spot and
                // join_place, opens WatersActivity. Each target uses the same clear-top and
                // single-top flags as above.
                if ("buy_rod".equals(step)) {
                    Intent intent = new Intent(activity, (Class<?>) ShopActivity.class);
                    intent.addFlags(603979776);
                    activity.startActivity(intent);
                    return;
                } else if ("choose_water".equals(step)) {
                    Intent intent2 = new Intent(activity, (Class<?>) UserActivity.class);
                    intent2.addFlags(603979776);
                    activity.startActivity(intent2);
                    return;
                } else {
                    Intent intent3 = new Intent(activity, (Class<?>) WatersActivity.class);
                    intent3.addFlags(603979776);
                    activity.startActivity(intent3);
                    return;
                }
            case 1:
                ((BaseActivity) this.target).removeMessage(this.value);
                return;
            case 2:
                ((InstanceActivity) this.target).removeOverlay(this.value);
                return;
            case 3:
                AbstractUntypedDecoder.showErrorDialog(((FishingSetupAdapter) this.target).activity, this.value);
                return;
            default:
                ((ActionHandler) this.target).handleAction(this.value);
                return;
        }
    }
}
