/*
 * Inflates the call-sale screen through BaseFragment, wires its one button, and answers taps with
 * a toast saying the feature is under development.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.utils.ToastUtil;

public class CallSaleFragment extends BaseFragment implements View.OnClickListener{

    private LoadingView loadingView;

    /**
     * Uses the given bundle as the arguments unchanged; the fragment itself reads no keys from it.
     */
    public static CallSaleFragment newInstance(Bundle b) {
        CallSaleFragment fragment = new CallSaleFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initFragment runs before initView because the view lookups there need the inflated
        // layout, which is then returned as rootView.
        initFragment(R.layout.fragment_call_sale, inflater);
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        $(R.id.fragment_call_sale_button).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fragment_call_sale_button:
                ToastUtil.show(getContext(), "正在开发中...");
                break;
        }
    }

    /**
     * Builds the overlay once on first use and shows it; hideLoading does nothing while it has
     * never been built.
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading() {
        if (loadingView != null)
            loadingView.dimiss();
    }
}
