/*
 * Lists coupons fetched a page at a time from CouponController with the fixed arguments 1 and
 * "40". After onCreateView inflates the layout, initData connects CouponAdapter and the shared
 * couponData list to the RecyclerView, asks for page 0 and sets up the pull handlers. The
 * controller answers through getCouponOnSuccess or getCouponOnFail, which end the refresh
 * animation and pick the content, empty or error view of state_layout. The handlers and callbacks
 * share pageNum and isLoadMore to choose the page to fetch and whether to replace or append.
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
 * 优惠券管理
 */

public class CouponFragment3 extends BaseFragment implements CouponAdapter.ItemCouponListener, CouponView {
	@Bind(R.id.fragment_coupon_manage_rv_content)
	RecyclerView rvContent;
	@Bind(R.id.refresh_public_view)
	PtrClassicFrameLayout mRefresh;
	@Bind(R.id.state_layout)
	StateLayout state_layout;
	/**
	 * Page index sent with the next request. It starts at 0, goes back to 0 on refresh, and grows
	 * by one only when a reply carries coupons. For example, after page 0 loads it is 1, so
	 * load-more fetches page 1, while an empty reply leaves it unchanged.
	 */
	private int pageNum = 0;
	/**
	 * When true, a reply is appended to couponData. Only the load-more handler sets it, and only a
	 * refresh or initData clears it.
	 */
	private boolean isLoadMore = false;
	private List<CouponEntity> couponData = new ArrayList<>();
	private CouponAdapter couponAdapter;
	private CouponController couponController;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
		LinearLayoutManager contentManager = new LinearLayoutManager(getActivity());
		contentManager.setOrientation(LinearLayoutManager.VERTICAL);
		rvContent.setLayoutManager(contentManager);
		rvContent.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));
		couponController = new CouponController(this);
		couponAdapter = new CouponAdapter(this);
		couponAdapter.setData(couponData);
		rvContent.setAdapter(couponAdapter);
		pageNum = 0;
		isLoadMore = false;
		couponController.getCoupon(1, "40", pageNum);
		initPtr();
	}
	
	private void initPtr() {
		mRefresh.setLastUpdateTimeRelateObject(this);
		mRefresh.setPtrHandler(new PtrDefaultHandler2() {
			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				isLoadMore = true;
				couponController.getCoupon(1, "40", pageNum);
			}
			
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				pageNum = 0;
				isLoadMore = false;
				couponController.getCoupon(1, "40", pageNum);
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
	public void deleteCouponOnSuccess(boolean flag) {
	
	}
	
	@Override
	public void deleteCouponOnFail(String message) {
	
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
	public void getCouponOnSuccess(JSONObject jsonObject) {
		mRefresh.refreshComplete();
		if (jsonObject.getString("result").equals("ok")) {
			// No object, no couponCodeResponses or a zero-length array means no coupons. The empty
			// message appears only on first load or refresh, and a load-more keeps the current
			// list.
			if (jsonObject.getJSONObject("object") == null ||
					jsonObject.getJSONObject("object").getJSONArray("couponCodeResponses") == null ||
					jsonObject.getJSONObject("object").getJSONArray("couponCodeResponses").size() <= 0) {
				if (!isLoadMore)
					state_layout.showEmptyView("您暂时还没有优惠券哦");
				return;
			}
			pageNum++;
			if (!isLoadMore)
				couponData.clear();
			// The array is serialized to a JSON string and parsed back as a list of CouponEntity.
			couponData.addAll(JSONArray.parseArray(jsonObject.getJSONObject("object").getJSONArray("couponCodeResponses").toJSONString(), CouponEntity.class));
			couponAdapter.notifyDataSetChanged();
			state_layout.showContentView();
		} else {
			state_layout.showEmptyView(jsonObject.getString("errorMsg"));
			ToastUtil.show(getContext(), jsonObject.getString("errorMsg"));
		}
	}
	
	@Override
	public void getCouponOnFail(String errorMsg) {
		// Failure changes neither pageNum nor couponData, so pulling again resends the same page
		// request.
		mRefresh.refreshComplete();
		ToastUtil.show(getContext(), errorMsg);
		state_layout.showErrorView();
	}
}
