/*
 * Base support fragment. initFragment inflates a layout into rootView and binds ButterKnife to it,
 * $ finds views inside rootView and the binding is released when the view is destroyed.
 */
package com.calmenex.duoji.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

public class BaseFragment extends Fragment {

    protected View rootView;

    protected View initFragment(int layoutId, LayoutInflater inflater) {
        // Inflated with no parent view, so the layout is not attached to a container here.
        rootView = inflater.inflate(layoutId, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    protected void initView() {

    }

    protected void initData() {

    }

    /**
     * Returns null until initFragment has set rootView; the cast to T is unchecked and follows the
     * caller's target type.
     */
    protected <T extends View> T $(int redId) {
        return rootView != null ? (T)rootView.findViewById(redId) : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

}
