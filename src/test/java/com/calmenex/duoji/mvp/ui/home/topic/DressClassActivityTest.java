/*
 * Checks the outfit-match screen against the test server that Launch.server starts.
 * DressClassActivity.start queues an intent on the application, and that intent is taken back to
 * build the activity. The test waits up to 15 seconds for the match's two texts, then taps the
 * first product tile. That tap must start ProductDetailNewsActivity with the product id served for
 * the tile.
 */
package com.calmenex.duoji.mvp.ui.home.topic;

import android.content.Intent;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An outfit match (orphan, opened directly): its name and description, and its first product opening. */
@RunWith(RobolectricTestRunner.class)
public class DressClassActivityTest {

    @Test
    public void matchShowsItsTextsAndOpensItsProducts() {
        Launch.server();
        DressClassActivity.start(RuntimeEnvironment.getApplication(), 1);
        // Taking back the queued intent, instead of building a new one, gives the screen whatever
        // extras start put on it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DressClassActivity screen = Robolectric.buildActivity(DressClassActivity.class, intent).setup().get();
        assertTrue("match: " + Launch.texts(screen.getWindow().getDecorView()), Launch.await(() ->
                Launch.texts(screen.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("周末出游", "亚麻裙配帆布鞋")), 15000));
        screen.findViewById(R.id.include_fragment_home_hot_01).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailNewsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P1001", detail.getStringExtra(ProductDetailNewsActivity.PRODUCT_ID));
    }
}
