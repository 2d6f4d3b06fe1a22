/*
 * Buys a good from the running flash-sale session. The test shifts the default time zone so the
 * local clock reads noon, signs in with an address, and opens the sale. It taps the good's buy
 * button and follows the detail screen's submit button into the order screen. The spike price read
 * from the server must show on the detail page and on the bill, and the created order must carry
 * it. The time zone is saved in a field and restored after each test.
 */
package com.calmenex.duoji.mvp.ui.home.skipe;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.Visit;
import com.calmenex.duoji.mvp.ui.activity.order.OrderCreateActivity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.ZoneOffset;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 74: buying a good of the running flash-sale session, from its row to the order, at the spike price. */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleBuyTest {
    /**
     * This is captured when the test instance is constructed, before the test changes it, so
     * signOut can restore it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void signOut() {
        Visit.signOut();
        TimeZone.setDefault(zone);
    }

    /**
     * Worked example of the offset set below, at 03:00 UTC. That is 10,800,000 ms into the day,
     * and 43,200,000 minus that leaves 32,400,000 ms, which is 540 minutes or +09:00, so local
     * time reads 12:00. Dividing by 60000 and then multiplying by 60 drops stray seconds, keeping
     * the offset in whole minutes.
     */
    @Test
    public void runningSessionsGoodIsOrderedAtItsSpikePrice() throws Exception {
        // the sessions start at their hour of the day: make it noon, when the first one is on sale
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) ((12 * 3600000L - System.currentTimeMillis() % 86400000L) / 60000 * 60))));
        Shopper.login();
        Shopper.address();
        // The first good of the server's first session is the one bought, and its price is the
        // expected spike price.
        JSONObject good = Visit.get("bbs/spike-goods/list").getJSONArray("object").getJSONObject(0).getJSONArray("list").getJSONObject(0);
        String spikePrice = good.getString("price");
        DuojiSkipeNewActivity sale = Visit.open(DuojiSkipeNewActivity.class, DuojiSkipeNewActivity::start);
        assertTrue(Visit.texts(sale), Visit.shows(sale, good.getString("name")));
        // The row helper from DuojiSkipeActivityTest picks the copy of the good that is on screen,
        // since the pager also lays out the neighbouring page.
        DuojiSkipeActivityTest.row(sale, good.getString("name")).findViewById(R.id.item_buy_now).performClick();

        ProductDetailNewsActivity detail = SignedIn.open(ProductDetailNewsActivity.class, SignedIn.started(sale, ProductDetailNewsActivity.class));
        View root = detail.getWindow().getDecorView();
        assertTrue(Launch.texts(root).toString(), Launch.await(() -> Launch.texts(root).stream().anyMatch(t -> t.contains(spikePrice)), 15000));
        // The footer popup is a private field, read by reflection. The test waits until it is
        // non-null, because it is only set once the detail screen has loaded.
        java.lang.reflect.Field popup = ProductDetailNewsActivity.class.getDeclaredField("popupMenuProductDetailFooter");
        popup.setAccessible(true);
        assertTrue(Launch.await(() -> { try { return popup.get(detail) != null; } catch (IllegalAccessException e) { return false; } }, 15000));
        Launch.await(() -> false, 300);
        ((razerdp.basepopup.BasePopupWindow) popup.get(detail)).findViewById(R.id.menu_product_detail_submit).performClick();

        Intent next = SignedIn.started(detail, OrderCreateActivity.class);
        // The SECKILL extra must be true, marking the order as a flash-sale purchase.
        assertTrue(next.getBooleanExtra(OrderCreateActivity.SECKILL, false));
        OrderCreateActivity order = SignedIn.open(OrderCreateActivity.class, next);
        View bill = order.getWindow().getDecorView();
        // The bill must show the address's receiver, 王小明, and the spike price.
        assertTrue(Launch.texts(bill).toString(), Launch.await(() -> Launch.texts(bill).contains("王小明") && Launch.texts(bill).stream().anyMatch(t -> t.contains(spikePrice)), 15000));
        order.findViewById(R.id.fragment_order_create_tv_pay).performClick();
        assertTrue(Launch.await(() -> !Shopper.api("GET", "order", null).getJSONArray("list").isEmpty(), 15000));
        // the order's answer closes the bill on its way to the payment screen
        assertTrue(Launch.await(order::isFinishing, 15000));
        // The first order's product price must equal the spike price string parsed as a double,
        // within 0.001.
        assertEquals(Double.parseDouble(spikePrice), Shopper.api("GET", "order", null).getJSONArray("list").getJSONObject(0).getDoubleValue("productPrice"), 0.001);
    }
}
