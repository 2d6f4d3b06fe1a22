/*
 * A quantity stepper for cart rows: it inflates a layout holding plus, minus and number views,
 * keeps the count in number, and on each tap moves it within 1..maxNumber, notifies the
 * OnNumberChangeLienster, then redraws the text. setNumber writes the count and text directly with
 * no bounds check and no callback, so callers seed it from their data. setMaxNumber and setSkipe
 * decide where plus stops and which toast is shown there.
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

public class CartGoodsNumberLayout extends FrameLayout implements View.OnClickListener {
    private static final String LOG_TAG = "GoodsNumberFrameLayout";
    private LayoutInflater inflater;
    private ViewGroup rootViewGroup;
    private View addView;
    private View reduceView;

    /**
     * Starts at 1; minus never takes a tapped count below 1, and plus stops once it equals
     * maxNumber.
     */
    private int number = 1;
    /**
     * The plus guard compares with ==, so it stops only a count that reaches this value exactly;
     * with max 5, a count set to 7 through setNumber becomes 8 on plus.
     */
    private int maxNumber = 999;
    private String cartId;
    /**
     * Chooses the cap toast: true shows the per-person purchase limit, false shows the stock
     * figure.
     */
    private boolean isSkipe = false;
    private boolean isAdd = false;
    private TextView numberTextView;
    private OnNumberChangeLienster onNumberChangeLienster;
    private CartGoodsUpdateListener cartGoodsUpdateListener;

    public void setOnNumberChangeLienster(OnNumberChangeLienster onNumberChangeLienster) {
        this.onNumberChangeLienster = onNumberChangeLienster;
    }


    public void setCartGoodsUpdateListener(CartGoodsUpdateListener cartGoodsUpdateListener) {
        this.cartGoodsUpdateListener = cartGoodsUpdateListener;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public CartGoodsNumberLayout(Context context) {
        this(context, null);
    }

    public CartGoodsNumberLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartGoodsNumberLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so it is not attached here; addView below makes it the
        // single child of this FrameLayout.
        rootViewGroup = (ViewGroup) inflater.inflate(R.layout.cart_goods_number_layout, null);
        addView = rootViewGroup.findViewById(R.id.goods_number_frame_layout_tv_a);
        reduceView = rootViewGroup.findViewById(R.id.goods_number_frame_layout_tv_d);
        numberTextView = (TextView) rootViewGroup.findViewById(R.id.goods_number_frame_layout_tv_number);

        addView.setOnClickListener(this);
        reduceView.setOnClickListener(this);
        addView(rootViewGroup);
    }

    /**
     * Plus at the cap shows a toast and returns before any callback or redraw. Otherwise plus adds
     * 1 and minus subtracts 1 unless the count is 1, and both paths then fire the listener before
     * updating the text. Example: count 1, minus leaves 1, yet the listener is still called with
     * 1.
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
            if (number > 1) {
                number--;
            }
        }
        if (onNumberChangeLienster != null) {
            onNumberChangeLienster.onNumberChange(CartGoodsNumberLayout.this, number);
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
     * Skips the range checks and the listener; only the stored count and the text change.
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


    /**
     * Called after a tap with this view and the resulting count.
     */
    public interface OnNumberChangeLienster {
        void onNumberChange(View view, int number);
    }


}
