package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belrenia.client.R;
import com.belrenia.client.ui.InstanceActivity;
import com.belrenia.client.ui.ProfileActivity;
import com.belrenia.client.ui.UserActivity;
import com.google.android.play.core.integrity.StandardIntegrityManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import consent.ConsentState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import support.AppTest;

/** The integrity gate at login, the two rewarded ads and consent, from the app's start. */
public class RewardedAdsFlowTest extends AppTest {
    @Before
    public void start() throws Exception {
        // The consent flow and the ads start-up run once per process; each test here is a new one.
        ConsentState.consentInfo = null;
        ConsentState.requested = false;
        ConsentState.formShowing = false;
        ConsentState.consentDone = false;
        RewardedAds.appContext = null;
        RewardedAds.prefetchEnabled = false;
        AnalyticsConsent.instance = null;
        AnalyticsConsent.applyConsent(d.app);
    }

    @After
    public void stop() throws Exception {
        StandardIntegrityManager.deviceMeetsIntegrity = true;
    }

    /** Bernd, seated at place 1 of instance 101: the start opens the Instance screen. */
    private void startAtTheWater() throws Exception {
        d.server.world.instances.get(101).getJSONObject("places").put("1", 2L);
        d.server.world.users.get(2L).put("instanceId", 101).put("placeId", 1);
        d.storeSession("Bernd", "bernd-session").launch();
        assertTrue(d.describe(), d.waitForScreen(InstanceActivity.class));
    }

    private JSONObject received(String function, String use) {
        for (JSONObject request : d.server.received) {
            if (function.equals(request.optString("function")) && (use == null || use.equals(request.optString("use")))) return request;
        }
        return null;
    }

    private int owned(String itemKey) {
        org.json.JSONArray items = d.server.world.users.get(2L).optJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            if (itemKey.equals(items.optJSONObject(i).optString("itemKey"))) return items.optJSONObject(i).optInt("count");
        }
        return 0;
    }

    /** The bonus item dialog: the upgrade card, then its ad option (the option's tap frame, tagged with its key). */
    private void upgradeByAd() throws Exception {
        assertTrue(d.server.world.bonusItem(2, 1, "bonus_hook"));
        assertTrue(d.describe(), d.waitForText(d.app.getString(R.string.catch_label_level)));
        d.click(d.app.getString(R.string.catch_label_level));
        for (Dialog dialog : d.dialogs()) {
            View frame = dialog.getWindow().getDecorView().findViewWithTag("upgradeAd");
            if (frame != null) frame.performClick();
        }
        d.settle();
    }

    @Test
    public void afterLoginTheServerVerifiesIntegrityAndTheBonusItemIsUpgradedByAd() throws Exception {
        startAtTheWater();
        // The start loads the haul ad; the bonus item dialog loads the upgrade ad.
        assertTrue(d.describe(), d.waitFor(() -> RewardedAds.enabled && RewardedAds.haulAd != null, 30_000));
        assertTrue(received("verifyPlayIntegrity", null) != null);
        int before = owned("bonus_hook");
        upgradeByAd();
        d.click(d.app.getString(R.string.upgrade_with_ad));
        assertTrue(d.describe(), d.waitFor(() -> received("useBonusItem", "upgradeAd") != null && owned("bonus_hook") > before, 30_000));
        assertTrue(received("reportRewardedAdSelected", null) != null);
    }

    /** The server refuses the device: ads stay off, the dialog's ad option takes no tap and nothing is shown. */
    @Test
    public void withIntegrityRefusedNoAdIsOffered() throws Exception {
        StandardIntegrityManager.deviceMeetsIntegrity = false;
        startAtTheWater();
        assertTrue(d.describe(), d.waitFor(() -> received("verifyPlayIntegrity", null) != null, 30_000));
        d.settle();
        assertFalse(RewardedAds.enabled);
        assertTrue(RewardedAds.itemAd == null && RewardedAds.haulAd == null);
        upgradeByAd();
        assertFalse(d.describe(), d.shows(d.app.getString(R.string.upgrade_with_ad)));
        assertTrue(received("reportRewardedAdSelected", null) == null && received("useBonusItem", "upgradeAd") == null);
    }

    /** A fish bites at setup 1; the card's main button reels it in and lands it: the catch result dialog. */
    private void land() throws Exception {
        assertTrue(d.server.world.bite(2, 1, 1, 800, 300));
        d.settle();
        ((InstanceActivity) d.screen()).sendSetState(1, "");
        d.settle();
        ((InstanceActivity) d.screen()).sendSetState(1, "");
        assertTrue(d.describe(), d.waitForText(d.app.getString(R.string.catch_sell)));
    }

    /** The first catch after the start and the next one each sell after the haul ad. */
    @Test
    public void theHaulSaleAdSellsTheHaulForTheFullPrice() throws Exception {
        startAtTheWater();
        for (int sold = 1; sold <= 2; sold++) {
            long before = d.server.world.users.get(2L).optLong("money");
            land();
            d.click(d.app.getString(R.string.catch_sell_ad_hint));
            int sales = sold;
            assertTrue(d.describe(), d.waitFor(() -> d.server.requests("useHaul").stream().filter(r -> "sellAd".equals(r.optString("use"))).count() == sales, 30_000));
            assertTrue(d.server.world.users.get(2L).optLong("money") > before);
        }
    }

    @Test
    public void consentIsAskedAtTheStartAndADeniedChoiceTurnsAnalyticsOff() throws Exception {
        // A fresh install: no choice stored yet.
        d.app.getSharedPreferences(d.app.getPackageName() + "_preferences", 0).edit().remove("UMP_consentModeValues").commit();
        d.storeSession("Bernd", "bernd-session").launch();
        assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
        assertTrue(d.describe(), d.waitForText("Do not consent"));
        d.click("Consent");
        assertTrue(FirebaseAnalytics.getInstance(d.app).a.collectionEnabled);
        assertTrue(d.describe(), d.waitFor(() -> RewardedAds.haulAd != null, 30_000));

        d.open(new Intent(d.app, ProfileActivity.class));
        d.settle();
        d.click(d.app.getString(R.string.profile_tab_settings));
        d.click(d.app.getString(R.string.profile_privacy_options));
        d.click("Do not consent");
        assertFalse(FirebaseAnalytics.getInstance(d.app).a.collectionEnabled);
        assertEquals("0000", d.app.getSharedPreferences(d.app.getPackageName() + "_preferences", 0).getString("UMP_consentModeValues", ""));
    }
}
