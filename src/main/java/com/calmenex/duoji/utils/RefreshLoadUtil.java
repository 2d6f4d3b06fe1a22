/*
 * Builds and caches the frame animations for the pull-down, refresh and load-more indicators. Four
 * arrays of resource ids list the frames, and each getter lazily turns one array into a single
 * static AnimationDrawable on its first call, loading every drawable through the application
 * instance from DuoJiApp. Every later call returns that same object. Because the instances are
 * static and shared, starting, stopping or attaching one to a view affects every caller holding
 * it. The pull and fan animations play once, while refresh and loading repeat.
 */
package com.calmenex.duoji.utils;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;

import com.calmenex.duoji.R;
import com.calmenex.duoji.application.DuoJiApp;

public class RefreshLoadUtil {

    public static final int[] pullAnimSrcs = new int[]{R.drawable.anim_refresh10, R.drawable.anim_refresh11, R.drawable.anim_refresh12
            , R.drawable.anim_refresh13, R.drawable.anim_refresh14, R.drawable.anim_refresh15
            , R.drawable.anim_refresh16, R.drawable.anim_refresh17, R.drawable.anim_refresh18
            , R.drawable.anim_refresh19, R.drawable.anim_refresh20};

    public static final int[] refreshAnimSrcs = new int[]{R.drawable.anim_refresh1, R.drawable.anim_refresh2, R.drawable.anim_refresh3
            , R.drawable.anim_refresh4, R.drawable.anim_refresh5, R.drawable.anim_refresh6
            , R.drawable.anim_refresh7};

    public static final int[] loadmoreAnimSrcs = new int[]{R.drawable.amin_load1, R.drawable.amin_load2, R.drawable.amin_load3
            , R.drawable.amin_load4, R.drawable.amin_load5, R.drawable.amin_load6
            , R.drawable.amin_load7, R.drawable.amin_load8, R.drawable.amin_load9
            , R.drawable.amin_load10, R.drawable.amin_load11, R.drawable.amin_load12};

    /**
     * Holds the same eleven ids as pullAnimSrcs in reverse order, so the fan animation plays the
     * pull frames backwards, from anim_refresh19 down to anim_refresh10 once the loop skips index
     * 0.
     */
    public static final int[] pullFanAnimSrcs = new int[]{R.drawable.anim_refresh20, R.drawable.anim_refresh19, R.drawable.anim_refresh18
            , R.drawable.anim_refresh17, R.drawable.anim_refresh16, R.drawable.anim_refresh15
            , R.drawable.anim_refresh14, R.drawable.anim_refresh13, R.drawable.anim_refresh12
            , R.drawable.anim_refresh11, R.drawable.anim_refresh10};

    private static AnimationDrawable animationPull;
    private static AnimationDrawable animationRefresh;
    private static AnimationDrawable animationPullFan;
    private static AnimationDrawable animationLoading;

    public static AnimationDrawable getAnimationPull() {

        // Built only on the first call. The loop starts at index 1, so ten of the eleven ids
        // become frames of 50 ms each, a 500 ms one-shot animation that stops on its last frame.
        if (animationPull == null) {
            animationPull = new AnimationDrawable();
            for (int index = 1; index < pullAnimSrcs.length; index++) {

                animationPull.addFrame(ContextCompat.getDrawable(DuoJiApp.getInstance(), pullAnimSrcs[index]), 50);
                animationPull.setOneShot(true);
            }
        }

        return animationPull;
    }

    public static AnimationDrawable getAnimationRefresh() {

        if (animationRefresh == null) {

            animationRefresh = new AnimationDrawable();
            // Six of the seven ids are added, giving a 300 ms cycle that repeats until it is
            // stopped.
            for (int index = 1; index < refreshAnimSrcs.length; index++) {
                animationRefresh.addFrame(ContextCompat.getDrawable(DuoJiApp.getInstance(), refreshAnimSrcs[index]), 50);
                animationRefresh.setOneShot(false);

            }
        }


        return animationRefresh;
    }

    public static AnimationDrawable getAnimationPullFan() {

        if (animationPullFan == null) {
            animationPullFan = new AnimationDrawable();
            for (int index = 1; index < pullFanAnimSrcs.length; index++) {
                animationPullFan.addFrame(ContextCompat.getDrawable(DuoJiApp.getInstance(), pullFanAnimSrcs[index]), 50);
                animationPullFan.setOneShot(true);

            }
        }

        return animationPullFan;
    }

    public static AnimationDrawable getAnimationLoading() {

        if (animationLoading == null) {
            animationLoading = new AnimationDrawable();
            // Eleven of the twelve ids at 50 ms each make a 550 ms repeating cycle.
            for (int index = 1; index < loadmoreAnimSrcs.length; index++) {
                animationLoading.addFrame(ContextCompat.getDrawable(DuoJiApp.getInstance(), loadmoreAnimSrcs[index]), 50);
                animationLoading.setOneShot(false);
            }
        }

        return animationLoading;
    }


}
