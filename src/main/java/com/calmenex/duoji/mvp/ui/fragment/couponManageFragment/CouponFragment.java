/*
 * Shows one status group of the user's coupons in a paged list, with pull-to-refresh, load-more at
 * the bottom, and an edit mode for select-all and delete. The coupon type comes from the fragment
 * arguments and picks the status string and expired styling that loadCoupons sends through
 * CouponController. Results come back through the CouponView callbacks, which fill couponData, the
 * list the adapter shows. pageNum, total and isLoadMore are the shared paging state: onRefresh
 * resets them, doLoadMore sets isLoadMore, and each non-empty page advances pageNum. Deletion
 * removes rows locally first and reloads the list if the server reports failure.
 */
package com.calmenex.duoji.mvp.ui.fragment.couponManageFragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.CouponAdapter;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.entity.CouponEntity;
import com.calmenex.duoji.mvp.controller.userInfoController.CouponController;
import com.calmenex.duoji.mvp.ui.customView.LoadMoreRecyclerView;
import com.calmenex.duoji.mvp.ui.customView.LoadeMoreFooterView;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.ui.usercenter.CouponManageActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.CouponView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券管理
 */

@Deprecated
public class CouponFragment extends BaseFragmentV4 implements View.OnClickListener, CouponAdapter.ItemCouponListener, CouponView, SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.LoadMoreRecyclerViewListener {

    public static final String COUPON_TYPE = "couponType";
    /**
     * Stays -1 when no argument is given; loadCoupons then matches none of its three cases, so no
     * request is sent.
     */
    private int couponType = -1;
    public static final int EXPIRE_NOT = 1;
    public static final int EXPIRE = 2;
    public static final int EXPIRE_NOT_USE = 3;

    private LoadMoreRecyclerView rvContent;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout llFooter;
    private CheckBox cbSelectAll;
    private CouponController couponController;
    private CouponAdapter couponAdapter;
    private boolean isEditState = false;
    /**
     * The list handed to the adapter in initData; each change made to it here is followed by an
     * adapter notify call.
     */
    private List<CouponEntity> couponData = new ArrayList<CouponEntity>();
    /**
     * Host activity whose bar button and isForCreateOrder flag are used by setListener and
     * itemCouponToUse.
     */
    private CouponManageActivity activity;

