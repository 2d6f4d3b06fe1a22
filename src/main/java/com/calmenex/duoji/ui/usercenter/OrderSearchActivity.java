/*
 * Shows the user's orders that match a typed keyword and lets them act on each order from the
 * list. A search starts from the edit box, through the keyboard search key, any text change or the
 * search label, once the keyword has at least two characters; OrderListController answers through
 * getOrderListOnSuccess or getOrderListOnFail, which fill orderData, advance the page and switch
 * the StateLayout. Pull-to-refresh and the list's load-more hook both go through loadOrder and
 * share pageNum, isLoadMore and total to decide whether results replace or extend the list. Row
 * actions go to the cancel, delete, remind and refund controllers, whose callbacks patch orderData
 * in place. An RxBus "ORDER_LIST" subscription keeps the list in step with order changes made on
 * other screens.
 */
package com.calmenex.duoji.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dv.Widgets.DvClearEditText;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.OrderHistoryAdapter;
import com.calmenex.duoji.adapter.OrderHistoryNestAdapter;
import com.calmenex.duoji.controller.orderController.OrderCancelController;
import com.calmenex.duoji.controller.orderController.OrderListController;
import com.calmenex.duoji.controller.orderController.OrderRemindController;
import com.calmenex.duoji.controller.orderController.OrderReturnController;
import com.calmenex.duoji.controller.orderController.OrderTakeController;
import com.calmenex.duoji.entity.OrderEntity;
import com.calmenex.duoji.entity.OrderOperationBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.model.UserMode;
import com.calmenex.duoji.ui.LoadUrlActivity;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.activity.MainActivity;
import com.calmenex.duoji.ui.customView.LoadMoreRecyclerView;
import com.calmenex.duoji.ui.customView.LoadeMoreFooterView;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.fragment.orderManageFragment.OrderHistoryFragment;
import com.calmenex.duoji.ui.index.ProductDetailNewActivity;
import com.calmenex.duoji.ui.usercenter.OrderManagement.OrderDetailActivity;
import com.calmenex.duoji.ui.usercenter.OrderManagement.OrderReturnQueryActivity;
import com.calmenex.duoji.ui.usercenter.OrderManagement.OrderToPayActivity;
import com.calmenex.duoji.uiView.orderView.OrderCancelView;
import com.calmenex.duoji.uiView.orderView.OrderListView;
import com.calmenex.duoji.uiView.orderView.OrderRemindView;
import com.calmenex.duoji.uiView.orderView.OrderReturnView;
import com.calmenex.duoji.uiView.orderView.OrderTakeView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as the listener for both adapters, the controllers' view interfaces, the recycler's
 * load-more hooks, pull-to-refresh and the state layout, so every callback lands on this one
 * instance and works on its shared fields.
 */
