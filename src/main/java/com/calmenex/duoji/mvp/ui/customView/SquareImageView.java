/*
 * Image view that measures itself square, using the size from the width spec for both width and
 * height.
 */
package com.calmenex.duoji.mvp.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SquareImageView extends ImageView{

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置图片的宽高
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Height copies the width and the height spec is never read, so a width spec size of 320
        // px gives a 320 x 320 view.
        setMeasuredDimension(width,Math.round(width*1f));

    }
}
