/*
 * Owns the app's Play BillingClient and the connection handling around it. Actions that need a
 * connection go through whenConnected, which runs them at once when the client is ready, or else
 * queues them with a failure fallback and starts one connection. showSubscriptionDialog shows a
 * checking dialog with a 15-second timeout and then queries the supporter offers, and
 * restorePurchases queries owned subscriptions. Purchases reported through onPurchasesUpdated go
 * to processPurchases. It sends each purchased supporter token over the socket client for server
 * verification.
 */
package app.belrenia.billing;

import dialogs.DialogModel;

import app.callbacks.TaskRunnable;
import app.client.ui.FieldSetterConsumer;
import app.dispatch.DelegatingHandler;
import app.model.ClientStore;
import app.socket.SocketClient;
import app.shared.SharedHelpers;
import app.async.ResourceMessageTask;
import game.fishing.FishingBridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.belrenia.client.BelreniaApp;
import com.belrenia.client.R;

import json.BiteSoundKeys;

import strings.StringUtils;
import maps.JsonMaps;
import pairs.KeyValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Handles Google Play Billing Library interactions.
 */
public final class BillingManager implements PurchasesUpdatedListener {
	public final HashSet productIds;
	public final BelreniaApp app;
	public final Handler handler;
	/**
	 * Holds actions waiting for the client to become ready, each paired with its failure fallback;
	 * whenConnected adds one each time the client is not ready.
	 */
	public final ArrayList pendingActions;
	public final BillingClient billingClient;
	/**
	 * While true, later whenConnected callers only queue their actions and do not start another
	 * connection.
	 */
	public boolean isConnecting;
	/**
	 * Guards restorePurchases against overlapping refreshes; PurchaseQueryTask clears it when the
	 * query is sent or the connection fails.
	 */
	public boolean refreshing;
	
	public BillingManager(BelreniaApp app) {
		this.pendingActions = new ArrayList();
		this.handler = new Handler(Looper.getMainLooper());
		this.app = app;
		this.productIds = new HashSet();
		// Splits the fixed list on commas, trims each part and drops empty parts before handing
		// each to the consumer with productIds; "a, ,b" would give a and b.
		Arrays.stream("supporter-1-month,supporter-3-months,supporter-1-year".split(",")).map(new TrimStringMapper()).filter(new NonEmptyPredicate()).forEach(new FieldSetterConsumer(this.productIds, 6));
		PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().enablePrepaidPlans().build();
		// The client reports purchase changes to this object's onPurchasesUpdated and accepts
		// pending one-time and prepaid-plan purchases.
		this.billingClient = BillingClient.newBuilder(app).setListener(this).enablePendingPurchases(pendingPurchasesParams).enableAutoServiceReconnection().build();
	}
	
	public static boolean isActivityAlive(Activity activity) {
		return !activity.isFinishing() && !activity.isDestroyed();
	}
	
