/*
 * Signs in, makes a received order of product P3001, and opens the after-sale form for that order
 * line. It then picks a return, types a reason, confirms the reason dialog and the submit popup,
 * and checks three outcomes: the page finishes, LoadUrlActivity opens next, and the server's first
 * return entry holds the expected reason.
 */
package com.calmenex.duoji.mvp.ui.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.calmenex.duoji.mvp.ui.usercenter.OrderBackMoneyActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The return/exchange form (orphan, opened directly) for a received order line: a return with a reason is sent. */
@RunWith(RobolectricTestRunner.class)
public class OrderApplyServiceActivityTest {

    @Test
    public void returnWithReasonIsSent() {
        Shopper.login();
        String no = Shopper.receivedOrder("P3001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderApplyServiceActivity.class);
        // The orderData extra is given the detail id that Shopper.detailId finds for the order
        // number, not the order number itself.
        intent.putExtra("orderData", Shopper.detailId(no));
        OrderApplyServiceActivity page = Robolectric.buildActivity(OrderApplyServiceActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // The product name appearing in the window shows that the order line has loaded. The
        // failure message lists every text found.
        assertTrue(Launch.texts(root).toString(), Launch.await(() -> Launch.texts(root).contains("低帮帆布鞋"), 20000));

        tap(page.findViewById(R.id.fragment_order_detail_apply_return));
        ((EditText) page.findViewById(R.id.fragment_order_detail_apply_reason)).setText("偏小一码");
        tap(page.findViewById(R.id.text_reason));
        SignedIn.tapInDialog("确定");
        tap(page.findViewById(R.id.fragment_order_detail_tv_submit));
        // Submitting opens a popup window rather than a dialog, so its text_ok button is found
        // through Robolectric's latest popup.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_ok));

        assertTrue(Launch.await(() -> page.isFinishing(), 10000));
        assertEquals(LoadUrlActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The expected reason is not the typed text, so the stored reason is the one confirmed
        // through the text_reason dialog.
        assertEquals("尺码不合适", Shopper.api("GET", "order/returnList", null).getJSONArray("list").getJSONObject(0).getString("reason"));
    }
}
