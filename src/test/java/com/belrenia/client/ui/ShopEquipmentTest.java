/*
 * Drives the shop and equipment screens through their visible texts and checks both the screen and
 * the server's world. It covers buying, a locked item, repair, sell and remove, and equipping an
 * item to a setup. The helpers login, row, owned and count serve every test: login opens the user
 * screen with a stored session, row turns an item key into the title to click, and owned and count
 * read the user's items in the server world. Some tests change that world before login so that the
 * client loads the changed values.
 */
package com.belrenia.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.lexicon.ShopRowUi;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import support.AppTest;

/** Buying in the shop and the item actions of the equipment screen. */
public class ShopEquipmentTest extends AppTest {
    /**
     * Clears any dialog that opened at start, so that later clicks reach the screen and not a
     * leftover dialog.
     */
    void login(String name, String token) throws Exception {
        d.storeSession(name, token).launch();
        assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
        for (android.app.Dialog dialog : d.dialogs()) dialog.dismiss();
    }

    /** The title of the shop or equipment row showing the item with this key. */
    @SuppressWarnings("unchecked")
    String row(String key) {
        // The two screens keep their rows in different state objects, so the list is read untyped
        // and each entry is cast to ShopRowUi. On any other screen the cast fails.
        java.util.List<?> rows = d.screen() instanceof ShopActivity
                ? (java.util.List<?>) ((ShopActivity) d.screen()).getUiState().rowsState.getValue()
                : ((EquipmentActivity) d.screen()).getState().getRows().getValue();
        for (Object r : rows) {
            if (key.equals(((ShopRowUi) r).getKey())) return ((ShopRowUi) r).getTitle();
        }
        // A missing key fails the test and shows what the screen holds, instead of clicking
        // nothing.
        throw new AssertionError("no row for " + key + " on " + d.describe());
    }

