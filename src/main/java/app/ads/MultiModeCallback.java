/*
 * Acts as one callback object for several unrelated asynchronous results. Which result it handles
 * depends on the interface method called, and for onMessage also on mode. owner and data are cast
 * to the types each entry point expects, so a caller must build the object with matching arguments
 * or a ClassCastException follows. A Play Integrity token failure either retries once on the
 * owning PlayIntegrityHelper or disables rewarded ads. A subscription product query becomes sorted
 * plan options that are posted to a dialog's handler. A chosen friend message is sent over the
 * socket and echoed locally. A dropped-event counter row is kept per log source and reason in
 * SQLite.
 */
package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.belrenia.client.BelreniaApp;
import com.belrenia.client.R;
import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.InstanceFriendsActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.play.core.integrity.StandardIntegrityException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.belrenia.billing.BillingManager;
import app.belrenia.billing.DialogShowTask;
import app.belrenia.billing.InvoiceIdMapper;
import app.belrenia.billing.FishItem;
import app.belrenia.billing.SubscriptionTask;
import app.haul.ui.StringCallback;
import app.shared.SharedHelpers;
import app.socket.SocketClient;
import app.text.SqlStrings;
import app.belrenia.ui.AppUtils;
import app.belrenia.ui.CommentCatalog;
import dialogs.DialogModel;

// One callback type shared by several call sites; mode selects the behaviour.
public final class MultiModeCallback implements OnFailureListener, ProductDetailsResponseListener, S3.b_2, R3.f_2, StringCallback {
    /**
     * Payload whose type depends on the entry point: the challenge string for onFailure, a
     * DialogModel for product responses, a location label or source JSONObject for onMessage, a
     * K3.j for d, and the log source for apply.
     */
    public final Object data;
    public final Object owner;
    /**
     * For onFailure, the request generation captured by requestToken. For the direct-send path of
     * onMessage, the id sent as toUserId. For apply, the number of dropped events added to the
     * counter.
     */
    public final long amount;
    /**
     * Read only by onMessage: 4 takes the reply path, and any other value takes the direct-send
     * path.
     */
    public final int mode;
    @Override
    public void onFailure(Exception ex) {
        PlayIntegrityHelper h = (PlayIntegrityHelper) owner;
        // A result from an older request is ignored. amount holds the generation captured when the
        // token was requested, so a mismatch with the helper's current requestGeneration means
        // this result is stale.
        if (amount != h.requestGeneration) return;
        h.requestInFlight = false;
        // Only StandardIntegrityException carries an error code; any other exception maps to 0 and
        // so never takes the retry branch.
        int errorCode = ex instanceof StandardIntegrityException
                ? ((StandardIntegrityException) ex).getErrorCode()
                : 0;
        // Retries once per challenge. retryCount is reset to 0 only when handleMessage receives a
        // new challenge, so a second -19 failure falls through to disabling ads.
        if (errorCode == -19 && h.retryCount < 1) {
            h.retryCount++;
            String retryChallenge = (String) data;
            // The provider is dropped and the challenge that requestToken cleared is put back.
            // requestToken can then send it again once a provider exists; until then it returns
            // early on the null provider.
            h.tokenProvider = null;
            h.challenge = retryChallenge;
            Log.w("Acme-Integrity", "Play Integrity token provider expired; preparing a new provider");
            h.prepareProvider();
            return;
        }
        // Any other failure, or a repeated -19, leaves rewarded ads disabled.
        RewardedAds.setEnabled(false);
        Log.w("Acme-Integrity", "Play Integrity token request failed", ex);
    }

