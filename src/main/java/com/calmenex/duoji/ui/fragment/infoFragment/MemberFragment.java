/*
 * Sets up the member page inside InfoActivity. It shows the host's right toolbar text as a rules
 * link, fills a vertical list with divider lines with ten entries through ExchangeAdapter, and
 * routes clicks. onCreateView runs initView, initData and setListener in that order, after storing
 * the host activity that initView and setListener both use. Each of the two rule links opens
 * another InfoActivity page chosen by a number.
 */
package com.calmenex.duoji.ui.fragment.infoFragment;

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
import com.calmenex.duoji.ui.activity.InfoActivity;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.utils.ItemDecorationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明     会员的 Fragment
 */
public class MemberFragment extends BaseFragment implements View.OnClickListener, ExchangeAdapter.ItemExchangeListener{

    private RecyclerView rvCoupon;

    private InfoActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_member,inflater);
        // The cast requires an InfoActivity host, because its tvBarRight view is changed in
        // initView and setListener.
        activity = (InfoActivity) getActivity();
        //初始化View
        initView();
        //初始化数据
        initData();
        //设置监听
        setListener();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();

        $(R.id.fragment_member_tv_sign_rule).setOnClickListener(this);
        // Reuses the host's shared right-hand toolbar text as this page's rules entry.
        activity.tvBarRight.setVisibility(View.VISIBLE);
        activity.tvBarRight.setText("会员规则");
        rvCoupon = $(R.id.fragment_member_rv_coupon);
        LinearLayoutManager couponManager = new LinearLayoutManager(getActivity());
        couponManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCoupon.setLayoutManager(couponManager);
        // Adds divider lines between the vertical rows.
        rvCoupon.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));

    }

    @Override
    protected void initData() {
        super.initData();

        //test
        List<Object> testCoupon = new ArrayList<>();
        // Adds plain Object instances until the list holds ten, so the adapter renders ten rows.
        while(testCoupon.size() < 10){
            testCoupon.add(new Object());
        }

        ExchangeAdapter exchangeAdapter = new ExchangeAdapter(testCoupon,this);
        rvCoupon.setAdapter(exchangeAdapter);
    }

    private void setListener(){

        //会员规则
        activity.tvBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InfoActivity.startActivity(getActivity(),32);
            }
        });
    }

    @Override
    public void itemExchangeClcik() {

    }

    @Override
    public void itemExchangeGain() {
        // Shows a short toast and performs no exchange.
        Toast.makeText(activity, "这里放置兑换哆豆的逻辑", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {

        // Only the in-page rule text registers this listener, so it is the only id handled here.
        switch (view.getId()){
            case R.id.fragment_member_tv_sign_rule:

                InfoActivity.startActivity(getActivity(),36);
            break;
        }
    }
}
