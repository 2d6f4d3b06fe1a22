/*
 * Supplies Animators to show a target view, dismiss it with or without an image view, and animate
 * its background.
 */
package com.hitomi.tilibrary.style;

import android.animation.Animator;
import android.view.View;

public interface ITransferAnimator {

    Animator showAnimator(View target, View imageView);

    Animator dismissHitAnimator(View target, View imageView);

    Animator dismissMissAnimator(View target);

    Animator dismissBackgroundAnimator(View target, int origColor);

}
