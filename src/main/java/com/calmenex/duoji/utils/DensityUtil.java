package com.calmenex.duoji.utils;

import android.content.Context;

/**
 * 说明: dp 和 px 的换算
 */
public class DensityUtil {

    public static float dip2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }
}
