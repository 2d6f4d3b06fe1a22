/*
 * A lazily created single instance that forwards event counts and profile sign-in and sign-off to
 * Umeng's MobclickAgent.
 */
package com.calmenex.duoji.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 说明: 友盟相关统计
 */
public class MobUtils {
    private static MobUtils instance;

    public static MobUtils getInstance() {
        if (instance == null) {
            instance = new MobUtils();
        }
        return instance;
    }

    public void setMobclickAgent(Context context, String id) {
        // id is the event id recorded against this context.
        MobclickAgent.onEvent(context, id);
    }

    public void onProfileSignIn(String userID) {
            MobclickAgent.onProfileSignIn(userID);
    }

    public void onProfileSignOff() {
        MobclickAgent.onProfileSignOff();
    }


}
