// Stand-in for jiang IndicatorDialog's IndicatorBuilder: configures a list popup with an arrow that points at its anchor.
package com.jiang.android.indicatordialog;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class IndicatorBuilder {

    /** Arrow directions: on the top edge (pointing up at an anchor above) or on the bottom edge. */
    public static final int TOP = 12;
    public static final int BOTTOM = 14;

    final Activity activity;
    int width;
    int height;
    int arrowDirection = TOP;
    int bgColor = Color.WHITE;
    float arrowRectage = 0.5f;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;

    public IndicatorBuilder(Activity activity) {
        this.activity = activity;
        this.width = activity.getResources().getDisplayMetrics().widthPixels / 2;
        this.height = activity.getResources().getDisplayMetrics().heightPixels / 2;
    }

    public IndicatorBuilder width(int width) {
        this.width = width;
        return this;
    }

    /** The largest height of the list; a shorter list wraps its rows. */
    public IndicatorBuilder height(int height) {
        this.height = height;
        return this;
    }

    public IndicatorBuilder ArrowDirection(int arrowDirection) {
        this.arrowDirection = arrowDirection;
        return this;
    }

    public IndicatorBuilder bgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    /** Kept for the builder's API: the dialog is placed so that its arrow points at the anchor. */
    public IndicatorBuilder gravity(int gravity) {
        return this;
    }

    /** Where the arrow sits along the dialog's width, from 0 (left) to 1 (right). */
    public IndicatorBuilder ArrowRectage(float arrowRectage) {
        this.arrowRectage = Math.max(0f, Math.min(1f, arrowRectage));
        return this;
    }

    public IndicatorBuilder layoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndicatorBuilder adapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public IndicatorDialog create() {
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(activity);
        }
        return new IndicatorDialog(this);
    }
}
