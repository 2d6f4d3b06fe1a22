/*
 * Drives the order confirmation page as buy-now does: one unit of a product and its SKU go in
 * through the intent. Its tests check the served bill, submitting with an address, a coupon
 * lowering the total, refusal without an address, and the id-card controller call failing. Each
 * order check reads the server's order list again rather than trusting the screen. The coupon
 * picker is opened from an intent that has gone through a parcel, and its confirmation hands the
 * coupon back to the still-open page.
 */
package com.calmenex.duoji.mvp.ui.activity.order;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONArray;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.entity.NowBuyBean;
import com.calmenex.duoji.mvp.controller.orderController.OrderMoneyInfoController;
import com.calmenex.duoji.mvp.ui.activity.ChoiceConpouActivity;
import com.calmenex.duoji.mvp.uiView.orderView.OrderMoneyInfoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirming an order: the served bill, submitting it, and the address it can't go without. */
@RunWith(RobolectricTestRunner.class)
public class OrderCreateActivityTest {

    /** Opens the page as the buy-now popup does. */
    private static OrderCreateActivity buyNow(String product) {
        // Fills the bean as a buy-now popup would: the product number, its SKU from Shopper.sku,
        // and a count of one.
        NowBuyBean buy = new NowBuyBean();
        buy.setProductNumber(product);
        buy.setPropertyCollection(Shopper.sku(product));
        buy.setConut(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderCreateActivity.class);
        intent.putExtra(OrderCreateActivity.ORDER_BUY, buy);
        // SECKILL set to false opens the page for an ordinary purchase.
        intent.putExtra(OrderCreateActivity.SECKILL, false);
        return Robolectric.buildActivity(OrderCreateActivity.class, intent).setup().get();
    }

    /**
     * Each call fetches the list from the server again, so counts taken after a submit reflect the
     * orders actually created.
     */
    private static JSONArray orders() {
        return Shopper.api("GET", "order", null).getJSONArray("list");
    }

    @Test
    public void submitCreatesOrderAndOpensPayment() {
        Shopper.login();
        Shopper.address();
        OrderCreateActivity page = buyNow("P3001");
        View root = page.getWindow().getDecorView();
        // Waits up to 20 seconds for the recipient name of the address saved by Shopper.address,
        // which shows the address has loaded.
        assertTrue(Launch.texts(root).toString(), Launch.await(() -> Launch.texts(root).contains("王小明"), 20000));
        // Any text containing 159 passes, so the check does not depend on how the bill formats the
        // amount. A failure also reports the latest toast.
        assertTrue(Launch.texts(root) + " " + ShadowToast.getTextOfLatestToast(), Launch.await(() -> Launch.texts(root).stream().anyMatch(t -> t.contains("159")), 15000));
        page.findViewById(R.id.fragment_order_create_tv_pay).performClick();
        Intent[] next = new Intent[1];
        // A one-slot array holds the intent because the lambda can only capture effectively final
        // locals. Peeking leaves the intent queued for later checks.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), Launch.await(() -> (next[0] = shadowOf(page).peekNextStartedActivity()) != null, 15000));
        assertEquals(OrderPayActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, orders().size());
        // The payment page must receive the number of the single order the server now holds.
        assertEquals(orders().getJSONObject(0).getString("no"), next[0].getStringExtra(OrderPayActivity.ORDER_PAY));
    }

    @Test
    public void chosenCouponLowersTotalAndGoesWithOrder() {
        Shopper.login();
        Shopper.address();
        OrderCreateActivity page = buyNow(Shopper.PRODUCT);
        View root = page.getWindow().getDecorView();
        // 299.00 is the bill for one unit of Shopper.PRODUCT before any coupon.
        assertTrue(Launch.texts(root).toString(), Launch.await(() -> Launch.texts(root).contains("299.00"), 20000));
        page.findViewById(R.id.fragment_order_create_ll_coupon).performClick();
        // Android hands the intent over parcelled, so the picker's coupon list is its own copy
        Parcel parcel = Parcel.obtain();
        // Writing the started intent to a parcel and reading it back gives the picker its own copy
        // of the extras.
        SignedIn.started(page, ChoiceConpouActivity.class).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ChoiceConpouActivity choice = Robolectric.buildActivity(ChoiceConpouActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        ViewGroup list = choice.findViewById(R.id.recycle_choice);
        assertTrue(Launch.await(() -> Shopper.laidOutTexts(list).contains("新人满200减30"), 15000));
        // Clicking the first row should tick its checkbox. The wait also requires the list to be
        // laid out again, so the tick is read after a redraw.
        list.getChildAt(0).performClick();
        CheckBox tick = list.getChildAt(0).findViewById(R.id.fragment_browse_history_cb_choose);
        assertTrue(Launch.await(() -> !Shopper.laidOutTexts(list).isEmpty() && tick.isChecked(), 10000));
        // The top bar's right-hand text confirms the choice and hands the coupon back to the order
        // page.
        choice.findViewById(R.id.tv_topbar_right_text).performClick();
        // The coupon needs a spend of 200 and takes 30 off: 299.00 is at least 200, so the total
        // drops to 269.00.
        assertTrue(Launch.texts(root).toString(), Launch.await(() -> Launch.texts(root).contains("269.00"), 10000));
        page.findViewById(R.id.fragment_order_create_tv_pay).performClick();
        assertTrue(Launch.await(() -> orders().size() == 1, 15000));
        // The server stores the discounted total and renders it as 269.0.
        assertEquals("269.0", Shopper.orderOnServer(orders().getJSONObject(0).getString("no")).getString("totalPrice"));
        // the order's answer closes the page as it opens the payment
        assertTrue(Launch.await(page::isFinishing, 15000));
    }

    @Test
    public void withoutAddressSubmitIsRefused() {
        Shopper.login();
        OrderCreateActivity page = buyNow("P3001");
        View root = page.getWindow().getDecorView();
        // No Shopper.address call is made here, so the user has no delivery address.
        assertTrue(Launch.texts(root) + " " + ShadowToast.getTextOfLatestToast(), Launch.await(() -> Launch.texts(root).stream().anyMatch(t -> t.contains("159")), 20000));
        page.findViewById(R.id.fragment_order_create_tv_pay).performClick();
        // The refusal comes as a dialog asking for an address first, and the server's order list
        // stays empty.
        assertTrue(SignedIn.dialogShows("请先添加收货地址"));
        assertEquals(0, orders().size());
    }

    /** Saving the real name and id card of a cross-border order while the server can't be reached reaches the page as a failure. */
    @Test
    public void idCardSavedWithTheServerDownFails() {
        // The server is started first, so that withServerDown has a running server to take away
        // for the block.
        Launch.server();
        Map<String, Object> calls = new ConcurrentHashMap<>();
        Launch.withServerDown(() -> {
            // The controller is built on a recording view that records the view methods it calls
            // in the map. No activity is involved.
            new OrderMoneyInfoController(SignIn.recorder(OrderMoneyInfoView.class, calls)).setUserIdCard("王小明", "11010119900307757X");
            // Passes only if setUserIdCardOnFail is recorded. The failure message lists every
            // recorded call.
            assertNotNull("no failure: " + calls, SignIn.await(calls, "setUserIdCardOnFail"));
        });
    }
}
