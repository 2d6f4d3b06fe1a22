package com.calmenex.duoji.mvp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.lang.reflect.ParameterizedType;

/**
 * Mosby fragment that builds its content only when first shown to the user (onCreateViewLazy,
 * where the subclass calls setContentView), so pages of a ViewPager load on demand. The presenter
 * P, made with its no-argument constructor, is attached before onCreateViewLazy runs.
 */
public abstract class LazyFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<V, P> {
    protected LayoutInflater inflater;
    private FrameLayout layout;
    private Bundle savedInstanceState;
    private boolean isInit;

    /**
     * The concrete class must extend BaseLazyFragment directly with concrete type arguments.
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

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        isInit = false;
        layout = new FrameLayout(inflater.getContext());
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter is attached here, so the lazy content may use it.
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            initLazy();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && layout != null && getPresenter() != null && !isInit) {
            initLazy();
            if (isResumed()) {
                onResumeLazy();
            }
        }
    }

    private void initLazy() {
        isInit = true;
        onCreateViewLazy(savedInstanceState);
        // A subclass may set its own presenter while it builds its content: the view goes to that one.
        getPresenter().attachView(getMvpView());
    }

    /**
     * Called once per view, when the fragment is first shown: set the content view here.
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    public void setContentView(int layoutResID) {
        setContentView(inflater.inflate(layoutResID, layout, false));
    }

    public void setContentView(View view) {
        layout.removeAllViews();
        layout.addView(view);
    }

    public View findViewById(int id) {
        return layout != null ? layout.findViewById(id) : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) {
            onPauseLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        layout = null;
    }
}
