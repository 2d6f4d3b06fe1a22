/*
 * Opens the system wireless settings screen from the given activity, for use when the network is
 * unavailable.
 */
package com.calmenex.duoji.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * 说明: 没有网络时打开系统的网络设置
 */
public class NetUtils {

    public static void startToSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
