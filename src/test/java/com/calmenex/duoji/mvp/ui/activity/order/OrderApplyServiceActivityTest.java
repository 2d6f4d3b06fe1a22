package com.calmenex.duoji.mvp.ui.activity.order;

import android.content.Intent;
import android.view.View;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.Shopper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The return/exchange form (orphan, opened directly) for a received order line. */
@RunWith(RobolectricTestRunner.class)
public class OrderApplyServiceActivityTest {

    @Test
    public void formShowsTheOrderLine() {
        Shopper.login();
        String no = Shopper.receivedOrder("P3001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderApplyServiceActivity.class);
        intent.putExtra("orderData", Shopper.detailId(no));
        View root = Robolectric.buildActivity(OrderApplyServiceActivity.class, intent).setup().get().getWindow().getDecorView();
        assertTrue(Launch.texts(root).toString(), Launch.await(() -> Launch.texts(root).contains("低帮帆布鞋"), 20000));
    }
}
