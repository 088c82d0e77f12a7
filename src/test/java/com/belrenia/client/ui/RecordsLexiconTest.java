/*
 * Starts logged in as Anna in English, then covers Records (pages, own records, fish filter, entry
 * details, name search), the fish lexicon (groups, search, empty result, habitat, jump to records)
 * and item detail dialogs in Equipment. Every step clicks by visible text and waits for the text
 * the server's data produces. row picks a record line by its rank prefix.
 */
package com.belrenia.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;

import support.AppDriver;
import support.AppTest;

/** Records by mode, scope, filter and page; the fish lexicon; item details. */
public class RecordsLexiconTest extends AppTest {
    @Before
    public void start() throws Exception {
        d.app.getSharedPreferences("belrenia_session", Context.MODE_PRIVATE).edit().putString("pref_lang", "en").commit();
        d.storeSession("Anna", "anna-session").launch();
        assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
    }

    String row(String prefix) {
        // Returns the first shown text with the prefix, or "" so startsWith assertions fail
        // instead of throwing.
        for (String t : d.texts()) if (t.startsWith(prefix)) return t;
        return "";
    }

    @Test
    public void recordsPageScopeFilterAndHaul() throws Exception {
        d.click("Records");
        assertTrue(d.describe(), d.waitForScreen(RecordsActivity.class));
        assertTrue(d.describe(), d.waitForText("Score: 55"));
        assertTrue(row("#1 ").startsWith("#1 Common carp"));
        d.click("Next");
        // The next page starts at rank 21, so a page holds 20 rows.
        assertTrue(d.describe(), d.waitForText("#21 "));
        d.click("My records");
        assertTrue(d.describe(), d.waitForText("Score: 48"));
        // My records shows Anna's score in place of the all-players one.
        assertFalse(d.describe(), d.shows("Score: 55"));
        d.click("All players");
        d.click("Fish");
        assertTrue(d.describe(), d.waitForText("Choose a fish"));
        d.click("Pike");
        assertTrue(d.describe(), d.waitForText("Score: 52"));
        assertFalse(d.describe(), d.shows("Common carp"));
        // Clicking the top row's text opens its details, which repeat the score as points.
        d.click(row("#1 "));
        assertTrue(d.describe(), d.waitForText("Points: 52"));
        d.dialogs().get(0).dismiss();
        // A typed name picks the fish it names.
        d.click("Change");
        // The partial name "ten" must resolve to Tench.
        AppDriver.field(d.screen().getWindow().getDecorView()).setText("ten");
        d.click("Search");
        assertTrue(d.describe(), d.waitFor(() -> row("#1 ").startsWith("#1 Tench"), 30_000));
    }

    @Test
    public void lexiconGroupsSearchesAndOpensAFishsRecords() throws Exception {
        d.click("Lexicon");
        assertTrue(d.describe(), d.waitForScreen(FishLexiconActivity.class));
        assertTrue(d.describe(), d.waitForText("Pikes"));
        assertTrue(d.describe(), d.shows("Perches") && d.shows("Carp fish"));
        AppDriver.field(d.screen().getWindow().getDecorView()).setText("ten");
        d.click("\u2315");
        assertTrue(d.describe(), d.waitForText("Tench"));
        assertFalse(d.describe(), d.shows("Pikes"));
        AppDriver.field(d.screen().getWindow().getDecorView()).setText("zzz");
        d.click("\u2315");
        assertTrue(d.describe(), d.waitForText("No fish found"));
        d.click("\u2715");
        d.click("Pikes");
        d.click("Pike");
        assertTrue(d.describe(), d.waitForText("Where it lives"));
        assertTrue(d.describe(), d.shows("70 cm"));
        d.click("Where it lives");
        assertTrue(d.describe(), d.waitForText("Almsee: 30"));
        d.click("OK");
        d.click("Pike");
        d.click("Cancel");
        assertTrue(d.describe(), d.waitForScreen(RecordsActivity.class));
        assertTrue(d.describe(), d.waitForText("Score: 48"));
        // The jump from the lexicon opens Records filtered to fish id 1, showing Anna's own score.
        assertEquals(1, ((Number) ((RecordsActivity) d.screen()).session.getSelectedFishId().getValue()).intValue());
    }

    @Test
    public void itemDetailsOfARodAndABait() throws Exception {
        d.click("Gear");
        assertTrue(d.describe(), d.waitForScreen(EquipmentActivity.class));
        assertTrue(d.describe(), d.waitForText("Rods"));
        d.click("Rods");
        d.click("Spinning");
        d.click("Light spinning rod");
        assertTrue(d.describe(), d.waitForText("Tip: "));
        assertTrue(d.describe(), d.shows("Action: ") && d.shows("Power: "));
        d.dialogs().get(0).dismiss();
        d.click("Baits");
        d.click("Natural baits");
        d.click("Earthworm");
        assertTrue(d.describe(), d.waitForText("Smell: "));
        // Bait details show smell but not the tip line that rod details have.
        assertFalse(d.describe(), d.shows("Tip: "));
    }
}
