/*
 * Builds an order that has been received, reviews it through Shopper, and opens
 * CommentCheckActivity with the order number and detail id as extras. The test then waits for the
 * review text to appear on the page.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.Intent;
import android.view.View;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.Shopper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** Viewing the review I wrote for an order line. */
@RunWith(RobolectricTestRunner.class)
public class CommentCheckActivityTest {

    @Test
    public void showsMyReview() {
        Shopper.login();
        String no = Shopper.receivedOrder("P3001");
        Shopper.review(no, "鞋底很软");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentCheckActivity.class);
        intent.putExtra("NO", no);
        intent.putExtra("DETAILID", Shopper.detailId(no));
        View root = Robolectric.buildActivity(CommentCheckActivity.class, intent).setup().get().getWindow().getDecorView();
        // The message prints every text on the page, so a timeout shows what was there instead of
        // the review.
        assertTrue(Launch.texts(root).toString(), Launch.await(() -> Launch.texts(root).contains("鞋底很软"), 20000));
    }
}
