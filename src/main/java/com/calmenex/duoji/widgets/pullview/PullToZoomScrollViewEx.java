/*
 * ScrollView whose only child is a vertical LinearLayout, with the zoom view at its top and the
 * content views below. While the view is scrolled to the top, downward moves make the zoom view
 * taller by half the finger travel and consume the event. Release or cancel sets the height back
 * to the one recorded at the first pull. The move and up cases share zoomHeight and lastY.
 */
package com.calmenex.duoji.widgets.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * ScrollView with a zoom header above the content: pulling down while at the top stretches the
 * header; it springs back on release.
 */
public class PullToZoomScrollViewEx extends ScrollView {

    /**
     * Finger travel is divided by this, so 100 px of pull grows the header by 50 px.
     */
    private static final float FRICTION = 2f;

    private final LinearLayout root;
    private View zoomView;
    /**
     * Zero until the first pull at the top records the header's laid-out height, which then serves
     * as the base for pulls and releases.
     */
    private int zoomHeight;
    /**
     * -1 means no move has been anchored since the last release.
     */
    private float lastY = -1;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView holds a single child, so the header and content all go into root.
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setZoomView(View zoomView) {
        if (this.zoomView != null) {
            root.removeView(this.zoomView);
        }
        this.zoomView = zoomView;
        // Index 0 keeps the header above content views added earlier or later.
        root.addView(zoomView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setScrollContentView(View contentView) {
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        if (zoomHeight == 0) {
                            zoomHeight = zoomView.getHeight();
                        }
                        // The anchor is the first move seen at the top, so a pull is measured from
                        // where the top was reached, not from the touch-down.
                        if (lastY < 0) {
                            lastY = ev.getY();
                        }
                        // The anchor does not move during the gesture, so each pull is measured
                        // from it. With the anchor at 300, a finger at 420 and a base of 500, the
                        // header becomes 560.
                        float pull = (ev.getY() - lastY) / FRICTION;
                        // Upward moves, or a header not yet laid out, fall through to normal
                        // scrolling.
                        if (pull > 0 && zoomHeight > 0) {
                            setZoomHeight(zoomHeight + (int) pull);
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Clears the anchor for the next gesture before the header returns to its base
                    // height.
                    lastY = -1;
                    if (zoomHeight > 0) {
                        setZoomHeight(zoomHeight);
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        params.height = height;
        zoomView.setLayoutParams(params);
    }
}
