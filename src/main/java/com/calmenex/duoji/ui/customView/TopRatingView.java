/*
 * Compound view that inflates a small layout and shows an integer through setNum. Only the
 * attribute-set constructor inflates the layout and binds tvNum, which setNum writes to.
 */
package com.calmenex.duoji.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;

public class TopRatingView extends RelativeLayout {

    private TextView tvNum;

    public TopRatingView(Context context) {
        super(context);
    }

    public TopRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_layout_top_rating, this, true);
        tvNum = (TextView) findViewById(R.id.custom_top_rating_num);
    }

    public void setNum(int num){
        tvNum.setText(num+"");
    }
}
