/*
 * A quantity stepper that inflates a layout with plus and minus controls and a number label,
 * keeping a count that starts at 1. Clicks move the count within 1 and maxNumber, then notify the
 * optional listener and refresh the label; setNumber writes the count directly without either
 * bound.
 */
package com.calmenex.duoji.mvp.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.ToastUtil;

public class CartGoodsNumberLayout extends FrameLayout implements View.OnClickListener {
    private final static String LOG_TAG = "GoodsNumberFrameLayout";

    public CartGoodsNumberLayout(Context context) {
        this(context, null);
    }

    public CartGoodsNumberLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CartGoodsNumberLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private OnNumberChangeLienster onNumberChangeLienster;

    public void setOnNumberChangeLienster(OnNumberChangeLienster onNumberChangeLienster) {
        this.onNumberChangeLienster = onNumberChangeLienster;
    }

    public interface OnNumberChangeLienster {
        public void onNumberChange(View view, int number);
    }

    private LayoutInflater inflater;
    private int number = 1;
    private View addView;
    private View reduceView;
    private TextView numberTextView;
    private ViewGroup rootViewGroup;

    /**
     * Upper bound used by the plus control; 999 unless setMaxNumber replaces it.
     */
    private int maxNumber = 999;
    /**
     * 是否跳过库存判断
     */
    private boolean isSkipe = false;
    private boolean isAdd = false;
    private String cartId;

    public void setAdd(boolean add) {
        isAdd = add;
    }


    private void init(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and then added as a child, so the attributes on the layout's
        // root are not applied.
        rootViewGroup = (ViewGroup) inflater.inflate(R.layout.cart_goods_number_layout, null);
        addView = rootViewGroup.findViewById(R.id.goods_number_frame_layout_tv_a);
        reduceView = rootViewGroup.findViewById(R.id.goods_number_frame_layout_tv_d);

        numberTextView = (TextView) rootViewGroup.findViewById(R.id.goods_number_frame_layout_tv_number);
        addView.setOnClickListener(this);
        reduceView.setOnClickListener(this);
        addView(rootViewGroup);
    }

    /**
     * A click on minus at 1 leaves the count at 1 but still notifies the listener and rewrites the
     * label. A click on plus at the limit returns early, so no notification is sent.
     */
    @Override
    public void onClick(View v) {
        if (v == addView) {
            // The add button stops once number reaches or exceeds maxNumber. The toast shows either
            // the per-person limit or the stock, depending on isSkipe.
            if (number >= maxNumber) {
                if (isSkipe) {
                    ToastUtil.show(getContext(), "每人限购:" + maxNumber);
                } else {
                    ToastUtil.show(getContext(), "库存为:" + maxNumber);
                }
                return;
            }
            number++;
            Log.i(LOG_TAG, "[number] ++");

        }
        if (v == reduceView) {//递减
            Log.i(LOG_TAG, "[number] --");
            if (number > 1) {
                number--;
            }
        }
        if (onNumberChangeLienster != null) {
            onNumberChangeLienster.onNumberChange(this, number);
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
     * Not clamped to 1..maxNumber and sends no listener notification; only the label is updated.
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
}
