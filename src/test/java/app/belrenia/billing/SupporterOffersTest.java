/*
 * Opens the supporter offers dialog from the Profile screen's Settings tab and checks what a
 * choice does, both for the user and in the requests the server receives. The offers dialog is
 * found by scanning open dialogs for the R.id.layoutOptions container, and its absence is the
 * signal both for "no dialog came up" and for "the choice closed it". Verifications are counted by
 * function name over every received request, so the count keeps growing within a test.
 * BillingClient.purchases is static and shared across tests, so a test fills it before launch and
 * the @After step empties it.
 */
package app.belrenia.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.belrenia.client.R;
import com.belrenia.client.ui.LoginActivity;
import com.belrenia.client.ui.ProfileActivity;
import com.belrenia.client.ui.UserActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;

/** The supporter offers from the Profile screen against the store stand-in (unpaid). */
public class SupporterOffersTest extends AppTest {
    /**
     * The purchase list outlives each test, so a purchase added in
     * aPaidPurchaseIsVerifiedByTheServer would otherwise still be found at the next test's login.
     */
    @After
    public void stop() throws Exception {
        BillingClient.purchases.clear();
    }

    /** Profile, Settings tab, the supporter button: the rows of the offers dialog, if it shows. */
    private LinearLayout offers() throws Exception {
        d.open(new Intent(d.app, ProfileActivity.class));
        d.settle();
        d.click(d.app.getString(R.string.profile_tab_settings));
        d.click(d.app.getString(R.string.become_supporter));
        // The wait's result is ignored on purpose: when no dialog appears within 30 s, the method
        // returns null, and withoutAUserTheOffersAreUnavailable depends on that.
        d.waitFor(() -> rows() != null, 30_000);
        return rows();
    }

    private LinearLayout rows() {
        // The first open dialog holding the options container wins; null means no offers dialog is
        // shown.
        for (Dialog dialog : d.dialogs()) {
            LinearLayout rows = dialog.findViewById(R.id.layoutOptions);
            if (rows != null) return rows;
        }
        return null;
    }

    private int verifications() {
        int n = 0;
        // Counts every verifyGooglePlayPurchase request received so far. In the paid test, the
        // login restore makes it 1 and the later purchase makes it 2.
        for (JSONObject request : d.server.received) {
            if ("verifyGooglePlayPurchase".equals(request.optString("function"))) n++;
        }
        return n;
    }

    @Test
    public void theOffersListTheThreePlansAndAChoiceBuysNothing() throws Exception {
        d.storeSession("Bernd", "bernd-session").launch();
        assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
        LinearLayout rows = offers();
        assertEquals(d.describe(), 3, rows.getChildCount());
        int[] periods = {R.string.billing_period_monthly, R.string.billing_period_three_months, R.string.billing_period_yearly};
        for (int i = 0; i < 3; i++) {
            // The label only has to contain the period text, so it may carry more, and the row
            // order must be monthly, three months, yearly.
            String label = ((TextView) rows.getChildAt(i).findViewById(R.id.textOfferLabel)).getText().toString();
            assertTrue(label, label.contains(d.app.getString(periods[i])));
        }
        // Choosing the monthly row closes the dialog, yet no verification goes out and the user
        // stays no supporter, so the button still reads become_supporter.
        rows.getChildAt(0).performClick();
        d.settle();
        assertTrue(d.describe(), rows() == null);
        assertEquals(0, verifications());
        assertFalse(d.app.sessionData.user.optBoolean("isSupporter"));
        assertTrue(d.describe(), d.shows(d.app.getString(R.string.become_supporter)));
    }

    @Test
    public void withoutAUserTheOffersAreUnavailable() throws Exception {
        d.launch();
        assertTrue(d.describe(), d.waitForScreen(LoginActivity.class));
        // With no stored session the app stays on Login, so offers() finds no dialog after its
        // wait and returns null, and an unavailable toast is the latest.
        assertTrue(d.describe(), offers() == null);
        assertEquals(d.app.getString(R.string.belrenia_unavailable_header), ShadowToast.getTextOfLatestToast());
    }

    /** A paid purchase (the test's switch of the store) goes to the server when restored at login and when bought. */
    @Test
    public void aPaidPurchaseIsVerifiedByTheServer() throws Exception {
        // Added before launch so that the restore at login finds it; the wait then expects exactly
        // one verification and isSupporter set on the user.
        BillingClient.purchases.add(new Purchase("{\"productId\":\"belrenia_supporter\",\"purchaseState\":0,\"purchaseToken\":\"token-1\"}", ""));
        d.storeSession("Bernd", "bernd-session").launch();
        assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
        assertTrue(d.describe(), d.waitFor(() -> verifications() == 1 && d.app.sessionData.user.optBoolean("isSupporter"), 30_000));

        d.open(new Intent(d.app, ProfileActivity.class));
        d.settle();
        d.click(d.app.getString(R.string.profile_tab_settings));
        // As a supporter, the button reads profile_supporter rather than become_supporter.
        d.click(d.app.getString(R.string.profile_supporter));
        assertTrue(d.describe(), d.waitFor(() -> rows() != null, 30_000));
        // Row 2 is the yearly plan in the order the first test checks; with the purchase in the
        // list, choosing it sends a second verification and shows the processing toast.
        rows().getChildAt(2).performClick();
        assertTrue(d.describe(), d.waitFor(() -> verifications() == 2, 30_000));
        assertEquals(d.app.getString(R.string.billing_purchase_processing), ShadowToast.getTextOfLatestToast());
    }
}
