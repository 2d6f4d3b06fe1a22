/*
 * Lets the user pick one item from their orders to share. On lazy creation the host activity's
 * right bar button is set up as a cancel action, a vertical divided list is built, and
 * OrderListController is asked for orders in the wait-comment state. The controller answers
 * through the OrderListView callbacks, which hide the loading dialog and then either flatten every
 * order's items into the adapter or show a toast. Picking a row serializes that item to JSON and
 * hands it to DiscoverActivity.startActivityForSend. initView must run before initData, because
 * initData attaches the adapter to rvContent.
 */
package com.calmenex.duoji.mvp.ui.fragment.discoverFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductDiscoverShareChooseAdapter;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.mvp.controller.orderController.OrderListController;
import com.calmenex.duoji.entity.OrderEntity;
import com.calmenex.duoji.mvp.ui.activity.DiscoverActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.uiView.orderView.OrderListView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.OrderStatesUtil;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscoverShareFragment extends BaseFragmentV4 implements ProductDiscoverShareChooseAdapter.ItemProductDiscoverShareChooseListener, OrderListView {


    private RecyclerView rvContent;
    private OrderListController orderListController;
    private LoadingView loadingView;
    private DiscoverActivity activity;
    private ProductDiscoverShareChooseAdapter chooseAdapter;
    private List<OrderEntity.OrderDetailResponsesBean> itemsBeanList;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_discover_share);
        // The cast assumes the host is DiscoverActivity, and initView reads that activity's
        // tvBarRight, so this assignment has to come before initView.
        activity = (DiscoverActivity) getActivity();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // The host bar's right text button becomes a cancel action that finishes the whole host
        // activity, not just this fragment.
        activity.tvBarRight.setVisibility(View.VISIBLE);
        activity.tvBarRight.setText("取消");
        activity.tvBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        rvContent = (RecyclerView) $(R.id.fragment_discover_share_rv_content);
        LinearLayoutManager contentManager = new LinearLayoutManager(getActivity());
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(contentManager);
        rvContent.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));
    }

    @Override
    protected void initData() {
        super.initData();
        // The controller keeps this fragment as its view, so results arrive through
        // getOrderListOnSuccess and getOrderListOnFail.
        orderListController = new OrderListController(this);
        chooseAdapter = new ProductDiscoverShareChooseAdapter(this);
        rvContent.setAdapter(chooseAdapter);
        // The dialog is shown before the login check, and only the two controller callbacks hide
        // it.
        showLoading();
        // The order request is sent only when DuoJiApp.loginUser is set.
        if (null != DuoJiApp.loginUser) {
            List<String> orderState = new ArrayList<>();
            orderState.add("RECIVE");
            orderState.add("DISCUSSED");
            // Both are a received order, whose status stays 30 whether its items are commented or not.
            orderListController.getOrderList(OrderStatesUtil.Request.WAIT_COMMENT, 0);
        }
    }

    /**
     * The LoadingView is created on first use and reused after that. hideLoading does nothing if
     * it was never created.
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void itemProductDiscoverShareChooseClikc(OrderEntity.OrderDetailResponsesBean data) {
        // The chosen item is passed on as a fastjson string, so the receiving screen has to parse
        // it back into OrderDetailResponsesBean.
        DiscoverActivity.startActivityForSend(getActivity(), JSON.toJSONString(data));
    }

    @Override
    public void getOrderListOnFail(String errorMsg) {
        hideLoading();
        // A generic network error string is shown instead of errorMsg.
        ToastUtil.show(getActivity(), getString(R.string.net_error));
    }

    @Override
    public void getOrderListOnSuccess(JSONObject data) {
        hideLoading();
        // The response carries "result", "object" and "errorMsg" keys, and only a result of
        // exactly "ok" counts as success.
        if ("ok".equals(data.getString("result"))) {
            // Each item of each order is one row to choose from.
            itemsBeanList = new ArrayList<>();
            // The list is rebuilt on each success, so earlier rows are replaced. For example, two
            // orders holding 2 and 3 items give 5 rows, kept in order.
            for (OrderEntity order : JSON.parseArray(data.getString("object"), OrderEntity.class)) {
                itemsBeanList.addAll(order.getOrderDetailResponses());
            }
            chooseAdapter.setData(itemsBeanList);
        } else {
            ToastUtil.show(getActivity(), data.getString("errorMsg"));
        }
    }

}
