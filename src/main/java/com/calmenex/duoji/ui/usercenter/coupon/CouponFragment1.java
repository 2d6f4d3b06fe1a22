/*
 * Lists the user's coupons with pull-down refresh and pull-up paging. initData sets up the
 * RecyclerView with a CouponAdapter over couponData, requests the first page from
 * CouponController, and then configures the refresh layout. Results come back through the
 * CouponView callbacks. A non-empty couponCodeResponses array advances pageNum and either replaces
 * the list (refresh) or appends to it (load more), with isLoadMore choosing between the two. The
 * adapter's item callbacks and the delete callbacks do nothing here.
 */
package com.calmenex.duoji.ui.usercenter.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.CouponAdapter;
import com.calmenex.duoji.controller.userInfoController.CouponController;
import com.calmenex.duoji.entity.CouponEntity;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.uiView.userInfoView.CouponView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  我的优惠券Fragment
 */

public class CouponFragment1  extends BaseFragment implements  CouponAdapter.ItemCouponListener, CouponView {
    private CouponController couponController;
    @Bind(R.id.fragment_coupon_manage_rv_content)
    RecyclerView rvContent;
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    @Bind(R.id.state_layout)
    StateLayout state_layout;

    private CouponAdapter couponAdapter;
    /**
     * The next page to request; it starts at 0 and grows only when a non-empty page arrives.
     */
    private int pageNum = 0;
    /**
     * Tells getCouponOnSuccess whether to append to the list or replace it.
     */
    private boolean isLoadMore = false;
    /**
     * Holds every coupon loaded so far across pages.
     */
    private List<CouponEntity> couponData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        initFragment(R.layout.fragment_coupon_manage_new, inflater);
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(mLinearLayoutManager);
        rvContent.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));
        couponController = new CouponController(this);
        couponAdapter = new CouponAdapter(this);
        // Later pages are written into couponData and followed by notifyDataSetChanged, with no
        // further setData call.
        couponAdapter.setData(couponData);
        rvContent.setAdapter(couponAdapter);
        pageNum = 0;
        isLoadMore = false;
        // The first load uses page 0 and the same arguments as the refresh handler.
        couponController.getCoupon(1, "20", pageNum);
        initPtr();
    }

    private void initPtr(){
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isLoadMore = true;
                couponController.getCoupon(1, "20", pageNum);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh resets both the page and the mode, so the next success replaces the
                // list.
                pageNum = 0;
                isLoadMore = false;
                couponController.getCoupon(1, "20", pageNum);
            }
        });
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
    }

    @Override
    public void itemCouponToUse(CouponEntity couponsBean) {
    }

    @Override
    public void itemCouponSelectAdd(int postion) {

    }

    @Override
    public void itemCouponSelectRemove() {

    }

    @Override
    public void getCouponOnFail(String message) {
        // Both callbacks close the refresh header or footer first, whatever the outcome.
        mRefresh.refreshComplete();
        ToastUtil.show(getContext(), message);
        state_layout.showErrorView();
    }

    @Override
    public void getCouponOnSuccess(JSONObject object) {
        mRefresh.refreshComplete();
        if(object.getString("result").equals("ok")){
            // All three checks must pass: "object" present, "couponCodeResponses" present, and at
            // least one element.
            if (object.getJSONObject("object") != null && object.getJSONObject("object").getJSONArray("couponCodeResponses") != null && object.getJSONObject("object").getJSONArray("couponCodeResponses").size() > 0){
                // Because the increment happens only on a non-empty page, an empty load-more
                // leaves pageNum unchanged and the same page is requested next time.
                pageNum++;
                if(!isLoadMore){
                    // A refresh clears the old coupons before adding the new page; a load-more
                    // keeps them.
                    couponData.clear();
                }
                couponData.addAll(JSONArray.parseArray(object.getJSONObject("object").getJSONArray("couponCodeResponses").toJSONString(), CouponEntity.class));
                couponAdapter.notifyDataSetChanged();
                state_layout.showContentView();
            } else {
                // An empty load-more leaves the coupons already shown in place; only an empty
                // first page or refresh shows the empty message.
                if (!isLoadMore){
                    state_layout.showEmptyView("您暂时还没有优惠券哦");
                }
            }
        } else {
            // When result is not "ok", the server's errorMsg is used as both the empty-view text
            // and the toast.
            state_layout.showEmptyView(object.getString("errorMsg"));
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    @Override
    public void deleteCouponOnFail(String message) {

    }

    @Override
    public void deleteCouponOnSuccess(boolean flag) {

    }
}
