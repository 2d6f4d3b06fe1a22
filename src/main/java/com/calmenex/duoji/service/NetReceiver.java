/*
 * Turns each connectivity broadcast into a NetEvent on the default EventBus, so subscribers learn
 * whether a connection is up without querying ConnectivityManager themselves.
 */
package com.calmenex.duoji.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calmenex.duoji.event.NetEvent;

import de.greenrobot.event.EventBus;

/**
 * 网络变化的广播(CONNECTIVITY_ACTION, 由页面在运行时注册): 把是否有网络作为 NetEvent 发出
 */
public class NetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // null means no active network and is reported as false, the same as a network that
            // exists but is not connected.
            NetworkInfo info = manager.getActiveNetworkInfo();
            EventBus.getDefault().post(new NetEvent(info != null && info.isConnected()));
        }
    }
}
