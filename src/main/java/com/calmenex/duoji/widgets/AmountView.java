/*
 * The amount is driven entirely by the text field. The buttons and setInputView only write text.
 * afterTextChanged checks that text, rewrites it when out of range, and only then stores it in
 * amount and notifies the listener. Storage and limit are read through max() at click or edit
 * time, so changing them does not re-clamp the shown amount until the text changes again.
 */
package com.calmenex.duoji.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 购买数量: "-" 输入框 "+"; 数量在 1 和 库存(setGoods_storage)、限购(setMaxNum) 中较小者之间
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    /**
     * Last accepted value; starts at 1 to match the initial text, and onClick steps from it.
     */
    private int amount = 1;
    private int goods_storage = 1;
    private int maxNum = Integer.MAX_VALUE;
    private OnAmountChangeListener mListener;
    private final TextView btnDecrease;
    private final TextView btnIncrease;
    private final EditText etAmount;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Button size is 30dp truncated to pixels; the field is twice as wide.
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        btnDecrease = button(context, "-");
        etAmount = new EditText(context);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setBackground(null);
        etAmount.setText(String.valueOf(amount));
        btnIncrease = button(context, "+");
        addView(btnDecrease, new LayoutParams(size, size));
        addView(etAmount, new LayoutParams(size * 2, size));
        addView(btnIncrease, new LayoutParams(size, size));
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.DKGRAY);
        button.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
        return button;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /** 库存 */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    /** 限购数量 */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * Upper bound shared by the plus button and the text check; a storage of 0 makes it 0.
     */
    private int max() {
        return Math.min(goods_storage, maxNum);
    }

    /** 显示数量 */
    public void setInputView(int number) {
        // Does not set amount itself; the text watcher clamps the number and then updates amount
        // and the listener, even when the same number is set again.
        etAmount.setText(String.valueOf(number));
    }

    /** 数量恢复为1 */
    public void reSetInput() {
        setInputView(1);
    }

    /** 输入框失去焦点, 数量不变 */
    public void cleanInput() {
        etAmount.clearFocus();
    }

    @Override
    public void onClick(View v) {
        // Steps from amount, not the text, so while the field is empty the buttons still move from
        // the last accepted value.
        if (v == btnDecrease && amount > 1) {
            setInputView(amount - 1);
        } else if (v == btnIncrease && amount < max()) {
            setInputView(amount + 1);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field is left alone so the user can delete and retype; amount keeps its
        // previous value.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        int value;
        boolean tooLarge = false;
        try {
            // Any text parseInt rejects, such as a number past the int range, is treated as too
            // large and clamped to max().
            value = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            value = Integer.MAX_VALUE;
            tooLarge = true;
        }
        // Clamps into 1..max(), or to 0 when max() is below 1. Example: with storage 5 and limit
        // 3, typing 7 gives 3 and typing 0 gives 1.
        int clamped = Math.max(Math.min(value, max()), max() < 1 ? 0 : 1);
        if (tooLarge || clamped != value) {
            // The rewrite re-enters this watcher with the clamped value, which then passes the
            // check and is stored. Moving the selection puts the cursor back at the end.
            etAmount.setText(String.valueOf(clamped));
            etAmount.setSelection(etAmount.getText().length());
            return;
        }
        // Reached only for an in-range value, so the listener sees each accepted value, including
        // one rewritten from an out-of-range entry.
        amount = value;
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }
}
