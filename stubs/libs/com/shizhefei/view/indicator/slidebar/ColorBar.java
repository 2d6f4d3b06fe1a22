// Stand-in for com.shizhefei.view.indicator.slidebar.ColorBar (ViewPagerIndicator library): a coloured bar of a given height drawn under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;

public class ColorBar {
    private final int color;
    private final int height;

    /** height is in pixels. */
    public ColorBar(Context context, int color, int height) {
        this.color = color;
        this.height = height;
    }

    public int getColor() {
        return color;
    }

    public int getHeight() {
        return height;
    }
}
