/*
 * Shows the user's dkp value and a paged list of their dkp records, with pull-to-refresh and
 * load-more. The value comes from the arguments that newInstance sets. Records are fetched through
 * DkpRecordsController for the logged-in user's id and page number, and its success and failure
 * callbacks append the results and stop the spinners. The refresh, load-more and callback paths
 * all share pageNum, total and records: refresh resets them, success advances them, and
 * canMoreData compares them.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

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
import com.calmenex.duoji.entity.DkpRecordsEntity;
import com.calmenex.duoji.mvp.controller.userInfoController.DkpRecordsController;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.customView.LoadMoreRecyclerView;
import com.calmenex.duoji.mvp.ui.customView.LoadeMoreFooterView;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.uiView.userInfoView.DkpRecordsView;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息-dkp
 */

public class DkpFragment extends BaseFragment implements DkpAdapter.ItemDkpListener, DkpRecordsView, SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.LoadMoreRecyclerViewListener {
    private static final String LOG_TAG = "DkpFragment";
    private String dkpNum; //dpk值
    private LoadingView loadingView; //加载动画
    private SwipeRefreshLayout swipeRefreshLayout; //下拉刷新组件
    private LoadMoreRecyclerView rvDkp; //dkp流水记录
    private DkpAdapter dkpAdapter; //dkp适配器
    private DkpRecordsController dkpRecordsController; //dkp流水记录请求控制器
    /**
     * The same list object is passed to DkpAdapter, and this class changes it only in place
     * (addAll, clear), followed by notifyDataSetChanged.
     */
    private List<DkpRecordsEntity.RecordsBean> records = new ArrayList<>(); //dpk流水记录存储容器
    /**
     * Next page to request. It starts at 1 and rises only after a successful response, so a failed
     * page is requested again on the next load-more.
     */
    private int pageNum = 1; //页数
    /**
     * Server's total record count. Starting at 1 with no records makes canMoreData true before the
     * first response; onRefresh sets it to 0, so load-more stays off until the refreshed first
     * page arrives.
     */
    private int total = 1; //总共的数目

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_dkp, inflater);
        Bundle bundle = getArguments();
        if (bundle != null) {
            dkpNum = bundle.getString("dkpNum");
        }
        // dkpNum must be read before initView, which puts it in the header, and initData needs the
        // rvDkp that initView finds.
        initView();
        initData();
        return rootView;
    }

    /**
     * 工厂方法
     */
    public static DkpFragment newInstance(String dkpNum) {
        DkpFragment dkpFragment = new DkpFragment();
        Bundle args = new Bundle();
        args.putString("dkpNum", dkpNum);
        dkpFragment.setArguments(args);
        return dkpFragment;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) $(R.id.fragment_dkp_tv_dkp)).setText(dkpNum);
        swipeRefreshLayout = (SwipeRefreshLayout) $(R.id.swipe_refresh_widget);
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDkp = $(R.id.fragment_dkp_rv_dkp);
        rvDkp.setLayoutManager(layoutManager);
        rvDkp.setFooterView(new LoadeMoreFooterView(getActivity()));
        rvDkp.setListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        dkpAdapter = new DkpAdapter(records, this);
        dkpRecordsController = new DkpRecordsController(this);
        rvDkp.setAdapter(dkpAdapter);
        //加载dkp流水记录
        showLoading();
        loadDkpRecords();
    }

    /**
     * Requests page pageNum for the current user; the results arrive later through
     * getDkpRecordsOnSuccess or getDkpRecordsOnFail.
     */
    private void loadDkpRecords() {
        // With no logged-in user no request is sent, so the indicators are stopped here.
        if (UserMode.getInstance().getUser() != null) {
            dkpRecordsController.getDkpRecords(UserMode.getInstance().getUser().getId(), pageNum);
        } else {
            hideLoading();
            swipeRefreshLayout.setRefreshing(false);
            rvDkp.resetLoading();
        }
    }

    /**
     * 显示加载动画
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    /**
     * 隐藏加载动画
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void getDkpRecordsOnFail(String msg) {
        hideLoading();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        rvDkp.resetLoading();
        ToastUtil.show(getActivity(), getString(R.string.net_error));
    }

    @Override
    public void getDkpRecordsOnSuccess(DkpRecordsEntity entity) {
        // Example: with a total of 25 and pages of 10, successive successes leave 10, 20, then 25
        // records and pageNum 2, 3, 4. After the third page, 25 < 25 is false and canMoreData
        // stops further pages.
        pageNum++;
        total = entity.getTotalAmount();
        records.addAll(entity.getRecords());
        dkpAdapter.notifyDataSetChanged();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        hideLoading();
        // resetLoading is called at every end of a request (success, failure, or skipped for no
        // user), so the list's load-more state is cleared each time.
        rvDkp.resetLoading();
    }

    @Override
    public void onRefresh() {
        // Clearing and notifying before the request empties the list at once; the first page is
        // then appended by the success callback.
        pageNum = 1;
        total = 0;
        records.clear();
        dkpAdapter.notifyDataSetChanged();
        loadDkpRecords();
    }

    @Override
    public void itemDkpClick() {

    }

    @Override
    public void doLoadMore() {
        Log.i(LOG_TAG, "[doLoadMore]");
        loadDkpRecords();
    }

    @Override
    public boolean canMoreData() {
        return records.size() < total;
    }
}
