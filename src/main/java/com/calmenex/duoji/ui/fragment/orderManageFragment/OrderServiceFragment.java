/*
 * Loads one page of orders through OrderListController, parses the JSON reply into
 * OrderServiceBean items for OrderServiceAdapter, and switches the StateLayout between its content
 * and timeout views. onCreateViewLazy runs initView before initData, so the RecyclerView is found
 * before the adapter is set and the first request starts. An RxBus subscription on "ORDER_LIST"
 * repeats the same request when an event with state 41 arrives, and onDestroyView removes it. Item
 * clicks from the adapter open a return query, a web trace page or a comment screen, chosen by
 * fields of the clicked bean.
 */
package com.calmenex.duoji.ui.fragment.orderManageFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.OrderServiceAdapter;
import com.calmenex.duoji.controller.orderController.OrderListController;
import com.calmenex.duoji.entity.OrderOperationBean;
import com.calmenex.duoji.entity.OrderServiceBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.model.UserMode;
import com.calmenex.duoji.ui.LoadUrlActivity;
import com.calmenex.duoji.ui.activity.MainActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.ui.usercenter.CommentCheckActivity;
import com.calmenex.duoji.ui.usercenter.OrderManagement.OrderDetailActivity;
import com.calmenex.duoji.ui.usercenter.OrderManagement.OrderReturnQueryActivity;
import com.calmenex.duoji.uiView.orderView.OrderListView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class OrderServiceFragment extends BaseFragmentV4 implements OrderServiceAdapter.ItemOrderServiceListener, OrderListView {

    private RecyclerView rvContent;
    private StateLayout state_layout;

    private OrderServiceAdapter orderServiceAdapter;

    /**
     * Page index sent with every list request; nothing here changes it, so the first load and each
     * reload both ask for page 0.
     */
    private int pageNum = 0;

    private LoadingView loadingView;
    private OrderListController orderListController;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_order);
        initView();
        // initData sets the adapter on rvContent, which only initView assigns, so these two calls
        // must stay in this order.
        initData();
    }

    @Override
    protected void initView() {
        super.initView();

        rvContent = $(R.id.fragment_order_rv_service);
        state_layout = $(R.id.state_layout);
        // Both the empty-list and the failure paths show the timeout view, so its refresh button
        // leads to MainActivity with index 0 rather than retrying the request.
        state_layout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                /**
                 * 返回首页
                 */
                MainActivity.startActivity(getContext(), 0);
            }

            @Override
            public void loginClick() {

            }
        });
        // 布局管理器，垂直显示
        LinearLayoutManager contentManager = new LinearLayoutManager(getActivity());
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(contentManager);
        rvContent.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));

        // 接受改变的更新请求
        observable = RxBus.get().register("ORDER_LIST");
        orderListSubscription = observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<OrderOperationBean>() {
            @Override
            public void call(OrderOperationBean orderOperationBean) {
                int num = orderOperationBean.getState();
                switch (num) {
                    // Only state 41 triggers a reload; every other state is ignored. The reload
                    // uses the same arguments as initData, and a successful reply goes through
                    // getOrderListOnSuccess like the first load.
                    case 41:
                        orderListController.getOrderList(60, pageNum);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        orderListController = new OrderListController(this);
        orderServiceAdapter = new OrderServiceAdapter(this);
        rvContent.setAdapter(orderServiceAdapter);
        // The loader is shown before the request, and both controller callbacks hide it again.
        showLoading();
        orderListController.getOrderList(60, pageNum);
    }

    private Observable<OrderOperationBean> observable = null;
    private Subscription orderListSubscription = null;

    @Override
    public void onDestroyView() {
        // Clearing the field makes a repeated call do nothing, and RxBus is unregistered only when
        // a subscription existed.
        if (orderListSubscription != null) {
            orderListSubscription.unsubscribe();
            orderListSubscription = null;
            RxBus.get().unregister("ORDER_LIST", observable);
        }
        super.onDestroyView();
    }

    private void showLoading() {
        // One LoadingView is created on first use and reused for every later load.
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading() {
        // Does nothing if showLoading never ran.
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    /**
     * 获取订单列表 失败
     *
     * @param message
     */
    @Override
    public void getOrderListOnFail(String message) {
        state_layout.showTimeoutView();
        hideLoading();
        ToastUtil.show(getActivity(), getResources().getString(R.string.net_error));
    }

    /**
     * 获取订单列表 成功
     *
     * @param object
     */
    @Override
    public void getOrderListOnSuccess(JSONObject object) {
        hideLoading();
        // A reply is usable only when "result" is "ok" and "object" is a non-empty array. An empty
        // array or a non-ok result both show the timeout view with the reply's "errorMsg" text.
        if (object.getString("result").equals("ok")) {
            if (object.getJSONArray("object") != null && object.getJSONArray("object").size() > 0) {
                state_layout.showContentView();
                // The array is turned back into a JSON string and parsed into typed beans for the
                // adapter's setData.
                List<OrderServiceBean> detailBeen = JSONArray.parseArray(object.getJSONArray("object").toJSONString(), OrderServiceBean.class);
                orderServiceAdapter.setData(detailBeen);
            } else {
                state_layout.showTimeoutView(object.getString("errorMsg"));
            }
        } else {
            state_layout.showTimeoutView(object.getString("errorMsg"));
        }
    }

    /*
    * 订单售后 - 查询
     */
    @Override
    public void itemOrderServiewOnQueryClick(OrderServiceBean data) {
        // Status 50 or 60 opens the native return query screen. Any other status loads a web trace
        // page whose URL carries the order number, the detail id and the current user's id.
        if (data.getStatus() == 50 || data.getStatus() == 60) {
            OrderReturnQueryActivity.startActivity(getContext(), data.getNo(), data.getId());
        } else {
            LoadUrlActivity.start(getContext(), "https://app.shop.example/user/order/"+data.getNo()+"/detail/trace?orderDetailId=" + data.getId() + "&userId=" +
                    UserMode.getInstance().getUser().getId());
        }
    }

    /*
    * 评价设计
     */
    @Override
    public void itemOrderSericePingjia(OrderServiceBean bean) {
        // A commentStatus of 0 opens the order detail to write a comment. Any other value opens
        // CommentCheckActivity. Both calls pass the id as a string.
        if (bean.getCommentStatus() == 0) {
            OrderDetailActivity.startActivityForComment(getActivity(), bean.getId() + "", bean.getNo());
        } else {
            CommentCheckActivity.start(getContext(), bean.getNo(), bean.getId() + "");
        }
    }
}
