/*
 * Styles itself in the constructor with a solid rounded background and white centred text. It
 * formats counts so the badge shows at most two digits, or 99+.
 */
package com.calmenex.duoji.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 红底白字的圆角数字角标; 数字超过99显示"99+"
 */
public class MaterialBadgeTextView extends AppCompatTextView {

    public MaterialBadgeTextView(Context context) {
        this(context, null);
    }

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(0xFF, 0x5A, 0x5A));
        // GradientDrawable limits the radius to half the smaller side, so 100px turns the ends
        // into semicircles at usual badge sizes.
        background.setCornerRadius(100);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }

    public void setBadgeCount(int count) {
        // Only the upper end is capped: 0 and negatives show as written, so -1 shows as "-1".
        setText(count > 99 ? "99+" : String.valueOf(count));
    }

    public void setBadgeCount(String count) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text.
        setBadgeCount(Integer.parseInt(count));
    }
}
