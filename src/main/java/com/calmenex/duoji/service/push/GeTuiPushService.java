/*
 * Turns transparent messages from the Getui push SDK into local notifications that open an app
 * screen chosen by the message type. onReceiveMessageData parses the JSON payload into a PushBean,
 * maps payload.type to a target activity and its extras, wraps that in a PendingIntent, and posts
 * it through NotifyUtil. The other callbacks only write to the log. requestCode and currentNotify
 * are the only state kept between messages.
 */
package com.calmenex.duoji.service.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.home.skipe.DuojiSkipeNewActivity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.ui.usercenter.CouponManageActivity;
import com.calmenex.duoji.mvp.ui.usercenter.OrderDetailNewActivity;
import com.calmenex.duoji.mvp.ui.usercenter.SettingActivity;
import com.calmenex.duoji.mvp.ui.usercenter.message.MessageCentorActivity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 个推透传消息处理服务
 */

public class GeTuiPushService extends GTIntentService {

    /**
     * Seeded when the service is created and replaced with the current uptime for each incoming
     * message.
     */
    private int requestCode = (int) SystemClock.uptimeMillis();
    private NotifyUtil currentNotify;

    /**
     * 接收 Service 绑定
     *
     * @param context context
     * @param s       s
     */
    @Override
    public void onReceiveServicePid(Context context, int s) {
        // Only logs; neither the pid nor the context is kept.
        Log.e("GeTuiPushService", "onReceiveServicePid -> clientid = ");
    }

    /**
     * 接收 cid
     *
     * @param context context
     * @param s       s
     */
    @Override
    public void onReceiveClientId(Context context, String s) {
        Log.e("GeTuiPushService", "onReceiveClientId -> clientid = " + s);
    }

    /**
     * 接收透传消息
     *
     * @param context context
     * @param message message
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        // The payload bytes are decoded with the platform default charset into the JSON text.
        String msg = new String(message.getPayload());
        Log.e("GeTuiPushService", "onReceiveMessageData -> " + msg);
        requestCode = (int) SystemClock.uptimeMillis();
        Gson gson = new Gson();
        // The JSON is expected to hold title, text, and a payload object with an integer type and
        // a string info.
        PushBean pushBean = gson.fromJson(msg, PushBean.class);
        String Title = pushBean.getTitle();
        String Text = pushBean.getText();
        Intent intent;
        // Type values come from PushCode. For example, type 1 opens the product detail screen with
        // PRODUCT_ID set to payload.info, and any unknown type opens MainActivity without the
        // LOCATION extra.
        switch (pushBean.getPayload().getType()) {
            case PushCode.DEFAULT:
                intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("LOCATION", 0);
                break;
            case PushCode.GOODS:
                intent = new Intent(getApplicationContext(), ProductDetailNewsActivity.class);
                intent.putExtra("PRODUCT_ID", pushBean.getPayload().getInfo());
                break;
            case PushCode.CLASSIFICATION:
                intent = new Intent(getApplicationContext(), SettingActivity.class);
                break;
            case PushCode.ORDER:
                intent = new Intent(getApplicationContext(), OrderDetailNewActivity.class);
                intent.putExtra("orderData", pushBean.getPayload().getInfo());
                break;
            case PushCode.COUPONS:
                intent = new Intent(getApplicationContext(), CouponManageActivity.class);
                break;
            case PushCode.SYSTEM_MESSAGE:
                intent = new Intent(getApplicationContext(), MessageCentorActivity.class);
                break;
            case PushCode.URL:
                intent = new Intent(getApplicationContext(), LoadUrlActivity.class);
                intent.putExtra("url", pushBean.getPayload().getInfo());
                break;
            case PushCode.SECKILL:
                intent = new Intent(getApplicationContext(), DuojiSkipeNewActivity.class);
                break;
            default:
                intent = new Intent(getApplicationContext(), MainActivity.class);
                break;
        }
        // setFlags replaces any earlier flags. With SINGLE_TOP, a target activity that is already
        // on top receives this intent through onNewIntent instead of a new instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A fresh requestCode keeps each PendingIntent separate; if two GOODS pushes shared the
        // same code, FLAG_UPDATE_CURRENT would overwrite the first notification's PRODUCT_ID with
        // the second one's.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotifyUtil notify = new NotifyUtil(getBaseContext(), 2);
        notify.notify_normal_singline(pendingIntent, R.mipmap.ic_launcher, "您有一条新通知",
                Title, Text, true, true, false);
        // Only the most recent notification helper is kept, and each new message replaces it.
        currentNotify = notify;
    }

    /**
     * cid 离线上线通知
     *
     * @param context context
     * @param b       b
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        Log.e("GeTuiPushService", "onReceiveOnlineState -> clientid = ");
    }

    /**
     * 各种事件处理回执
     *
     * @param context context
     * @param message message
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage message) {
        Log.e("GeTuiPushService", "onReceiveCommandResult -> clientid = ");
    }

    /**
     * 通知到达，只有个推通道下发的通知会回调此方法
     *
     * @param context context
     * @param message message
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {
        // Only logs the message; no notification is built here.
        Log.e("GeTuiPushService", "onNotificationMessageArrived -> clientid = " + message.toString());
    }

    /**
     * 通知点击，只有个推通道下发的通知会回调此方法
     *
     * @param context context
     * @param message message
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {
        // Only logs the click; opening a screen is left to the PendingIntent set in
        // onReceiveMessageData.
        Log.e("GeTuiPushService", "onNotificationMessageClicked -> clientid = ");

    }


}
