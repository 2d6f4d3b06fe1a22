/*
 * Lists coupons page by page with pull-to-refresh and load-more, requesting through
 * presenter.getCoupon with the string "40". onCreateView sets up the list, the adapter and the
 * refresh listener, and onViewCreated asks for the first page. The CouponView callbacks stop the
 * refresh animation, update couponData and choose what the state layout shows. Unlike its
 * counterparts, this fragment switches to the content view only when a result replaces the list.
 */
package com.calmenex.duoji.mvp.ui.usercenter.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.CouponNewsAdapter;
import com.calmenex.duoji.entity.CouponEntity;
import com.calmenex.duoji.mvp.base.BaseNewFragment;
import com.calmenex.duoji.mvp.controller.userInfoController.CouponController;
import com.calmenex.duoji.mvp.uiView.userInfoView.CouponView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment3 extends BaseNewFragment<CouponView, CouponController> implements CouponView {

    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;  //刷新控件
    @BindView(R.id.fragment_coupon_manage_rv_content)
    RecyclerView rvContent;  //内容视图
    @BindView(R.id.state_layout)//页面状态布局
    StateLayout state_layout;
    private   CouponNewsAdapter couponAdapter;


    /**
     * 页码
     */
    private int pageNum=0;
    /**
     * Records whether the pending request is a load-more, for the callbacks that decide between
     * append and replace and on the pageNum rollback.
     */
    private boolean isLoadMore=false;
    /**
     * Kept by the fragment across view recreation and changed in place by the success callback.
     */
    private   List<CouponEntity> couponData=new ArrayList<>();



    /**
     * The layout is inflated before initData, which uses rvContent and mRefresh.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_coupon_manage_new,inflater);
        initView();
        initData();
        return rootView;
    }
    protected void initView(){
        super.initView();

    }
    @Override
    protected void initData() {
        super.initData();

        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(manager);
        rvContent.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));

        // Made again on each call, wrapping the same couponData list.
        couponAdapter=  new CouponNewsAdapter(getContext(),couponData);

        rvContent.setAdapter(couponAdapter);
        // Both are reset so the onViewCreated request is a first load of page 0.
        pageNum=0;
        isLoadMore=false;
        initPtr();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.getCoupon(1,"40",pageNum);
    }
    /**
     * 注册刷新加载控件
     */
    private void initPtr() {
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageNum=0;
                isLoadMore = false;
                // A refresh returns to page 0, so its result replaces the list.
                presenter.getCoupon(1,"40",pageNum);
            }
            @Override
            public void onLoadmore() {
                // Advanced before requesting, and undone on failure: a failed request for page 1
                // returns pageNum to 0.
                isLoadMore= true;
                pageNum++;
                presenter.getCoupon(1,"40",pageNum);

            }
        });
        mRefresh.setHeader(new RefreshHeader(getContext()));
        mRefresh.setFooter(new LoadMoreFooter(getContext()));
    }
    //获取优惠券失败
    @Override
    public void getCouponOnFail(String error) {
      // Ends the current refresh or load-more animation; the check skips this once unbind has
      // nulled mRefresh.
      if (mRefresh!=null){
          mRefresh.onFinishFreshAndLoad();
      }
        if (isLoadMore){
            pageNum--;
        }
        ToastUtil.show(getContext(), error);
        // The error view is shown only for a failed first load or refresh.
        if (!isLoadMore){
            state_layout.showErrorView();
        }
    }
    //获取优惠券成功
    @Override
    public void getCouponOnSuccess(JSONObject data) {
        if (mRefresh!=null){
            mRefresh.onFinishFreshAndLoad();
        }
        // A non-empty array replaces the list on a first load or refresh and extends it on a
        // load-more. A missing or empty array shows the no-coupons view unless loading more.
        if (data.getString("result").equals("ok")){
            if (data.getJSONObject("object")!=null&&data.getJSONObject("object").getJSONArray("couponCodeResponses")!=null&&
                    data.getJSONObject("object").getJSONArray("couponCodeResponses").size()>0){
                if (!isLoadMore){
                    couponData.clear();
                    // The content view is shown only when the list is replaced; a load-more page
                    // is appended and leaves the state view as it was.
                    state_layout.showContentView();
                }
                // Serializes the array and parses it back into CouponEntity items.
                couponData.addAll(JSONArray.parseArray(data.getJSONObject("object").getJSONArray("couponCodeResponses").toJSONString(),CouponEntity.class));
                couponAdapter.notifyDataSetChanged();
            }else {
                if (!isLoadMore){
                    state_layout.showEmptyView(R.string.user_no_coupons_txt);
                }
            }
        }else {
            // A result other than "ok" shows errorMsg in a toast, and in the empty view for a first
            // load or refresh. A load-more rolls pageNum back on this path.
            if (isLoadMore){
                pageNum--;
            }else {
                state_layout.showEmptyView(data.getString("errorMsg"));
            }
            ToastUtil.show(getContext(), data.getString("errorMsg"));
        }
    }
    //删除优惠券失败
    @Override
    public void deleteCouponOnFail(String error) {

    }

    @Override
    public void deleteCouponOnSuccess(boolean data) {

    }
}
