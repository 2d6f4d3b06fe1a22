/*
 * Shows the dkp number passed in and a paged list of its records, with pull-to-refresh and
 * load-more. The records list is shared with DkpAdapter, so every change happens in place and is
 * followed by notifyDataSetChanged. pageNum, total and records together drive paging:
 * loadDkpRecords asks DkpRecordsController for page pageNum, and the success callback appends the
 * results, advances the page and stores the total. canMoreData compares the loaded count with that
 * total. Both callbacks stop the refresh spinner, hide the overlay and reset the load-more footer
 * so another load can start.
 */
package com.calmenex.duoji.ui.fragment.infoFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.DkpAdapter;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.controller.userInfoController.DkpRecordsController;
import com.calmenex.duoji.entity.DkpRecordsEntity;
import com.calmenex.duoji.ui.customView.LoadMoreRecyclerView;
import com.calmenex.duoji.ui.customView.LoadeMoreFooterView;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.uiView.userInfoView.DkpRecordsView;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DkpFragment extends BaseFragment implements DkpAdapter.ItemDkpListener,
        DkpRecordsView, SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.LoadMoreRecyclerViewListener {

    private static final String LOG_TAG = "DkpFragment";
    private LoadingView loadingView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView rvDkp;

    /**
     * The same list object the adapter holds, so it is never reassigned, only cleared and appended
     * to.
     */
    private List<DkpRecordsEntity.RecordsBean> records = new ArrayList<>();
    private DkpAdapter dkpAdapter;
    private String dkpNum;

    private DkpRecordsController dkpRecordsController;
    /**
     * Next page to request, starting at 1 and advanced only on success, so a page that failed is
     * requested again on the next load.
     */
    private int pageNum = 1;
    /**
     * Total record count from the server; it starts at 1 so canMoreData reports more data before
     * the first response.
     */
    private int total = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_dkp, inflater);
        Bundle b = getArguments();
        if (b != null) {
            dkpNum = b.getString("dkpNum");
        }
        initView();
        initData();
        return rootView;
    }

    public static DkpFragment newInstance(String dkpNum) {
        DkpFragment fragment = new DkpFragment();
        Bundle b = new Bundle();
        b.putString("dkpNum", dkpNum);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();

        ((TextView) $(R.id.fragment_dkp_tv_dkp)).setText(dkpNum);

        swipeRefreshLayout = (SwipeRefreshLayout) $(R.id.swipe_refresh_widget);
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);

        // A one-column GridLayoutManager lays items out like a vertical list; it extends
        // LinearLayoutManager, which is why the variable has that type.
        LinearLayoutManager dkpManager = new GridLayoutManager(getActivity(), 1);
        dkpManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDkp = (LoadMoreRecyclerView) $(R.id.fragment_dkp_rv_dkp);
        rvDkp.setLayoutManager(dkpManager);
        // Footer shown while more records load; resetLoading in both callbacks clears that state.
        rvDkp.setFooterView(new LoadeMoreFooterView(getActivity()));
        rvDkp.setListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        dkpAdapter = new DkpAdapter(records, this);
        dkpRecordsController = new DkpRecordsController(this);
        rvDkp.setAdapter(dkpAdapter);
        showLoading();
        loadDkpRecords();
    }

    private void loadDkpRecords() {
        // Without a logged-in user no request is made, so neither callback runs.
        if (DuoJiApp.loginUser != null)
            dkpRecordsController.getDkpRecords(DuoJiApp.loginUser.getId(), pageNum);
    }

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


    @Override
    public void itemDkpClick() {

    }

    @Override
    public void getDkpRecordsOnFail(String message) {
        hideLoading();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        rvDkp.resetLoading();
        ToastUtil.show(getActivity(), getString(R.string.net_error));
    }

    @Override
    public void getDkpRecordsOnSuccess(DkpRecordsEntity data) {
        // Example: the first response, for page 1, moves pageNum to 2, and the next doLoadMore
        // asks for page 2.
        pageNum++;
        // getTotalAmount is treated as the full record count that canMoreData compares against.
        total = data.getTotalAmount();
        records.addAll(data.getRecords());
        dkpAdapter.notifyDataSetChanged();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        hideLoading();
        rvDkp.resetLoading();
    }


    @Override
    public void onRefresh() {
        // total is set to 0 so canMoreData stays false until the first new page sets it again,
        // which keeps load-more from firing during the refresh.
        pageNum = 1;
        total = 0;
        records.clear();
        dkpAdapter.notifyDataSetChanged();
        loadDkpRecords();
    }

    @Override
    public void doLoadMore() {
        Log.i(LOG_TAG, "[doLoadMore]");
        loadDkpRecords();
    }

    @Override
    public boolean canMoreData() {
        // Example: with total 25 and 20 records loaded this returns true; at 25 it returns false
        // and the footer stops loading.
        return (records.size() < total);
    }

}
