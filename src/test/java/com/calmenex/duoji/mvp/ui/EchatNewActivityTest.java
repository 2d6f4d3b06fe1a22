/*
 * Opens the customer-service chat and checks how its web page handles product links. A fixed phone
 * is signed in, the home top-bar button is tapped, and the main screen's queue of started screens
 * is polled until the chat screen's intent appears. The chat screen is then built from that
 * intent, and its web view is found by walking the view tree. A product link is passed to the web
 * view client, which should start the product page with the id taken from the link. The older chat
 * screen is built by hand and must also pass the link's SKU. After each test the token is cleared,
 * so no session carries into the next test.
 */
package com.calmenex.duoji.mvp.ui;

import android.content.Intent;
import android.webkit.WebView;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.utils.TokenUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer-service chat from the home tab: the served chat page opens, and its product links open the product (also on the older chat screen). */
@RunWith(RobolectricTestRunner.class)
public class EchatNewActivityTest {

    @After
    public void logOut() {
        TokenUtil.cleanToken();
    }

    @Test
    public void homeServiceButtonOpensTheServedChatPage() {
        // The service button's request goes out with the token this stores.
        SignIn.as("13900000301");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_topbar_rb_sign).performClick();
        // the main screen's permission request comes first; the chat screen follows the served answer
        Intent[] next = new Intent[1];
        // Each poll takes one intent off the queue, and intents with no component are passed over.
        // The wait stops at the first explicit intent, which must be the chat screen.
        assertTrue(Launch.await(() -> {
            Intent started = shadowOf(main).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                next[0] = started;
            }
            return next[0] != null;
        }, 15000));
        assertEquals(EchatNewActivity.class.getName(), next[0].getComponent().getClassName());
        // The address the served answer supplied; the chat screen must load exactly this one.
        String url = next[0].getStringExtra("url");
        assertNotNull(url);

        EchatNewActivity chat = Robolectric.buildActivity(EchatNewActivity.class, next[0]).setup().get();
        WebView web = findWebView(chat.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        // The product id P1001 comes from the path segment after "product"; the query's SKU is not
        // checked on this screen.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://www.shop.example/product/P1001?propertyCollection=101:141");
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(ProductDetailNewsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P1001", detail.getStringExtra(ProductDetailNewsActivity.PRODUCT_ID));
    }

    @Test
    public void olderChatScreenOpensTheProductOfTheTappedLink() {
        // Built by hand with only the url extra, bypassing any starter.
        Intent intent = new Intent().setClassName("com.calmenex.duoji", EchatActivity.class.getName()).putExtra("url", "https://api.shop.example/chat?id=1");
        EchatActivity chat = Robolectric.buildActivity(EchatActivity.class, intent).setup().get();
        WebView web = findWebView(chat.getWindow().getDecorView());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://api.shop.example/user/product/P1002?propertyCollection=201:241");
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(ProductDetailNewsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P1002", detail.getStringExtra(ProductDetailNewsActivity.PRODUCT_ID));
        // The older screen also forwards the query's propertyCollection value, here "201:241", as
        // an extra.
        assertEquals("201:241", detail.getStringExtra("PROPERTY_COLLECTION"));
    }

    /**
     * Depth-first in child order, returning the first WebView found, or null when the tree has
     * none.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
