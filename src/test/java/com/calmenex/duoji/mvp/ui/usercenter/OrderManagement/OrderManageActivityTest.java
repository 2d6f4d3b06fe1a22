/*
 * Drives OrderManageActivity in its list modes (waiting for shipment, all orders, after-sale)
 * against orders made on the server through Shopper. Each test logs in and creates orders or
 * after-sale requests first, and only then opens the screen with `open`, so the screen's first
 * load already sees them. Rows are found by walking the view tree with `all`, and `both` waits
 * until exactly two matching rows exist. Screens that a tap would start are built by hand from the
 * intent Robolectric records, because Robolectric does not launch them by itself.
 */
package com.calmenex.duoji.mvp.ui.usercenter.OrderManagement;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.mvp.ui.usercenter.CommentCheckActivity;
import com.calmenex.duoji.mvp.ui.usercenter.OrderBackMoneyActivityTest;
import com.calmenex.duoji.mvp.ui.usercenter.OrderDetailNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.calmenex.duoji.mvp.ui.usercenter.OrderBackMoneyActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order lists: orders by status, and the after-sale requests. */
@RunWith(RobolectricTestRunner.class)
public class OrderManageActivityTest {

    /**
     * Builds the activity with the list mode in the "fragmentType" extra and runs it through
     * create, start and resume, so its first load is already sent when the activity is returned.
     */
    private static OrderManageActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderManageActivity.class);
        intent.putExtra("fragmentType", type);
        return Robolectric.buildActivity(OrderManageActivity.class, intent).setup().get();
    }

    /** The two views with the id in the list's rows, once both rows are laid out. */
    private static List<View> both(View list, int id) {
        // The wait passes only when both rows carry the id. The views are then collected again,
        // because the list gathered inside the wait is discarded. Example: two paid orders give
        // two remind buttons, and a list that has laid out only one row keeps the wait polling.
        assertTrue(Launch.await(() -> Shopper.laidOutTexts(list) != null && all(list, id, new ArrayList<>()).size() == 2, 20000));
        return all(list, id, new ArrayList<>());
    }

    /**
     * Pre-order depth-first search: the root is checked before its children, so views come back in
     * layout order. Matches are appended to `out`, which is also returned.
     */
    private static List<View> all(View root, int id, List<View> out) {
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), id, out);
            }
        }
        return out;
    }

    /** Asks for a return (or exchange) of a received order's line, as the after-sale form sends it. */
    private static void request(String no, String kind, String reason) {
        // Only the reason and a count of one are sent. The detail id of the order's line becomes
        // part of the path, and `kind` is "return" or "change".
        JSONObject request = new JSONObject();
        request.put("reason", reason);
        request.put("count", 1);
        Shopper.api("POST", "order/" + no + "/" + Shopper.detailId(no) + "/" + kind, request);
    }

    @Test
    public void waitingForShipmentListsPaidOrder() {
        Shopper.login();
        Shopper.paidOrder("P3001", false);
        View list = open(OrderManageActivity.TYPE_ORDER_WAIT_SEND).findViewById(R.id.fragment_order_history_rv_all);
        assertTrue(Launch.await(() -> Shopper.laidOutTexts(list).contains("低帮帆布鞋"), 20000));
    }

    @Test
    public void remindShipmentOfEachPaidOrderOnce() {
        Shopper.login();
        String first = Shopper.paidOrder("P3001", false);
        String second = Shopper.paidOrder("P3001", false);
        View list = open(OrderManageActivity.TYPE_ORDER_WAIT_SEND).findViewById(R.id.fragment_order_history_rv_all);
        List<View> reminds = both(list, R.id.item_order_history_call_send);
        // The toast count is taken before any tap, so toasts from earlier screens are not counted.
        int toasts = ShadowToast.shownToastCount();
        tap(reminds.get(0));
        tap(reminds.get(1));
        assertTrue(Launch.await(() -> Shopper.orderOnServer(first).getBooleanValue("reminded")
                && Shopper.orderOnServer(second).getBooleanValue("reminded"), 10000));
        // The first order is now reminded a second time, which must be answered with the refusal.
        tap(reminds.get(0));
        // each tap's answer is a toast: two thanks, then the refusal
        assertTrue(Launch.await(() -> ShadowToast.shownToastCount() >= toasts + 3 && ShadowToast.showedToast("已经提醒过了"), 10000));
    }

    @Test
    public void orderCancelledOnItsPageShowsCancelledInAllOrders() {
        Shopper.login();
        Shopper.order("P3001");
        // TYPR_ORDER_ALL is the all-orders mode.
        OrderManageActivity orders = open(OrderManageActivity.TYPR_ORDER_ALL);
        View list = orders.findViewById(R.id.fragment_order_history_rv_all);
        assertTrue(Launch.await(() -> Shopper.laidOutTexts(list).contains("待付款"), 20000));
        // Once the unpaid label is laid out, the first child is the new order's row.
        View row = ((ViewGroup) list).getChildAt(0);
        assertTrue(row.isShown());
        row.performClick();
        // The click only records the intent, so the detail page is built from it here.
        OrderDetailNewActivity page = Robolectric.buildActivity(OrderDetailNewActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        assertTrue(Launch.await(() -> Launch.texts(page.getWindow().getDecorView()).contains("待付款"), 20000));
        // The cancel-reason list must have loaded before cancel is tapped, or there would be no
        // reason to pick.
        assertTrue(OrderBackMoneyActivityTest.reasonsLoaded(page));
        tap(page.findViewById(R.id.text_cancel));
        OrderBackMoneyActivityTest.chooseReason("不想要了");
        // The list screen behind the detail page must refresh by itself: it shows the cancelled
        // label and no longer shows the unpaid one.
        assertTrue(Launch.await(() -> Shopper.laidOutTexts(list).contains("已取消") && !Shopper.laidOutTexts(list).contains("待付款"), 10000));
    }

    @Test
    public void afterSaleRequestsOpenTheirQueries() {
        Shopper.login();
        String returned = Shopper.receivedOrder("P3001");
        String exchanged = Shopper.receivedOrder("P3001");
        request(returned, "return", "尺码不合适");
        request(exchanged, "change", "质量问题");
        OrderManageActivity page = open(OrderManageActivity.TYPE_ORDER_SERVICE);
        View list = page.findViewById(R.id.fragment_order_rv_service);
        // Each of the two after-sale rows has its query button, and each must start
        // OrderReturnQueryActivity.
        for (View query : both(list, R.id.item_order_history_cancel)) {
            tap(query);
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(OrderReturnQueryActivity.class.getName(), next.getComponent().getClassName());
            // The "NO" extra tells which of the two orders the row belongs to, which picks the
            // reason that query must show.
            String reason = returned.equals(next.getStringExtra("NO")) ? "尺码不合适" : "质量问题";
            View shown = Robolectric.buildActivity(OrderReturnQueryActivity.class, next).setup().get().getWindow().getDecorView();
            // On failure, the message lists the texts of the query page.
            assertTrue(Launch.texts(shown).toString(), Launch.await(() -> Shopper.laidOutTexts(shown).contains("审核中：" + reason), 10000));
        }
    }

    @Test
    public void reviewedRequestOffersItsReview() {
        Shopper.login();
        String no = Shopper.receivedOrder("P3001");
        request(no, "return", "尺码不合适");
        Shopper.review(no, "很合脚");
        OrderManageActivity page = open(OrderManageActivity.TYPE_ORDER_SERVICE);
        View list = page.findViewById(R.id.fragment_order_rv_service);
        assertTrue(Launch.await(() -> Shopper.laidOutTexts(list).contains("查看评价"), 20000));
        // findViewById returns the first match, which is the only row here.
        tap(list.findViewById(R.id.item_order_service_query));
        assertEquals(CommentCheckActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
