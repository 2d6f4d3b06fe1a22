/*
 * Shows a factory's views one at a time in a ViewFlipper. Every flip slides the new view up from
 * below while the old one slides off the top. refresh rebuilds the children from the factory, so
 * the factory must be set first.
 */
package com.calmenex.duoji.widgets.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Vertical marquee: flips through the views of its MarqueeFactory every 3 s, sliding up.
 */
public class MarqueeView extends ViewFlipper {

    /**
     * Views change every 3000 ms, and each slide takes 500 ms of that.
     */
    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    private MarqueeFactory<? extends View, ?> factory;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1, 0));
        setOutAnimation(slide(0, -1));
    }

    /**
     * Offsets are fractions of the view's own height: entering runs from 1 (one height below) to
     * 0, and leaving runs from 0 to -1 (one height above).
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    public void setMarqueeFactory(MarqueeFactory<? extends View, ?> factory) {
        this.factory = factory;
        factory.attach(this);
        refresh();
    }

    /**
     * Re-adds the factory's views after removing the old ones, so the flip order is the factory's
     * list order.
     */
    void refresh() {
        removeAllViews();
        for (View view : factory.getMarqueeViews()) {
            addView(view);
        }
    }
}
