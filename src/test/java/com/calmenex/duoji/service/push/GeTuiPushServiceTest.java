/*
 * Tests GeTuiPushService's handling of pass-through messages. `tapTarget` feeds a JSON payload to
 * onReceiveMessageData and reads the newest notification from Robolectric's NotificationManager
 * shadow. It returns the intent saved in that notification's content PendingIntent. Each test
 * checks that the payload's numeric type picks the target screen and that its info field becomes
 * that screen's extra.
 */
package com.calmenex.duoji.service.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A pass-through push becomes a notification whose tap opens the screen its type names. */
@RunWith(RobolectricTestRunner.class)
public class GeTuiPushServiceTest {

    /** Delivers the payload to the service and returns the intent behind the newest notification. */
    private Intent tapTarget(String payload) {
        // A fresh service instance for each call, created through Robolectric's service lifecycle.
        GeTuiPushService service = Robolectric.buildService(GeTuiPushService.class).create().get();
        // The payload reaches the service as UTF-8 bytes, as the push SDK delivers them.
        service.onReceiveMessageData(service, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        java.util.List<Notification> all = shadowOf(manager).getAllNotifications();
        // The last notification in the list is the one this call posted.
        Notification notification = all.get(all.size() - 1);
        // The PendingIntent shadow exposes the intent a tap would fire.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void goodsPushOpensProductDetail() {
        // Type 1 names a product, and info carries its id.
        Intent intent = tapTarget("{\"title\":\"新品\",\"text\":\"亚麻连衣裙上新\",\"payload\":{\"type\":1,\"info\":\"P1001\"}}");
        assertEquals(ProductDetailNewsActivity.class.getName(), intent.getComponent().getClassName());
        // The product id travels in the PRODUCT_ID extra.
        assertEquals("P1001", intent.getStringExtra("PRODUCT_ID"));
    }

    @Test
    public void urlPushOpensTheWebPage() {
        // Type 6 names a web page, and info carries its address, which arrives in the "url" extra.
        Intent intent = tapTarget("{\"title\":\"活动\",\"text\":\"春季上新\",\"payload\":{\"type\":6,\"info\":\"https://m.shop.example/activity/spring\"}}");
        assertEquals(LoadUrlActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://m.shop.example/activity/spring", intent.getStringExtra("url"));
    }
}
