package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.Intent;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Refund of a paid order before shipment: a reason is required, then the server refunds. */
@RunWith(RobolectricTestRunner.class)
public class OrderBackMoneyActivityTest {

    @Test
    public void refundNeedsReasonThenRefunds() {
        Shopper.login();
        String no = Shopper.paidOrder("P3001", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderBackMoneyActivity.class);
        intent.putExtra("ORDERNO", no);
        intent.putExtra("PHONE", "13800001111");
        intent.putExtra("NAME", "王小明");
        OrderBackMoneyActivity page = Robolectric.buildActivity(OrderBackMoneyActivity.class, intent).setup().get();
        Launch.await(() -> false, 2000);
        page.findViewById(R.id.text_ok).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.text_reason).performClick();
        // the reason popup hands the chosen reason back to the page
        page.cancelClick("拍错了");
        page.findViewById(R.id.text_ok).performClick();
        assertTrue(Launch.await(() -> Shopper.orderOnServer(no).getIntValue("status") == 15, 10000));
        assertTrue(Launch.await(() -> "申请退款成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
    }
}
