/*
 * Shows the signed-in user's return and exchange orders in a vertical list and routes taps on each
 * order to the matching screen. The first load runs when the lazy view is created: the controller
 * fetches the list and reports back through getOrderListOnFail or getOrderListOnSuccess, which
 * hide the loading dialog and switch the state layout. While the view exists, an event bus
 * subscription on "ORDER_LIST" triggers the same fetch again. The view is unregistered in
 * onDestroyViewLazy.
 */
package com.calmenex.duoji.mvp.ui.fragment.orderManageFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.OrderServiceAdapter;
import com.calmenex.duoji.entity.OrderOperationBean;
import com.calmenex.duoji.entity.OrderServiceBean;
import com.calmenex.duoji.mvp.controller.orderController.OrderListController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.ui.usercenter.CommentCheckActivity;
import com.calmenex.duoji.mvp.ui.usercenter.OrderManagement.OrderDetailActivity;
import com.calmenex.duoji.mvp.ui.usercenter.OrderManagement.OrderReturnQueryActivity;
import com.calmenex.duoji.mvp.uiView.orderView.OrderListView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.OrderStatesUtil;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class OrderServiceFragment extends BaseFragmentV4 implements OrderServiceAdapter.ItemOrderServiceListener,OrderListView{

    private RecyclerView rvContent;
    private StateLayout state_layout;

    private OrderServiceAdapter orderServiceAdapter;

    /**
     * Nothing in this class changes this value, so every request here asks for page 0.
     */
    private int pageNum = 0;
    private OrderListController orderListController;
    private LoadingView loadingView;
    /**
     * Kept so onDestroyViewLazy can unregister the same observable that initView registered.
     */
    private Observable<OrderOperationBean> observable=null;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_order);

        // initView must run first because it finds rvContent, and initData then sets the adapter
        // on it.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();

        rvContent = $(R.id.fragment_order_rv_service);
        state_layout = $(R.id.state_layout);
        state_layout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                // The retry action on the error view starts MainActivity with 0 rather than
                // repeating the request.
                MainActivity.startActivity(getContext(),0);
            }

            @Override
            public void loginClick() {

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(manager);
        rvContent.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));

        // The subscriber reads orderListController only when an event arrives, so the event has to
        // come after initData has created the controller.
        observable=RxBus.get().register("ORDER_LIST");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<OrderOperationBean>() {
            @Override
            public void call(OrderOperationBean orderOperationBean) {
                // Only an event whose state is 41 reloads the list; the bus ignores every other
                // state here.
                if (orderOperationBean.getState()== 41){
                    orderListController.getOrderList(OrderStatesUtil.Request.RETURN_EXCHANGE,pageNum);
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        orderListController=new OrderListController(this);
        orderServiceAdapter = new OrderServiceAdapter(this);
        rvContent.setAdapter(orderServiceAdapter);
        // The dialog stays up until one of the two callbacks calls hideLoading.
        showLoading();
        orderListController.getOrderList(OrderStatesUtil.Request.RETURN_EXCHANGE,pageNum);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Unregistering stops bus events from calling into this fragment after its views are gone.
        RxBus.get().unregister("ORDER_LIST", observable);
    }

    /**
     * Creates the LoadingView on first use and reuses it on later calls.
     */
    private void showLoading() {
        if (loadingView==null){
            loadingView=new LoadingView(getActivity());
        }
        loadingView.show();

    }
    private void hideLoading() {
        // The null check covers a callback that arrives before showLoading has ever run.
        if (loadingView!=null)
            loadingView.dimiss();
    }

    @Override
    public void getOrderListOnFail(String message) {
        // A failure shows the timeout view with its default text and a network-error toast, and it
        // leaves the adapter's current rows in place.
        state_layout.showTimeoutView();
        hideLoading();
        ToastUtil.show(R.string.net_error);

    }

    @Override
    public void getOrderListOnSuccess(JSONObject object) {
        hideLoading();
        // The response must have result "ok" and a non-empty "object" array to replace the rows.
        // An "ok" response with no items and any other result both show the server's errorMsg on
        // the timeout view.
        if (object.getString("result").equals("ok")){
            if (object.getJSONArray("object")!=null && object.getJSONArray("object").size()>0){
                state_layout.showContentView();

                // The array is serialized back to a string and parsed again as OrderServiceBean
                // objects. setData then gets the whole page.
                List<OrderServiceBean> list = JSONArray.parseArray(object.getJSONArray("object").toJSONString(),OrderServiceBean.class);

                orderServiceAdapter.setData(list);

            }else state_layout.showTimeoutView(object.getString("errorMsg"));
        }else state_layout.showTimeoutView(object.getString("errorMsg"));
    }

    @Override
    public void itemOrderServiewOnQueryClick(OrderServiceBean orderServiceBean) {
        // Orders with status 50 or 60 open the native return query screen with their order number
        // and detail id. Every other status opens a web trace page whose address is built from the
        // order number, the detail id and the current user's id.
        if(orderServiceBean.getStatus()==50||orderServiceBean.getStatus()==60){
            OrderReturnQueryActivity.startActivity(getContext(),orderServiceBean.getNo(),orderServiceBean.getId());
        }else {

            LoadUrlActivity.start(getContext(), "https://api.shop.example/order/" + orderServiceBean.getNo() + "/detail/trace?orderDetailId=" + orderServiceBean.getId() + "&userId=" + UserMode.getInstance().getUser().getId());
        }

    }

    @Override
    public void itemOrderSericePingjia(OrderServiceBean orderServiceBean) {
        // A commentStatus of 0 opens the order detail screen to write a comment, with the id
        // passed as a string. Any other value opens the screen that shows the existing comment.
        if (orderServiceBean.getCommentStatus() == 0){//可以评价
            OrderDetailActivity.startActivityForComment(getActivity(),orderServiceBean.getId()+"",orderServiceBean.getNo());
        }else{
            CommentCheckActivity.start(getContext(),orderServiceBean.getNo(),orderServiceBean.getId()+"");
        }

    }
}
