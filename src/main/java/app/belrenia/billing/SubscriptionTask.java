/*
 * Bundles several main-thread tasks in one Runnable class, where taskData, taskArg and userId mean
 * different things in each mode. Mode 0 queries the belrenia_supporter subscription details once
 * billing is connected. Mode 1 replaces the checking dialog with the offers dialog, one clickable
 * row per FishItem. Mode 2 sends a friend request for a target user, and any other mode resets a
 * haul dialog's reaction state. The first two constructors fix modes 0 and 1; the four-argument
 * one takes any mode.
 */
package app.belrenia.billing;

import adtracking.AlertDialogBuilder;

import dialogs.DialogModel;

import alerts.AlertDialogParams;
import alerts.AppDialog;

import app.solrilin.JsonUtils;
import app.haul.ui.HaulInfoDialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.QueryProductDetailsParams;
import com.belrenia.client.R;
import com.belrenia.client.ui.InstanceActivity;

import app.ads.MultiModeCallback;
import app.socket.SocketClient;
import game.fishing.FishingBridge;
import json.BiteSoundKeys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SubscriptionTask implements Runnable {
	public final int taskType;
	public final Object taskArg;
	public final long userId;
	public final Object taskData;
	
	public SubscriptionTask(BillingManager manager, Activity activity, long userId, DialogModel dialogModel) {
		taskType = 0;
		taskData = manager;
		this.userId = userId;
		taskArg = dialogModel;
	}
	
	public SubscriptionTask(DialogModel model, long userId, ArrayList taskData) {
		taskType = 1;
		taskArg = model;
		this.userId = userId;
		this.taskData = taskData;
	}
	
	/**
	 * In mode 2, target is an InstanceActivity, id the target user and param the display name; in
	 * the default mode, target is a HaulInfoDialog, id a haul id and param a TextView.
	 */
	public SubscriptionTask(Object target, long id, Object param, int mode) {
		taskType = mode;
		taskData = target;
		userId = id;
		taskArg = param;
	}
	
	@Override
	public final void run() {
		switch (taskType) {
			case 0:
				BillingManager manager = (BillingManager) taskData;
				// Asks for details of the "belrenia_supporter" subscription. The result goes to
				// MultiModeCallback together with the model and user id.
				QueryProductDetailsParams.Product productParams = QueryProductDetailsParams.Product.newBuilder().setProductId("belrenia_supporter").setProductType("subs").build();
				Object[] args = new Object[]{productParams};
				QueryProductDetailsParams.Builder builder1 = QueryProductDetailsParams.newBuilder();
				List<QueryProductDetailsParams.Product> list1 = new ArrayList(args.length);
				Object obj = args[0];
				Objects.requireNonNull(obj);
				list1.add(productParams);
				QueryProductDetailsParams queryProductDetailsParams1 = builder1.setProductList(Collections.unmodifiableList(list1)).build();

				manager.billingClient.queryProductDetailsAsync(queryProductDetailsParams1, new MultiModeCallback(manager, (DialogModel) taskArg, userId, 1));
				break;
			case 1:
				DialogModel model = (DialogModel) taskArg;
				Dialog dialog1 = (AppDialog) model.dialog;
				// The checking dialog is closed and its reference dropped before anything else,
				// even when the activity is gone.
				if (dialog1 != null && dialog1.isShowing()) ((AppDialog) model.dialog).dismiss();
				model.dialog = null;
				Activity activity = (Activity) model.activity;
				if (BillingManager.isActivityAlive(activity)) {
					BillingManager billingManager = (BillingManager) model.owner;
					if (!activity.isFinishing()) {
						View view = LayoutInflater.from(activity).inflate(R.layout.dialog_supporter_offers, null, false);
						ViewGroup linearLayout = (LinearLayout) view.findViewById(R.id.layoutOptions);
						View closeButton = view.findViewById(R.id.btnClose);
						AlertDialogBuilder builder = new AlertDialogBuilder(activity);
						((AlertDialogParams) builder.params).customView = view;
						AppDialog dialog = builder.create();
						LayoutInflater from = LayoutInflater.from(activity);
						// The gap between rows is 8 dp in pixels: at density 2.75 that is
						// round(22.0) = 22 px, added only above rows after the first.
						int convertDpToPixel = Math.round(activity.getResources().getDisplayMetrics().density * 8.0f);
						// Rows follow the list order; an empty list shows the dialog with only the
						// close button.
						List<FishItem> list = (ArrayList<FishItem>) taskData;
						Iterator<FishItem> it = list.iterator();
						while (it.hasNext()) {
							FishItem product = it.next();
							View inflate = from.inflate(R.layout.item_offer_option, linearLayout, false);
							((TextView) inflate.findViewById(R.id.textOfferLabel)).setText(product.label);
							inflate.setContentDescription(product.label);
							// Each row's listener gets the same dialog, so tapping any offer
							// closes the whole offers dialog before the purchase flow opens.
							BillingFlowClickListener listener = new BillingFlowClickListener(billingManager, dialog, activity, userId, product);
							inflate.setOnClickListener(listener);
							// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full-width rows at
							// their natural height.
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
							if (linearLayout.getChildCount() > 0) params.topMargin = convertDpToPixel;
							linearLayout.addView(inflate, params);
						}
						closeButton.setOnClickListener(new DismissClickListener(dialog, 0));
						dialog.show();
						// The window is adjusted after show(): a transparent background and 94% of
						// the screen width, e.g. round(1080 * 0.94) = 1015 px, with wrap-content
						// height.
						if (dialog.getWindow() != null) {
							dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
							int widthPixels = Math.round(activity.getResources().getDisplayMetrics().widthPixels * 0.94f);
							dialog.getWindow().setLayout(widthPixels, -2);
						}
					}
				}
				break;
			case 2:
				InstanceActivity instanceActivity = (InstanceActivity) taskData;
				long targetId = userId;
				String targetName = (String) taskArg;
				// The request is dropped silently when the app or its bridge is missing, and the
				// toast shows only after sending.
				if (instanceActivity.app != null) {
					FishingBridge bridge = instanceActivity.app.adController;
					if (bridge != null) {
						SocketClient socketClient = (SocketClient) bridge.payload;
						JsonUtils.send("targetUserId", BiteSoundKeys.ofLong(targetId), "sendFriendRequest", socketClient);
						instanceActivity.showToast(R.string.done_friend_request, targetName);
					}
				}
				break;
			default:
				HaulInfoDialog haulInfoDialog = (HaulInfoDialog) taskData;
				haulInfoDialog.reactionShown = false;
				// The reaction control is re-enabled only if no emotion was sent and the dialog
				// still shows the haul this task was created for.
				if (!haulInfoDialog.emotionSent && haulInfoDialog.haulId == userId) {
					((TextView) taskArg).setEnabled(true);
				}
				break;
		}
	}
}
