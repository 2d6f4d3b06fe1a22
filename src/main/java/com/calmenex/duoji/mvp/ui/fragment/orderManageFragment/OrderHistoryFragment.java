/*
 * Shows one tab of the user's order list, filtered by the type passed in the arguments, and
 * handles the actions on each order row. The lazy view lifecycle works in a fixed order: initView
 * builds the views, then initData creates the controllers and the adapter and fetches page 0. The
 * adapter renders orderData directly, and the OrderListController callbacks replace or append to
 * that list. Paging state (pageNum, isLoadMore, total) is shared by pull-to-refresh, both
 * load-more paths and the RxBus "ORDER_LIST" subscriber, and each resets or advances it before
 * calling the controller. Row actions open confirmation dialogs, call the cancel, take, remind,
 * return or re-pay controllers, and patch or remove rows when the matching success callback
 * arrives.
 */
package com.calmenex.duoji.mvp.ui.fragment.orderManageFragment;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.OrderHistoryAdapter;
import com.calmenex.duoji.entity.OrderEntity;
import com.calmenex.duoji.entity.OrderOperationBean;
import com.calmenex.duoji.mvp.controller.orderController.OrderCancelController;
import com.calmenex.duoji.mvp.controller.orderController.OrderListController;
import com.calmenex.duoji.mvp.controller.orderController.OrderRemindController;
import com.calmenex.duoji.mvp.controller.orderController.OrderReturnController;
import com.calmenex.duoji.mvp.controller.orderController.OrderTakeController;
import com.calmenex.duoji.mvp.controller.orderController.RePayController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.activity.order.OrderPayActivity;
import com.calmenex.duoji.mvp.ui.activity.order.OrderTakedActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadMoreRecyclerView;
import com.calmenex.duoji.mvp.ui.customView.LoadeMoreFooterView;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.ui.usercenter.CartActivity;
import com.calmenex.duoji.mvp.ui.usercenter.OrderDetailNewActivity;
import com.calmenex.duoji.mvp.uiView.orderView.OrderCancelView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderListView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderRemindView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderReturnView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderTakeView;
import com.calmenex.duoji.mvp.uiView.orderView.RePayView;
import com.calmenex.duoji.utils.Html5Api;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.calmenex.duoji.widgets.dialog.OrderTakedDialog;
import com.liaoinstan.springview.widget.SpringView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 用户中心==》所有订单==》二级Fragment
 *
 */

public class OrderHistoryFragment extends BaseFragmentV4
        implements OrderHistoryAdapter.ItemOrderHistoryListener, OrderListView,
        LoadMoreRecyclerView.LoadMoreRecyclerViewListener,
        SwipeRefreshLayout.OnRefreshListener, OrderCancelView, OrderTakeView,
        OrderRemindView, StateLayout.OnViewRefreshListener, OrderReturnView,
        RePayView,OrderTakedDialog.OrderTakedListener


