/*
 * Shows a quantity stepper: an inflated layout with add and reduce buttons around a number label,
 * placed inside this frame. onClick moves the count within 1 to maxNumber, shows a toast when a
 * tap is refused, notifies the listener and then redraws the label. setNumber writes the count and
 * label directly, with no range check and no listener call.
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

public class GoodsNumberFrameLayout  extends FrameLayout implements View.OnClickListener {

    private static final String LOG_TAG = "GoodsNumberFrameLayout";

    private int number = 1;
    private int maxNumber = 999;
    /**
     * Picks the toast for a refused add: true shows the per-person limit message, false the stock
     * message.
     */
    private boolean isSkipe = false;
    private OnNumberChangeLienster onNumberChangeLienster;
    private String cartId;   //商品

    private ViewGroup rootViewGroup;
    private LayoutInflater inflater;
    private View addView;
    private View reduceView;
    private TextView numberTextView;

    public interface OnNumberChangeLienster{
        void onNumberChange(View v, int number);
    }

    public GoodsNumberFrameLayout(Context context) {
        this(context,null);
    }

    public GoodsNumberFrameLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public GoodsNumberFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout's root layout_ attributes are dropped; addView
        // below then gives it this frame's default match-parent params.
        rootViewGroup = (ViewGroup) inflater.inflate(R.layout.custom_goods_number_frame_layout, null);
        addView = rootViewGroup.findViewById(R.id.goods_number_frame_layout_tv_a);
        reduceView = rootViewGroup.findViewById(R.id.goods_number_frame_layout_tv_d);

        numberTextView = (TextView) rootViewGroup.findViewById(R.id.goods_number_frame_layout_tv_number);
        addView.setOnClickListener(this);
        reduceView.setOnClickListener(this);

        addView(rootViewGroup);
    }

    public void setOnNumberChangeLienster(OnNumberChangeLienster onNumberChangeLienster) {
        this.onNumberChangeLienster = onNumberChangeLienster;
    }

    @Override
    public void onClick(View v) {
        if(v==addView){
            // Add is refused once number reaches or exceeds maxNumber; the listener is not
            // notified on a refused tap.
            if(number >= maxNumber){
                // 显示库存或已经达到限购量
                if(isSkipe){
                    ToastUtil.show(getContext(),"每人限购:"+maxNumber);
                }else{
                    ToastUtil.show(getContext(),"库存为:"+maxNumber);
                }
                return;
            }else{
                // For example, with maxNumber 3, taps from 1 give 2 then 3; the next tap shows the
                // toast and leaves 3.
                number++;
            }
            Log.i(LOG_TAG,"[number] ++");

        }
        if(v==reduceView){
            Log.i(LOG_TAG,"[number] --");
            // At 1 the tap is refused with no listener call; a count below 1 from setNumber
            // matches neither branch, so the tap falls through and the listener gets the unchanged
            // value.
            if(number == 1){
                ToastUtil.show(getContext(),"最低购买:"+number);
                return;
            }else if(number>1){
                number--;
            }
        }
        // The listener receives this view, not the tapped button, and runs before the label
        // changes.
        if(onNumberChangeLienster!=null){
            onNumberChangeLienster.onNumberChange(this, number);
        }

        // Three-digit counts get a smaller font to fit: 100 shows at size 9, 99 at size 12.
        if(number>99){
            //textview 设置字号
            numberTextView.setTextSize(9);
        }else{
            numberTextView.setTextSize(12);
        }

        numberTextView.setText(String.valueOf(number));
    }

    // 是否为每人限购
    public void setSkipe(boolean skipe) {
        isSkipe = skipe;
    }

    public int getNumber() {
        return number;
    }

    //默认设置为1
    public void setNumber(int number) {
        this.number = number;
        numberTextView.setText(String .valueOf(number));
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public void setProductId(String cartId) {
        this.cartId = cartId;
    }
}