    /**
     * Builds the plan list from a product details query. Only offers of belrenia_supporter whose
     * base plan id is in m.productIds are kept. dm gets an error string instead when the query
     * fails or no offer matches.
     */
    @Override
    public void onProductDetailsResponse(BillingResult v, QueryProductDetailsResult ex) {
        BillingManager m = (BillingManager) owner;

        if (ex.getProductDetailsList() != null) {
            ex.getProductDetailsList().size();
        }
        v.getResponseCode();
        v.getDebugMessage();

        // A failed query shows offers_load_failed and builds no options.
        if (v.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            DialogModel dm = (DialogModel) data;
            dm.showMessage(R.string.offers_load_failed);
            return;
        }

        DialogModel dm = (DialogModel) data;
        List<ProductDetails> details = ex.getProductDetailsList();
        ArrayList<FishItem> opts = new ArrayList<>();
        final HashSet<String> PRODUCT_IDS = m.productIds;

        if (details != null) {
            for (ProductDetails pd : details) {
                final String SUBS_ID_T = "belrenia_supporter";
                // Only the belrenia_supporter product is considered; other products, and products
                // without subscription offers, are skipped.
                if (!SUBS_ID_T.equals(pd.getProductId())) continue;
                List<ProductDetails.SubscriptionOfferDetails> offers2 = pd.getSubscriptionOfferDetails();
                if (offers2 == null) continue;
                for (ProductDetails.SubscriptionOfferDetails o : offers2) {
                    if (!PRODUCT_IDS.contains(o.getBasePlanId())) continue;
                    ProductDetails.PricingPhases phases = o.getPricingPhases();
                    List<ProductDetails.PricingPhase> list = phases.getPricingPhaseList();
                    if (list == null || list.isEmpty()) continue;
                    // The last pricing phase supplies the price and the period, so earlier phases
                    // in the list affect neither the label nor the cycle.
                    ProductDetails.PricingPhase last = list.get(list.size() - 1);
                    String BILLING_PERIOD_MONTHLY = "P1M";
                    String price;
                    String period;

                    price = last.getFormattedPrice();
                    period = last.getBillingPeriod();
                    // The ISO 8601 periods P1M, P3M and P1Y are shown as localized strings; any
                    // other period string is shown unchanged.
                    if (BILLING_PERIOD_MONTHLY.equals(period)) {
                        period = m.app.getString(R.string.billing_period_monthly);
                    }else if ("P3M".equals(period)) {
                        period = m.app.getString(R.string.billing_period_three_months);
                    }else if ("P1Y".equals(period)) {
                        period = m.app.getString(R.string.billing_period_yearly);
                    }

                    String offerId = m.app.getString(R.string.meta_subtitle);
                    String footerId = offerId;
                    // Example: a price of $4.99 with period P1M becomes "$4.99 · <monthly string>
                    // · <meta_subtitle string>".
                    offerId = price + " \u00b7 " + period + " \u00b7 " + footerId;
                    String token = o.getOfferToken();
                    String baseId = o.getBasePlanId();
                    String cycle = last.getBillingPeriod();
                    // Cycle length in months passed to FishItem: P1M gives 1, P3M gives 3, P1Y
                    // gives 12, and any other period keeps Integer.MAX_VALUE.
                    int cyc = Integer.MAX_VALUE;
                    if ("P1M".equals(cycle)) {
                        cyc = 1;
                    }else if ("P3M".equals(cycle)) {
                        cyc = 3;
                    }else if ("P1Y".equals(cycle)) {
                        cyc = 12;
                    }
                    opts.add(new FishItem(pd, token, offerId, cyc));
                }
            }
            // Sorted by an int key that InvoiceIdMapper takes from each FishItem. No sort happens
            // when details is null, and the empty list then reaches the message below.
            final Comparator<FishItem> CYCLE_ORDER = Comparator.comparingInt(new InvoiceIdMapper());
            opts.sort(CYCLE_ORDER);
        }
        opts.size();
        Objects.toString(PRODUCT_IDS);
        // When no offer matches, including when the details list is null, product_not_available is
        // shown.
        if (opts.isEmpty()) {
            dm.showMessage(R.string.product_not_available);
            return;
        }
        // dm.cancelled ensures a single show. Only the response that flips it from false to true posts the
        // plan task, and every later response returns here.
        AtomicBoolean showFlag = (AtomicBoolean) dm.cancelled;
        boolean isRequestView = false;
        if (isRequestView = !showFlag.compareAndSet(isRequestView, true)) {
            return;
        }
        // The handler comes from the dialog's own owner rather than from m. The posted task
        // carries amount and the sorted options.
        BillingManager m2 = (BillingManager) dm.owner;
        // A still-pending dm.timeout task is taken off the handler before the plan task is posted.
        m2.handler.removeCallbacks((DialogShowTask) dm.timeout);
        Handler h = m2.handler;
        h.post(new SubscriptionTask(dm, amount, opts));
    }