{
    /**
     * Tab types passed through newInstance; loadOrder maps each one to the status filter sent to
     * the server. For example, ORDER_WAIT_SEND (3) becomes status 10 and ORDER_CANCEL (6) becomes
     * 40.
     */
    public static final int ORDER_ALL = 1;//全部
    public static final int ORDER_WAIT_PAY = 2;//待付款
    public static final int ORDER_WAIT_SEND = 3;//待发货
    public static final int ORDER_WAIT_TAKE = 4;//待取货
    public static final int ORDER_WAIT_COMMENT = 5;//待评价
    public static final int ORDER_CANCEL = 6;//已取消

    /**
     * Bundle key under which newInstance stores the tab type and onCreateViewLazy reads it back.
     */
    public static final String ORDER_TYPE = "orderType";//类型




    private LoadMoreRecyclerView rvContent;
    private OrderHistoryAdapter orderHistoryAdapter;
    /**
     * Stays -1 when no arguments are set; loadOrder then matches no case and requests with status
     * -1, the same filter as ORDER_ALL.
     */
    private int orderType = -1;
    private OrderListController orderListController;
    /**
     * Backing list handed to the adapter by setData, so each change made here is followed by a
     * notify call on the adapter.
     */
    private List<OrderEntity> orderData = new ArrayList<OrderEntity>();
    private SpringView swipeRefreshLayout;
    /**
     * Zero-based page index sent to the controller; it grows only after a non-empty page arrives
     * and returns to 0 on any refresh.
     */
    private int pageNum = 0;
    /**
     * Number of orders in the last page received; canMoreData compares it with 10 to decide
     * whether another page may exist.
     */
    private int total = 0;
    private OrderCancelController orderCancelController;
    private OrderTakeController orderTakeController;
    private OrderRemindController remindController;
    private StateLayout state_layout;
    /**
     * Status filter computed by loadOrder. Later reloads that call getOrderList directly reuse it,
     * so they depend on loadOrder having run at least once.
     */
    private int orderStates;
    /**
     * Tells getOrderListOnSuccess whether to append the new page (true) or replace the list
     * (false).
     */
    private boolean isLoadMore = false;
    private OrderReturnController orderReturnController;
    private RePayController rePayController;
    /**
     * Subscription for the "ORDER_LIST" bus topic, kept so onDestroyViewLazy can unregister this
     * same instance.
     */
    private Observable<OrderOperationBean> observable = null;
    private OrderTakedDialog takedDialog;
    private LoadingView loadingView;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_order_history);
        // The tab type is read before initData, because the adapter constructor takes orderType.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderType = bundle.getInt(ORDER_TYPE, -1);
        }
        // initView must run before initData, since initData sets the adapter on rvContent, which
        // initView assigns.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Main-thread EventBus handler for an int event. The value is ignored: only the
     * ORDER_WAIT_TAKE tab reacts, clearing the list and reloading page 0 behind the loading
     * overlay.
     */
    public void onEventMainThread(int status) {
        if (orderType==ORDER_WAIT_TAKE){
            showLoading();
            isLoadMore = false;
            pageNum = 0;
            total = 0;
            orderData.clear();
            orderHistoryAdapter.notifyDataSetChanged();
            loadOrder();
        }
    }

    /**
     * 绑定视图
     */
    @SuppressWarnings("ResourceAsColor") @Override protected void initView() {
        super.initView();

        rvContent = (LoadMoreRecyclerView) $(R.id.fragment_order_history_rv_all);
        // A single-column grid lays rows out as a vertical list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvContent.setLayoutManager(manager);
        // rvContent calls back doLoadMore and canMoreData when the user nears the end of the list.
        rvContent.setListener(this);
        rvContent.setFooterView(new LoadeMoreFooterView(getActivity()));
        swipeRefreshLayout = (SpringView) $(R.id.swipe_refresh_widget);
        state_layout = (StateLayout) $(R.id.state_layout);
        state_layout.setRefreshListener(this);

        swipeRefreshLayout.setType(SpringView.Type.FOLLOW);
        // Pull-down clears the list, resets paging and fetches page 0. Pull-up keeps pageNum, so
        // the next page is appended to the rows already shown.
        swipeRefreshLayout.setListener(new SpringView.OnFreshListener() {
            @Override public void onRefresh() {
                pageNum = 0;
                isLoadMore = false;
                total = 0;
                orderData.clear();
                orderHistoryAdapter.notifyDataSetChanged();
                loadOrder();
            }

            @Override public void onLoadmore() {
                isLoadMore = true;
                loadOrder();
            }
        });
        swipeRefreshLayout.setHeader(new RefreshHeader(getContext()));



        orderReturnController = new OrderReturnController(this);
        rePayController = new RePayController(this);

        // Other screens post OrderOperationBean changes on this topic; the subscriber updates this
        // tab to match.
        observable = RxBus.get().register("ORDER_LIST");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<OrderOperationBean>() {
            @Override public void call(OrderOperationBean bean) {
                // The bean state selects the update. Reloads here call getOrderList directly
                // without clearing orderData; the success callback replaces the list because
                // isLoadMore is false.
                switch (bean.getState()) {
                    case 10:
                        if (orderType != ORDER_ALL) {
                            isLoadMore = false;
                            pageNum = 0;
                            orderListController.getOrderList(orderStates, pageNum);
                        }
                        break;

                    case 40:
                        if (orderType != ORDER_ALL) {
                            isLoadMore = false;
                            pageNum = 0;
                            orderListController.getOrderList(orderStates, pageNum);
                        } else {
                            // In the all tab, matching orders are marked status 40 with the
                            // cancelled label in place instead of refetching, which keeps the
                            // other rows and the scroll position.
                            for (OrderEntity data : orderData) {
                                if (data.getNo().equals(bean.getOrderNo())) {
                                    data.setStatus(40);
                                    data.setStatusName(getString(R.string.cancelled_txt));
                                }
                            }
                            orderHistoryAdapter.notifyDataSetChanged();

                        }
                        break;

                    case 50:

                        // The loop does not break, so if several rows share the number, the last
                        // match is the one removed. Nothing changes when no row matches.
                        int index = -1;
                        for (int i = 0; i < orderData.size(); i++) {
                            if (orderData.get(i).getNo().equals(bean.getOrderNo())) {
                                index = i;
                            }
                        }
                        if (index > -1) {
                            orderHistoryAdapter.notifyItemRemoved(index);
                            orderData.remove(index);
                            orderHistoryAdapter.notifyDataSetChanged();
                        }
                        break;

                    case 25:
                        for (OrderEntity data : orderData) {
                            if (data.getNo().equals(bean.getOrderNo())) {
                            }
                        }
                        break;

                    case 41:
                        for (OrderEntity data : orderData) {
                            if (data.getNo().equals(bean.getOrderNo())) {
                                // Only the first detail entry of a matching order is updated, so
                                // such orders must carry at least one detail entry.
                                data.getOrderDetailResponses().get(0).setCommentStatus(1);
                            }
                        }
                        orderHistoryAdapter.notifyDataSetChanged();
                        break;
                    case 42:
                        for (OrderEntity data : orderData) {
                            if (data.getNo().equals(bean.getOrderNo())) {
                                // Like case 41, only the first detail entry of the matched order
                                // is changed, here to status 50.
                                data.getOrderDetailResponses().get(0).setStatus(50);
                            }
                        }
                        orderHistoryAdapter.notifyDataSetChanged();

                        break;
                    case 43:
                        for (OrderEntity data : orderData) {
                            if (data.getNo().equals(bean.getOrderNo())) {
                                // Same pattern as case 42, setting the first detail entry to
                                // status 60.
                                data.getOrderDetailResponses().get(0).setStatus(60);
                            }
                        }
                        orderHistoryAdapter.notifyDataSetChanged();

                        break;
                    // Handled exactly like state 40: a filtered tab reloads, and the all tab marks
                    // the order cancelled in place.
                    case 15:
                        if (orderType != ORDER_ALL) {
                            isLoadMore = false;
                            pageNum = 0;
                            orderListController.getOrderList(orderStates, pageNum);
                        } else {
                            for (OrderEntity data : orderData) {
                                if (data.getNo().equals(bean.getOrderNo())) {
                                    data.setStatus(40);
                                    data.setStatusName(getString(R.string.cancelled_txt));
                                }
                            }
                            orderHistoryAdapter.notifyDataSetChanged();

                        }
                        break;
                }
            }
        });
    }

    @Override protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Unregisters the same observable returned at registration, so bus posts stop reaching
        // this subscriber once the view is gone.
        RxBus.get().unregister("ORDER_LIST", observable);
    }

    @Override protected void initData() {
        super.initData();
        orderListController = new OrderListController(this);
        // The adapter also receives orderType, so row rendering can differ by tab.
        orderHistoryAdapter = new OrderHistoryAdapter(orderType, this);
        orderHistoryAdapter.setData(orderData);
        rvContent.setAdapter(orderHistoryAdapter);
        orderCancelController = new OrderCancelController(this);
        orderTakeController = new OrderTakeController(this);
        remindController = new OrderRemindController(this);

        // The first fetch shows the overlay; both getOrderListOnFail and getOrderListOnSuccess
        // hide it.
        showLoading();
        this.isLoadMore = false;
        loadOrder();
    }

    /**
     * The LoadingView is created on first use and reused afterwards.
     */
    private void showLoading(){
        if (loadingView==null){
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading (){
        if (loadingView!=null){
            loadingView.dimiss();
        }
    }


    //******界面功能******//
    @Override public void itemOrderHistoryClick(OrderEntity orderData) {
        OrderDetailNewActivity.startActivity(getContext(), orderData.getNo());
    }

    /**
     * post is the row's adapter position; it travels through the controller and comes back in
     * cancelOrderOnSuccess or deleteOrderOnSuccess to update that row.
     */
    @Override public void itemOrderHistoryOnCancel(String orderNo, int post) {
        cancelOrder(1, orderNo, post);
    }

    /**
     * 取消/删除订单
     *
     * @param type 1.取消 2.删除
     */
    private void cancelOrder(final int type, final String orderNo, final int post) {
        SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(
                type == 1 ? getString(R.string.cancel_order_txt) : getString(R.string.delete_order_txt));
        dialog.setConfirmText(getString(R.string.ok));
        dialog.setCancelText(getString(R.string.cancel_btn));
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sDialog) {
                if (type == 1) {
                    orderCancelController.cancelOrder(orderNo, post);
                } else {
                    orderCancelController.deleteOrder(orderNo, post);
                }
                sDialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override public void itemOrderHistoryOnPay(String orderNo) {
        OrderPayActivity.start(getActivity(), orderNo);
    }

    @Override public void itemOrderHistoryOnCallSend(String orderNo) {
        // 提示店家发货
        remindController.orderRemind(orderNo);
    }

    @Override public void itemOrderHistoryOnCallService(OrderEntity orderEntity) {
        // 联系客服
        LoadUrlActivity.start(getContext(), Html5Api.getUrl("aftersale")
                .append("?no=")
                .append(orderEntity.getNo())
                .toString());
    }

    @Override public void itemOrderHistoryOnConvey(OrderEntity orderEntity) {
        // 查看物流
        LoadUrlActivity.start(getContext(), Html5Api.getUrl("aftersale/logistics")
                .append("?")
                .append("no")
                .append("=")
                .append(orderEntity.getNo())
                .append("&address=")
                .append(Uri.encode(orderEntity.getAddress()))
                .toString());
    }

    @Override public void applyReturnOnFail(String msg) {
        ToastUtil.show(R.string.net_error);
    }

    /**
     * On "ok", page 0 of the current filter is reloaded so the row shows its new state.
     */
    @Override public void applyReturnOnSuccess(JSONObject response) {
        if (response.getString("result").equals("ok")) {
            this.isLoadMore = false;
            pageNum = 0;
            orderListController.getOrderList(orderStates, pageNum);
            ToastUtil.show(R.string.request_refund_sucess_txt);
        } else {
            ToastUtil.show(R.string.request_refund_fail_txt);
        }
    }

    @Override public void itemOrderReturnMoney(
            final OrderEntity data) {

        // 申请退款

        SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(getString(R.string.confirm_request_refund_txt));
        dialog.setContentText(getString(R.string.refund_instructions_txt));
        dialog.setConfirmText(getString(R.string.confirm_refund_btn));
        dialog.setCancelText(getString(R.string.consider_btn));
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sDialog) {
                // Sends a return request of kind "REFUND" with only the order number filled in;
                // the result comes back in applyReturnOnSuccess or applyReturnOnFail.
                orderReturnController.applyOrderReturn(data.getNo(), -1, null, null, null, "REFUND", null, false);
                sDialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override public void itemOrderHistoryOnDelete(String orderNo, int post) {
        cancelOrder(2, orderNo, post);
    }

    //******数据功能******//

    /**
     * 创建实例
     *
     * @param orderType
     */
    public static OrderHistoryFragment newInstance(int orderType) {
        // The tab type is stored in the arguments so onCreateViewLazy can read it when the view is
        // built.
        OrderHistoryFragment orderHistoryFragment = new OrderHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ORDER_TYPE, orderType);
        orderHistoryFragment.setArguments(bundle);
        return orderHistoryFragment;
    }

    /**
     * Hides the overlay, stops the spring header and footer, and re-arms rvContent's load-more so
     * the user can retry.
     */
    @Override public void getOrderListOnFail(String msg) {
        hideLoading();
        ToastUtil.show(R.string.net_error);
        swipeRefreshLayout.onFinishFreshAndLoad();
        rvContent.resetLoading();
    }

    @Override public void getOrderListOnSuccess(JSONObject response) {
        hideLoading();
        Log.e("getOrderListOnSuccess", response.toJSONString());
        swipeRefreshLayout.onFinishFreshAndLoad();

        // A usable response has "result" equal to "ok" and the orders under the "object" array.
        if (response.getString("result").equals("ok")) {
            if (response.getJSONArray("object") != null && response.getJSONArray("object").size() > 0) {
                state_layout.showContentView();
                List<OrderEntity> data =
                        JSONArray.parseArray(response.getJSONArray("object").toJSONString(), OrderEntity.class);
                // A refresh replaces the list, while load-more appends to it.
                if (!isLoadMore) {
                    orderData.clear();
                }
                // For example, a page of 10 orders sets total to 10 and canMoreData allows another
                // request, while a page of 7 stops further loading.
                total = data.size();
                orderData.addAll(data);
                pageNum++;
                rvContent.resetLoading();
                orderHistoryAdapter.notifyDataSetChanged();
            } else {
                // An empty page disables further load-more through resetLoading(false). The empty
                // view appears only on a refresh, so an empty later page leaves the existing rows
                // visible.
                total = 0;
                if (!isLoadMore) {
                    orderData.clear();
                }
                rvContent.resetLoading(false);
                orderHistoryAdapter.notifyDataSetChanged();
                if (!isLoadMore) {
                    state_layout.showEmptyView("订单君光溜溜的，快弄点儿什么吧");
                }
            }
        } else {
            // When the result is not "ok", the server's errorMsg is shown in the empty view, and
            // orderData is left as it was.
            state_layout.showEmptyView(response.getString("errorMsg"));
        }
    }

    @Override protected void onResumeLazy() {
        super.onResumeLazy();
    }

    /**
     * 加载数据
     */
    private void loadOrder() {
        // orderStates is set to -1 first, so an orderType that matches no case keeps -1.
        orderStates = -1;
        switch (orderType) {
            case ORDER_ALL:
                orderStates = -1;
                break;
            case ORDER_WAIT_PAY:
                orderStates = 0;
                break;
            case ORDER_WAIT_SEND:
                orderStates = 10;
                break;
            case ORDER_WAIT_TAKE:
                orderStates = 20;
                break;
            case ORDER_WAIT_COMMENT:
                orderStates = 30;
                break;
            case ORDER_CANCEL:
                orderStates = 40;
                break;
        }
        // Uses the current pageNum; callers set it to 0 for a refresh or leave it for the next
        // page.
        orderListController.getOrderList(orderStates, pageNum);
    }

    //加载更多
    @Override public void doLoadMore() {
        // Keeps pageNum, which was advanced after the last successful page, so the next page is
        // requested and appended.
        this.isLoadMore = true;
        loadOrder();
    }

    @Override public boolean canMoreData() {
        // Returns true only when the last page held exactly 10 orders. For example, total 10 gives
        // true, while 9 or 0 gives false, which ends paging.
        boolean canMoreData = true;
        if (total == 10) {
            canMoreData = true;
        } else {
            canMoreData = false;
        }
        return canMoreData;
    }

    @Override public void onRefresh() {
        // Same reset as the SpringView pull-down: the list is cleared and shown empty before page
        // 0 is requested.
        pageNum = 0;
        isLoadMore = false;
        total = 0;
        orderData.clear();
        orderHistoryAdapter.notifyDataSetChanged();
        loadOrder();
    }

    @Override public void setOrderRemindOnFail(String msg) {
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override public void setOrderRemindOnSuccess(JSONObject response) {
        if (response.getString("result").equals("ok")) {
            ToastUtil.show(R.string.warning_ship_sucess_txt);
        } else {
            ToastUtil.show(getContext(), response.getString("errorMsg"));
        }
    }

    @Override public void cancelOrderOnFail(String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    /**
     * A filtered tab reloads page 0, since a cancelled order no longer fits its filter. The all
     * tab marks the row at post as cancelled in place, so post must still point to that order.
     */
    @Override public void cancelOrderOnSuccess(JSONObject response, int post) {
        if ("ok".equals(response.getString("result"))) {
            if (orderType != ORDER_ALL) {
                this.isLoadMore = false;
                pageNum = 0;
                orderListController.getOrderList(orderStates, pageNum);
            } else {
                orderData.get(post).setStatus(40);
                orderData.get(post).setStatusName(getString(R.string.cancelled_txt));
                orderHistoryAdapter.notifyDataSetChanged();
                ToastUtil.show(R.string.order_cancelled_txt);
            }
        } else {
            ToastUtil.show(getContext(), response.getString("errorMsg"));
        }
    }

    @Override public void takeOrderOnFail(String msg) {
        ToastUtil.show(R.string.net_error);
    }

    @Override public void takeOrderOnSuccess(JSONObject response, int post) {
        if (response.getString("result").equals("ok")) {
            // Opens the taken-order screen for the order number saved by itemOrderTaked, then
            // removes the row at post.
            OrderTakedActivity.startAcitity(getContext(), no);
            orderHistoryAdapter.notifyItemRemoved(post);
            orderData.remove(post);
            orderHistoryAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(getContext(), response.getString("errorMsg"));
        }
    }

    @Override public void itemOrderBuyAgain(OrderEntity orderEntity) {
        // The result arrives in getRepayInfoOnSuccess or getRePayInfoOnFail.
        rePayController.getRePayInfo(orderEntity.getNo());

    }

    @Override public void deleteOrderOnFail(String msg) {
        ToastUtil.show(R.string.net_error);
    }

    /**
     * Removes the row at post from both the adapter and orderData; post must still index the
     * deleted order.
     */
    @Override public void deleteOrderOnSuccess(JSONObject response, int post) {
        if (response.getString("result").equals("ok")) {
            orderHistoryAdapter.notifyItemRemoved(post);
            orderData.remove(post);
            orderHistoryAdapter.notifyDataSetChanged();
            ToastUtil.show(R.string.order_deleted_txt);
        } else {
            ToastUtil.show(getContext(), response.getString("errorMsg"));
        }
    }

    @Override public void itemOrderGoComment(OrderEntity orderEntity) {
        // 去评论
        LoadUrlActivity.start(getContext(),
                Html5Api.getUrl("user/comment")
                        .append("?no=")
                        .append(orderEntity.getNo())
                        .toString());
    }

    /**
     * Invoked from the state layout; opens MainActivity with argument 0.
     */
    @Override public void refreshClick() {
        MainActivity.startActivity(getContext(), 0);
    }

    @Override public void requestOrderReturnOnFail(String msg) {

    }

    @Override public void requestOrderReturnOnSuccess(boolean isReturn) {

    }


    /**
     * Order number and row position of the last order chosen in itemOrderTaked. The confirm
     * button, okTakedOnClick and takeOrderOnSuccess all read them.
     */
    private String no;
    private int post;

    @Override public void itemOrderTaked(OrderEntity data, int post) {
        this.no = data.getNo();
        this.post = post;
        new AlertDialog.Builder(getContext()).setMessage(R.string.confirm_take_order_txt)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // Reads the stored field copy of post, set just above, for the take
                        // request.
                        orderTakeController.takeOrder(no, OrderHistoryFragment.this.post);
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override public void okTakedOnClick() {
        // The OrderTakedDialog callback repeats the take request using the order and row saved by
        // itemOrderTaked.
        orderTakeController.takeOrder(no, post);
    }

    @Override
    public void loginClick() {

    }

    @Override public void getRePayInfoOnFail(String msg) {
        ToastUtil.show(R.string.net_error);
    }

    @Override public void getRepayInfoOnSuccess(JSONObject response) {
        // On "ok", a toast reports the items added to the cart, and the cart screen is opened.
        if (response.getString("result").equals("ok")) {
            ToastUtil.show(R.string.added_shoppingcart_txt);
            CartActivity.start(getContext());
        } else {
            ToastUtil.show(getContext(), response.getString("errorMsg"));
        }
    }

}
