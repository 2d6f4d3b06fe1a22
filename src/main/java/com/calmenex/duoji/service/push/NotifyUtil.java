/*
 * Posts push-message notifications under one fixed channel, with one notification id per instance.
 * The constructor registers the channel on Android O and later, where a notification posted to an
 * unregistered channel is not shown. Because notifyId never changes, each notify call on an
 * instance replaces the previous notification instead of adding another.
 */
package com.calmenex.duoji.service.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 推送消息的系统通知
 */
public class NotifyUtil {

    private static final String CHANNEL_ID = "push";

    private final Context context;
    private final int notifyId;
    private final NotificationManager manager;

    public NotifyUtil(Context context, int notifyId) {
        this.context = context;
        this.notifyId = notifyId;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not fail, so several instances can
            // be built.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * 单行文字的普通通知, 点击后打开 pendingIntent 并消失
     */
    public void notify_normal_singline(PendingIntent pendingIntent, int smallIcon, String ticker, String title,
                                       String content, boolean sound, boolean vibrate, boolean lights) {
        // The flags are OR-ed in one by one; with all three false, defaults stays 0 and no default
        // sound, vibration or lights are used. On Android O and later the channel's settings take
        // the place of these per-notification defaults.
        int defaults = 0;
        if (sound) {
            defaults |= NotificationCompat.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= NotificationCompat.DEFAULT_VIBRATE;
        }
        if (lights) {
            defaults |= NotificationCompat.DEFAULT_LIGHTS;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(defaults);
        // Uses the same id on every call, so a second notification replaces the first.
        manager.notify(notifyId, builder.build());
    }
}