    private LoadingView loadingView;
    /**
     * Page index sent with the next request; it starts at 0 and moves on only when a page with
     * coupons arrives.
     */
    private int pageNum = 0;
    /**
     * Set to the size of the most recently received page, not a running sum, and to 0 by an empty
     * page. canMoreData offers another page while the last one was full (10, the page size that
     * loadCoupons asks for).
     */
    private int total;
    /**
     * When false, the next non-empty page replaces couponData; when true, that page is appended.
     * doLoadMore sets it and only onRefresh clears it.
     */
    private boolean isLoadMore = false;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_coupon_manage);
        // Arguments are read before initView and initData because the first loadCoupons call
        // depends on couponType.
        Bundle bundle = getArguments();
        if (bundle != null)
            couponType = bundle.getInt(COUPON_TYPE, -1);
        // The cast requires the fragment to be hosted by CouponManageActivity; any other host
        // throws ClassCastException here.
        activity = (CouponManageActivity) getActivity();
        initView();
        initData();
    }

    /**
     * Stores the coupon type in the arguments, where onCreateViewLazy reads it back.
     */
    public static CouponFragment newInstance(int couponType) {
        CouponFragment couponFragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(COUPON_TYPE, couponType);
        couponFragment.setArguments(bundle);
        return couponFragment;
    }

    @Override
    protected void initView() {
        super.initView();
        llFooter = (LinearLayout) $(R.id.fragment_coupon_manage_ll_footer);
        rvContent = (LoadMoreRecyclerView) $(R.id.fragment_coupon_manage_rv_content);
        cbSelectAll = (CheckBox) $(R.id.fragment_coupon_manage_select_all_cb);
        $(R.id.fragment_coupon_manage_select_all).setOnClickListener(this);
        $(R.id.fragment_coupon_manage_delete).setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//纵向
        rvContent.setLayoutManager(linearLayoutManager);// 设置 recyclerview 布局方式为纵向
        rvContent.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));
        //下拉刷新
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.red_main));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The controller gets this fragment as its view, so request results arrive in the
        // getCoupon and deleteCoupon callbacks below.
        couponController = new CouponController();
        couponController.attachView(this);
        couponAdapter = new CouponAdapter(this);
        couponAdapter.setData(couponData);
        rvContent.setAdapter(couponAdapter);
        rvContent.setFooterView(new LoadeMoreFooterView(getActivity()));
        rvContent.setListener(this);
        // Hidden again by whichever getCoupon callback runs.
        showLoading();
        loadCoupons();
    }

    /**
     * Installs the edit toggle on the host activity's bar button. Each tap flips isEditState,
     * shows or hides the footer with select-all and delete, switches the label between 完成 and 删除,
     * and passes the new state to the adapter.
     */
    public void setListener() {
        activity.tvBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEditState) {
                    isEditState = true;
                    llFooter.setVisibility(View.VISIBLE);
                    activity.tvBarRight.setText("完成");
                    llFooter.setVisibility(View.VISIBLE);
                } else {
                    isEditState = false;
                    llFooter.setVisibility(View.GONE);
                    activity.tvBarRight.setText("删除");
                    llFooter.setVisibility(View.GONE);
                }

                couponAdapter.setIsEdit(isEditState);
            }
        });
    }

    private void showLoading() {
        if (loadingView == null)
            loadingView = new LoadingView(getActivity());
        loadingView.show();
    }

    private void hideLoading() {
        if (loadingView != null)
            loadingView.dimiss();
    }

    @Override
    public void itemCouponToUse(CouponEntity couponEntity) { //去使用
        if (activity.isForCreateOrder) {
            EventBus.getDefault().post(couponEntity);
            getActivity().finish();
        }
    }

    @Override
    public void itemCouponSelectAdd(int position) {
        boolean isSelectAll = true;
        for (int i = 0; i < couponData.size(); i++) {
            if (!couponData.get(i).isSelected()) {
                return;
            }
        }
        cbSelectAll.setChecked(isSelectAll);
    }

    @Override
    public void itemCouponSelectRemove() { //去返馈上级全选状态
        // Any single deselection means not all coupons are selected, so the box is simply cleared.
        cbSelectAll.setChecked(false);
    }

    @Override
    public void itemGraySelectAdd(int position) {

    }

    //优惠券获取失败
    @Override
    public void getCouponOnFail(String data) {
        // Failure leaves pageNum unchanged, so the next refresh or load-more asks for the same
        // page again; the spinner and footer are reset so both gestures can fire again.
        hideLoading();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        rvContent.resetLoading();
        ToastUtil.show(getActivity(), getString(R.string.net_error));
    }

    //优惠券获取成功
    @Override
    public void getCouponOnSuccess(JSONObject object) {
        hideLoading();
        // Only a result of ok touches the list; otherwise the server's errorMsg is shown and the
        // paging state is left alone.
        if (object.getString("result").equals("ok")) {
            if (object.getJSONObject("object") != null) {
                if (object.getJSONObject("object").getJSONArray("couponCodeResponses") != null && object.getJSONObject("object").getJSONArray("couponCodeResponses").size() > 0) {
                    // The page count advances only on a non-empty page. An empty or missing array
                    // leaves pageNum and the list unchanged.
                    pageNum++;
                    total = object.getJSONObject("object").getJSONArray("couponCodeResponses").size();
                    // Example: onRefresh clears and loads page 0, which arrives with 10 coupons,
                    // so pageNum becomes 1, total 10 and the list is replaced. A load-more then
                    // requests page 1; 4 coupons arrive and are appended, pageNum becomes 2 and
                    // total 4, so canMoreData returns false.
                    if (!isLoadMore)
                        couponData.clear();
                    couponData.addAll(JSONArray.parseArray(object.getJSONObject("object").getJSONArray("couponCodeResponses").toJSONString(), CouponEntity.class));
                    couponAdapter.notifyDataSetChanged();
                } else {
                    total = 0;
                }

            }
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
        // Runs after every successful reply, whatever its result, so the pull spinner and
        // load-more footer are released.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        rvContent.resetLoading();
    }

    @Override
    public void deleteCouponOnFail(String data) {
        ToastUtil.show(getActivity(), getString(R.string.net_error));
        // The rows were already removed locally in onClick, so a failed request reloads from page
        // 0 to show the server's list again.
        onRefresh();
    }

    //删除优惠券返回成功
    @Override
    public void deleteCouponOnSuccess(boolean data) {
        // A failed delete is reported and the list is reloaded, which puts the coupons back.
        if (!data) {
            ToastUtil.show(getActivity(), "优惠券删除失败: 服务器异常");
            onRefresh();
        }

    }

    //设置优惠券全选的点击事件和优惠券删除的点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_coupon_manage_select_all:
                // The box is flipped first and its new state is then copied to every coupon, so
                // one tap selects or clears all of them.
                cbSelectAll.setChecked(!cbSelectAll.isChecked());
                for (int i = 0; i < couponData.size(); i++) {
                    couponData.get(i).setSelected(cbSelectAll.isChecked());
                }
                if (couponData == null) {
                    return;
                }
                couponAdapter.notifyItemRangeChanged(0, couponData.size());
                break;
            case R.id.fragment_coupon_manage_delete:
                // Deleting needs a logged-in user; without one the tap does nothing.
                if (DuoJiApp.loginUser == null) {
                    return;
                }
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < couponData.size(); i++) {
                    if (couponData.get(i).isSelected()) {//有一个被选中的就直接删除 
                        ids.add(couponData.get(i).getId());//加入Ids
                        couponData.remove(i); //在couponData中删掉
                        couponAdapter.notifyItemRemoved(i);//更新一下
                        // Removing shifts the next coupon into index i, so i is stepped back to
                        // check it. Example: with selected items at 1 and 2, item 1 is removed,
                        // the old item 2 becomes index 1, and i-- makes the loop look at index 1
                        // again.
                        i--;
                    }
                }
                // The request is sent even when no coupon was selected, with an empty id list.
                couponController.deleteCoupon(ids); //用这些ids向服务端删除优惠券
                couponAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void loadCoupons() {
        // Each type sends its own status string with the current pageNum and sets whether the
        // adapter draws rows as expired; the last two types both use the expired styling.
        switch (couponType) {
            case EXPIRE_NOT:
                couponAdapter.setIsExpire(false);
                couponController.getCoupon(1, "20", pageNum);
                break;
            case EXPIRE:
                couponAdapter.setIsExpire(true);
                couponController.getCoupon(1, "40", pageNum);
                break;
            case EXPIRE_NOT_USE:
                couponAdapter.setIsExpire(true);
                couponController.getCoupon(1, "30", pageNum);
                break;
        }
    }  //按状态去查询优惠券

    @Override
    public void onRefresh() {
        // Resets all paging state and empties the list before the request, so the reply for page 0
        // replaces rather than appends. The delete callbacks also use this to reload after a
        // failure.
        pageNum = 0;
        total = 0;
        isLoadMore = false;
        couponData.clear();
        couponAdapter.notifyDataSetChanged();
        loadCoupons();
    }

    /**
     * 触底监听
     */
    @Override
    public void doLoadMore() {
        // pageNum already points past the last non-empty page, so this asks for the next page and
        // its reply is appended.
        isLoadMore = true;
        loadCoupons();
    }

    @Override
    public boolean canMoreData() {
        // More pages are offered only while the last page was full (10 items).
        return total == 10;
    }
}