    /**
     * Returns the live JSONObject from the world's user items, not a copy, so tests can put values
     * into it before the client loads them. Returns null when the user owns no item with this key.
     */
    JSONObject owned(long userId, String key) throws Exception {
        JSONArray items = d.server.world.users.get(userId).getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject it = items.getJSONObject(i);
            if (key.equals(it.optString("itemKey"))) return it;
        }
        return null;
    }

    int count(long userId, String key) throws Exception {
        JSONObject it = owned(userId, key);
        // A missing item counts as 0, which lets tests check that a sold or removed item is gone.
        return it == null ? 0 : it.optInt("count");
    }

    @Test
    public void buyingLowersTheMoneyAndTheItemShowsInEquipment() throws Exception {
        login("Bernd", "bernd-session");
        d.click("Shop");
        assertTrue(d.describe(), d.waitForText("Money: 300") && d.waitForText("Baits"));
        d.click("Baits");
        d.click("Natural baits");
        d.click(row("bait_worm"));
        d.click("Buy");
        // Money drops from 300 to 298, so this bait cost 2 coins.
        assertTrue(d.describe(), d.waitForText("Money: 298"));
        assertEquals(22, count(2L, "bait_worm"));

        d.click("Gear");
        assertTrue(d.describe(), d.waitForScreen(EquipmentActivity.class));
        d.click("Baits");
        d.click("Natural baits");
        assertTrue(d.describe(), d.waitForText("Count: 22"));
        // One navigation bar, and it navigates; the spot image is no text.
        assertFalse(d.describe(), d.shows("https://"));
        d.click("Shop");
        assertTrue(d.describe(), d.waitForScreen(ShopActivity.class));
    }

    @Test
    public void anUnaffordableItemIsMarkedAndOffersNoBuy() throws Exception {
        login("Bernd", "bernd-session");
        d.click("Shop");
        assertTrue(d.describe(), d.waitForText("Rods"));
        d.click("Rods");
        d.click("Carp");
        assertTrue(d.describe(), d.waitForText("$/XP"));
        // The lock text shows on the list row before the item is opened.
        assertTrue(d.describe(), d.shows("Not enough money and XP"));
        d.click(row("rod_carp"));
        assertTrue(d.describe(), d.shows("Not available: Not enough money and XP"));
        assertTrue(d.describe(), d.shows("Buy: 1"));
        // texts().contains needs an exact match, while shows matches part of a text, so "Buy: 1"
        // can show while no plain "Buy" button exists.
        assertFalse(d.describe(), d.texts().contains("Buy"));
        // No buy request reached the server for the locked item.
        assertTrue(d.server.requests("buyItem").isEmpty());
    }

    @Test
    public void repairSellAndDropReachTheServerAndTheList() throws Exception {
        // Lowers the rod's durability to 40 in the world before login, so the list shows 40% and
        // repair has something to restore.
        owned(1L, "rod_feeder").put("durability", 40);
        login("Anna", "anna-session");
        d.click("Equipment");
        assertTrue(d.describe(), d.waitForScreen(EquipmentActivity.class));
        d.click("Rods");
        d.click("Feeder");
        assertTrue(d.describe(), d.shows("40%"));
        d.click(row("rod_feeder"));
        // The first click opens the confirm dialog and the second click confirms in it; sell and
        // remove below work the same way.
        d.click("Repair (30)");
        d.click("Repair");
        assertTrue(d.describe(), d.waitForText("100%"));
        // Anna starts with 1,250 coins, and 1250 − 30 for the repair gives 1220.
        assertEquals(1220, d.server.world.users.get(1L).getLong("money"));
        for (android.app.Dialog dialog : d.dialogs()) dialog.dismiss();

        d.click(row("rod_feeder"));
        d.click("Sell (60)");
        d.click("Sell");
        assertTrue(d.describe(), d.waitForText("Items: 4 / 50"));
        // Selling adds 60, so 1220 + 60 = 1280, and the item count falls to 4.
        assertEquals(1280, d.server.world.users.get(1L).getLong("money"));
        assertEquals(0, count(1L, "rod_feeder"));

        d.click("Baits");
        d.click("Natural baits");
        d.click(row("bait_worm"));
        d.click("Remove");
        d.click("Remove");
        // Removing the worm takes the items from 4 to 3.
        assertTrue(d.describe(), d.waitForText("Items: 3 / 50"));
        assertEquals(0, count(1L, "bait_worm"));
    }

    @Test
    public void inTargetModeTheChosenItemIsAttachedToTheSetup() throws Exception {
        login("Anna", "anna-session");
        d.open(new Intent(d.app, EquipmentActivity.class).putExtra("filterType", "bait").putExtra("targetUserId", 1L)
                .putExtra("targetUserName", "Anna").putExtra("targetSetupId", 1).putExtra("forName", "Anna"));
        d.settle();
        d.click("Boilies");
        // The setup balances rod and bait (rod_power_v3): the boilie is too large for the feeder rod.
        assertTrue(d.describe(), d.shows("sizes too large"));
        d.click(row("bait_boilie"));
        d.click("Equip");
        // In target mode, equipping closes the equipment screen.
        assertTrue(d.describe(), d.waitFor(() -> !(d.screen() instanceof EquipmentActivity), 30_000));
        JSONObject setup = d.server.world.users.get(1L).getJSONArray("setups").getJSONObject(0);
        // The server writes the setup after the screen closes, so the test waits for it instead of
        // checking once.
        assertTrue(d.waitFor(() -> "bait_boilie".equals(setup.optString("bait")), 30_000));
    }

    @Test
    public void equippingAnItemNoneIsLeftOfAsksForItsPriceFirst() throws Exception {
        // With no worms left, equipping has to buy one first.
        owned(1L, "bait_worm").put("count", 0);
        login("Anna", "anna-session");
        d.open(new Intent(d.app, EquipmentActivity.class).putExtra("filterType", "bait").putExtra("targetUserId", 1L)
                .putExtra("targetUserName", "Anna").putExtra("targetSetupId", 2).putExtra("forName", "Anna"));
        d.settle();
        d.click("Natural baits");
        d.click(row("bait_worm"));
        d.click("Equip");
        assertTrue(d.describe(), d.shows("1 to buy costs 2 coins. You have 1,250 coins."));
        // The price prompt comes before any attach request; the second Equip click below confirms
        // it.
        assertTrue(d.server.requests("attachItem").isEmpty());
        d.click("Equip");
        assertTrue(d.waitFor(() -> !d.server.requests("attachItem").isEmpty(), 30_000));
        assertEquals("bait_worm", d.server.requests("attachItem").get(0).getString("itemKey"));
    }
}
