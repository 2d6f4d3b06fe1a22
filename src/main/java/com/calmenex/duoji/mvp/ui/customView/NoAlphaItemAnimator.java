package com.calmenex.duoji.mvp.ui.customView;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator without the cross-fade on change, so a re-bound row (e.g. the selected category)
 * does not flash.
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {
    public NoAlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
