/*
 * A cart checkout dialog that asks the user to choose between two groups of items, global-purchase
 * goods and other goods. Tapping a group's row clears both rows' highlight in cleanUI, then marks
 * the chosen row and records its type. setData fills in the item count for each group. OK passes
 * the recorded type to the listener, and cancel closes the dialog.
 */
package com.calmenex.duoji.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;

/**
 * 购物车结算
 */
public class CartPayDialog extends Dialog implements View.OnClickListener {

    private LinearLayout linear_global, linear_other;
    private ImageView image_other, image_global;
    private TextView text_other, text_global, text_cancel, text_ok;
    private CartpayListener listener;
    /**
     * Stays OTHER_TYPE until the global row is tapped, so OK without any choice reports
     * OTHER_TYPE.
     */
    private int type = OTHER_TYPE;

    public static final int GLOBAL_TYPE = 1;  //全球购
    public static final int OTHER_TYPE = 2;  //其它


    public CartPayDialog(Activity activity, CartpayListener listener) {
        super(activity, R.style.cart_edit_dialog);
        this.listener = listener;
        setContentView(R.layout.layout_cartpay_dialog);
        init();
    }

    private void init() {
        linear_global = (LinearLayout) findViewById(R.id.linear_global);
        linear_other = (LinearLayout) findViewById(R.id.linear_other);
        image_other = (ImageView) findViewById(R.id.image_other);
        image_global = (ImageView) findViewById(R.id.image_global);
        text_other = (TextView) findViewById(R.id.text_other);
        text_global = (TextView) findViewById(R.id.text_global);
        text_cancel = (TextView) findViewById(R.id.text_cancel);
        text_ok = (TextView) findViewById(R.id.text_ok);
        text_cancel.setOnClickListener(this);
        linear_global.setOnClickListener(this);
        linear_other.setOnClickListener(this);
        text_ok.setOnClickListener(this);
    }

    public void setData(int globalCount, int otherCount) {
        text_global.setText("全球购商品 共" + globalCount + "件");
        text_other.setText("其它商品 共" + otherCount + "件");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_ok:
                // The dialog is not dismissed here, so closing it after OK is left to the
                // listener.
                listener.okCartPayOnClick(type);
                break;
            case R.id.linear_global:
                // Both rows are reset first so that only the row just tapped ends up highlighted.
                cleanUI();
                type = GLOBAL_TYPE;
                image_global.setImageResource(R.mipmap.choose_1);
                text_global.setTextColor(getContext().getResources().getColor(R.color.red_main));
                break;
            case R.id.linear_other:
                cleanUI();
                type = OTHER_TYPE;
                image_other.setImageResource(R.mipmap.choose_1);
                text_other.setTextColor(getContext().getResources().getColor(R.color.red_main));
                break;
            case R.id.text_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Puts the unselected icon and black text on both rows; it does not change type.
     */
    private void cleanUI() {
        image_other.setImageResource(R.mipmap.choose);
        image_global.setImageResource(R.mipmap.choose);
        text_global.setTextColor(getContext().getResources().getColor(R.color.black));
        text_other.setTextColor(getContext().getResources().getColor(R.color.black));
    }


    public interface CartpayListener {
        void okCartPayOnClick(int type);
    }

}
