/*
 * Lists trade rows in a vertical RecyclerView with divider lines between items. The adapter is
 * filled locally in initData with twenty bare Object entries, so the row count is fixed and no
 * request is made. The fragment registers itself as the item listener.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.TradeAdapter;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.utils.ItemDecorationUtils;

import java.util.ArrayList;
import java.util.List;

public class PurseTradeFragment extends BaseFragment implements TradeAdapter.ItemTradeListener {

    private RecyclerView rvTrade;

    public static PurseTradeFragment newInstance(Bundle args) {
        PurseTradeFragment fragment = new PurseTradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_purse_trade, inflater);
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        rvTrade = (RecyclerView) $(R.id.fragment_purse_trade_rv_content);
        LinearLayoutManager tradeManager = new LinearLayoutManager(getActivity());
        tradeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTrade.setLayoutManager(tradeManager);
        // Adds a vertical divider decoration built from the helper for this activity's context.
        rvTrade.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));
    }

    @Override
    protected void initData() {
        super.initData();

        List<Object> data = new ArrayList<>();
        // The loop stops once size reaches 20. Starting from an empty list, it runs twenty times
        // and gives exactly twenty rows.
        while (data.size() < 20) {
            data.add(new Object());
        }

        // The adapter relies on the layout manager set in initView, so initView must run before
        // initData.
        TradeAdapter tradeAdapter = new TradeAdapter(data, this);
        rvTrade.setAdapter(tradeAdapter);
    }


    @Override
    public void itemTradeClick() {

    }
}
