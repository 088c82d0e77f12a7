package app.belrenia.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.belrenia.client.BelreniaApp;
import com.belrenia.client.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The supporter offers dialog against the store stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SupporterOffersTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void unpaid() {
        BillingClient.purchases.clear();
    }

    private static LinearLayout offers(BelreniaApp app, Activity activity) {
        app.notifier.showSubscriptionDialog(activity);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.layoutOptions);
    }

    @Test
    public void offersTheThreePlansAndSellsNothing() throws Exception {
        BelreniaApp app = (BelreniaApp) RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        app.sessionData.user = null;
        app.notifier.showSubscriptionDialog(activity);
        idle();
        assertEquals(activity.getString(R.string.belrenia_unavailable_header), ShadowToast.getTextOfLatestToast());

        app.sessionData.user = new JSONObject().put("id", 5);
        LinearLayout rows = offers(app, activity);
        assertEquals(3, rows.getChildCount());
        String[] periods = {activity.getString(R.string.billing_period_monthly),
                activity.getString(R.string.billing_period_three_months), activity.getString(R.string.billing_period_yearly)};
        for (int i = 0; i < 3; i++) {
            String label = ((TextView) rows.getChildAt(i).findViewById(R.id.textOfferLabel)).getText().toString();
            assertTrue(label, label.contains(periods[i]));
        }
        ShadowToast.reset();
        rows.getChildAt(0).performClick();
        idle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, ShadowToast.shownToastCount());

        BillingClient.purchases.add(new Purchase("{\"productId\":\"belrenia_supporter\",\"purchaseState\":0,\"purchaseToken\":\"token-1\"}", ""));
        offers(app, activity).getChildAt(2).performClick();
        idle();
        assertEquals(activity.getString(R.string.billing_purchase_processing), ShadowToast.getTextOfLatestToast());
    }
}
