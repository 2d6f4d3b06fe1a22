/*
 * Tests the comment mode of OrderDetailActivity against the server. It sets up a received order
 * for a signed-in shopper and opens the page with the order number and the order line's detail id.
 * It then picks the good rating, types a text and submits. The test passes once the server reports
 * the comment and the page shows its success dialog.
 */
package com.calmenex.duoji.mvp.ui.usercenter.OrderManagement;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** Writing a review of a received order line (OrderDetailActivity in comment mode). */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Test
    public void reviewReachesServer() {
        Shopper.login();
        // Shopper.receivedOrder gives an order number, and the comment is filed under that order's
        // one detail line.
        String no = Shopper.receivedOrder("P3001");
        String detailId = Shopper.detailId(no);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("fragmentType", OrderDetailActivity.TYPE_ORDER_COMMENT);
        intent.putExtra("product_id", detailId);
        intent.putExtra(OrderDetailActivity.ORDER_ID, no);
        OrderDetailActivity page = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The condition never holds, so this only lets time pass so the page's start-up loads can
        // answer before the form is touched. Its result is ignored.
        Launch.await(() -> false, 2000);
        ((RadioButton) page.findViewById(R.id.fragment_order_detail_comment_rb_niceComment)).setChecked(true);
        ((EditText) page.findViewById(R.id.fragment_order_detail_comment_et_content)).setText("很合脚");
        // In this form the submit control carries this id.
        page.findViewById(R.id.activity_login_tv_login).performClick();
        // The same path the comment was posted to is read back and polled for up to ten seconds,
        // until its result field is "ok".
        assertTrue(Launch.await(() -> "ok".equals(Shopper.raw("GET", "order/" + no + "/" + detailId + "/comment/v2", null).getString("result")), 10000));
        assertTrue(SignedIn.dialogShows("评价成功"));
    }
}
