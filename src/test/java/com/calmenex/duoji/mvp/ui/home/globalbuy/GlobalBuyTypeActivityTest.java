/*
 * Opens the global-buy screen on its own and waits for its products to load. Tapping the European
 * region image must start the zone screen with its TITLE extra. That zone, built from the recorded
 * intent, must list the same product. With the server down, the tap that follows the error toast
 * must start nothing.
 */
package com.calmenex.duoji.mvp.ui.home.globalbuy;

import android.content.Intent;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Visit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Global buy (orphan, opened directly): a region image opens that zone, which lists its products. */
@RunWith(RobolectricTestRunner.class)
public class GlobalBuyTypeActivityTest {

    @Test
    public void regionOpensItsZoneWithItsProducts() {
        GlobalBuyTypeActivity screen = Visit.open(GlobalBuyTypeActivity.class, GlobalBuyTypeActivity::start);
        assertTrue("global: " + Launch.texts(screen.getWindow().getDecorView()), Launch.await(() ->
                Launch.texts(screen.getWindow().getDecorView()).contains("真丝翻领衬衫"), 15000));

        screen.findViewById(R.id.image_euiopean).performClick();
        Intent zone = shadowOf(screen).getNextStartedActivity();
        assertEquals(GlobalBuyDetailActivity.class.getName(), zone.getComponent().getClassName());
        assertEquals("意大利", zone.getStringExtra("TITLE"));
        // The recorded intent is fed to an activity that Robolectric builds and sets up here,
        // because a started activity is not launched by itself.
        GlobalBuyDetailActivity detail = Robolectric.buildActivity(GlobalBuyDetailActivity.class, zone).setup().get();
        assertTrue("zone: " + Launch.texts(detail.getWindow().getDecorView()), Launch.await(() ->
                Launch.texts(detail.getWindow().getDecorView()).contains("真丝翻领衬衫"), 15000));
    }

    @Test
    public void regionTappedAfterTheZonesFailedToLoadOpensNothing() {
        Launch.server();
        Launch.withServerDown(() -> {
            GlobalBuyTypeActivity screen = Visit.open(GlobalBuyTypeActivity.class, GlobalBuyTypeActivity::start);
            // The toast is awaited first, so the tap below comes after the failed load has been
            // handled.
            assertTrue(Launch.await(() -> ShadowToast.getLatestToast() != null, 15000));
            screen.findViewById(R.id.image_euiopean).performClick();
            // A null next intent means the region tap started no activity at all.
            assertNull(shadowOf(screen).getNextStartedActivity());
        });
    }
}
