/*
 * Tests OrderSearchActivity's keyword search of the signed-in shopper's orders. Each test types
 * into the search field, clicks the search control and checks the order list or the toast that
 * comes back. The tests cover a keyword that matches one product only, a one-character keyword
 * that is refused, and paging past the last page of results.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Searching my orders by keyword. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchActivityTest {

    @Test
    public void keywordFindsMatchingOrderOnly() {
        Shopper.login();
        // Two orders of different products, so the keyword can match one and miss the other.
        Shopper.order("P3001");
        Shopper.order("P2001");
        OrderSearchActivity page = Robolectric.buildActivity(OrderSearchActivity.class).setup().get();
        View list = page.findViewById(R.id.fragment_order_history_rv_all);
        ((EditText) page.findViewById(R.id.serch_cont_ed)).setText("帆布");
        page.findViewById(R.id.text_serach).performClick();
        assertTrue(Launch.await(() -> Shopper.laidOutTexts(list).contains("低帮帆布鞋"), 20000));
        // This runs after the awaited match, so the list has loaded and the other product's
        // absence is meaningful.
        assertFalse(Launch.texts(list).contains("羊毛短款开衫"));
    }

    @Test
    public void oneCharacterKeywordIsRefused() {
        Shopper.login();
        OrderSearchActivity page = Robolectric.buildActivity(OrderSearchActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.serch_cont_ed)).setText("帆");
        page.findViewById(R.id.text_serach).performClick();
        assertEquals("关键字必须大于1个字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyNextPageKeepsTheOrdersShown() {
        Shopper.login();
        // Ten orders of the same product, so the results run past one screen and paging is
        // exercised.
        for (int i = 0; i < 10; i++) {
            Shopper.order("P3001");
        }
        OrderSearchActivity page = Robolectric.buildActivity(OrderSearchActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.fragment_order_history_rv_all);
        ((EditText) page.findViewById(R.id.serch_cont_ed)).setText("帆布");
        page.findViewById(R.id.text_serach).performClick();
        // The results must have loaded before scrolling starts.
        assertTrue(Launch.await(() -> list.getAdapter().getItemCount() > 10, 20000));
        assertTrue(Launch.await(() -> {
            // The list scrolls by half its height, or by at least one pixel if its height is still
            // zero. This repeats until the activity reports there is no more data.
            list.scrollBy(0, Math.max(list.getHeight() / 2, 1));
            return !page.canMoreData();
        }, 20000));
        // After the empty further page, the rows already shown must still be there.
        assertTrue(Shopper.laidOutTexts(list).contains("低帮帆布鞋"));
    }
}
