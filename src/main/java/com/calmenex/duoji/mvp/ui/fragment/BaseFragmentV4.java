package com.calmenex.duoji.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.shizhefei.fragment.LazyFragment;

public class BaseFragmentV4 extends LazyFragment {

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
    }

    /**
     * Unchecked cast: the caller's declared type picks T. HomeNewFragment calls this only after
     * setContentView.
     */
    protected <T extends View> T $(int id) {
        return (T) super.findViewById(id);
    }

    protected void initView() {

    }

    protected void initData() {

    }
}
