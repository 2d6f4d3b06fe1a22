/*
 * Lists the user's coupons of one status in a pull-to-refresh list that loads more pages at its
 * end. couponType, set through newInstance, chooses the status that loadCoupons requests.
 * CouponController answers through getCouponOnSuccess or getCouponOnFail, which replace or append
 * couponData according to isLoadMore and update pageNum and total for paging. In edit mode,
 * selected coupons leave the list at once and their ids go to the controller, with a reload if
 * deletion fails. When the host was opened to pick a coupon for an order, using one posts it on
 * EventBus and closes.
 */
package com.calmenex.duoji.ui.fragment.couponManageFragment;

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
import com.calmenex.duoji.controller.userInfoController.CouponController;
import com.calmenex.duoji.entity.CouponEntity;
import com.calmenex.duoji.ui.customView.LoadMoreRecyclerView;
import com.calmenex.duoji.ui.customView.LoadeMoreFooterView;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.ui.usercenter.CouponManageActivity;
import com.calmenex.duoji.uiView.userInfoView.CouponView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment：优惠券
 */
public class CouponFragment extends BaseFragmentV4 implements View.OnClickListener, CouponAdapter.ItemCouponListener, CouponView, SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.LoadMoreRecyclerViewListener {
    /**
     * 优惠券类型
     */
    public static final String COUPON_TYPE = "couponType";

    /**
     * In loadCoupons type 1 sends status "20", type 2 sends "40" and type 3 sends "30"; types 2
     * and 3 also mark the adapter as expired.
     */
    public static final int EXPIRE_NOT = 1;            // 未使用
    public static final int EXPIRE = 2;                // 已经使用
    public static final int EXPIRE_NOT_USE = 3;            // 过期未使用

