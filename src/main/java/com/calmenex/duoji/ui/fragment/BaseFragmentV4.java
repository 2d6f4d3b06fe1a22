/*
 * Base class for lazy-loading fragments that adds empty initView and initData hooks and a typed $
 * view lookup.
 */
package com.calmenex.duoji.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.shizhefei.fragment.LazyFragment;

public class BaseFragmentV4 extends LazyFragment {

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
    }

    protected void initView() {

    }

    protected void initData() {

    }

    protected <T extends View> T $(int resId) {
        // Uses the LazyFragment lookup and casts it, unchecked, to the caller's type.
        return (T) super.findViewById(resId);
    }

}
