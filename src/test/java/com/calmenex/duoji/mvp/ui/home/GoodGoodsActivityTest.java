/*
 * Opens the good-goods screen on its own and waits until the served recommendations show the
 * expected product. It then taps that product's row and checks the intent that results: it must
 * target the product detail screen and carry that product's id. Robolectric records started
 * activities instead of launching them, so the intent is read back from the screen's shadow.
 */
package com.calmenex.duoji.mvp.ui.home;

import android.content.Intent;
import android.widget.ListView;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Visit;
import com.calmenex.duoji.entity.RecommendProductBean;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old home's "good goods" page (orphan, opened directly): served recommendations, each opening its product. */
@RunWith(RobolectricTestRunner.class)
public class GoodGoodsActivityTest {

    @Test
    public void listsRecommendedGoodsThatOpenTheirDetail() {
        GoodGoodsActivity screen = Visit.open(GoodGoodsActivity.class, GoodGoodsActivity::start);
        ListView list = screen.findViewById(R.id.list_public);
        assertTrue("list: " + Launch.texts(list), Launch.await(() -> Launch.texts(list).contains("真丝翻领衬衫"), 15000));

        // The loop scans every adapter item and keeps the last row whose product name matches. The
        // same index is then passed as both position and id.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("真丝翻领衬衫".equals(((RecommendProductBean) list.getAdapter().getItem(i)).getProductName())) {
                row = i;
            }
        }
        list.performItemClick(null, row, row);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailNewsActivity.class.getName(), detail.getComponent().getClassName());
        // The test expects P1002, the id the served data gives this product.
        assertEquals("P1002", detail.getStringExtra(ProductDetailNewsActivity.PRODUCT_ID));
    }
}