    @Override
    public void onMessage(String message) {
        switch (mode) {
            default: {
                InstanceFriendsActivity c = (InstanceFriendsActivity) owner;
                SocketClient cl = (SocketClient) c.app.adController.payload;

                // The message is sent before anything else, and a null message is sent as an empty
                // string.
                cl.sendJson(SharedHelpers.buildSendEmotionRequest(message == null ? "" : message, "", amount).toString());
                // For the email exchange message, a flag is stored in the friend_contact_offers
                // preferences under the key from buildPresenceKey(amount). No flag is stored when
                // that key is null.
                if ("FRIEND_EMAIL_EXCHANGE".equals(message)) {
                    String FRIEND_CONTACT_PREFS = "friend_contact_offers";
                    String presenceKey = c.buildPresenceKey(amount);
                    if (presenceKey != null) {
                        SharedPreferences prefs = c.getSharedPreferences(FRIEND_CONTACT_PREFS, Context.MODE_PRIVATE);
                        prefs.edit().putBoolean(presenceKey, true).apply();
                    }
                }
                BelreniaApp app = c.app;
                JSONObject user = null;
                if (app != null && app.sessionData != null) {
                    user = app.sessionData.user;
                }
                // The local copy is recorded only when a session user exists. fromUserId falls
                // back from id to userId to 0, and fromUser falls back from name to username to
                // the localized unknown-user string.
                if (user != null) {
                    long fromUserId = user.optLong("id", user.optLong("userId", 0L));
                    String fromUser = user.optString("name", user.optString("username", c.getString(R.string.friend_message_unknown_user)));
                    JSONObject emotion = new JSONObject();
                    try {
                        // The id joins the current time, the message and amount after the
                        // local:friend_direct: prefix. JSON errors are swallowed, so a partly
                        // filled object can still be recorded.
                        emotion.put("messageId", "local:friend_direct:" + System.currentTimeMillis() + ":" + message + ":" + amount);
                        emotion.put("emotionMode", "friend_direct");
                        emotion.put("emotionKey", CommentCatalog.normalizeKey(message));
                        emotion.put("createdAt", System.currentTimeMillis());
                        emotion.put("fromUserId", fromUserId);
                        emotion.put("fromUser", fromUser);
                        emotion.put("toUserId", amount);
                        emotion.put("locationLabel", (String) data);
                    } catch (Exception ignored) {
                    }
                    AppUtils.recordEmotion(c, emotion);
                }
                c.getString(R.string.message_send_pending_known_location, (String) data);
                // The activity closes after sending, whether or not a local copy was recorded.
                c.finish();
                break;
            }
            case 4: {
                BaseActivity c = (BaseActivity) owner;
                // data is the received message's JSONObject. Its sourceMessageId, or an empty
                // string if it is absent, is passed along with the chosen message and amount.
                c.app.adController.sendMessageRead(message, ((JSONObject) data).optString("sourceMessageId", ""), amount);
                JSONObject quickEmotion = new JSONObject();
                String normalizedKey;
                try {
                    quickEmotion.put("emotionMode", "friend_direct");
                    normalizedKey = CommentCatalog.normalizeKey(message);
                    quickEmotion.put("emotionKey", normalizedKey);
                    quickEmotion.put("createdAt", System.currentTimeMillis());
                    quickEmotion.put("fromUserId", c.getCurrentUserId());
                    BelreniaApp app = c.app;
                    JSONObject user = null;
                    if (app != null && app.sessionData != null) {
                        user = app.sessionData.user;
                    }
                    String fromUser = null;
                    // fromUser falls back to the localized unknown-user string when there is no
                    // session user or the trimmed name (or username) is empty.
                    if (user == null) {
                        fromUser = c.getString(R.string.friend_message_unknown_user);
                    }else fromUser = user.optString("name", user.optString("username", "")).trim();
                    if (TextUtils.isEmpty(fromUser)) {
                        fromUser = c.getString(R.string.friend_message_unknown_user);
                    }
                    quickEmotion.put("fromUser", fromUser);
                    // Unlike the direct-send path, this id leaves out amount.
                    quickEmotion.put("messageId", "local:friend_direct:" + System.currentTimeMillis() + ":" + message);
                } catch (Exception ignored) {
                }
                // The object is shown even if a put failed part way, since JSON errors are
                // swallowed.
                c.showFriendMessage(quickEmotion);
                break;
            }
        }
    }

