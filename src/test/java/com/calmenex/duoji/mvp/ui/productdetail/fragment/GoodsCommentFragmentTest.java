/*
 * Checks that a review written through the test server appears on the product page's reviews tab.
 * The test signs in, reviews a received order of P1002, opens that product's page and selects tab
 * 2. It then finds GoodsCommentFragment among the page's fragments and waits up to 20 seconds for
 * the review text in its list.
 */
package com.calmenex.duoji.mvp.ui.productdetail.fragment;

import android.content.Intent;
import android.view.View;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The reviews tab of the product page. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCommentFragmentTest {

    @Test
    public void reviewsTabListsServedReview() {
        Shopper.login();
        Shopper.review(Shopper.receivedOrder("P1002"), "面料很舒服");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailNewsActivity.class);
        intent.putExtra(ProductDetailNewsActivity.PRODUCT_ID, "P1002");
        ProductDetailNewsActivity page = Robolectric.buildActivity(ProductDetailNewsActivity.class, intent).setup().get();
        // The test relies on index 2 being the reviews tab. That fragment must already exist with
        // a view when it is searched for, or findFirst().get() throws.
        page.setSelectedPosition(2);
        View list = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GoodsCommentFragment)
                .findFirst().get().getView().findViewById(R.id.fragment_cart_rv_cart);
        assertTrue(Launch.await(() -> Shopper.laidOutTexts(list).contains("面料很舒服"), 20000));
    }
}
