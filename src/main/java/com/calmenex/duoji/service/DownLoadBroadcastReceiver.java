/*
 * On any broadcast it receives, marks the apk named by the VERSION preference (default
 * "duoji.apk") as downloaded, then opens the package installer on that file under
 * /sdcard/download.
 */
package com.calmenex.duoji.service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dv.Utils.DvSharedPreferences;

/**
 * 用来记录下载的apk
 */
public class DownLoadBroadcastReceiver extends BroadcastReceiver {

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        DvSharedPreferences.setBoolean("IS_DOWNLOAD_" + DvSharedPreferences.getString("VERSION", "duoji.apk"), true);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        String path = "/sdcard/download/" + DvSharedPreferences.getString("VERSION", "duoji.apk");
        // NEW_TASK is needed because the activity is started from a receiver's context rather than
        // from an activity.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
        context.startActivity(installIntent);
    }
}
