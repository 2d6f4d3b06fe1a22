/*
 * Compound view that inflates a rating layout into itself and shows a number in that layout's text
 * view through setNum.
 */
package com.calmenex.duoji.mvp.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;

public class TopRatingView extends RelativeLayout {

    private TextView tvNum;

    public TopRatingView(Context context) {
        this(context, null);
    }

    public TopRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the inflated views go under this RelativeLayout, which is
        // why the id lookup on the next line can find them.
        LayoutInflater.from(context).inflate(R.layout.custom_layout_top_rating,this,true);
        tvNum = (TextView) findViewById(R.id.custom_top_rating_num);
    }

    public void setNum(int num){
        // Adding an empty string turns the int into text, so the number is shown as digits rather
        // than read as a string resource id; for example, 5 shows "5".
        tvNum.setText(num+"");
    }
}