    /**
     * Fixes mode to 3 and stores what apply reads: the N3.c_2 as owner, the log source as data and
     * the count as amount.
     */
    public MultiModeCallback(long amount, N3.c_2 reason, String source) {
        this.mode = 3;
        this.data = source;
        this.owner = reason;
        this.amount = amount;
    }

    /**
     * The two four-argument constructors differ only in whether amount or data comes second, so a
     * call site picks one by argument order; both store the same four fields.
     */
    public MultiModeCallback(final Object owner, final long amount, final Object data, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.amount = amount;
        this.data = data;
    }

    public MultiModeCallback(final Object owner, final Object data, final long amount, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
        this.amount = amount;
    }

    @Override
    public Object d() {
        Q3.i_2 host = (Q3.i_2) owner;
        // amount is added to the value from host.g.f(), and the sum is passed with the K3.j from
        // data to host.c's e method.
        long fireAt = host.g.f() + amount;
        R3.h_2 database = (R3.h_2) host.c;
        K3.j job = (K3.j) data;
        database.e(new R3.e_2(fireAt, job));
        return null;
    }

    @Override
    public Object apply(Object t) {
        SQLiteDatabase obj = (SQLiteDatabase) t;
        N3.c_2 reason = (N3.c_2) owner;
        String source = (String) data;
        long eventCount = amount;
        int reasonCode = reason.a;
        Cursor cursor = null;
        String updateSql;
        String[] args = new String[2];

        String reasonStr = Integer.toString(reasonCode);
        args[0] = source; args[1] = reasonStr;
        // Checks whether a row for this source and reason already exists; the reason code is bound
        // as its decimal string.
        cursor = obj.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
        boolean alreadyExists = false;
        // The cursor is closed even if getCount throws.
        try {
            alreadyExists = cursor.getCount() > 0;
        } finally {
            cursor.close();
        }

        // The first drop for a source and reason pair inserts a row holding eventCount, and later
        // drops add eventCount to the stored count. Example: 5 and then 3 for the same pair leaves
        // 8.
        if (!alreadyExists) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("log_source", source);
            contentValues.put("reason", reasonCode);
            contentValues.put("events_dropped_count", eventCount);
            obj.insert("log_event_dropped", null, contentValues);
            
        } else {
            // The update statement is assembled from the two SQL fragments and eventCount, while
            // source and reason stay bound parameters.
            updateSql = SqlStrings.buildUpdateSql("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ", " WHERE log_source = ? AND reason = ?", eventCount);
            args = new String[] { source, Integer.toString(reasonCode) };
            obj.execSQL(updateSql, args);
            
        }
        return null;
    }
}
