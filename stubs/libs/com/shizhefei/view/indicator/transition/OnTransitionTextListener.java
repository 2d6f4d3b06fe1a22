// Stand-in for com.shizhefei.view.indicator.transition.OnTransitionTextListener (ViewPagerIndicator library): colours the text of the selected tab and of the others.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {
    private int selectColor;
    private int unSelectColor;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    /** The text of a tab: the tab view itself when it is a TextView. */
    protected TextView getTextView(View tabItemView, int position) {
        return tabItemView instanceof TextView ? (TextView) tabItemView : null;
    }

    public void onSelected(View tabItemView, int position, boolean selected) {
        TextView text = getTextView(tabItemView, position);
        if (text != null) {
            text.setTextColor(selected ? selectColor : unSelectColor);
        }
    }
}
