/*
 * Records the time of a click only when more than MIN_CLICK_DELAY_TIME, 1000 ms, has passed since
 * the last recorded one.
 */
package com.calmenex.duoji.utils;

import android.view.View;

import java.util.Calendar;

/**
 * 说明∶点击事件拦截，防止快速点击
 */
public class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starts at 0, so the first click is always recorded.
     */
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
        }
    }

}
