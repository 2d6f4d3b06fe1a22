// Plain stand-in for MobSDK (Mob's SDK host for ShareSDK, not rebuilt): init does nothing, as no Mob service is reached here.
package com.mob;

import android.content.Context;

public final class MobSDK {

    private MobSDK() {
    }

    public static void init(Context context, String appKey, String appSecret) {
    }
}
