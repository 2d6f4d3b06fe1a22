/*
 * A quantity stepper for goods: it inflates plus, minus and number views, keeps the count in
 * number, and on each tap moves it within 1..maxNumber, showing a toast and returning early at
 * either end. After a change it notifies the OnNumberChangeLienster, then picks a text size by
 * digit count and redraws the number. setNumber seeds the count directly without checks, callback
 * or text-size change, and setMaxNumber and setSkipe set the upper stop and its toast text.
 */
package com.calmenex.duoji.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.uiListener.CartGoodsUpdateListener;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.ToastUtil;

public class GoodsNumberFrameLayout extends FrameLayout implements View.OnClickListener {
    private static final String LOG_TAG = "GoodsNumberFrameLayout";
    private LayoutInflater inflater;
    private ViewGroup rootViewGroup;
    private View addView;
    private View reduceView;
    /**
     * Starts at 1; tapping never moves it below 1 or past maxNumber.
     */
    private int number = 1;
    /**
     * Plus stops only when the count equals this exactly, since the guard uses ==.
     */
    private int maxNumber = 999;
    private String cartId;
    /**
     * Selects the cap toast: true shows the per-person purchase limit, false shows stock.
     */
    private boolean isSkipe = false;
    private TextView numberTextView;
    private OnNumberChangeLienster onNumberChangeLienster;
    private CartGoodsUpdateListener cartGoodsUpdateListener;

    public void setOnNumberChangeLienster(OnNumberChangeLienster onNumberChangeLienster) {
        this.onNumberChangeLienster = onNumberChangeLienster;
    }


    public void setCartGoodsUpdateListener(CartGoodsUpdateListener cartGoodsUpdateListener) {
        this.cartGoodsUpdateListener = cartGoodsUpdateListener;
    }


    public GoodsNumberFrameLayout(Context context) {
        this(context, null);
    }

    public GoodsNumberFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsNumberFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; addView below attaches it as this FrameLayout's only child.
        rootViewGroup = (ViewGroup) inflater.inflate(R.layout.custom_goods_number_frame_layout, null);
        addView = rootViewGroup.findViewById(R.id.goods_number_frame_layout_tv_a);
        reduceView = rootViewGroup.findViewById(R.id.goods_number_frame_layout_tv_d);
        numberTextView = (TextView) rootViewGroup.findViewById(R.id.goods_number_frame_layout_tv_number);

        addView.setOnClickListener(this);
        reduceView.setOnClickListener(this);
        addView(rootViewGroup);
    }

    /**
     * Both buttons share this handler; each end case returns before the listener and redraw, so
     * the listener hears only real changes made by taps. Example: max 3, count 3, plus gives a
     * toast and nothing else; count 2, minus gives 1, then the callback and text update.
     */
    @Override
    public void onClick(View v) {
        if (v == addView) {
            if (maxNumber == number) {
                if (isSkipe) {
                    ToastUtil.show(getContext(), "每人限购:" + maxNumber);
                } else {
                    ToastUtil.show(getContext(), "库存为:" + maxNumber);
                }
                return;
            } else {
                number++;
                Log.i(LOG_TAG, "[number] ++");
            }
        }

        if (v == reduceView) {
            Log.i(LOG_TAG, "[number] --");
            // At 1 the minimum-purchase toast shows and no callback fires; the inner number > 1
            // test matters only for a count of 0 or less set through setNumber, which then stays
            // unchanged.
            if (number == 1) {
                ToastUtil.show(getContext(), "最低购买:" + number);
                return;
            } else {
                if (number > 1) {
                    number--;
                }
            }
        }

        if (onNumberChangeLienster != null) {
            onNumberChangeLienster.onNumberChange(GoodsNumberFrameLayout.this, number);
        }


        // Counts of 100 and up are drawn at size 9, smaller ones at 12; 99 gives 12, 100 gives 9.
        // setNumber does not run this, so it keeps the last size.
        if (number > 99) {
            numberTextView.setTextSize(9);
        } else {
            numberTextView.setTextSize(12);
        }
        numberTextView.setText(String.valueOf(number));
    }


    public void setSkipe(boolean skipe) {
        isSkipe = skipe;
    }


    public int getNumber() {
        return number;
    }

    /**
     * Writes the count and text only; no bounds check, no callback, no text-size change.
     */
    public void setNumber(int number) {
        this.number = number;
        numberTextView.setText(String.valueOf(number));
    }


    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public void setProductId(String cartId) {
        this.cartId = cartId;
    }


    public interface OnNumberChangeLienster {
        void onNumberChange(View view, int number);
    }

}
