package com.calmenex.duoji.mvp.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 评分控件: a row of starCount stars of which startC are lit. When made clickable, tapping the
 * n-th star sets the score to n.
 */
public class RatingBarView extends LinearLayout {
    /**
     * The lit stars, i.e. the score, 0..starCount.
     */
    public int startC = 0;
    private int starCount = 5;
    private int starImageSize = LayoutParams.WRAP_CONTENT;
    private boolean mClickable = false;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        buildStars();
    }

    private void buildStars() {
        removeAllViews();
        for (int i = 0; i < starCount; i++) {
            final int score = i + 1;
            ImageView star = new ImageView(getContext());
            star.setLayoutParams(new LayoutParams(starImageSize, starImageSize));
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        setStar(score);
                    }
                }
            });
            addView(star);
        }
        showStars();
    }

    private void showStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < startC
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    /**
     * Lights the first star stars; values outside 0..starCount are clamped.
     */
    public void setStar(int star) {
        startC = Math.max(0, Math.min(star, starCount));
        showStars();
    }

    /**
     * Number of stars in the row.
     */
    public void setStarCount(int starCount) {
        this.starCount = Math.max(0, starCount);
        startC = Math.min(startC, this.starCount);
        buildStars();
    }

    /**
     * Width and height of each star, in pixels.
     */
    public void setStarImageSize(int size) {
        starImageSize = size;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(new LayoutParams(size, size));
        }
    }

    public void setmClickable(boolean clickable) {
        mClickable = clickable;
    }
}
