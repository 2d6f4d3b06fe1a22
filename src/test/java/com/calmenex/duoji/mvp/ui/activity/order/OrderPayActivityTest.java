/*
 * Opens the payment page for an order number and waits for the served amount before each check.
 * The WeChat button only shows a toast and leaves the order unpaid. A paid notice to the server,
 * followed by a success result on the RxBus, opens PaySuccessActivity. The 找人代付 choice hands the
 * order to OrderOtherPayActivity, which shows the same amount.
 */
package com.calmenex.duoji.mvp.ui.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.mvp.model.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order: the served amount, WeChat Pay (a stand-in that answers unpaid), pay by a friend. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest {

    private static OrderPayActivity open(String no) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class);
        intent.putExtra(OrderPayActivity.ORDER_PAY, no);
        OrderPayActivity page = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // The amount is matched exactly as the page renders it, with a full-width yuan sign and
        // one decimal. The friend page is matched with a different sign and as a prefix.
        assertTrue(Launch.texts(root).toString(), Launch.await(() -> Launch.texts(root).contains("￥169.0"), 20000));
        return page;
    }

    @Test
    public void wechatPayStandInLeavesOrderUnpaid() {
        Shopper.login();
        String no = Shopper.order("P3001");
        OrderPayActivity page = open(no);
        page.findViewById(R.id.pay_for_this).performClick();
        assertTrue(Launch.await(() -> "微信支付不可用".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        // The server's status for the order stays 0 after the WeChat tap. A null peek means no
        // other page was opened.
        assertEquals(0, Shopper.orderOnServer(no).getIntValue("status"));
        assertNull(shadowOf(page).peekNextStartedActivity());
    }

    @Test
    public void paidAnswerOpensSuccessPage() {
        Shopper.login();
        String no = Shopper.order("P3001");
        OrderPayActivity page = open(no);
        // the test plays the payment service: it reports the order paid, then the WeChat result
        Launch.server().notifyPaid(no);
        // The page receives the WeChat result through RxBus under the WEI_PAY_RESULT key, not
        // through an activity result.
        RxBus.get().post(Constants.WEI_PAY_RESULT, "success");
        Intent[] next = new Intent[1];
        // The same one-slot array is used so the lambda can capture the intent it peeks at.
        assertTrue(Launch.await(() -> (next[0] = shadowOf(page).peekNextStartedActivity()) != null, 10000));
        assertEquals(PaySuccessActivity.class.getName(), next[0].getComponent().getClassName());
        // After the paid notice the server reports status 10 for the order.
        assertEquals(10, Shopper.orderOnServer(no).getIntValue("status"));
    }

    @Test
    public void askFriendToPayShowsAmount() {
        Shopper.login();
        String no = Shopper.order("P3001");
        OrderPayActivity page = open(no);
        RadioButton choice = page.findViewById(R.id.pay_type_purse);
        // The pay_type_purse radio is checked by its label, which reads 找人代付.
        assertEquals("找人代付", choice.getText().toString());
        choice.performClick();
        page.findViewById(R.id.pay_for_this).performClick();
        // getNextStartedActivity takes the intent off the queue, and that intent is used to build
        // the friend page.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderOtherPayActivity.class.getName(), next.getComponent().getClassName());
        OrderOtherPayActivity friend = Robolectric.buildActivity(OrderOtherPayActivity.class, next).setup().get();
        assertTrue(Launch.texts(friend.getWindow().getDecorView()).toString(), Launch.texts(friend.getWindow().getDecorView()).contains("找人代付")
                && Launch.texts(friend.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("¥169")));
    }
}