    /**
     * Stays -1 if no argument is given; loadCoupons then matches no case and sends no request.
     */
    private int couponType = -1;                // 优惠券类型
    private LoadingView loadingView;            // 加载框
    private CheckBox cbSelectAll;                // 全选
    /**
     * Flipped by the bar button listener from setListener and passed on to the adapter's edit
     * flag.
     */
    private boolean isEditState = false;        // 是已是编辑状态
    private SwipeRefreshLayout swipeRefreshLayout;    // 层布局
    private LoadMoreRecyclerView rvContent;    // 内容
    private LinearLayout llFooter;                // 删除框
    private List<CouponEntity> couponData = new ArrayList<>();    // 优惠券数据
    private CouponAdapter couponAdapter;        // 优惠券适配器
    private CouponController couponController;    // 获取优惠券控制器
    /**
     * Incremented after each non-empty page and sent as the page index of the next request;
     * onRefresh resets it to 0.
     */
    private int pageNum = 0;                    // 当前页数
    /**
     * The size of the last page received, 0 after an empty one. canMoreData allows load-more only
     * while the last page was full (10, the page size that getCoupon asks for).
     */
    private int total;                            // 上一页条数
    /**
     * When true, the next successful page is appended to couponData instead of replacing it;
     * doLoadMore sets it and onRefresh clears it.
     */
    private boolean isLoadMore = false;            // 是已加载更多
    private CouponManageActivity activity;        // 优惠券管理Activity

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_coupon_manage);

        Bundle bundle = getArguments();
        if (bundle != null) {
            couponType = bundle.getInt(COUPON_TYPE, -1);
        }

        // The host must be a CouponManageActivity; its tvBarRight and isForCreateOrder are used
        // here.
        activity = (CouponManageActivity) getActivity();

        initView();
        initData();
    }

    /**
     * 创建Fragment
     *
     * @param couponType 优惠券类型
     * @return Fragment
     */
    public static CouponFragment newInstance(int couponType) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(COUPON_TYPE, couponType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        llFooter = $(R.id.fragment_coupon_manage_ll_footer);
        rvContent = $(R.id.fragment_coupon_manage_rv_content);
        cbSelectAll = $(R.id.fragment_coupon_manage_select_all_cb);
        $(R.id.fragment_coupon_manage_select_all).setOnClickListener(this);
        $(R.id.fragment_coupon_manage_delete).setOnClickListener(this);

        LinearLayoutManager contentManager = new LinearLayoutManager(getActivity());
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(contentManager);
        rvContent.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.red));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        couponController = new CouponController(this);
        couponAdapter = new CouponAdapter(this);
        couponAdapter.setData(couponData);
        rvContent.setAdapter(couponAdapter);

        rvContent.setFooterView(new LoadeMoreFooterView(getActivity()));
        rvContent.setListener(this);

        // The first request uses pageNum 0 in replace mode, since isLoadMore starts false.
        showLoading();
        loadCoupons();

    }

    /**
     * 设置监听
     */
    public void setListener() {
        activity.tvBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips edit mode: entering it shows the delete footer and relabels the
                // bar button, and leaving it hides the footer and restores the delete label.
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

    /**
     * 显示加载框
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    /**
     * 隐藏加载框
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void itemCouponToUse(CouponEntity couponsBean) {
        // Does nothing unless the host was opened to pick a coupon for an order; in that case the
        // coupon is posted to EventBus subscribers and the activity closes.
        if (activity.isForCreateOrder) {
            EventBus.getDefault().post(couponsBean);
            getActivity().finish();
        }
    }

    @Override
    public void itemCouponSelectAdd(int postion) {
        // The select-all box is checked only when every coupon is selected; one unselected coupon
        // returns early and leaves the box as it is. An empty list checks it.
        for (int i = 0; i < couponData.size(); i++) {
            if (!couponData.get(i).isSelected()) {
                return;
            }
        }
        cbSelectAll.setChecked(true);
    }

    @Override
    public void itemCouponSelectRemove() {
        cbSelectAll.setChecked(false);
    }

    @Override
    public void getCouponOnFail(String promptMessage) {
        // The server's message is not shown, only a generic network error; the refresh spinner and
        // the load-more footer are reset so either can be tried again.
        hideLoading();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        rvContent.resetLoading();
        ToastUtil.show(getActivity(), getString(R.string.net_error));
    }

    @Override
    public void getCouponOnSuccess(JSONObject jsonObject) {
        hideLoading();
        if (jsonObject.getString("result").equals("ok")) {
            if (jsonObject.getJSONObject("object") != null && jsonObject.getJSONObject("object").getJSONArray("couponCodeResponses") != null && jsonObject.getJSONObject("object").getJSONArray("couponCodeResponses").size() > 0) {

                // Success is handled only when object.couponCodeResponses exists and is non-empty.
                // Otherwise the list is left as it is.
                pageNum++;
                // Example: a full page of 10 sets total to 10 and raises pageNum by one, so
                // canMoreData allows another request; a page of 7 sets total to 7 and stops
                // further requests.
                total = jsonObject.getJSONObject("object").getJSONArray("couponCodeResponses").size();
                // 如果不是加载更多则先清空之前的优惠券
                if (!isLoadMore) {
                    couponData.clear();
                }

                // Parsed rows are added after any rows kept, so in load-more mode they follow the
                // earlier pages.
                couponData.addAll(JSONArray.parseArray(jsonObject.getJSONObject("object").getJSONArray("couponCodeResponses").toJSONString(), CouponEntity.class));
                couponAdapter.notifyDataSetChanged();
            } else {
                total = 0;
            }
        } else {
            // A result that is not ok only shows errorMsg; total and pageNum keep their values.
            ToastUtil.show(getContext(), jsonObject.getString("errorMsg"));
        }

        // Runs for every outcome, so the spinner and the load-more footer never stay stuck.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        rvContent.resetLoading();
    }

    @Override
    public void deleteCouponOnFail(String promptMessage) {
        ToastUtil.show(getActivity(), getString(R.string.net_error));
        // Rows were already removed locally before the request, so a full reload brings back what
        // the server still holds.
        onRefresh();
    }

    @Override
    public void deleteCouponOnSuccess(boolean isSuccess) {
        // On success the list already reflects the deletion; only a false result reloads.
        if (!isSuccess) {
            ToastUtil.show(getActivity(), "优惠券删除失败: 服务器异常");
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_coupon_manage_select_all:// 全选
                // The box is flipped first, and its new state is then copied to every coupon.
                cbSelectAll.setChecked(!cbSelectAll.isChecked());

                for (int i = 0; i < couponData.size(); i++) {
                    couponData.get(i).setSelected(cbSelectAll.isChecked());
                }

                if (couponData != null) {
                    couponAdapter.notifyItemRangeChanged(0, couponData.size());
                }

                break;
            case R.id.fragment_coupon_manage_delete:// 删除

                if (DuoJiApp.loginUser == null) {
                    break;
                }
                List<Integer> ids = new ArrayList<>();

                // After index i is removed, the next coupon shifts into i, so i-- makes sure it is
                // checked too. Example: with coupons 0 and 1 both selected, 0 is removed, i
                // returns to 0, and the former coupon 1 is removed next.
                for (int i = 0; i < couponData.size(); i++) {
                    if (couponData.get(i).isSelected()) {
                        ids.add(couponData.get(i).getId());
                        couponData.remove(i);
                        couponAdapter.notifyItemRemoved(i);
                        i--;
                    }
                }

                // The delete request goes out only with a logged-in user. Without one, no rows
                // are removed above.
                if(DuoJiApp.loginUser!=null) {
                    couponController.deleteCoupon(ids);
                    couponAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 加载优惠券
     */
    private void loadCoupons() {
        switch (couponType) {
            case EXPIRE_NOT:    // 未使用
                couponAdapter.setIsExpire(false);
                couponController.getCoupon(1, "20", pageNum);
                break;
            case EXPIRE:    // 已使用
                couponAdapter.setIsExpire(true);
                couponController.getCoupon(1, "40", pageNum);
                break;
            case EXPIRE_NOT_USE:    // 过期未使用
                couponAdapter.setIsExpire(true);
                couponController.getCoupon(1, "30", pageNum);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Paging restarts at 0, and the list is emptied and redrawn before the request, so old
        // rows are gone even if the request fails.
        pageNum = 0;
        total = 0;
        isLoadMore = false;
        couponData.clear();
        couponAdapter.notifyDataSetChanged();
        loadCoupons();
    }

    @Override
    public void doLoadMore() {
        // Uses the current pageNum, which already points past the last page received; after the
        // first page, for example, it asks for page 1.
        isLoadMore = true;
        loadCoupons();
    }

    @Override
    public boolean canMoreData() {
        if (total == 10)
            return true;
        else
            return false;
    }
}
