/*
 * Makes 300 ms vertical slides measured in multiples of the view's own height: -1 is one height
 * above, 1 is one height below and 0 is the laid-out position.
 */
package com.calmenex.duoji.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 说明: 控件上下滑入滑出的动画
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    private static TranslateAnimation move(float fromY, float toY) {
        // X stays 0 at both ends, so only Y moves. fillAfter is not set, so a view that slides out
        // snaps back when the animation ends unless the caller hides it.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    /** 从控件上方滑到所在位置 */
    public static TranslateAnimation moveToViewLocationTop() {
        return move(-1, 0);
    }

    /** 从所在位置向上滑出 */
    public static TranslateAnimation moveToViewTop() {
        return move(0, -1);
    }

    /** 从控件下方滑到所在位置 */
    public static TranslateAnimation moveToViewLocation() {
        return move(1, 0);
    }

    /** 从所在位置向下滑出 */
    public static TranslateAnimation moveToViewBottom() {
        return move(0, 1);
    }
}
