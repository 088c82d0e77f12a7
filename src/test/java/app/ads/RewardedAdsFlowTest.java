package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.belrenia.client.BelreniaApp;
import com.google.android.ump.ConsentInformation;
import com.google.firebase.analytics.FirebaseAnalytics;

import consent.ConsentState;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The integrity gate, the ads start-up after consent, a rewarded ad and consent for analytics. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdsFlowTest {
    private static void idle() {
        for (int i = 0; i < 4; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject integrity(String function) throws Exception {
        return new JSONObject().put("object", "playIntegrity").put("function", function);
    }

    @Test
    public void verifiedIntegrityAndConsentGiveARewardedAd() throws Exception {
        BelreniaApp app = (BelreniaApp) RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConsentState.consentDone = false;
        idle();
        assertFalse(RewardedAds.enabled);

        app.networkMonitor.handleMessage(integrity("requestPlayIntegrityChallenge").put("challenge", "c-1"), app.adController);
        idle();
        app.networkMonitor.handleMessage(integrity("verifyPlayIntegrity").put("allowed", true), app.adController);
        assertTrue(RewardedAds.enabled);

        ConsentState.loadForm(activity);
        idle();
        assertNotNull(RewardedAds.itemAd);

        List<String> outcomes = new ArrayList<>();
        AdEventListener listener = new AdEventListener() {
            @Override
            public void onEvent(String eventName, AdData wrapper) {
                outcomes.add(eventName);
            }

            @Override
            public void onRewardEarned(AdData wrapper) {
                outcomes.add(wrapper.details);
            }

            @Override
            public void onClosed(AdData wrapper) {
                outcomes.add(wrapper.details);
            }

            @Override
            public void onReward(AdData wrapper) {
                outcomes.add(wrapper.details);
            }
        };
        r4.c_2 ad = RewardedAds.itemAd;
        AdData info = RewardedAds.itemInfo;
        RewardedAds.resetItem();
        RewardedAds.showAd(activity, ad, info, listener, true);
        idle();
        assertEquals("[reward_earned]", outcomes.toString());
        assertNotNull("the haul ad is fetched after the item-upgrade ad closed", RewardedAds.haulAd);

        app.networkMonitor.handleMessage(integrity("verifyPlayIntegrity").put("allowed", false), app.adController);
        assertFalse(RewardedAds.enabled);
        assertNull(RewardedAds.itemAd);
        assertNull(RewardedAds.haulAd);
    }

    @Test
    public void consentStoredAsDeniedTurnsAnalyticsOff() {
        BelreniaApp app = (BelreniaApp) RuntimeEnvironment.getApplication();
        // One application per process in a real run; here each test has its own.
        AnalyticsConsent.instance = null;
        SharedPreferences preferences = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        preferences.edit().putString(ConsentInformation.KEY_CONSENT_MODE_VALUES, "1111").commit();
        AnalyticsConsent.applyConsent(app);
        idle();
        assertTrue(FirebaseAnalytics.getInstance(app).a.collectionEnabled);
        preferences.edit().putString(ConsentInformation.KEY_CONSENT_MODE_VALUES, "0000").commit();
        idle();
        assertFalse(FirebaseAnalytics.getInstance(app).a.collectionEnabled);
    }
}
