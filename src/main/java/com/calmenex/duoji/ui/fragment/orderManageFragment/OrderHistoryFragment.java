/*
 * Shows one tab of the user's order list, picked by the order type passed to newInstance, and
 * pages it in from OrderListController into the shared orderData list that OrderHistoryAdapter
 * renders. The first page is requested from onCreateViewLazy. Swipe-to-refresh and the recycler's
 * load-more footer request later pages, and the controller reports back through
 * getOrderListOnSuccess or getOrderListOnFail. Row buttons call back into this fragment, which
 * opens other screens or sends cancel, delete, remind and refund requests through their
 * controllers. Order changes made on other screens arrive over RxBus and EventBus and patch or
 * reload the list.
 */
package com.calmenex.duoji.ui.fragment.orderManageFragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.calmenex.duoji.ui.activity.MainActivity;
import com.calmenex.duoji.ui.customView.LoadMoreRecyclerView;
import com.calmenex.duoji.ui.customView.LoadeMoreFooterView;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.ui.index.ProductDetailNewActivity;
import com.calmenex.duoji.ui.usercenter.CommentCheckActivity;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 订单记录（我的订单）
 */
public class OrderHistoryFragment extends BaseFragmentV4
        implements OrderHistoryAdapter.ItemOrderHistoryListener, OrderHistoryNestAdapter.ItemOrderHistoryNestListener,
        OrderListView, LoadMoreRecyclerView.LoadMoreRecyclerViewListener, SwipeRefreshLayout.OnRefreshListener, OrderCancelView,
        OrderTakeView, OrderRemindView, StateLayout.OnViewRefreshListener,OrderReturnView {

    /**
     * Bundle key under which newInstance stores the tab type and onCreateViewLazy reads it back.
     */
    public static final String ORDER_TYPE = "orderType";// 订单类型
    public static final int ORDER_ALL = 1;              //全部订单
    public static final int ORDER_WAIT_PAY = 2;         //待付款
    public static final int ORDER_WAIT_SEND = 3;       //待发货
    public static final int ORDER_WAIT_TAKE = 4;       //待收货
    public static final int ORDER_WAIT_COMMENT=5;      //待评价

    /**
     * Server status filter sent with every list request; loadOrder sets it, and the reload paths
     * that call getOrderList directly rely on loadOrder having already run from initData.
     */
    private int orderStates;

    private SwipeRefreshLayout swipeRefreshLayout;

    private LoadingView loadingView;
    private StateLayout state_layout;
    private LoadMoreRecyclerView rvContent;

    private OrderHistoryAdapter orderHistoryAdapter;

    /**
     * Tab type from the arguments; it stays -1 when no arguments were given, and loadOrder then
     * asks for all orders.
     */
    private int orderType = -1;

    private OrderCancelController orderCancelController;
    private OrderTakeController orderTakeController;    //收货订单
    private OrderRemindController remindController;    //提醒发货
    private OrderListController orderListController;
    private OrderReturnController orderReturnController;

    /**
     * Backing list shared with the adapter by reference, so every change here must be followed by
     * an adapter notify call.
     */
    private List<OrderEntity> orderData = new ArrayList<>();

    /**
     * Zero-based page to request next; it goes up only after a page that held orders, so a failed
     * or empty load asks for the same page again.
     */
    private int pageNum = 0;
    /**
     * Size of the last non-empty page, or 0 after an empty page or a refresh; canMoreData reads
     * it.
     */
    private int total=0;
    /**
     * True while the pending request appends a page, false when its result must replace the list.
     */
    private boolean isLoadMore=false;

    /**
     * RxBus subscription for order changes made on other screens; it is unregistered in
     * onDestroyViewLazy.
     */
    private Observable<OrderOperationBean> observable=null;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_order_history);
        final Bundle args = getArguments();
        if (args != null) {
            orderType = args.getInt(ORDER_TYPE, -1);
        }
        // initView must run before initData, because initData sets the adapter on the recycler
        // that initView looks up.
        initView();
        initData();
        // The guard prevents a second registration when the lazy view is created again for the
        // same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // EventBus is released only here, so the fragment keeps receiving events while its view is
        // torn down and rebuilt.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到事件后刷新待收货订单列表
     */
    public void onEventMainThread(int productId){
        // Only the awaiting-receipt tab reacts; the event resets paging, empties the list and
        // reloads page 0, and every other tab ignores it.
        switch (orderType){
            case ORDER_WAIT_TAKE:
                showLoading();
                pageNum=0;
                total=0;
                orderData.clear();
                orderHistoryAdapter.notifyDataSetChanged();
                loadOrder();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        rvContent = $(R.id.fragment_order_history_rv_all);
        // A one-column grid behaves as a vertical list.
        LinearLayoutManager contentManager = new GridLayoutManager(getActivity(), 1);
        contentManager.setOrientation(OrientationHelper.VERTICAL);
        rvContent.setLayoutManager(contentManager);
        rvContent.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));
        // Registers this fragment to receive doLoadMore and canMoreData from the recycler.
        rvContent.setListener(this);
        rvContent.setFooterView(new LoadeMoreFooterView(getActivity()));

        swipeRefreshLayout=$(R.id.swipe_refresh_widget);

        state_layout=$(R.id.state_layout);
        state_layout.setRefreshListener(this);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.red));
        swipeRefreshLayout.setOnRefreshListener(this);

        orderReturnController =new OrderReturnController(this);

        // Events carry an order number and a state code; rows are matched by order number, and
        // every matching row is updated.
        observable=RxBus.get().register("ORDER_LIST");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<OrderOperationBean>() {
            @Override
            public void call(OrderOperationBean o) {
                switch (o.getState()){
                    case 40://全部订单下取消订单
                        // Filtered tabs fetch page 0 again from the server, while the all-orders
                        // tab marks the matching rows as cancelled in place.
                        if(orderType!=ORDER_ALL){
                            isLoadMore=false;
                            pageNum=0;
                            orderListController.getOrderList(orderStates,pageNum);
                        }else{
                            for (OrderEntity entity:orderData) {
                                if(entity.getNo().equals(o.getOrderNo())){
                                    entity.setStatus(40);
                                    entity.setOrderName("已取消");
                                }
                            }
                            orderHistoryAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 41://申请售后
                        for (OrderEntity entity:orderData) {
                            if (entity.getNo().equals(o.getOrderNo())){
                                // Only the first detail line of the matching order is changed; the
                                // same holds for cases 42 and 43.
                                entity.getOrderDetailResponses().get(0).setCommentStatus(1);
                            }
                        }
                        orderHistoryAdapter.notifyDataSetChanged();

                        break;
                    case 42://确认收货
                        for (OrderEntity entity:orderData) {
                            if (entity.getNo().equals(o.getOrderNo())){
                                entity.getOrderDetailResponses().get(0).setStatus(50);
                            }
                        }
                        orderHistoryAdapter.notifyDataSetChanged();

                        break;
                    case 43://评论成功
                        for (OrderEntity entity:orderData) {
                            if (entity.getNo().equals(o.getOrderNo())){
                                entity.getOrderDetailResponses().get(0).setStatus(60);
                            }
                        }
                        orderHistoryAdapter.notifyDataSetChanged();

                        break;
                    case 50://删除订单
                        int delete=-1;
                        // The loop does not stop at a match, so with duplicate order numbers the
                        // last match is removed.
                        for(int i=0;i<orderData.size();i++){
                            if(orderData.get(i).getNo().equals(o.getOrderNo())){
                                delete=i;
                            }
                        }
                        // A -1 index means the order is not on this tab, and the list is left
                        // alone.
                        if(delete>-1){
                            orderHistoryAdapter.notifyItemRemoved(delete);
                            orderData.remove(delete);
                            orderHistoryAdapter.notifyDataSetChanged();
                        }
                        break;
                    // Handled exactly like case 40.
                    case 15://与取消订单的处理相同
                        if (orderType!=ORDER_ALL){
                            isLoadMore=false;
                            pageNum=0;
                            orderListController.getOrderList(orderStates,pageNum);
                        }else{
                            for (OrderEntity entity:orderData) {
                                if(entity.getNo().equals(o.getOrderNo())){
                                    entity.setStatus(40);
                                    entity.setOrderName("已取消");
                                }
                            }
                            orderHistoryAdapter.notifyDataSetChanged();

                        }
                        break;
                }

            }
        });
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Dropping the subscription with the view stops callbacks that would touch views which no
        // longer exist.
        RxBus.get().unregister("ORDER_LIST",observable);
    }

    @Override
    protected void initData() {
        super.initData();
        orderListController = new OrderListController(this);

        // The fragment passes itself as both row listener and nested-item listener, and the
        // adapter gets the tab type.
        orderHistoryAdapter = new OrderHistoryAdapter(orderType, this, this);
        orderHistoryAdapter.setData(orderData);
        rvContent.setAdapter(orderHistoryAdapter);

        orderCancelController = new OrderCancelController(this);
        orderTakeController = new OrderTakeController(this);

        remindController=new OrderRemindController(this);

        // The spinner is closed by whichever list callback arrives, success or failure.
        showLoading();

        isLoadMore=false;
        loadOrder();
    }

    /**
     * Builds one LoadingView on first use and reuses it afterwards.
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    /**
     * Does nothing if the spinner was never created.
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void itemOrderHistoryClick(OrderEntity data) {
        OrderDetailActivity.startActivityForDetail(this.getActivity(),data.getNo());
    }

    @Override
    public void itemOrderHistoryOnBuyAgain(String productId) {//再次购买
        ProductDetailNewActivity.start(getContext(),productId);
    }

    @Override
    public void itemOrderHistoryOnComment(OrderEntity.OrderDetailResponsesBean  bean,String no) {//评论 或者

        // A comment status of 0 opens the comment form; any other value opens the existing
        // comment.
        if (bean.getCommentStatus()== 0){//未评论
            OrderDetailActivity.startActivityForComment(getActivity(), ""+bean.getId(),no);
        }else {//已评论
            CommentCheckActivity.start(getContext(),no,""+bean.getId());
        }

    }

    @Override
    public void itemOrderHistoryOnCancel(String number,int position) {//取消订单
        // Type 1 makes the shared dialog cancel the order; any other type deletes it.
        cancelOrder(1,number,position);
    }

    /**
     * 自定义的弹出框
     */
    private void cancelOrder(final int type, final String number, final int postion) {
        // Confirming calls the cancel or delete controller with the row position, which comes back
        // in cancelOrderOnSuccess or deleteOrderOnSuccess to update the right row.
        SweetAlertDialog alertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
        String title;
        if (type==1){
            title="确定要取消订单？";
        }else{
            title="确定要删除订单？";
        }
        alertDialog.setTitleText(title);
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
                if (type==1){
                    orderCancelController.cancelOrder(number, postion);
                }else{
                    orderCancelController.deleteOrder(number,postion);
                }
                sweetAlertDialog.dismiss();

            }
        });
        alertDialog.show();
    }

    @Override
    public void itemOrderHistoryOnPay(String orderId) {
        OrderToPayActivity.startActivityForPay(this.getActivity(),orderId);
    }

    @Override
    public void itemOrderHistoryOnCallSend(String number) {//提醒发货
        // The result is reported through setOrderRemindOnSuccess or setOrderRemindOnFail.
        remindController.orderRemind(number);
    }

    /**
     * 点击在线客服数键
     *
     * @param data
     */
    @Override
    public void itemOrderHistoryOnCallService(OrderEntity.OrderDetailResponsesBean data,String orderNo) {

    }

    /**
     * 点击在线客服数键
     *
     * @param data
     */
    @Override
    public void itemOrderHistoryOnCallService(OrderEntity data) {
        // Orders with one detail line get a direct action based on that line's status; orders with
        // several lines open the order detail page.
        if (data.getOrderDetailResponses().size()==1){
            // 状态值小于50时进入申请售后页面
            if (data.getOrderDetailResponses().get(0).getStatus()>=50){
                // Statuses 50 and 60 open the return query screen; any other status of 50 or more
                // opens the tracking web page.
                if (data.getOrderDetailResponses().get(0).getStatus()==50
                        ||data.getOrderDetailResponses().get(0).getStatus()==60){//退货订单产看页面
                    OrderReturnQueryActivity.startActivity(getContext(),data.getNo(),data.getOrderDetailResponses().get(0).getId());
                }
                else{//物流信息查看页面
                    // The tracking page URL is built from the order number, the first detail
                    // line's id and the logged-in user's id.
                    LoadUrlActivity.start(getContext(),"https://app.shop.example/user/order/"+data.getNo()+"/detail/trace?orderDetailId="+data.getOrderDetailResponses().get(0).getId()+"&userId="+ UserMode.getInstance().getUser().getId());
                }

            }else{//申请售后页面
                // Copies the order number into the detail line before it is serialized, so the
                // apply-service screen gets both in one JSON string.
                data.getOrderDetailResponses().get(0).setNo(data.getNo());
                OrderDetailActivity.startActivityForApplyService(this.getActivity(), JSON.toJSONString(data.getOrderDetailResponses().get(0)));
            }

        }else{//订单详情页
            OrderDetailActivity.startActivityForDetail(this.getActivity(),data.getNo());
        }
    }

    /**
     * 确认收货
     *
     * @param data
     */
    @Override
    public void itemOrderHistoryOnConvey(OrderEntity data) {
        OrderDetailActivity.startActivityForConvey(getActivity(), data.getNo());
    }

    @Override
    public void requestOrderReturnOnFail(String message) {

    }

    @Override
    public void requestOrderReturnOnSuccess(boolean flag) {

    }

    @Override
    public void applyReturnOnFail(String message) {

        // The controller's message is not shown; a generic network error string is shown instead.
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void applyReturnOnSuccess(JSONObject object) {
        // On "ok", page 0 is fetched again with isLoadMore false, so the result replaces the list
        // in getOrderListOnSuccess.
        if(object.getString("result").equals("ok")){
            isLoadMore=false;
            pageNum=0;
            orderListController.getOrderList(orderStates,pageNum);
            ToastUtil.show(getContext(),"申请退款成功");
        }else{
            ToastUtil.show(getContext(),"申请退款失败");
        }
    }

    @Override
    public void itemOrderReturnMoney(final OrderEntity data) {
        SweetAlertDialog alertDialog = new SweetAlertDialog(this.getContext(), SweetAlertDialog.WARNING_TYPE);
        alertDialog.setTitleText("确定申请退款？");
        alertDialog.setContentText("申请退款后，需要重新下单支付哟");
        alertDialog.setConfirmText("狠心退款");
        alertDialog.setCancelText("我再看看");
        alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();

            }
        });
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // Sends a "REFUND" request for the whole order; the outcome arrives in
                // applyReturnOnSuccess or applyReturnOnFail.
                orderReturnController.applyOrderReturn(data.getNo(),-1,null,null,null,"REFUND",null);

                sweetAlertDialog.dismiss();

            }
        });
        alertDialog.show();
    }

    /**
     * 删除订单
     *
     * @param number
     */
    @Override
    public void itemOrderHistoryOnDelete(String number,int position) {
        // Type 2 makes the shared confirmation dialog delete the order.
        cancelOrder(2,number,position);
    }
 
    /**
     * Stores the type in the arguments, which onCreateViewLazy reads back.
     */
    public static OrderHistoryFragment newInstance(int orderType) {
        OrderHistoryFragment fragment = new OrderHistoryFragment();
        Bundle args = new Bundle();
        args.putInt(ORDER_TYPE, orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getOrderListOnFail(String message) {
        hideLoading();

        // During load-more the list already on screen stays visible; only a first-page failure
        // swaps in the timeout view.
        if (!isLoadMore) {
            state_layout.showTimeoutView();
        }
        ToastUtil.show(getActivity(), message);

        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Resets the footer so the user can trigger load-more again.
        rvContent.resetLoading();
    }

    @Override
    public void getOrderListOnSuccess(JSONObject object) {
        // The spinner and the swipe indicator are stopped before the result is checked, so every
        // outcome clears them.
        hideLoading();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if(object.getString("result").equals("ok")){
            // A missing or empty array ends paging: total becomes 0, so canMoreData returns false
            // until a refresh.
            if(object.getJSONArray("object")==null||object.getJSONArray("object").size()<=0){
                total=0;
                if(!isLoadMore){
                    orderData.clear();
                }
                // Passes false to the footer reset, unlike the reset after a successful page.
                rvContent.resetLoading(false);
                orderHistoryAdapter.notifyDataSetChanged();

                if(!isLoadMore){
                    state_layout.showTimeoutView();
                }
            }else{
                state_layout.showContentView();
                List<OrderEntity> data = JSONArray.parseArray(object.getJSONArray("object").toJSONString(), OrderEntity.class);
                // A refresh or reload replaces the list, while a load-more adds to it.
                if(!isLoadMore){
                    orderData.clear();
                }
                // Example: a page of 10 leaves total at 10 and pageNum one higher, so load-more
                // can fetch the next page; a page of 7 makes canMoreData false.
                total=data.size();
                orderData.addAll(data);
                pageNum++;
                rvContent.resetLoading();
                orderHistoryAdapter.notifyDataSetChanged();
            }
        }else{
            // A non-"ok" result shows the server's errorMsg and leaves the list and pageNum
            // unchanged.
            state_layout.showTimeoutView(object.getString("errorMsg"));
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    private void loadOrder(){
        // Type-to-status mapping: all orders -1, awaiting payment 0, awaiting shipment 10,
        // awaiting receipt 20, awaiting comment 30; any other type asks for all orders.
        orderStates = -1;
        switch (orderType) {
            case ORDER_ALL:
                orderStates=-1; //全部订单
                break;
            case ORDER_WAIT_PAY:
                orderStates=0; //待付款
                break;
            case ORDER_WAIT_SEND:
                orderStates=10; //待发货
                break;
            case ORDER_WAIT_TAKE:
                orderStates=20; //待收货
                break;
            case ORDER_WAIT_COMMENT:
                orderStates = 30;//待评价
            default:
                break;
        }
        // Requests the page in pageNum; whether the result replaces or extends the list depends on
        // isLoadMore as set by the caller.
        orderListController.getOrderList(orderStates,pageNum);
    }

    @Override
    public void doLoadMore() {
        // pageNum already points past the last loaded page, so this asks for the next one.
        isLoadMore=true;
        loadOrder();
    }

    @Override
    public boolean canMoreData() {
        // More pages are assumed only when the last page held exactly 10 orders; a short or empty
        // page ends load-more.
        return total == 10;
    }

    @Override
    public void onRefresh() {
        // Resets paging and empties the list at once, so the screen is blank until page 0 arrives.
        pageNum=0;
        isLoadMore=false;
        total = 0;
        orderData.clear();
        orderHistoryAdapter.notifyDataSetChanged();
        loadOrder();
    }

    @Override
    public void setOrderRemindOnFail(String message) {
        ToastUtil.show(getContext(),getResources().getString(R.string.net_error));
    }

    @Override
    public void setOrderRemindOnSuccess(JSONObject object) {
            // A non-"ok" result shows the server's errorMsg instead of the success text.
            if (object.getString("result").equals("ok")){
                ToastUtil.show(getContext(),"提醒发货成功");
            }
            else {
                ToastUtil.show(getContext(),object.getString("errorMsg"));
            }
    }

    @Override
    public void cancelOrderOnFail(String message) {
        ToastUtil.show(getActivity(),message);
    }

    @Override
    public void cancelOrderOnSuccess(boolean flag, int position) {
        if(flag){
            // Filtered tabs reload page 0 from the server, while the all-orders tab updates the
            // row at the given position in place.
            if(orderType!=ORDER_ALL){
                isLoadMore=false;
                pageNum=0;
                orderListController.getOrderList(orderStates,pageNum);
            }else{
                orderData.get(position).setStatus(40);
                orderData.get(position).setStatusName("已取消");
                orderHistoryAdapter.notifyDataSetChanged();

                ToastUtil.show(getActivity(),"订单已取消");
            }
        }else{
            ToastUtil.show(getActivity(),"订单取消请求失败");
        }
    }

    @Override
    public void takeOrderOnFail(String message) {
        ToastUtil.show(getActivity(),getString(R.string.net_error));
    }

    @Override
    public void takeOrderOnSuccess(boolean flag, int position) {
        if(flag){
            // Removes the confirmed order's row; the full refresh that follows rebinds every row
            // against the shortened list.
            orderHistoryAdapter.notifyItemRemoved(position);
            orderData.remove(position);
            orderHistoryAdapter.notifyDataSetChanged();

            ToastUtil.show(getActivity(),"已确认收货");
        }else{
            ToastUtil.show(getActivity(),"确认收货请求失败");
        }
    }

    /**
     * 提醒发货
     *
     * @param orderDetailId
     */
    @Override
    public void itemOrderHistoryOnRemind(String orderDetailId) {
        // Reuses the remind controller, so the result comes back through setOrderRemindOnSuccess
        // or setOrderRemindOnFail.
        remindController.orderRemind(orderDetailId);
    }

    @Override
    public void deleteOrderOnFail(String message) {
        ToastUtil.show(getActivity(),getString(R.string.net_error));
    }

    @Override
    public void deleteOrderOnSuccess(JSONObject object,int postion) {
        // On "ok" the row at the given position is removed; otherwise the server's errorMsg is
        // shown and the list is kept.
        if(object.getString("result").equals("ok")){
            orderHistoryAdapter.notifyItemRemoved(postion);
            orderData.remove(postion);
            orderHistoryAdapter.notifyDataSetChanged();

            ToastUtil.show(getActivity(),"订单已删除");
        }else{
            ToastUtil.show(getContext(),object.getString("errorMsg"));
        }
    }

    @Override
    public void itemOrderGoComment(OrderEntity orderEntity) {
        // Single-line orders go straight to the comment form or the existing comment, based on
        // that line's comment status; orders with several lines open the detail page.
        if (orderEntity.getOrderDetailResponses().size()==1){
            if (orderEntity.getOrderDetailResponses().get(0).getCommentStatus()==0){
                OrderDetailActivity.startActivityForComment(getActivity(), ""+orderEntity.getOrderDetailResponses().get(0).getId(),orderEntity.getNo());
            }else{
                CommentCheckActivity.start(getContext(),orderEntity.getNo(),""+orderEntity.getOrderDetailResponses().get(0).getId());
            }
        }else{
            OrderDetailActivity.startActivityForDetail(getActivity(),orderEntity.getNo());        }
    }


    @Override
    public void refreshClick() {
        // The state layout's refresh button opens MainActivity with argument 0 instead of
        // reloading this list.
        MainActivity.startActivity(getContext(),0);
    }

    /**
     * A login request from the state layout does nothing here.
     */
    @Override
    public void loginClick() {

    }
}
