/*
 * Robolectric tests of the product search screen against the test server: served hot words,
 * suggestions while typing, the Intent a search starts, and the stored history. open launches the
 * screen through SearchActivity.startActivity and builds it from the Intent that call recorded, so
 * the extras match a real launch. History written by one opened screen is read by the next screen
 * opened in the same test. hotWordCame waits until the first served hot word has become the
 * input's hint, so the tests know the hot-word answer has arrived before they check history or
 * search with a blank input.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.flowtag.FlowTagLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product search: served hot words, suggestions while typing, and the history the screen keeps. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** Opens the search screen as the home tab's search bar does. */
    private SearchActivity open() {
        // Started from the application, the launch is only recorded, and the Intent is taken back
        // to build the activity.
        SearchActivity.startActivity(RuntimeEnvironment.getApplication(), SearchActivity.TYPE_SEARCH_PRODUCT);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static boolean shows(SearchActivity screen, String text) {
        // Launch.texts is checked with contains, so the screen must have a text equal to the whole
        // string; it is polled for up to 15000 ms.
        return Launch.await(() -> Launch.texts(screen.getWindow().getDecorView()).contains(text), 15000);
    }

    /** Waits until the served hot words have come: the first one is the input's hint. */
    private static boolean hotWordCame(SearchActivity screen) {
        EditText input = screen.findViewById(R.id.serch_cont_ed);
        return Launch.await(() -> "亚麻连衣裙".equals(String.valueOf(input.getHint())), 15000);
    }

    @Test
    public void typedSearchOpensTheProductListAndIsKeptInHistory() {
        Launch.server();
        SearchActivity screen = open();
        assertTrue("hot words: " + Launch.texts(screen.getWindow().getDecorView()), shows(screen, "羊毛开衫"));

        ((EditText) screen.findViewById(R.id.serch_cont_ed)).setText("连衣");
        assertTrue("suggestions", shows(screen, "亚麻收腰连衣裙"));
        screen.findViewById(R.id.text_serach).performClick();
        Intent list = shadowOf(screen).getNextStartedActivity();
        // A typed search must open SortLastActivity with the typed word as KEY_WORD and
        // navigetionId -1.
        assertEquals(SortLastActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("连衣", list.getStringExtra("KEY_WORD"));
        assertEquals(-1, list.getIntExtra("navigetionId", 0));

        SearchActivity again = open();
        assertTrue("history: " + Launch.texts(again.getWindow().getDecorView()), shows(again, "连衣"));
        assertTrue(hotWordCame(again));
    }

    @Test
    public void clearingTheHistoryEmptiesIt() {
        Launch.server();
        SearchActivity screen = open();
        assertTrue(hotWordCame(screen));
        ((EditText) screen.findViewById(R.id.serch_cont_ed)).setText("帆布");
        ListView suggestions = screen.findViewById(R.id.list_net);
        // The test waits for at least one suggestion before clicking search.
        assertTrue(Launch.await(() -> suggestions.getAdapter().getCount() > 0, 15000));
        screen.findViewById(R.id.text_serach).performClick();

        SearchActivity again = open();
        // This view is taken before clear-all is confirmed; after the positive button it must
        // become GONE.
        View history = again.findViewById(R.id.linear_history_content);
        assertTrue(shows(again, "帆布"));
        assertTrue(hotWordCame(again));
        again.findViewById(R.id.text_delete_all).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Launch.await(() -> history.getVisibility() == View.GONE, 5000));
        // A new screen is opened to show the clear was stored, not only hidden on the old screen.
        SearchActivity last = open();
        assertTrue(hotWordCame(last));
        assertFalse(Launch.texts(last.getWindow().getDecorView()).contains("帆布"));
    }

    @Test
    public void deletingOneHistoryEntryKeepsTheOthers() {
        Launch.server();
        // Each word is searched on its own newly opened screen, so the history holds three entries
        // with the last one searched first.
        for (String word : new String[]{"连衣", "帆布", "开衫"}) {
            SearchActivity screen = open();
            ((EditText) screen.findViewById(R.id.serch_cont_ed)).setText(word);
            screen.findViewById(R.id.text_serach).performClick();
        }
        SearchActivity again = open();
        FlowTagLayout history = again.findViewById(R.id.ftl_history);
        assertTrue(shows(again, "连衣"));
        // newest first: the long-pressed entry is 开衫
        history.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the newest entry is deleted, the other two remain in newest-first order.
        assertTrue(Launch.texts(history).toString(), Launch.await(() -> Launch.texts(history).toString().equals("[帆布, 连衣]"), 5000));
    }

    @Test
    public void categorySuggestionOpensThatCategory() {
        Launch.server();
        SearchActivity screen = open();
        assertTrue(hotWordCame(screen));
        ((EditText) screen.findViewById(R.id.serch_cont_ed)).setText("开衫");
        ListView suggestions = screen.findViewById(R.id.list_net);
        assertTrue(Launch.await(() -> suggestions.getAdapter().getCount() > 0, 15000));
        // Position 0 picks the first suggestion; for this word it must open its category with
        // navigetionId 21 and LEVEL_ID 2, and close the search screen.
        suggestions.performItemClick(null, 0, 0);
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(21, list.getIntExtra("navigetionId", -1));
        assertEquals(2, list.getIntExtra("LEVEL_ID", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blankSearchUsesTheServedHotWord() {
        Launch.server();
        SearchActivity screen = open();
        EditText input = screen.findViewById(R.id.serch_cont_ed);
        assertTrue(Launch.await(() -> "亚麻连衣裙".equals(String.valueOf(input.getHint())), 15000));
        // With the input left empty, the click must search the word shown as the hint.
        screen.findViewById(R.id.text_serach).performClick();
        assertEquals("亚麻连衣裙", shadowOf(screen).getNextStartedActivity().getStringExtra("KEY_WORD"));
    }
}
