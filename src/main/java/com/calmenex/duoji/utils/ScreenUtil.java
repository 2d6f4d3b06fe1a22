/*
 * Returns the screen height in pixels, taken from the context's display metrics.
 */
package com.calmenex.duoji.utils;

import android.content.Context;

/**
 * 说明: 屏幕尺寸
 */
public class ScreenUtil {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
