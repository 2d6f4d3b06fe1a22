/*
 * Provides an order keyword search screen: a keyword typed in the edit box is sent through
 * OrderListController, and each page that comes back to getOrderListOnSuccess either replaces or
 * extends orderData, which OrderHistoryAdapter shows in a load-more list with pull-to-refresh. Row
 * actions from the adapter go to their controllers: cancel, delete, remind, refund and buy again,
 * plus opening pay, detail and web pages. Their success callbacks either change orderData in place
 * or fetch the first page again. A subscription to RxBus "ORDER_LIST", made in initView and
 * dropped in onDestroy, applies order state changes posted elsewhere to the loaded rows. Paging
 * runs on three fields: pageNum, isLoadMore and total.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dv.Widgets.DvClearEditText;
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
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.activity.order.OrderPayActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadMoreRecyclerView;
import com.calmenex.duoji.mvp.ui.customView.LoadeMoreFooterView;
import com.calmenex.duoji.mvp.ui.fragment.orderManageFragment.OrderHistoryFragment;
import com.calmenex.duoji.mvp.uiView.orderView.OrderCancelView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderListView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderRemindView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderReturnView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderTakeView;
import com.calmenex.duoji.mvp.uiView.orderView.RePayView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @category 订单搜索页
 */

public class OrderSearchActivity extends BaseActivity implements View.OnClickListener, OrderHistoryAdapter.ItemOrderHistoryListener, OrderListView,
        LoadMoreRecyclerView.LoadMoreRecyclerViewListener, SwipeRefreshLayout.OnRefreshListener, OrderCancelView, OrderTakeView,
        OrderRemindView, StateLayout.OnViewRefreshListener, OrderReturnView,RePayView {
    //1-5代表不同类型的订单
    public static final int ORDER_ALL = 1;
    public static final int ORDER_WAIT_PAY = 2;
    public static final int ORDER_WAIT_SEND = 3;
    public static final int ORDER_WAIT_TAKE = 4;
    public static final int ORDER_WAIT_COMMENT = 5;

    private LoadMoreRecyclerView rvContent;

    /**
     * Set to ORDER_ALL in onCreate before initView and initData, so the adapter is built and bus
     * events are handled for the all-orders type; loadOrder maps it to orderStates.
     */
    private int orderType = -1;
    private OrderHistoryAdapter orderHistoryAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * This single list instance is handed to the adapter in initData and is afterwards only
     * cleared, added to or removed from, never reassigned.
     */
    private List<OrderEntity> orderData = new ArrayList<>();
    /**
     * Page index sent with each search request: reset to 0 for a new search, refresh or refund
     * reload, and raised by one for each non-empty page received.
     */
    private int pageNum = 0;

    public static final String ORDER_TYPE = "orderType";
    private OrderListController orderListController;
    /**
     * Size of the last non-empty page, or 0 after an empty page or a refresh; canMoreData compares
     * it with 10.
     */
    private int total = 0;
    /**
     * False makes the next successful page replace orderData and true makes it append; only
     * doLoadMore sets it to true.
     */
    private boolean isLoadMore = false;
    private int orderStates;//订单的类型(商品、待付款、待发货、待收货、待评价)：-1/0/10/20/30
    private SweetAlertDialog alertDialog;//提醒彈出框
    private OrderCancelController orderCancelController;
    private OrderTakeController orderTakeController;
    private OrderRemindController remindController;
    private StateLayout state_layout;
    private OrderReturnController orderReturnController;
    /**
     * Kept so onDestroy can unregister the same stream that initView registered under the
     * "ORDER_LIST" tag.
     */
    private Observable<OrderOperationBean> observable = null;
    private RePayController rePayController;
    @BindView(R.id.iv_topbar_back)
    ImageView iv_topbar_back;
    @BindView(R.id.serch_cont_ed)
    DvClearEditText serch_cont_ed;
    @BindView(R.id.text_serach)
    TextView text_serach;

    /**
     * Starts the screen with no extras; the keyword is entered on the screen itself.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OrderSearchActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_serach);
        // Binding must come before initView, because initEditListner inside it sets listeners on
        // the bound header views. orderType is set before initData because the adapter is built
        // with it.
        ButterKnife.bind(this);
        orderType = ORDER_ALL;
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the "ORDER_LIST" subscription so later bus posts no longer touch this finished
        // screen's list and adapter.
        RxBus.get().unregister("ORDER_LIST", observable);
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after initView, so rvContent already exists when the adapter over orderData is
        // attached to it.
        orderListController = new OrderListController(this);
        orderHistoryAdapter = new OrderHistoryAdapter(orderType, this);
        orderHistoryAdapter.setData(orderData);
        orderHistoryAdapter.setCheck(false);
        rvContent.setAdapter(orderHistoryAdapter);
        orderCancelController = new OrderCancelController(this);
        orderTakeController = new OrderTakeController(this);
        remindController = new OrderRemindController(this);
        isLoadMore = false;
    }

    @Override
    protected void initView() {
        super.initView();
        rvContent = (LoadMoreRecyclerView) $(R.id.fragment_order_history_rv_all);
        // A GridLayoutManager with one span lays rows out as a single vertical column, which lets
        // it be held as a LinearLayoutManager.
        LinearLayoutManager verticalLinearLayoutManager = new GridLayoutManager(this, 1);
        verticalLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(verticalLinearLayoutManager);
        rvContent.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(this));
        // The list calls back into this activity through doLoadMore and canMoreData.
        rvContent.setListener(this);
        rvContent.setFooterView(new LoadeMoreFooterView(this));
        swipeRefreshLayout = (SwipeRefreshLayout) $(R.id.swipe_refresh_widget);
        state_layout = (StateLayout) $(R.id.state_layout);
        // The state layout's retry action goes to refreshClick, which opens MainActivity rather
        // than searching again.
        state_layout.setRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.red_main));
        swipeRefreshLayout.setOnRefreshListener(this);
        // This one warning dialog is reused by cancel, delete and refund. Each use sets its texts
        // and both click listeners again before show, so no listener from an earlier use survives.
        alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        alertDialog.setCancelable(false);

        orderReturnController=new OrderReturnController(this);
        rePayController=new RePayController(this);
        initEditListner();
        /**
         * 订单操作通知
         */
        observable = RxBus.get().register("ORDER_LIST");
        observable
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderOperationBean>() {
                    @Override
                    public void call(OrderOperationBean orderOperationBean) {
                        int state = orderOperationBean.getState();
                        switch (state) {
                            // State 40: for the all-orders type, every row whose number matches
                            // gets status 40 and the cancelled status name. For other types, the
                            // list is requested again with orderStates and the current pageNum.
                            case 40:
                                if (orderType == ORDER_ALL) {
                                    for (OrderEntity orderEntity : orderData) {
                                        if (orderEntity.getNo().equals(orderOperationBean.getOrderNo())) {
                                            orderEntity.setStatus(40);
                                            orderEntity.setStatusName("已取消");
                                        }
                                    }
                                    orderHistoryAdapter.notifyDataSetChanged();
                                } else {
                                    isLoadMore = false;
                                    orderListController.getOrderList(orderStates, pageNum);
                                }
                                break;
                            // State 41 sets status 40 on the first detail entry of each matching
                            // order and leaves the order's own status as it was. get(0) throws if
                            // a matching order has no detail entries.
                            case 41:
                                for (OrderEntity orderEntity : orderData) {
                                    if (orderEntity.getNo().equals(orderOperationBean.getOrderNo())) {
                                        orderEntity.getOrderDetailResponses().get(0).setStatus(40);
                                    }
                                }

                                orderHistoryAdapter.notifyDataSetChanged();
                                break;
                            // State 50 removes one matching row. The loop keeps the last match, so
                            // if numbers repeat only the last such row goes; if nothing matches,
                            // index stays -1 and nothing changes.
                            case 50:
                                int index = -1;
                                for (int i = 0; i < orderData.size(); i++) {
                                    if (orderData.get(i).getNo().equals(orderOperationBean.getOrderNo())) {
                                        index = i;
                                    }
                                }
                                if (index > -1) {
                                    orderHistoryAdapter.notifyItemRemoved(index);
                                    orderData.remove(index);
                                    orderHistoryAdapter.notifyDataSetChanged();
                                }
                                break;
                            // State 15 is handled in the same way as state 40.
                            case 15:
                                if (orderType == ORDER_ALL) {
                                    for (OrderEntity orderEntity : orderData) {
                                        if (orderEntity.getNo().equals(orderOperationBean.getOrderNo())) {
                                            orderEntity.setStatus(40);
                                            orderEntity.setStatusName("已取消");
                                        }
                                    }
                                    orderHistoryAdapter.notifyDataSetChanged();
                                } else {
                                    isLoadMore = false;
                                    orderListController.getOrderList(orderStates, pageNum);
                                }
                                break;
                        }
                    }
                });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_topbar_back:
                finish();
                break;
            case R.id.text_serach:
                // key_word is stored before it is checked, so a rejected keyword still becomes the
                // one used by later refresh and paging.
                key_word = serch_cont_ed.getText().toString();
                if (TextUtils.isEmpty(key_word)) {
                    ToastUtil.show(OrderSearchActivity.this, "请输入关键字");
                } else {
                    // A keyword needs at least two characters: "a" is refused with a toast, while
                    // "ab" starts a search from page 0 whose result replaces the list. The first
                    // argument is -1, the same value loadOrder gives orderStates for all orders.
                    if (key_word.length() > 1) {
                        pageNum = 0;
                        isLoadMore = false;
                        orderListController.getSerachOrderList(-1, pageNum, key_word);
                    } else {
                        ToastUtil.show(OrderSearchActivity.this, "关键字必须大于1个字");
                    }
                }
                break;
        }
    }
    /**
     * Last keyword read from the edit box. It stays null until the first search and is reused by
     * loadOrder, onRefresh and applyReturnOnSuccess.
     */
    private String key_word;
    private void initEditListner() {
        iv_topbar_back.setOnClickListener(this);
        text_serach.setOnClickListener(this);
        // The keyboard's search action runs the same two-character check as the search button but
        // shows no toast when the keyword is empty or too short.
        serch_cont_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handle = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    key_word = serch_cont_ed.getText().toString();
                    if (!TextUtils.isEmpty(key_word)) {
                        if (key_word.length() > 1) {
                            pageNum = 0;
                            isLoadMore = false;
                            orderListController.getSerachOrderList(-1, pageNum, key_word);
                        }
                    }
                    // Any search action is reported as handled, even when no request is sent.
                    handle = true;
                }
                return handle;
            }
        });
    }

    @Override
    public void itemOrderHistoryClick(OrderEntity orderEntity) {
        // Opens the order detail screen for the tapped row's order number.
        OrderDetailNewActivity.startActivity(this, orderEntity.getNo());
    }

    @Override
    public void itemOrderHistoryOnCancel(String number, int position) {
        cancelOrder(1, number, position);
    }

    /**
     * State 1 asks to cancel and state 2 to delete. On confirm, number and position go to the
     * matching controller call, and the position comes back in cancelOrderOnSuccess or
     * deleteOrderOnSuccess to find the row.
     */
    private void cancelOrder(final int state, final String number, final int postion) {
        String title = state == 1 ? "确定要取消订单？" : "确定要删除订单？";
        alertDialog.setTitleText(title);
        // The shared dialog may still carry the refund message set by itemOrderReturnMoney, so the
        // content line is hidden for cancel and delete.
        alertDialog.showContentText(false);
        alertDialog.setConfirmText("确定");
        alertDialog.setCancelText("取消");
        alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (state == 1) {
                    orderCancelController.cancelOrder(number, postion);
                } else {
                    orderCancelController.deleteOrder(number, postion);
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void itemOrderHistoryOnPay(String orderNo) {
        OrderPayActivity.start(this, orderNo);
    }

    @Override
    public void itemOrderHistoryOnCallSend(String orderNo) {
        // The result arrives in setOrderRemindOnSuccess or setOrderRemindOnFail.
        remindController.orderRemind(orderNo);
    }

    @Override
    public void itemOrderHistoryOnCallService(OrderEntity data) {
        // Opens a web page in LoadUrlActivity whose query carries the order number and the
        // logged-in user's id. UserMode must hold a user at this point or getId fails.
        LoadUrlActivity.start(this, "https://api.store.example/user/order/changePage/?orderNo=" + data.getNo()
                +"&userId="+ UserMode.getInstance().getUser().getId());
    }

    @Override
    public void itemOrderHistoryOnConvey(OrderEntity data) {
        // Opens the order's trace-log page, built from the order number and the user id in the
        // same way.
        LoadUrlActivity.start(this, "https://api.store.example/user/order/" + data.getNo() + "/trace-log?userId=" +
                UserMode.getInstance().getUser().getId());
    }


    @Override
    public void itemOrderHistoryOnDelete(String number, int position) {
        cancelOrder(2, number, position);
    }
    /**
     * Builds an OrderHistoryFragment whose arguments hold orderType under the ORDER_TYPE key.
     */
    public static OrderHistoryFragment newInstance(int orderType) {
        OrderHistoryFragment fragment = new OrderHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ORDER_TYPE, orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getOrderListOnFail(String message) {
        // Stops the loading indicator and any pull-to-refresh spinner, shows the failure message,
        // then calls resetLoading on the list so a later load is not blocked.
        hideLoading();
        ToastUtil.show(this, message);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        rvContent.resetLoading();
    }

    /**
     * A "result" of "ok" with a non-empty "object" array is parsed into OrderEntity rows and
     * advances pageNum by one. Example: a first search returning 10 orders leaves pageNum 1 and
     * total 10, so canMoreData allows another page; a next page of 4 orders makes pageNum 2 and
     * total 4, which ends paging.
     */
    @Override
    public void getOrderListOnSuccess(JSONObject object) {
        hideLoading();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (object.getString("result").equals("ok")) {
            if (object.getJSONArray("object") != null && object.getJSONArray("object").size() > 0) {
                state_layout.showContentView();
                List<OrderEntity> orderEntityList = JSONArray.parseArray(object.getJSONArray("object").toJSONString(), OrderEntity.class);
                if (!isLoadMore) {
                    orderData.clear();
                }
                total = orderEntityList.size();
                pageNum++;
                orderData.addAll(orderEntityList);
                rvContent.resetLoading();

                orderHistoryAdapter.notifyDataSetChanged();
            } else {
                // An empty page sets total to 0 and calls resetLoading(false). Only a fresh search
                // clears the rows and shows the empty view, so an empty load-more page leaves the
                // rows already shown.
                total = 0;
                rvContent.resetLoading(false);
                if (!isLoadMore) {
                    orderData.clear();
                    orderHistoryAdapter.notifyDataSetChanged();
                    state_layout.showEmptyView();
                }
            }
        } else {
            // Any other result shows the server's errorMsg both in the state layout's error view
            // and as a toast.
            state_layout.showErrorView(object.getString("errorMsg"));
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    private void loadOrder() {
        // Maps the five order types to orderStates values -1, 0, 10, 20 and 30, which the bus
        // handler uses for its reloads. The search request itself always passes -1 with the
        // current pageNum and key_word.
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
        }
        orderListController.getSerachOrderList(-1, pageNum, key_word);
    }

    @Override
    public void doLoadMore() {
        // Set before the request so the returned page is appended rather than replacing the list.
        isLoadMore = true;
        loadOrder();
    }

    @Override
    public boolean canMoreData() {
        // Another page is offered only when the last page held exactly 10 orders, so 10 acts as
        // the page size. A final page of exactly 10 therefore leads to one more request, which
        // comes back empty.
        return total == 10;
    }

    @Override
    public void onRefresh() {
        // Clears the paging state and the rows first. With no keyword yet, it only stops the
        // spinner; otherwise it loads page 0 of the keyword, and because isLoadMore is false the
        // result replaces the list.
        pageNum = 0;
        isLoadMore = false;
        total = 0;
        orderData.clear();
        orderHistoryAdapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(key_word)){
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            return;
        }
        loadOrder();
    }

    @Override
    public void setOrderRemindOnFail(String message) {
        // Shows the generic network error string instead of the message it is given.
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void setOrderRemindOnSuccess(JSONObject object) {
        // A non-ok result shows the server's errorMsg instead of the success toast.
        if (object.getString("result").equals("ok")) {
            ToastUtil.show(this, "提醒发货成功");
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    @Override
    public void cancelOrderOnFail(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void cancelOrderOnSuccess(JSONObject object, int position) {
        // position is the index passed to cancelOrder, so it must still point at the same row.
        // That row is marked status 40 with the cancelled name and is kept in the list, not
        // removed.
        if ("ok".equals(object.getString("result"))) {
            OrderEntity orderEntity = orderData.get(position);
            orderEntity.setStatus(40);
            orderEntity.setStatusName("已取消");
            orderHistoryAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    @Override
    public void takeOrderOnFail(String message) {
        ToastUtil.show(this, getString(R.string.net_error));
    }

    @Override
    public void takeOrderOnSuccess(JSONObject object, int position) {
    }

    @Override
    public void deleteOrderOnFail(String message) {
        ToastUtil.show(this, getString(R.string.net_error));
    }

    @Override
    public void deleteOrderOnSuccess(JSONObject object, int position) {
        // Removes the row at the position passed to cancelOrder, which must still be within
        // orderData, and then tells the adapter.
        if (object.getString("result").equals("ok")) {
            orderHistoryAdapter.notifyItemRemoved(position);
            orderData.remove(position);
            orderHistoryAdapter.notifyDataSetChanged();
            ToastUtil.show(this, "订单已删除");
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }
    //订单申请退款
    @Override
    public void applyReturnOnFail(String msg) {
        ToastUtil.show(OrderSearchActivity.this, getResources().getString(R.string.net_error));
    }

    @Override
    public void applyReturnOnSuccess(JSONObject jsonObject) {
        // Only an "ok" result reloads the list; any other result shows a fixed failure toast
        // without the server's message.
        if (jsonObject.getString("result").equals("ok")) {
            isLoadMore = false;
            pageNum = 0;
            // After a refund the first page of the keyword search is fetched again.
            orderListController.getSerachOrderList(-1, pageNum, key_word);
            ToastUtil.show(OrderSearchActivity.this, "申请退款成功");
        } else {
            ToastUtil.show(OrderSearchActivity.this, "申请退款失败");
        }
    }



    @Override
    public void itemOrderGoComment(OrderEntity data) {//去评价
        // Opens the comment web page for the order, built from the order number and the user id.
        LoadUrlActivity.start(this, "https://api.store.example/order/commentPage?orderNo=" + data.getNo() + "&userId=" + UserMode.getInstance().getUser().getId());
    }

    @Override
    public void itemOrderReturnMoney(final OrderEntity data) {
        alertDialog.setTitleText("确定申请退款？");
        alertDialog.setContentText("申请退款后，需要重新下单支付哟");
        alertDialog.setConfirmText("狠心退款");
        alertDialog.setCancelText("我再看看");
        alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // Sends a "REFUND" request for the order number, with -1, null and false for the
                // remaining arguments. The outcome arrives in applyReturnOnSuccess or
                // applyReturnOnFail.
                orderReturnController.applyOrderReturn(data.getNo(), -1, null, null, null, "REFUND", null, false);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void refreshClick() {
        // The retry action opens MainActivity with 0 instead of repeating the search.
        MainActivity.startActivity(OrderSearchActivity.this,0);
    }

    @Override
    public void itemOrderBuyAgain(OrderEntity data) {
        // Requests repay info for the order; an ok reply in getRepayInfoOnSuccess then opens
        // CartActivity.
        rePayController.getRePayInfo(data.getNo());
    }

    @Override
    public void getRePayInfoOnFail(String msg) {
        ToastUtil.show(this,getResources().getString(R.string.net_error));
    }

    @Override
    public void getRepayInfoOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")){
            CartActivity.start(this);
        }else {
            ToastUtil.show(this,jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void itemOrderTaked(OrderEntity data, int position) {

    }

    @Override
    public void loginClick() {

    }

    @Override
    public void requestOrderReturnOnFail(String msg) {

    }

    @Override
    public void requestOrderReturnOnSuccess(boolean success) {

    }


}
