/*
 * Builds its layout in code: a centred message above two equal-width text buttons, cancel on the
 * left and confirm on the right. Each button first dismisses the dialog and then calls its
 * listener if one is set. The message and labels are set from string resources through the
 * setters.
 */
package com.calmenex.duoji.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 说明: 登录流程里的提示对话框: 一段提示, 左边按钮(IonClickCancel)和右边按钮(IonClick)
 */
public class DialogLogin extends Dialog {

    public interface IonClick {
        void onClickSure();
    }

    public interface IonClickCancel {
        void onClickCancel();
    }

    /**
     * Views created once in the constructor; the setters only change their text.
     */
    private final TextView message;
    private final TextView left;
    private final TextView right;
    /**
     * Optional, and can be replaced any time before a click; when null, the button only closes the
     * dialog.
     */
    private IonClick listenerSure;
    private IonClickCancel listenerCancel;

    public DialogLogin(Context context) {
        super(context);
        // 16dp converted to pixels for the current screen density; the message gets twice this
        // padding above and below.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        message = new TextView(context);
        message.setTextColor(Color.BLACK);
        message.setGravity(Gravity.CENTER);
        message.setPadding(pad, pad * 2, pad, pad * 2);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        left = button(context, "取消", pad);
        right = button(context, "确定", pad);
        // Width 0 with weight 1 on both buttons splits the row evenly, whatever the label lengths.
        buttons.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(right, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback, so the callback runs with the dialog already
                // closed and may open another dialog.
                dismiss();
                if (listenerCancel != null) {
                    listenerCancel.onClickCancel();
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listenerSure != null) {
                    listenerSure.onClickSure();
                }
            }
        });
    }

    /**
     * Styling shared by both buttons: red text, centred, with equal padding on every side.
     */
    private static TextView button(Context context, String text, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.rgb(0xE6, 0x2E, 0x2E));
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    public void setMessage(int resId) {
        message.setText(resId);
    }

    /**
     * Sets the left button's label from the string resource resId.
     */
    public void setLeftBg(int resId) {
        left.setText(resId);
    }

    /**
     * Sets the right button's label, the same as setRightText; whichever is called last wins.
     */
    public void setRightBg(int resId) {
        right.setText(resId);
    }

    public void setRightText(int resId) {
        right.setText(resId);
    }

    public void setListenerSure(IonClick listener) {
        this.listenerSure = listener;
    }

    public void setListenerCancel(IonClickCancel listener) {
        this.listenerCancel = listener;
    }
}
