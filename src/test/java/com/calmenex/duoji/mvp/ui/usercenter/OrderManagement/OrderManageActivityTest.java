package com.calmenex.duoji.mvp.ui.usercenter.OrderManagement;

import android.content.Intent;
import android.view.View;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The order lists: orders by status, and the after-sale requests. */
@RunWith(RobolectricTestRunner.class)
public class OrderManageActivityTest {

    private static OrderManageActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderManageActivity.class);
        intent.putExtra("fragmentType", type);
        return Robolectric.buildActivity(OrderManageActivity.class, intent).setup().get();
    }

    @Test
    public void waitingForShipmentListsPaidOrder() {
        Shopper.login();
        Shopper.paidOrder("P3001", false);
        View list = open(OrderManageActivity.TYPE_ORDER_WAIT_SEND).findViewById(R.id.fragment_order_history_rv_all);
        assertTrue(Launch.await(() -> Shopper.laidOutTexts(list).contains("低帮帆布鞋"), 20000));
    }

    @Test
    public void afterSaleListShowsReturnRequest() {
        Shopper.login();
        String no = Shopper.receivedOrder("P3001");
        com.alibaba.fastjson.JSONObject request = new com.alibaba.fastjson.JSONObject();
        request.put("reason", "尺码不合适");
        request.put("count", 1);
        Shopper.api("POST", "order/" + no + "/" + Shopper.detailId(no) + "/return", request);
        View list = open(OrderManageActivity.TYPE_ORDER_SERVICE).findViewById(R.id.fragment_order_rv_service);
        assertTrue(Launch.await(() -> Shopper.laidOutTexts(list).contains("低帮帆布鞋"), 20000));
    }
}