	public final void restorePurchases() {
		// Off the main thread the call is reposted there (PurchaseQueryTask mode 0 calls back in),
		// so the refreshing check below runs on the main thread.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			this.handler.post(new PurchaseQueryTask(this, 0));
			return;
		}
		if (this.refreshing) {
			return;
		}
		this.refreshing = true;
		whenConnected(new PurchaseQueryTask(this, 1), new PurchaseQueryTask(this, 2));
	}
	
	public final void processPurchases(List<Purchase> purchases, boolean toastOnSuccess) {
		if (purchases == null) return;
		for (Purchase purchase : purchases) {
			// Only the belrenia_supporter product is handled; other purchases in the list are
			// ignored.
			if (purchase.getProducts().contains("belrenia_supporter")) {
				if (purchase.getPurchaseState() == 2) {
					if (toastOnSuccess)
						showToast(app.getString(R.string.billing_purchase_pending));
				} else if (purchase.getPurchaseState() == 1) {
					ClientStore store = this.app.sessionData;
					JSONObject user = null;
					if (store != null) user = store.user;
					long userId = 0;
					// The id comes from "id" and falls back to "userId" only when "id" is absent:
					// {"userId":42} gives 42, while {"id":0} gives 0 and nothing is sent.
					if (user != null) userId = user.optLong("id", user.optLong("userId", 0));
					if (userId > 0) {
						FishingBridge bridge = this.app.adController;
						if (bridge == null) continue;
						String purchaseToken = purchase.getPurchaseToken();
						Object data = bridge.payload;
						SocketClient client = (SocketClient) data;
						KeyValue[] params = new KeyValue[]{new KeyValue("productId", BiteSoundKeys.ofString(StringUtils.trim("belrenia_supporter").toString())),
								new KeyValue("purchaseToken", BiteSoundKeys.ofString(StringUtils.trim(purchaseToken != null ? purchaseToken : "").toString()))};
						client.sendJson(SharedHelpers.buildEventRequest("verifyGooglePlayPurchase", JsonMaps.of(params)).toString());
						if (toastOnSuccess)
							showToast(this.app.getString(R.string.billing_purchase_processing));
					}
				}
			}
		}
	}
	
	public final void showToast(String str) {
		Activity activity = this.app.currentActivity;
		if (activity != null && !activity.isFinishing())
			activity.runOnUiThread(new TaskRunnable(activity, str, 3));
	}
	
	public final void showSubscriptionDialog(final Activity activity2) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			this.handler.post(new TaskRunnable(4, this, activity2));
			return;
		}
		ClientStore store = this.app.sessionData;
		JSONObject user = null;
		if (store != null) user = store.user;
		long userId = 0;
		if (user != null) userId = user.optLong("id", user.optLong("userId", 0));
		// Without a positive user id, neither the dialog nor a connection is attempted; the
		// unavailable header is shown instead.
		if (userId <= 0) {
			activity2.runOnUiThread(new ResourceMessageTask(R.string.belrenia_unavailable_header, 1, activity2));
			return;
		}
		DialogModel dialogModel = new DialogModel(0);
		dialogModel.owner = this;
		dialogModel.cancelled = new AtomicBoolean(false);
		// The timeout task and the cancel flag are shared: cancelling the checking dialog flips
		// the flag and removes this timeout, and a cancelled model never shows the dialog.
		dialogModel.timeout = new DialogShowTask(dialogModel, 2);
		dialogModel.activity = activity2;
		this.handler.post(new DialogShowTask(dialogModel, 1));
		// Unless the cancel listener removes it first, the timeout shows the function-unavailable
		// message after 15000 ms.
		this.handler.postDelayed((DialogShowTask) dialogModel.timeout, 15000);
		whenConnected(new SubscriptionTask(this, activity2, userId, dialogModel), new DialogShowTask(dialogModel, 0));
	}
	
	public final void whenConnected(final Runnable onConnected, final Runnable onFailed) {
		// When ready, onConnected runs synchronously on the caller's thread and onFailed is not
		// used.
		if (this.billingClient.isReady()) {
			onConnected.run();
			return;
		}
		this.pendingActions.add(new RunnablePair(onConnected, onFailed));
		if (this.isConnecting)
			return;
		this.isConnecting = true;
		this.billingClient.startConnection(new DelegatingHandler(this, 10));
	}
	
	@Override
	public final void onPurchasesUpdated(final BillingResult result, final List<Purchase> purchases) {
		// Response code 1 is a user cancellation and is ignored silently.
		if (result.getResponseCode() == 1)
			return;
		// Code 0 with a null list falls through to the issue message like any other failure.
		if (result.getResponseCode() == 0 && purchases != null) {
			this.processPurchases(purchases, true);
			return;
		}
		showToast(this.app.getString(R.string.billing_purchase_issue));
		Log.w("BelreNia-Billing", "Purchase update failed: " + result.getResponseCode() + " " + result.getDebugMessage());
	}
}
