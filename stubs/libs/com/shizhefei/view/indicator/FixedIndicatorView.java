// Stand-in for com.shizhefei.view.indicator.FixedIndicatorView (ViewPagerIndicator library): a row of equal-width tabs with a bar under the selected one; a tap selects a tab.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class FixedIndicatorView extends LinearLayout {
    interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private OnTransitionTextListener transitionListener;
    private ColorBar scrollBar;
    private OnItemSelectedListener itemSelectListener;
    private final Paint barPaint = new Paint();
    private int current;
    private float pageOffset;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transitionListener = listener;
        setCurrentItem(current);
    }

    public void setScrollBar(ColorBar bar) {
        scrollBar = bar;
        invalidate();
    }

    void setOnItemSelectListener(OnItemSelectedListener listener) {
        itemSelectListener = listener;
    }

    void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View tab = adapter.getViewForTab(i, old, this);
            if (tab != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(tab, i, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemSelected(position);
                    }
                }
            });
        }
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        setCurrentItem(Math.min(current, Math.max(0, count - 1)));
    }

    void setCurrentItem(int position) {
        current = position;
        pageOffset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            if (transitionListener != null) {
                transitionListener.onSelected(tab, i, i == position);
            }
        }
        invalidate();
    }

    /**
     * Only moves the bar and sets no tab colours. The library also hands the scroll fraction to
     * the transition listener so tab text colours blend during a swipe, but this stub recolours
     * tabs only through setCurrentItem.
     */
    void onPageScrolled(int position, float offset) {
        current = position;
        pageOffset = offset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar == null || getChildCount() == 0 || current >= getChildCount()) {
            return;
        }
        View tab = getChildAt(current);
        float left = tab.getLeft() + tab.getWidth() * pageOffset;
        barPaint.setColor(scrollBar.getColor());
        canvas.drawRect(left, getHeight() - scrollBar.getHeight(), left + tab.getWidth(), getHeight(), barPaint);
    }
}
