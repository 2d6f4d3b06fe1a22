/*
 * Shows the purse screen, whose only wired action is a recharge row. Tapping it opens InfoActivity
 * with the recharge type. The click handler switches on view id, so any other view sharing this
 * listener does nothing.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.InfoActivity;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;

public class PurseFragment extends BaseFragment implements View.OnClickListener {


    public static PurseFragment newInstance(Bundle args) {
        PurseFragment fragment = new PurseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_purse, inflater);
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        // The fragment itself is the click listener, and onClick tells click targets apart by view
        // id.
        $(R.id.fragment_purse_rl_recharge).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_purse_rl_recharge://充值
                InfoActivity.startActivity(getActivity(), InfoActivity.TYPE_PURSE_RECHARGE);
                break;
        }
    }
}
