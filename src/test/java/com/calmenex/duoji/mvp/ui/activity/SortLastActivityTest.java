package com.calmenex.duoji.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.ProductPreviewEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A category's product list: the products it holds, the price sort and the price range of the filter drawer. */
@RunWith(RobolectricTestRunner.class)
public class SortLastActivityTest {

    private SortLastActivity screen;

    /** Opens the list of the top category 女装 (id 1, level 1) as a category tap does. */
    private void openWomen() {
        Launch.server();
        SortLastActivity.startActivityLevel(RuntimeEnvironment.getApplication(), 1, 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(SortLastActivity.class, intent).setup().get();
        // without a keyword the list asks for the served hot word, which its search bar shows
        TextView hotWord = screen.findViewById(R.id.text_keyword);
        assertTrue(Launch.await(() -> "亚麻连衣裙".equals(hotWord.getText().toString()), 15000));
    }

    /** Waits until the list holds exactly these product numbers, in this order. */
    private boolean lists(String... numbers) {
        RecyclerView list = screen.findViewById(R.id.activity_sort_last_rv_content);
        return Launch.await(() -> {
            List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            if (data.size() != numbers.length) {
                return false;
            }
            for (int i = 0; i < numbers.length; i++) {
                if (!numbers[i].equals(((ProductPreviewEntity) data.get(i)).getProductNumber())) {
                    return false;
                }
            }
            return true;
        }, 15000);
    }

    @Test
    public void categoryListsItsProductsAndPriceSortTurnsOnEachTap() {
        openWomen();
        // 女装 holds the dress P1001 and the shirt P1002, in catalogue order
        assertTrue(lists("P1001", "P1002"));
        screen.findViewById(R.id.activity_sort_last_price_filter).performClick();
        Launch.await(() -> false, 1500);
        screen.findViewById(R.id.activity_sort_last_price_filter).performClick();
        assertTrue("price high to low", lists("P1002", "P1001"));
        screen.findViewById(R.id.activity_sort_last_price_filter).performClick();
        assertTrue("price low to high", lists("P1001", "P1002"));
    }

    @Test
    public void priceRangeOfTheFilterNarrowsTheListAlsoAfterLoadingMore() {
        openWomen();
        assertTrue(lists("P1001", "P1002"));
        // the user first pulls the list up past its end to load more
        RecyclerView list = screen.findViewById(R.id.activity_sort_last_rv_content);
        assertTrue(Launch.pullUp(screen.findViewById(R.id.refresh_public_view), list));
        assertTrue(Launch.await(() -> list.getTop() == 0, 15000));
        ((EditText) screen.findViewById(R.id.edit_min)).setText("300");
        screen.findViewById(R.id.filter_sure).performClick();
        assertTrue(lists("P1002"));
    }

    @Test
    public void resetOfTheFilterClearsThePriceAfterTheLabelsFailedToLoad() {
        Launch.server();
        int toasts = ShadowToast.shownToastCount();
        Launch.withServerDown(() -> {
            SortLastActivity.startActivityLevel(RuntimeEnvironment.getApplication(), 1, 1);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            screen = Robolectric.buildActivity(SortLastActivity.class, intent).setup().get();
            assertTrue(Launch.await(() -> ShadowToast.shownToastCount() > toasts, 15000));
            EditText min = screen.findViewById(R.id.edit_min);
            min.setText("300");
            screen.findViewById(R.id.filter_reset).performClick();
            assertEquals("", min.getText().toString());
        });
    }
}
