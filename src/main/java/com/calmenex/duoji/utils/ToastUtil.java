/*
 * Shows short toasts, either plain text from a string or resource id, or a centered custom view
 * with an icon above the text. Every path builds the toast on the application context, and the
 * overloads without a context use the DuoJiApp instance.
 */
package com.calmenex.duoji.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calmenex.duoji.application.DuoJiApp;

/**
 * 说明: 短时间显示的提示
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        // Using the application context means the toast does not hold on to the calling activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    /**
     * 屏幕中间带图标的提示
     */
    public static void show(Context context, String msg, Drawable icon) {
        Context app = context.getApplicationContext();
        LinearLayout layout = new LinearLayout(app);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp in pixels; e.g. a density of 2 gives 32 px of padding.
        int pad = (int) (16 * app.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        // An alpha of 0xCC is 204 of 255, about 80% opaque black behind the white text.
        layout.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        ImageView image = new ImageView(app);
        image.setImageDrawable(icon);
        layout.addView(image);
        TextView text = new TextView(app);
        text.setTextColor(Color.WHITE);
        text.setText(msg);
        layout.addView(text);
        // A Toast built with new has no default layout, so setView must come before show.
        Toast toast = new Toast(app);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    public static void show(int resId) {
        show(DuoJiApp.getInstance(), resId);
    }

    public static void show(String msg) {
        show(DuoJiApp.getInstance(), msg);
    }
}
