package com.calmenex.duoji.mvp.base;

import android.view.LayoutInflater;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.lang.reflect.ParameterizedType;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Mosby fragment base: the subclass inflates its layout with initFragment in onCreateView; the
 * presenter P, made with its no-argument constructor, is attached once the view is created
 * (onViewCreated).
 */
public abstract class BaseNewFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<V, P> {
    protected View rootView;
    private Unbinder unbinder;

    /**
     * The concrete class must extend this class directly with concrete type arguments.
     */
    @SuppressWarnings("unchecked")
    @Override
    public P createPresenter() {
        Class<P> presenterClass = (Class<P>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        try {
            return presenterClass.newInstance();
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + presenterClass, e);
        }
    }

    /**
     * Inflates the layout and binds its views.
     */
    protected View initFragment(int layout, LayoutInflater inflater) {
        rootView = inflater.inflate(layout, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Returns null until initFragment has run.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        if (rootView != null) {
            return (T) rootView.findViewById(id);
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected void initView() {

    }

    protected void initData() {

    }
}
