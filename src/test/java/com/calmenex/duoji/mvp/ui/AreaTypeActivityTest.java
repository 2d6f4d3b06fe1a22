/*
 * Opens the area screen through its own static start method and checks what the screen does with
 * its web page. The start call's intent is taken from the application's queue of started screens,
 * and the screen is built from it. One test checks the loaded address, waits for the
 * recommendations served by the API replacement, and checks that a product link opens the product
 * page. The other feeds links to the web view's client and checks which are loaded in place and
 * which open a share popup.
 */
package com.calmenex.duoji.mvp.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.mvp.ui.common.PublicShare;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An area page of the old home (orphan, opened directly): its web page, recommendations below it, and product links. */
@RunWith(RobolectricTestRunner.class)
public class AreaTypeActivityTest {

    /** Opens the summer area page. */
    private static AreaTypeActivity open() {
        // Started from the application, not an activity, so the intent lands in the application's
        // queue read on the next line.
        AreaTypeActivity.start(RuntimeEnvironment.getApplication(), "https://m.shop.example/area/summer", 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(AreaTypeActivity.class, intent).setup().get();
    }

    @Test
    public void areaPageShowsRecommendationsAndOpensLinkedProducts() {
        // The second test gets the replacement through Shopper.login instead.
        Launch.server();
        AreaTypeActivity screen = open();
        WebView web = screen.findViewById(R.id.load_url_wb);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://m.shop.example/area/summer", shadow.getLastLoadedUrl());

        View recommend = screen.findViewById(R.id.fragment_home_rv_recommend);
        // The list fills from an answer that arrives later, so the test polls for up to 15 seconds
        // for a product name from the replacement's catalogue.
        assertTrue("recommendations: " + Launch.texts(recommend), Launch.await(() -> Launch.texts(recommend).contains("低帮帆布鞋"), 15000));

        // The shadow web view loads no real page, so a tap on a link is simulated by calling the
        // client directly; the last path segment becomes the product id.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://app.mall.example/product/P2001");
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailNewsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P2001", detail.getStringExtra(ProductDetailNewsActivity.PRODUCT_ID));
    }

    @Test
    public void ordinaryLinksLoadAndTheInviteLinkSharesForASignedInUser() {
        Shopper.login();
        AreaTypeActivity screen = open();
        WebView web = screen.findViewById(R.id.load_url_wb);
        // False means the web view loads the address itself.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://m.shop.example/area/autumn"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://app.mall.example/activity/new-user-invite");
        assertTrue(PublicShare.popupWindow.isShowing());
    }
}
