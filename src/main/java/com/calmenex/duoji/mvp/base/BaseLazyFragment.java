/*
 * Base fragment for lazily built MVP screens that adds a typed view lookup and empty initView and
 * initData hooks for subclasses to fill in; onCreateViewLazy only hands off to the parent.
 */
package com.calmenex.duoji.mvp.base;

import android.os.Bundle;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * LazyFragment 的基类。
 */
public class BaseLazyFragment<V extends MvpView,P extends MvpPresenter<V>> extends LazyFragment<V,P> {

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
    }

    /**
     * 重载findViewById，每次调用不需要再强制转换
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        // The cast is unchecked, so the caller's target type picks T and a mismatch throws
        // ClassCastException where the result is assigned.
        return (T) super.findViewById(id);
    }

    protected void initView() {

    }

    protected void initData() {

    }
}
