/*
 * Tests OrderDetailNewActivity for orders in each state, covering cancel, delete, shipment
 * reminder, confirming receipt, buy again, after-sale and logistics. Each test makes an order
 * through Shopper in the state it needs and opens the page with open(), which waits for the state
 * text and the reason list. It then taps a control with the shared tap helper and checks the
 * server's status through status(), a toast, or the next started activity through started().
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.order.OrderTakedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.calmenex.duoji.mvp.ui.usercenter.OrderBackMoneyActivityTest.tap;
import static org.robolectric.Shadows.shadowOf;

/** One order's page and what it offers by state: cancel, delete, remind, confirm receipt, buy again, after-sale, logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailNewActivityTest {

    /** Opens the page as the order list does and waits for the order's state. */
    private static OrderDetailNewActivity open(String no, String state) {
        // The order number goes in the orderData extra, as the order list passes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailNewActivity.class);
        intent.putExtra("orderData", no);
        OrderDetailNewActivity page = Robolectric.buildActivity(OrderDetailNewActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(Launch.texts(root).toString(), Launch.await(() -> Launch.texts(root).contains(state), 20000));
        // the load's last answer: the reasons that cancelling offers
        assertTrue(OrderBackMoneyActivityTest.reasonsLoaded(page));
        return page;
    }

    private static int status(String no) {
        return Shopper.orderOnServer(no).getIntValue("status");
    }

    /**
     * getNextStartedActivity removes the intent it returns; on a 10-second timeout this gives
     * null, so the caller's getComponent call throws.
     */
    private static Intent started(android.app.Activity page) {
        Intent[] next = new Intent[1];
        Launch.await(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    @Test
    public void detailShowsServedOrder() {
        Shopper.login();
        String no = Shopper.order("P3001");
        OrderDetailNewActivity page = open(no, "待付款");
        View root = page.getWindow().getDecorView();
        // The order number may sit inside a longer label, so a substring match is used rather than
        // exact equality.
        assertTrue(Launch.texts(root).toString(), Launch.texts(root).stream().anyMatch(t -> t.contains(no)));
        assertTrue(Launch.texts(root).toString(), Launch.texts(root).contains("169.00"));
        assertTrue(Shopper.laidOutTexts(page).toString(), Shopper.laidOutTexts(page).contains("低帮帆布鞋"));
    }

    @Test
    public void unpaidOrderCountsDownItsTwoHoursToPay() {
        Shopper.login();
        String no = Shopper.order("P3001");
        View root = open(no, "待付款").getWindow().getDecorView();
        // A countdown that starts at 01时59分 shows that the two-hour window has only just begun.
        assertTrue(Launch.texts(root).toString(), Launch.texts(root).stream().anyMatch(t -> t.startsWith("01时59分")));
    }

    @Test
    public void paidOrderNoLongerAsksForPayment() {
        Shopper.login();
        String no = Shopper.order("P3001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailNewActivity.class).putExtra("orderData", no);
        // The controller is kept so the page can be paused and resumed after the payment.
        ActivityController<OrderDetailNewActivity> page = Robolectric.buildActivity(OrderDetailNewActivity.class, intent).setup();
        View root = page.get().getWindow().getDecorView();
        assertTrue(Launch.texts(root).toString(), Launch.await(() -> Launch.texts(root).contains("需付款"), 20000));
        // paid on the pay page, then back on this one
        Launch.server().notifyPaid(no);
        // Resuming must reload the order, so the state turns to 待发货 and the payment prompt goes
        // away.
        page.pause().resume();
        assertTrue(Launch.texts(root).toString(), Launch.await(() -> Launch.texts(root).contains("待发货"), 20000));
        assertFalse(Launch.texts(root).toString(), Launch.texts(root).contains("需付款"));
    }

    @Test
    public void cancelThenDeleteOrder() {
        Shopper.login();
        String no = Shopper.order("P3001");
        OrderDetailNewActivity page = open(no, "待付款");
        tap(page.findViewById(R.id.text_cancel));
        OrderBackMoneyActivityTest.chooseReason("不想要了");
        // Waits for the server's status to reach 40 after the cancel reason is confirmed.
        assertTrue(Launch.await(() -> status(no) == 40, 10000));
        assertTrue(Launch.await(() -> Launch.texts(page.getWindow().getDecorView()).contains("已取消"), 10000));

        tap(page.findViewById(R.id.text_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The delete confirmation is a SweetAlert dialog, so its confirm button is looked up by
        // that library's resource id.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Once the order is deleted, the raw fetch of it no longer answers ok.
        assertTrue(Launch.await(() -> !"ok".equals(Shopper.raw("GET", "order/" + no, null).getString("result")), 10000));
        assertTrue(Launch.await(page::isFinishing, 10000));
    }

    @Test
    public void remindShipmentOnceOnly() {
        Shopper.login();
        String no = Shopper.paidOrder("P3001", false);
        OrderDetailNewActivity page = open(no, "待发货");
        tap(page.findViewById(R.id.fragment_order_detail_tv_fahuo));
        // The first tap must set the reminded flag on the server; the second tap must only give
        // the already-reminded toast.
        assertTrue(Launch.await(() -> Shopper.orderOnServer(no).getBooleanValue("reminded"), 10000));
        tap(page.findViewById(R.id.fragment_order_detail_tv_fahuo));
        assertTrue(Launch.await(() -> "已经提醒过了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
    }

    @Test
    public void confirmReceiptOpensReceiptPage() {
        Shopper.login();
        // Passing true gives a paid order that opens as 待收货, the state in which receipt can be
        // confirmed.
        String no = Shopper.paidOrder("P3001", true);
        OrderDetailNewActivity page = open(no, "待收货");
        tap(page.findViewById(R.id.text_order_taked));
        // The confirmation is a support AlertDialog, whose positive button can be fetched and
        // clicked directly.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Launch.await(() -> status(no) == 30, 10000));
        Intent next = started(page);
        assertEquals(OrderTakedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(no, next.getStringExtra("orderNo"));
    }

    @Test
    public void buyAgainFillsCartAndOpensIt() {
        Shopper.login();
        String no = Shopper.order("P3001");
        // The order is cancelled over the API before the page opens, so it opens already in the
        // 已取消 state.
        Shopper.api("POST", "order/" + no + "?cancel", null);
        OrderDetailNewActivity page = open(no, "已取消");
        // On a cancelled order this button buys again: it must put one line in the cart and then
        // open CartActivity.
        tap(page.findViewById(R.id.text_pay));
        assertTrue(Launch.await(() -> Shopper.api("GET", "user/cart/count", null).getIntValue("count") == 1, 10000));
        assertEquals(CartActivity.class.getName(), started(page).getComponent().getClassName());
    }

    @Test
    public void receivedOrderRoutesToAfterSale() {
        Shopper.login();
        String no = Shopper.receivedOrder("P3001");
        OrderDetailNewActivity page = open(no, "待评价");
        tap(page.findViewById(R.id.fragment_order_detail_tv_apply_service));
        // The after-sale page is reached through a started activity whose extras carry the
        // aftersale address with the order number.
        assertTrue(String.valueOf(started(page).getExtras()).contains("aftersale?no=" + no));
    }

    @Test
    public void logisticsOpensTracePage() {
        Shopper.login();
        String no = Shopper.paidOrder("P3001", true);
        OrderDetailNewActivity page = open(no, "待收货");
        tap(page.findViewById(R.id.fragment_order_detail_ll_convey));
        Intent next = started(page);
        assertEquals(LoadUrlActivity.class.getName(), next.getComponent().getClassName());
        // Logistics opens LoadUrlActivity with extras that carry the logistics address for this
        // order.
        assertTrue(String.valueOf(next.getExtras()), String.valueOf(next.getExtras()).contains("aftersale/logistics?no=" + no));
    }
}
