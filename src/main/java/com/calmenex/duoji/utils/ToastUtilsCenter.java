/*
 * Shows a short toast centered on screen, from text or a string resource, using the application
 * instance as context.
 */
package com.calmenex.duoji.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.calmenex.duoji.application.DuoJiApp;

/**
 * 说明: 屏幕中间显示的短提示
 */
public class ToastUtilsCenter {

    public static void showShort(String msg) {
        Toast toast = Toast.makeText(DuoJiApp.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showShort(int resId) {
        showShort(DuoJiApp.getInstance().getString(resId));
    }
}
