/*
 * Tests the category tab of the main screen against the test server. The tab is opened by tapping
 * the second tab button. A category is then found by its text and tapped to show its
 * sub-categories, and a sub-category tap must open the list screen with its id. A second start
 * must still show the categories. settled waits until both the categories and the search bar's hot
 * word have arrived.
 */
package com.calmenex.duoji.mvp.ui.fragment.mianFragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.activity.SortLastActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category tab: served categories, a category's sub-categories, and the list a sub-category opens. */
@RunWith(RobolectricTestRunner.class)
public class SortFragmentTest {

    private static MainActivity categoryTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(1).performClick();
        return main;
    }

    /** Waits for the answers that showing the tab asks for: its categories and its search bar's hot word. */
    private static void settled(MainActivity main) {
        // Climbs from the category list to the nearest ancestor that contains the hot word view,
        // which is the tab's own layout.
        View index = main.findViewById(R.id.fragment_sort_rv_sort_index);
        View tab = index;
        while (tab.findViewById(R.id.text_hot_word) == null) {
            tab = (View) tab.getParent();
        }
        android.widget.TextView hotWord = tab.findViewById(R.id.text_hot_word);
        // Both answers must be in: a served category name in the list and the served hot word in
        // the search bar.
        assertTrue(Launch.await(() -> Launch.texts(index).contains("鞋履") && "亚麻连衣裙".contentEquals(hotWord.getText()), 15000));
    }

    /**
     * Searches depth-first for a TextView with exactly this text. Matches below the root count
     * only while shown, so a hidden copy is passed over and the search goes on to later siblings.
     */
    private static View find(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null && found.isShown()) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a row as the user does: the nearest view around the text that listens for taps, which it returns. */
    public static View tap(View view) {
        // The label itself may not listen for taps, so the search climbs through its parents to
        // the first one that does.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return view;
    }

    @Test
    public void categoryShowsItsSubCategoriesWhichOpenTheirList() {
        Launch.server();
        MainActivity main = categoryTab();
        View index = main.findViewById(R.id.fragment_sort_rv_sort_index);
        assertTrue("index: " + Launch.texts(index), Launch.await(() -> Launch.texts(index).containsAll(java.util.Arrays.asList("女装", "针织", "鞋履")), 15000));

        // Tapping a category in the index fills the content pager with that category's
        // sub-categories.
        tap(find(index, "针织"));
        View content = main.findViewById(R.id.fragment_sort_viewpager_content);
        assertTrue("content: " + Launch.texts(content), Launch.await(() -> find(content, "开衫") != null, 15000));
        tap(find(content, "开衫"));
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(SortLastActivity.class.getName(), list.getComponent().getClassName());
        // The sub-category tapped is served with id 21, which the list screen receives as
        // navigetionId.
        assertEquals(21, list.getIntExtra("navigetionId", -1));
        // Waits for the tab's remaining answers before the test ends.
        settled(main);
    }

    @Test
    public void unchangedVersionShowsTheKeptCategories() {
        Launch.server();
        // The first start loads the categories and stores their version.
        settled(categoryTab());
        // the second start sends the stored version, and the server answers with an empty list
        MainActivity again = categoryTab();
        View index = again.findViewById(R.id.fragment_sort_rv_sort_index);
        List<String> texts = Launch.texts(index);
        // Although the server sends an empty list this time, the kept categories must still show.
        assertTrue("index: " + texts, Launch.await(() -> Launch.texts(index).contains("鞋履"), 15000));
        settled(again);
    }
}
