package com.calmenex.duoji.mvp.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BaseFragment extends Fragment {
    protected View rootView;
    private Unbinder unbinder;

    /**
     * Inflates the layout and binds its views.
     *
     * @param layout   layout resource id
     * @param inflater inflater used for the layout
     * @return the inflated root view
     */
    protected View initFragment(int layout, LayoutInflater inflater) {
        // With no parent the layout's root loses its layout_* attributes, and the view is not
        // attached here; the Fragment attaches the returned view itself.
        rootView = inflater.inflate(layout, null);//注意hi这里,并不是给父控件,直接null就好
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Returns null until initFragment has run. The cast is unchecked, so a wrong T fails where the
     * result is assigned.
     */
    protected <T extends View> T $(int id) {
        if (rootView != null) {
            return (T) rootView.findViewById(id);
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needs initFragment to have run for this view, because unbinder is set only there.
        unbinder.unbind();
    }

    //子类各自实现

    protected void initView() {

    }

    protected void initData() {

    }
}
