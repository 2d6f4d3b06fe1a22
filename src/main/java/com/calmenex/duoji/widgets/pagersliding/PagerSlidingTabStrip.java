/*
 * Builds one equal-width text tab for each page title of a ViewPager's adapter. Tapping a tab sets
 * the pager's current item. The pager's page-change callback calls setSelectedPosition, which
 * colours the tabs and invalidates so that onDraw paints the underline under the tab at
 * selectedPosition. The pager must already have an adapter, and the tab count is fixed when
 * setViewPager is called.
 */
package com.calmenex.duoji.widgets.pagersliding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tabs for a ViewPager: one tab per page title, the selected tab in red with an underline.
 * Tapping a tab shows its page; the pager's page changes move the selection.
 */
public class PagerSlidingTabStrip extends LinearLayout {

    private static final int SELECTED_COLOR = Color.rgb(0xFF, 0x5A, 0x5A);
    private static final int NORMAL_COLOR = Color.rgb(0x33, 0x33, 0x33);

    private final Paint indicatorPaint = new Paint();
    /**
     * Height of 2 dp in pixels; at density 3 that is 6 px.
     */
    private final int indicatorHeight;
    private int selectedPosition;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default, and without this call no underline would be drawn.
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    public void setViewPager(final ViewPager pager) {
        // Tabs from a previous pager are dropped before the new ones are built.
        removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 splits the width equally; four tabs on 1080 px get 270 px
            // each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedPosition(position);
            }
        });
        // onPageSelected fires only on later changes, so the pager's current page sets the first
        // selection.
        setSelectedPosition(pager.getCurrentItem());
    }

    /**
     * A position with no tab leaves every tab grey, and onDraw then draws nothing because
     * getChildAt returns null.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(selectedPosition);
        if (tab != null) {
            // A quarter inset on each side keeps the underline to the middle half. For a 270 px
            // tab at left 270, it runs from 337 to 473 along the bottom edge.
            int inset = tab.getWidth() / 4;
            canvas.drawRect(tab.getLeft() + inset, getHeight() - indicatorHeight, tab.getRight() - inset, getHeight(), indicatorPaint);
        }
    }
}
