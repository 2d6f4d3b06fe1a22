/*
 * Shows the member benefits page inside InfoActivity: a vertical list of exchange items and two
 * links. The right bar button opens the member rules page and a text view opens the sign-in rules
 * page, each through InfoActivity.startActivity with a type constant. The activity field is set
 * before initView because initView uses the activity's shared bar button.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ExchangeAdapter;
import com.calmenex.duoji.mvp.ui.activity.InfoActivity;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.utils.ItemDecorationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * * 名称:会员福利(info)fragment
 **/
public class MemberFragment extends BaseFragment implements View.OnClickListener, ExchangeAdapter.ItemExchangeListener {
    private InfoActivity activity;
    private RecyclerView rvCoupon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_member, inflater);
        activity = (InfoActivity) getActivity();
        initView();
        initData();
        setListener();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        $(R.id.fragment_member_tv_sign_rule).setOnClickListener(this);
        // The bar button belongs to the activity, so it is made visible and relabelled here, and
        // it gets its listener later in setListener.
        activity.tvBarRight.setVisibility(View.VISIBLE);
        activity.tvBarRight.setText("会员规则");
        rvCoupon = (RecyclerView) $(R.id.fragment_member_rv_coupon);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCoupon.setLayoutManager(manager);
        rvCoupon.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));
    }

    @Override
    protected void initData() {
        super.initData();
        List<Object> mData = new ArrayList<>();
        // Fills the list with ten plain Object items, so the adapter shows ten rows with no data
        // behind them.
        for (int i = 0; i < 10; i++) {
            mData.add(new Object());
        }
        ExchangeAdapter adapter = new ExchangeAdapter(mData, this);
        rvCoupon.setAdapter(adapter);
    }

    private void setListener() {
        // This replaces any listener set earlier on the shared bar button.
        activity.tvBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 会员规则页
                InfoActivity.startActivity(getActivity(), InfoActivity.TYPE_MEMBER_RULE);
            }
        });
    }

    @Override
    public void itemExchangeClcik() {

    }

    @Override
    public void itemExchangeGain() {
        // Gaining an exchange item only shows a toast.
        Toast.makeText(activity, "这里放置兑换哆豆的逻辑", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_member_tv_sign_rule:
                // 签到规则页
                InfoActivity.startActivity(getActivity(), InfoActivity.TYPE_SIGN_RULE);
                break;
        }
    }
}
