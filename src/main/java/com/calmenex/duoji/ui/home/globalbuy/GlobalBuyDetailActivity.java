/*
 * Shows a titled, pull-to-refresh list of global-buy products for the type passed in through
 * start. onCreate binds the views, then initView sets up the cart icon, and initData reads the
 * extras, wires the list to its adapter, builds the controller and starts an automatic refresh.
 * Each refresh asks the controller for that type's details. The GlobalBuyTypeView callbacks then
 * hide the loading view, end the refresh and, on a usable reply, refill the shared data list.
 * Tapping a product opens its detail screen by its code.
 */
package com.calmenex.duoji.ui.home.globalbuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductGlobalAdapter;
import com.calmenex.duoji.adapter.ProductGlobalNestNewAdapter;
import com.calmenex.duoji.controller.homeController.GlobalBuyTypeController;
import com.calmenex.duoji.entity.GlobalDetailListBean;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.index.ProductDetailNewActivity;
import com.calmenex.duoji.ui.usercenter.CartActivity;
import com.calmenex.duoji.uiView.homeView.GlobalBuyTypeView;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GlobalBuyDetailActivity extends BaseActivity implements View.OnClickListener, GlobalBuyTypeView, ProductGlobalAdapter.ItemProductPreviewListener,ProductGlobalNestNewAdapter.ItemProductPreviewListener {

    /**
     * The extra keys must match those read back in initData, where a missing type falls back to
     * 20.
     */
    public static void start(Context context, int type,String title) {
        Intent starter = new Intent(context, GlobalBuyDetailActivity.class);
        starter.putExtra("TYPE", type);
        starter.putExtra("TITLE", title);
        context.startActivity(starter);
    }

    private int type;
    private String title;

    //是否为加载更多
    private boolean isLoadMore = false;
    private int page = 0;

    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;

    @Bind(R.id.fragment_discover_rv_essay)
    RecyclerView rvEssay;

    /**
     * This backing list is handed to the adapter, and it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<GlobalDetailListBean> data = new ArrayList<>();
    private ProductGlobalAdapter adapter;
    private GlobalBuyTypeController controller;

    @Override
    public void onClick(View v) {

    }

    private LoadingView loadingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_global_buy_detail);
        // Binding comes first because initData and initPtr use rvEssay and mRefresh right away.
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        type = getIntent().getIntExtra("TYPE",20);
        title = getIntent().getStringExtra("TITLE");
        setCenterText(title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEssay.setLayoutManager(linearLayoutManager);
        rvEssay.setNestedScrollingEnabled(false);
        adapter = new ProductGlobalAdapter(data, this,this);
        rvEssay.setAdapter(adapter);
        // The controller and type must be set before initPtr, since its automatic refresh calls
        // controller.getGlobalBuyDetail(type).
        controller = new GlobalBuyTypeController(this);
        initPtr();
    }

    private void showLoading(){
        if (loadingView == null){
            loadingView = new LoadingView(this);
        }
        loadingView.show();
    }

    private void hideLoading(){
        if (loadingView != null){
            loadingView.dimiss();
        }
    }

    private void initPtr() {
        // The loading view is shown before the first automatic refresh and is hidden again by
        // either callback.
        showLoading();
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isLoadMore = true;
                page++;
                mRefresh.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isLoadMore = false;
                page = 0;
                controller.getGlobalBuyDetail(type);
            }
        });

        // The pull distance is damped by 1.7, and releasing past 1.2 times the header height
        // starts a refresh. With pull-to-refresh off, the refresh fires on release rather than as
        // soon as that height is reached.
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);

        mRefresh.disableWhenHorizontalMove(true);

        // Starts a refresh after 100 ms without the user pulling, which loads the first page of
        // data.
        mRefresh.autoRefresh(100);
    }

    @Override
    protected void initView() {
        super.initView();
        // The toolbar's message icon is reused as the cart button.
        cart = getMessageImageView();
        cart.setImageResource(R.mipmap.icon_cart);
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart opens only when LoginUtil.checkLogin returns true.
                if (LoginUtil.checkLogin(GlobalBuyDetailActivity.this)) {
                    CartActivity.start(GlobalBuyDetailActivity.this);
                }

            }
        });
    }
    private ImageView cart;

    @Override
    public void getGlobalBuyTypeOnFail(String msg) {
        hideLoading();
        mRefresh.refreshComplete();
        ToastUtil.show(this, msg);
    }

    @Override
    public void getGlobalBuyTypeOnSuccess(JSONObject json) {
        hideLoading();
        mRefresh.refreshComplete();
        // The list only changes when result is "ok" and object.global.subList has at least one
        // item, and otherwise the current rows stay as they were. For example, a refresh
        // (isLoadMore false) that returns three items clears the list and shows those three, while
        // with isLoadMore true the three would be added after the existing rows.
        if(json.getString("result").equals("ok")){
            if(json.getJSONObject("object").getJSONObject("global").getJSONArray("subList") != null
                    && json.getJSONObject("object").getJSONObject("global").getJSONArray("subList").size() > 0){
                List<GlobalDetailListBean> datas = JSONArray.parseArray(json.getJSONObject("object").getJSONObject("global").getJSONArray("subList").toJSONString(),GlobalDetailListBean.class);
                if(!isLoadMore){
                    data.clear();
                }
                data.addAll(datas);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void itemProductPreviewClick(String code) {
        ProductDetailNewActivity.start(this,code);
    }

    @Override
    public void itemHeaderClick(GlobalDetailListBean model) {

    }
}