public class OrderSearchActivity extends BaseActivity implements View.OnClickListener, OrderHistoryAdapter.ItemOrderHistoryListener, OrderHistoryNestAdapter.ItemOrderHistoryNestListener, OrderListView, LoadMoreRecyclerView.LoadMoreRecyclerViewListener,
        SwipeRefreshLayout.OnRefreshListener, OrderCancelView, OrderTakeView, OrderRemindView, StateLayout.OnViewRefreshListener, OrderReturnView {
    /**
     * Bundle key under which newInstance stores the page value in the fragment's arguments.
     */
    public static final String ORDER_TYPE = "orderType";
    /**
     * 全部
     */
    public static final int ORDER_ALL = 1;
    /**
     * 待付款
     */
    public static final int ORDER_WAIT_PAY = 2;
    /**
     * 待发货
     */
    public static final int ORDER_WAIT_SEND = 3;
    /**
     * 待收货
     */
    public static final int ORDER_WAIT_TAKE = 4;
    /**
     * 待评价
     */
    public static final int ORDER_WAIT_COMMENT = 5;
    /**
     * Set to ORDER_ALL in onCreate and changed nowhere else here, so both loadOrder's switch and
     * the RxBus handler's orderType check take the ORDER_ALL path.
     */
    private int orderType = -1;
    private LoadMoreRecyclerView rvContent;
    private OrderHistoryAdapter orderHistoryAdapter;
    /**
     * Handed to the adapter in initData and then changed in place; each change below is followed
     * by a notify call so the rows redraw.
     */
    private List<OrderEntity> orderData = new ArrayList<>();
    /**
     * Next page to request: reset to 0 by a new search or a refresh, and advanced by one only
     * after a successful, non-empty batch.
     */
    private int pageNum = 0;
    /**
     * Size of the last non-empty batch, or 0 after an empty batch or a refresh; canMoreData
     * compares it with 10.
     */
    private int total = 0;
    /**
     * True from doLoadMore until the next search or refresh resets it; it decides whether a
     * successful batch is appended or replaces the list, and whether an empty batch shows the
     * timeout view.
     */
    private boolean isLoadMore = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private OrderListController orderListController;
    private StateLayout state_layout;
    private SweetAlertDialog alertDialog;
    private OrderCancelController orderCancelController;

    private OrderTakeController orderTakeController;
    private OrderRemindController remindController;
    private LoadingView loadingView;

    private OrderReturnController orderReturnController;

    /**
     * Kept so that onDestroy can unregister the same instance that initView registered.
     */
    private Observable<OrderOperationBean> observable = null;

    @Bind(R.id.iv_topbar_back)
    ImageView iv_topbar_back;

    @Bind(R.id.serch_cont_ed)
    DvClearEditText serch_cont_ed;

    @Bind(R.id.text_serach)
    TextView text_serach;

    /**
     * Latest text of the edit box, refreshed on every text change and on the keyboard search
     * action; it is null until the user types, which TextUtils.isEmpty treats as empty.
     */
    private String key_word;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OrderSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because initView calls initEditListner, which
        // sets listeners on the bound fields; initView must in turn run before initData, which
        // sets the adapter on rvContent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_serach);
        ButterKnife.bind(this);
        orderType = ORDER_ALL;
        initView();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        orderListController = new OrderListController(this);
        orderHistoryAdapter = new OrderHistoryAdapter(orderType, this, this);
        orderHistoryAdapter.setData(orderData);
        rvContent.setAdapter(orderHistoryAdapter);
        orderCancelController = new OrderCancelController(this);
        orderTakeController = new OrderTakeController(this);
        remindController = new OrderRemindController(this);
        isLoadMore = false;
    }

    @Override
    protected void initView() {
        super.initView();
        rvContent = ((LoadMoreRecyclerView) $(R.id.fragment_order_history_rv_all));

        // A one-column GridLayoutManager, held as a LinearLayoutManager, lays the rows out as a
        // plain vertical list.
        LinearLayoutManager linearLayoutManagerAll = new GridLayoutManager(this, 1);
        linearLayoutManagerAll.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManagerAll);
        rvContent.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(this));
        rvContent.setListener(this);
        rvContent.setFooterView(new LoadeMoreFooterView(this));
        swipeRefreshLayout = (SwipeRefreshLayout) $(R.id.swipe_refresh_widget);

        state_layout = (StateLayout) $(R.id.state_layout);
        state_layout.setRefreshListener(this);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.red));
        swipeRefreshLayout.setOnRefreshListener(this);
        // One non-cancelable warning dialog is built once and reused by the cancel, delete and
        // refund prompts, each of which replaces its texts and click listeners before showing it.
        alertDialog = new SweetAlertDialog(OrderSearchActivity.this, SweetAlertDialog.WARNING_TYPE);
        alertDialog.setCancelable(false);
        orderReturnController = new OrderReturnController(this);

        initEditListner();

        // Other screens post OrderOperationBean events under this tag; the handler finds orders by
        // number and patches the local list, making a network call only in the branch for types
        // other than ORDER_ALL.
        observable = RxBus.get().register("ORDER_LIST");
        observable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderOperationBean>() {
                    @Override
                    public void call(OrderOperationBean orderOperationBean) {
                        // States 15 and 40 mark the order as cancelled, 50 removes it from the
                        // list, and 41 sets its first detail entry's status to 40; any other state
                        // is ignored.
                        switch (orderOperationBean.getState()) {
                            case 15:
                            case 40://取消订单
                                // orderType is always ORDER_ALL here, so the else branch runs; the
                                // other branch would refetch using orderStates and the current
                                // pageNum.
                                if (orderType != ORDER_ALL) {
                                    isLoadMore = false;
                                    orderListController.getOrderList(orderStates, pageNum);
                                } else {
                                    // Every order with a matching number is updated, not only the
                                    // first.
                                    for (OrderEntity entity : orderData) {
                                        if (entity.getNo().equals(orderOperationBean.getOrderNo())) {
                                            entity.setStatus(40);
                                            entity.setStatusName("\u5df2\u53d6\u6d88");
                                        }
                                    }
                                    orderHistoryAdapter.notifyDataSetChanged();
                                }
                                break;
                            case 50:
                                // position ends as the last matching index; with no match it stays
                                // -1 and nothing changes. Example: for orders [A, B, C] and an
                                // event for B, position becomes 1 and the list becomes [A, C].
                                int position = -1;
                                for (int i = 0; i < orderData.size(); i++) {
                                    if (orderData.get(i).getNo().equals(orderOperationBean.getOrderNo())) {
                                        position = i;
                                    }
                                }
                                if (position > -1) {
                                    orderHistoryAdapter.notifyItemRemoved(position);
                                    orderData.remove(position);
                                    orderHistoryAdapter.notifyDataSetChanged();
                                }
                                break;
                            case 41:
                                for (OrderEntity entity : orderData) {
                                    if (entity.getNo().equals(orderOperationBean.getOrderNo())) {
                                        // Each matching order must have at least one detail entry,
                                        // since get(0) is read without a size check.
                                        entity.getOrderDetailResponses().get(0).setStatus(40);
                                    }
                                }
                                orderHistoryAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the stored observable under the same tag used in initView.
        RxBus.get().unregister("ORDER_LIST", observable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_topbar_back:
                finish();
                break;
            case  R.id.text_serach:
                // An empty keyword gets one toast and a one-character keyword gets another; only
                // two or more characters start a search from page 0. Example: "a" shows the second
                // toast, while "ab" searches.
                if (TextUtils.isEmpty(key_word)){
                    ToastUtil.show(this,"\u8bf7\u8f93\u5165\u5173\u952e\u5b57");
                }else if (key_word.length()>1){
                    pageNum = 0;
                    isLoadMore = false;
                    orderListController.getSerachOrderList(-1, pageNum,key_word);
                }else {
                    ToastUtil.show(this,"\u5173\u952e\u5b57\u5fc5\u987b\u5927\u4e8e1\u4e2a\u5b57");
                }
                break;
        }
    }

    private void initEditListner(){
        iv_topbar_back.setOnClickListener(this);
        text_serach.setOnClickListener(this);

        // The search action is consumed by returning true even when the keyword is too short and
        // nothing is sent; any other action returns false and is left to default handling.
        serch_cont_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    key_word = serch_cont_ed.getText().toString();
                    if (!TextUtils.isEmpty(key_word)){
                        if (key_word.length()>1){
                            pageNum = 0;
                            isLoadMore = false;
                            orderListController.getSerachOrderList(-1, pageNum,key_word);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        serch_cont_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit that leaves two or more characters starts a fresh page-0 search, so
                // typing "abc" sends one request for "ab" and another for "abc"; edits that leave
                // fewer characters keep the current rows.
                key_word = serch_cont_ed.getText().toString();
                if (!TextUtils.isEmpty(key_word)){
                    if (key_word.length()>1){
                        pageNum = 0;
                        isLoadMore = false;
                        orderListController.getSerachOrderList(-1, pageNum,key_word);
                    }
                }
            }
        });
    }

    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(this);
        }
        loadingView.show();
    }

    /**
     * Does nothing while no loading view has been created.
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void itemOrderHistoryClick(OrderEntity data) {
        OrderDetailActivity.startActivityForDetail(this, data.getNo());
    }

    @Override
    public void itemOrderHistoryOnBuyAgain(String productId) {
        ProductDetailNewActivity.start(this, productId);
    }

    @Override
    public void itemOrderHistoryOnComment(OrderEntity.OrderDetailResponsesBean orderBean, String orderNo) {
        // A commentStatus of 0 opens the comment form for that detail id; any other value opens
        // the existing comment instead.
        if (orderBean.getCommentStatus() == 0) {
            OrderDetailActivity.startActivityForComment(this, (orderBean.getId() + ""), orderNo);
        } else {
            CommentCheckActivity.start(this, orderNo, orderBean.getId() + "");
        }
    }

    @Override
    public void itemOrderHistoryOnCancel(String orderId, int postion) {
        cancelOrder(1, orderId, postion);
    }

    /**
     * A type of 1 builds a cancel prompt and any other type builds a delete prompt. The confirm
     * listener captures orderId and postion, and the controller passes postion back to
     * cancelOrderOnSuccess or deleteOrderOnSuccess so the same row is updated.
     * showContentText(false) hides any content text that a refund prompt left on the shared
     * dialog.
     */
    private void cancelOrder(final int type, final String orderId, final int postion) {
        String alertTitle;
        if (type == 1) {
            alertTitle = "\u786e\u5b9a\u8981\u53d6\u6d88\u8ba2\u5355\uff1f";
        } else {
            alertTitle = "\u786e\u5b9a\u8981\u5220\u9664\u8ba2\u5355\uff1f";
        }
        alertDialog.setTitleText(alertTitle);
        alertDialog.showContentText(false);
        alertDialog.setConfirmText("\u786e\u5b9a");
        alertDialog.setCancelText("\u53d6\u6d88");
        alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (type == 1) {
                    orderCancelController.cancelOrder(orderId, postion);
                } else {
                    orderCancelController.deleteOrder(orderId, postion);
                }
                // The dialog closes as soon as the request is sent; the result arrives later
                // through the controller's callbacks.
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void itemOrderHistoryOnPay(String orderId) {
        OrderToPayActivity.startActivityForPay(this, orderId);
    }

    @Override
    public void itemOrderHistoryOnCallSend(String orderId) {
        remindController.orderRemind(orderId);
    }

    @Override
    public void itemOrderHistoryOnCallService(OrderEntity.OrderDetailResponsesBean orderBean, String orderNo) {

    }

    @Override
    public void itemOrderHistoryOnCallService(OrderEntity orderBean) {
        String orderNo = orderBean.getNo();
        // Only an order with exactly one detail entry is routed by that entry's status; an order
        // with several entries opens the order detail screen so the user can pick one.
        if (orderBean.getOrderDetailResponses().size() == 1) {
            if (orderBean.getOrderDetailResponses().get(0).getStatus() < 50) {
                // Copies the order number into the detail entry so that the JSON passed to the
                // service screen carries it.
                orderBean.getOrderDetailResponses().get(0).setNo(orderNo);
                OrderDetailActivity.startActivityForApplyService(this, JSON.toJSONString(orderBean.getOrderDetailResponses().get(0)));
            } else {
                // Statuses 50 and 60 open the return query; any other status above 50, such as 70,
                // opens a web trace page built from the order number, the detail id and the
                // current user's id.
                if (orderBean.getOrderDetailResponses().get(0).getStatus() == 50 || orderBean.getOrderDetailResponses().get(0).getStatus() == 60) {
                    OrderReturnQueryActivity.startActivity(this, orderBean.getNo(), orderBean.getOrderDetailResponses().get(0).getId());
                } else {
                    String url = "https://app.orders.example/user/order/" + orderBean.getNo() + "/detail/trace?orderDetailId=" + orderBean.getOrderDetailResponses().get(0).getId() + "&" + "userId=" + UserMode.getInstance().getUser().getId();
                    LoadUrlActivity.start(this, url);
                }

            }
        } else {
            OrderDetailActivity.startActivityForDetail(this, orderBean.getNo());
        }
    }


    @Override
    public void itemOrderHistoryOnConvey(OrderEntity orderBean) {
        OrderDetailActivity.startActivityForConvey(this, orderBean.getNo());
    }

    @Override
    public void requestOrderReturnOnFail(String errorMsg) {

    }

    @Override
    public void requestOrderReturnOnSuccess(boolean canReturn) {
    }

    @Override
    public void applyReturnOnFail(String failMsg) {
        ToastUtil.show(this, getResources().getString(com.calmenex.duoji.R.string.net_error));
    }

    @Override
    public void applyReturnOnSuccess(JSONObject object) {
        // After a successful refund, the list reloads from page 0 through loadOrder, which
        // repeats the keyword search.
        if (object.getString("result").equals("ok")) {
            isLoadMore = false;
            pageNum = 0;
            loadOrder();
            ToastUtil.show(this, "\u7533\u8bf7\u9000\u6b3e\u6210\u529f");
        } else {
            ToastUtil.show(this, "\u7533\u8bf7\u9000\u6b3e\u5931\u8d25");
        }
    }

    @Override
    public void itemOrderReturnMoney(final OrderEntity orderBean) {
        // Confirming asks for a REFUND of the whole order by number, passing -1 and nulls for the
        // other arguments; the answer comes back through applyReturnOnSuccess or
        // applyReturnOnFail.
        alertDialog.setTitleText("\u786e\u5b9a\u7533\u8bf7\u9000\u6b3e\uff1f");
        alertDialog.setContentText("\u7533\u8bf7\u9000\u6b3e\u540e\uff0c\u9700\u8981\u91cd\u65b0\u4e0b\u5355\u652f\u4ed8\u54df");
        alertDialog.setConfirmText("\u72e0\u5fc3\u9000\u6b3e");
        alertDialog.setCancelText("\u6211\u518d\u770b\u770b");
        alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                orderReturnController.applyOrderReturn(orderBean.getNo(), -1, null, null, null, "REFUND", null);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void itemOrderHistoryOnDelete(String orderId, int postion) {
        cancelOrder(2, orderId, postion);
    }


    /**
     * @return 返回一个订单状态页面fragment
     */
    public static OrderHistoryFragment newInstance(int page) {
        // The returned fragment is an OrderHistoryFragment, which receives page under the
        // ORDER_TYPE key in its arguments.
        OrderHistoryFragment fragment = new OrderHistoryFragment();
        Bundle args = new Bundle();
        args.putInt(ORDER_TYPE, page);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 获取订单回调－失败
     */
    @Override
    public void getOrderListOnFail(String message) {
        // Stops both the refresh spinner and the footer's loading state so that either gesture can
        // be tried again; orderData and pageNum stay as they were.
        hideLoading();
        ToastUtil.show(this, message);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        rvContent.resetLoading();
    }

    /**
     * 获取订单回调－成功
     * <p/>
     * 这里的成功不一定完全是成功，还得在这个方法里处理一下
     */
    @Override
    public void getOrderListOnSuccess(JSONObject object) {
        hideLoading();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Example: a first search at page 0 returns 10 orders, so the list is replaced, total
        // becomes 10 and pageNum becomes 1; a load-more then returns 4 orders, which are appended,
        // total becomes 4 and paging stops.
        if (object.getString("result").equals("ok")) {
            // A missing or empty object array counts as no more data rather than as an error.
            if (object.getJSONArray("object") != null && object.getJSONArray("object").size() > 0) {
                state_layout.showContentView();
                List<OrderEntity> data = JSONArray.parseArray(object.getJSONArray("object").toJSONString(), OrderEntity.class);
                // A fresh search or a refresh replaces the rows, while load-more appends to them.
                if (!isLoadMore) {
                    orderData.clear();
                }
                total = data.size();
                orderData.addAll(data);
                // This is the only place pageNum advances, so a failed or empty request asks for
                // the same page again next time.
                pageNum++;
                rvContent.resetLoading();
                orderHistoryAdapter.notifyDataSetChanged();
            } else {
                total = 0;
                // An empty first page shows the timeout view, while an empty load-more page leaves
                // the current rows visible.
                rvContent.resetLoading(false);
                orderHistoryAdapter.notifyDataSetChanged();
                if (!isLoadMore) {
                    state_layout.showTimeoutView();
                }
            }
        } else {
            // A result other than "ok" shows errorMsg both in the state layout and as a toast, and
            // leaves orderData, pageNum and the footer untouched.
            state_layout.showErrorView(object.getString("errorMsg"));
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    /**
     * Written by loadOrder from orderType and read by the RxBus handler's refetch branch.
     */
    private int orderStates;


    /**
     * Maps orderType into orderStates (ORDER_ALL to -1, 2 to 0, 3 to 10, 4 to 20, 5 to 30), then
     * repeats the keyword search at the current pageNum; the search call itself always passes -1
     * as its first argument.
     */
    private void loadOrder() {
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
        orderListController.getSerachOrderList(-1, pageNum,key_word);
    }

    /**
     * 上拉加载
     */
    @Override
    public void doLoadMore() {
        // Setting the flag before the request makes the next successful batch append to the list
        // instead of replacing it.
        isLoadMore = true;
        loadOrder();
    }

    /**
     * 是否可以继续加载
     */
    @Override
    public boolean canMoreData() {
        // Paging continues only when the last batch held exactly 10 orders: after a batch of 10
        // the footer may load more, while a batch of 7 or an empty one ends paging.
        return total == 10;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Clears the list before the request, so the rows stay empty until a response arrives and
        // remain empty if it fails; the search reuses whatever key_word holds, including null when
        // nothing was typed.
        pageNum = 0;
        isLoadMore = false;
        total = 0;
        orderData.clear();
        orderHistoryAdapter.notifyDataSetChanged();
        loadOrder();
    }

    @Override
    public void setOrderRemindOnFail(String error) {
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void setOrderRemindOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            ToastUtil.show(this, "\u63d0\u9192\u53d1\u8d27\u6210\u529f");
        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void cancelOrderOnFail(String errorMsg) {
        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void cancelOrderOnSuccess(boolean isOnSuccess, int position) {
        // position is the row index captured when the prompt was confirmed and must still point to
        // the same order; the order stays in the list, marked with status 40, just as the RxBus
        // cancel event marks it.
        if (isOnSuccess) {
            orderData.get(position).setStatus(40);
            orderData.get(position).setStatusName("\u5df2\u53d6\u6d88");
            orderHistoryAdapter.notifyDataSetChanged();
            ToastUtil.show(this, "\u8ba2\u5355\u5df2\u53d6\u6d88");
        } else {
            ToastUtil.show(this, "\u8ba2\u5355\u53d6\u6d88\u8bf7\u6c42\u5931\u8d25");
        }

    }

    @Override
    public void takeOrderOnFail(String errorMsg) {
        ToastUtil.show(this, getString(R.string.net_error));
    }

    @Override
    public void takeOrderOnSuccess(boolean isOnSuccess, int position) {
        // Removes the row at position rather than restyling it, so later positions shift down by
        // one.
        if (isOnSuccess) {
            orderHistoryAdapter.notifyItemRemoved(position);
            orderData.remove(position);
            orderHistoryAdapter.notifyDataSetChanged();
            ToastUtil.show(this, "\u5df2\u786e\u8ba4\u6536\u8d27");
        } else {
            ToastUtil.show(this, "\u786e\u8ba4\u6536\u8d27\u8bf7\u6c42\u5931\u8d25");
        }
    }

    @Override
    public void itemOrderHistoryOnRemind(String orderId) {
        remindController.orderRemind(orderId);
    }

    @Override
    public void deleteOrderOnFail(String error) {
        ToastUtil.show(this, getString(R.string.net_error));
    }

    @Override
    public void deleteOrderOnSuccess(JSONObject jsonObject, int postion) {
        // On "ok" the row at postion is removed; any other result shows the server's errorMsg and
        // keeps the row.
        if (jsonObject.getString("result").equals("ok")) {
            orderHistoryAdapter.notifyItemRemoved(postion);
            orderData.remove(postion);
            orderHistoryAdapter.notifyDataSetChanged();
            ToastUtil.show(this, "\u8ba2\u5355\u5df2\u5220\u9664");
        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void itemOrderGoComment(OrderEntity orderEntity) {
        // An order with a single item goes straight to commenting on it or viewing its comment, as
        // itemOrderHistoryOnComment does; an order with several items opens its detail screen
        // instead.
        if (orderEntity.getOrderDetailResponses().size() == 1) {
            if (orderEntity.getOrderDetailResponses().get(0).getCommentStatus() == 0) {
                OrderDetailActivity.startActivityForComment(this, orderEntity.getOrderDetailResponses().get(0).getId() + "", orderEntity.getNo());
            } else {
                CommentCheckActivity.start(this, orderEntity.getNo(), orderEntity.getOrderDetailResponses().get(0).getId() + "");
            }
        } else {
            OrderDetailActivity.startActivityForDetail(this, orderEntity.getNo());
        }
    }

    @Override
    public void refreshClick() {
        // The state layout's refresh action opens MainActivity with 0 rather than running the
        // search again.
        MainActivity.startActivity(this, 0);
    }

    @Override
    public void loginClick() {
    }
}
