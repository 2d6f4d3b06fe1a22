package com.calmenex.duoji.mvp.ui.activity.order;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.entity.NowBuyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirming an order: the served bill, submitting it, and the address it can't go without. */
@RunWith(RobolectricTestRunner.class)
public class OrderCreateActivityTest {

    /** Opens the page as the buy-now popup does. */
    private static OrderCreateActivity buyNow(String product) {
        NowBuyBean buy = new NowBuyBean();
        buy.setProductNumber(product);
        buy.setPropertyCollection(Shopper.sku(product));
        buy.setConut(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderCreateActivity.class);
        intent.putExtra(OrderCreateActivity.ORDER_BUY, buy);
        intent.putExtra(OrderCreateActivity.SECKILL, false);
        return Robolectric.buildActivity(OrderCreateActivity.class, intent).setup().get();
    }

    private static JSONArray orders() {
        return Shopper.api("GET", "order", null).getJSONArray("list");
    }

    @Test
    public void submitCreatesOrderAndOpensPayment() {
        Shopper.login();
        Shopper.address();
        OrderCreateActivity page = buyNow("P3001");
        View root = page.getWindow().getDecorView();
        assertTrue(Launch.texts(root).toString(), Launch.await(() -> Launch.texts(root).contains("王小明"), 20000));
        assertTrue(Launch.texts(root) + " " + ShadowToast.getTextOfLatestToast(), Launch.await(() -> Launch.texts(root).stream().anyMatch(t -> t.contains("159")), 15000));
        page.findViewById(R.id.fragment_order_create_tv_pay).performClick();
        Intent[] next = new Intent[1];
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), Launch.await(() -> (next[0] = shadowOf(page).peekNextStartedActivity()) != null, 15000));
        assertEquals(OrderPayActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, orders().size());
        assertEquals(orders().getJSONObject(0).getString("no"), next[0].getStringExtra(OrderPayActivity.ORDER_PAY));
    }

    @Test
    public void withoutAddressSubmitIsRefused() {
        Shopper.login();
        OrderCreateActivity page = buyNow("P3001");
        View root = page.getWindow().getDecorView();
        assertTrue(Launch.texts(root) + " " + ShadowToast.getTextOfLatestToast(), Launch.await(() -> Launch.texts(root).stream().anyMatch(t -> t.contains("159")), 20000));
        page.findViewById(R.id.fragment_order_create_tv_pay).performClick();
        Launch.await(() -> false, 500);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(0, orders().size());
    }
}
