package standins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.E_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h0_2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbo;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.StandardIntegrityManager;
import com.google.android.ump.ConsentInformation;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The stand-ins of the store, sign-in, integrity, consent, messaging and list libraries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInsTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void unpaid() {
        BillingClient.purchases.clear();
    }

    private static List<BillingResult> buy() {
        Context context = RuntimeEnvironment.getApplication();
        List<BillingResult> updates = new ArrayList<>();
        BillingClient client = BillingClient.newBuilder(context).setListener((result, purchases) -> updates.add(result)).build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        idle();
        AtomicReference<QueryProductDetailsResult> details = new AtomicReference<>();
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId("belrenia_supporter").setProductType("subs").build();
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product)).build(), (result, found) -> details.set(found));
        idle();
        assertEquals(3, details.get().getProductDetailsList().get(0).getSubscriptionOfferDetails().size());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(0, client.launchBillingFlow(activity, BillingFlowParams.newBuilder().build()).getResponseCode());
        idle();
        return updates;
    }

    @Test
    public void storeSellsNothingUnlessATestPays() throws Exception {
        assertEquals(1, buy().get(0).getResponseCode());
        BillingClient.purchases.add(new Purchase("{\"productId\":\"belrenia_supporter\",\"purchaseState\":0,\"purchaseToken\":\"t\"}", ""));
        assertEquals(0, buy().get(0).getResponseCode());
    }

    @Test
    public void signInKnowsItsAccounts() throws Exception {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        assertTrue(auth.createUserWithEmailAndPassword("angler@stand-in.test", "secret1").isSuccessful());
        assertFalse(new X5.D_2(auth, "angler@stand-in.test", false, null, "wrong", null).A(auth, null, auth.l).isSuccessful());
        AuthResult result = new X5.D_2(auth, "angler@stand-in.test", false, null, "secret1", null).A(auth, null, auth.l).getResult();
        String token = auth.c(result.getUser(), true).getResult().a;
        JSONObject claims = new JSONObject(new String(Base64.decode(token.split("\\.")[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
        assertEquals("angler@stand-in.test", claims.getString("email"));
    }

    @Test
    public void integrityTokenCarriesTheRequestHash() throws Exception {
        StandardIntegrityManager manager = IntegrityManagerFactory.createStandard(RuntimeEnvironment.getApplication());
        String token = manager.prepareIntegrityToken(StandardIntegrityManager.PrepareIntegrityTokenRequest.builder().build())
                .getResult().request(StandardIntegrityManager.StandardIntegrityTokenRequest.builder().setRequestHash("h4sh").build())
                .getResult().token();
        JSONObject verdict = new JSONObject(new String(Base64.decode(token, Base64.URL_SAFE), StandardCharsets.UTF_8));
        assertEquals("h4sh", verdict.getJSONObject("requestDetails").getString("requestHash"));
    }

    @Test
    public void consentFormStoresTheChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConsentInformation information = zza.zza(activity).zzb();
        information.requestConsentInfoUpdate(activity, new app.consentrequest.ConsentRequestConfig(), () -> { }, error -> { });
        idle();
        boolean[] dismissed = {false};
        zza.zza(activity).zzc().zzb(new zzbo(activity, error -> dismissed[0] = true), error -> { }, true);
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(dismissed[0]);
        assertEquals("0000", activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0)
                .getString(ConsentInformation.KEY_CONSENT_MODE_VALUES, null));
    }

    @Test
    public void messagingKeepsTokenAndTopics() {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        String token = messaging.a();
        messaging.subscribeToTopic("records");
        assertTrue(messaging.getTopics().contains("records"));
        messaging.b();
        assertNotEquals(token, messaging.a());
    }

    @Test
    public void listBuildsAnItemViewPerPosition() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        List<String> rows = new ArrayList<>(Arrays.asList("a", "b"));
        E_2 adapter = new E_2() {
            @Override
            public int a() {
                return rows.size();
            }

            @Override
            public void d(h0_2 holder, int position) {
                ((TextView) holder.itemView).setText(rows.get(position));
            }

            @Override
            public h0_2 e(ViewGroup parent) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }
        };
        list.setAdapter(adapter);
        rows.add("c");
        adapter.c();
        assertEquals("c", ((TextView) list.getChildAt(2)).getText().toString());
    }
}
