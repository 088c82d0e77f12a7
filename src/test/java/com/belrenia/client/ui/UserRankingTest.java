/*
 * Checks the ranking list: pages of 20 in score order, search by part of a name, a search with no
 * result, and "My rank". openRanking waits for the first entry before a test starts. search opens
 * the search panel only when its button is hidden.
 */
package com.belrenia.client.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.List;

import org.junit.Test;

import support.AppDriver;
import support.AppTest;

/** The user ranking in score order, paged by 20, searched by name, "My rank". */
public class UserRankingTest extends AppTest {
    void openRanking(String name, String token) throws Exception {
        d.storeSession(name, token).launch();
        assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
        d.click("Ranking");
        assertTrue(d.describe(), d.waitForScreen(UserRankingActivity.class));
        assertTrue(d.describe(), d.waitForText("1. Anna"));
    }

    void search(String text) throws Exception {
        // The search button only shows after "Find a player" opens the panel, so that click is
        // made only when needed.
        if (!d.texts().contains("Search")) d.click("Find a player");
        EditText field = AppDriver.field(d.screen().getWindow().getDecorView());
        field.setText(text);
        d.click("Search");
    }

    @Test
    public void pagesSearchesAndFindsTheUsersRank() throws Exception {
        openRanking("Clara", "clara-session");
        List<String> texts = d.texts();
        // Compares positions in the screen's texts, so order and not only presence is checked.
        assertTrue(texts.toString(), texts.indexOf("1. Anna") < texts.indexOf("2. Dora") && texts.contains("20. Udo"));
        d.click("Next 20");
        assertTrue(d.describe(), d.waitForText("21. "));
        assertFalse(d.describe(), d.shows("1. Anna"));
        search("ann");
        assertTrue(d.describe(), d.waitForText("Hanna"));
        assertFalse(d.describe(), d.shows("Dora"));
        // A name nobody has shows the empty-result text.
        search("zzz");
        assertTrue(d.describe(), d.waitForText("No player named zzz."));
        if (!d.texts().contains("My rank")) d.click("Find a player");
        d.click("My rank");
        assertTrue(d.describe(), d.waitForText("Clara"));
        // Clara's rank lies on the second of two pages, so "My rank" has to change the page.
        assertTrue(d.describe(), d.shows("Page 2 of 2"));
    }
}
