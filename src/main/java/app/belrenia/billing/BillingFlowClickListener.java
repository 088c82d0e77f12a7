package app.belrenia.billing;

import alerts.AppDialog;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.belrenia.client.R;

import app.async.ResourceMessageTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;

public final class BillingFlowClickListener implements View.OnClickListener {
	public final Activity activity;
	public final BillingManager billingManager;
	public final AppDialog dialogController;
	public final long invoiceId;
	public final FishItem productDetails;
	
	public BillingFlowClickListener(BillingManager manager, AppDialog appDialog, Activity activity, long invoiceId, FishItem productDetail) {
		billingManager = manager;
		dialogController = appDialog;
		this.activity = activity;
		this.invoiceId = invoiceId;
		productDetails = productDetail;
	}
	
	@Override
	public final void onClick(View v) {
		BillingResult result;
		long invoiceId = this.invoiceId;
		BillingManager billingManager = this.billingManager;
		Objects.requireNonNull(billingManager);
		// The dialog is dismissed before launching, so it is already gone whether the launch
		// succeeds or fails.
		dialogController.dismiss();
		Object[] objects = new Object[1];
		BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
		FishItem product = productDetails;
		objects[0] = builder.setProductDetails(product.productDetails).setOfferToken(product.offerToken).build();
		ArrayList arrayList = new ArrayList(1);
		Object obj = objects[0];
		Objects.requireNonNull(obj);
		arrayList.add(obj);
		BillingFlowParams.Builder builtFlow = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.unmodifiableList(arrayList));
		// The obfuscated account id is the hex SHA-256 hash of the prefixed account id.
		String accountIdHash;
		try {
			// For an id of 42 the hashed text is belrenia-play-account:42, encoded as UTF-8.
			byte[] bytes = MessageDigest.getInstance("SHA-256").digest(("belrenia-play-account:" + invoiceId).getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder(64);
			int length = bytes.length;
			int i = 0;
			while (i < length) {
				Object[] objArr = new Object[1];
				// Masking turns a signed byte into 0..255, so byte -1 prints as ff; formatting it
				// unmasked would give ffffffff. The 32 digest bytes yield the 64 characters the
				// builder is sized for.
				objArr[0] = bytes[i] & 0xff;
				sb.append(String.format(Locale.ROOT, "%02x", objArr));
				i++;
			}
			accountIdHash = sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException("SHA-256 unavailable", e);
		}
		BillingClient billingClient = billingManager.billingClient;
		Activity activity = this.activity;
		result = billingClient.launchBillingFlow(activity, builtFlow.setObfuscatedAccountId(accountIdHash).setIsOfferPersonalized(false).build());
		// A non-zero code means the flow did not open (0 is OK), so the user sees the generic
		// purchase-issue message in place of the Play sheet.
		if (result.getResponseCode() != 0) {
			Log.w("BelreNia-Billing", "Billing flow launch failed: " + result.getResponseCode() + " " + result.getDebugMessage());
			activity.runOnUiThread(new ResourceMessageTask(R.string.billing_purchase_issue, 1, activity));
		}
	}
}
