/*
 * Shows new products for one type at a time: a banner, a grid of up to five type entries, and a
 * two-column staggered product list with pull-to-refresh and load-more. initView builds the
 * adapters and controller, requests the type list and starts a refresh; getTypeOnSuccess fills the
 * type grid, picks the first type and requests its products. Tapping a type, pulling down or
 * loading more each call getTypeListData with the shared typeId and page, and getTypeListOnSuccess
 * replaces or extends the product list according to isLoadMore. The loading dialog stays up until
 * a list answer or a type failure arrives.
 */
package com.calmenex.duoji.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductTuijianAdapter;
import com.calmenex.duoji.adapter.SeriesFragmentDataAdapter;
import com.calmenex.duoji.controller.homeController.TodayNewController;
import com.calmenex.duoji.entity.RecommendProductBean;
import com.calmenex.duoji.entity.TodayNewBean;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.index.ProductDetailNewActivity;
import com.calmenex.duoji.uiView.homeView.TodayNewView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日新品
 */

public class TodayNewActivity extends BaseActivity implements View.OnClickListener, TodayNewView, ProductTuijianAdapter.ItemProductPreviewListener {
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    @Bind(R.id.fragment_discover_rv_essay)
    RecyclerView rvEssay;
    @Bind(R.id.include_fragment_home_hot_03)
    ImageView include_fragment_home_hot_03;
    @Bind(R.id.gv_size)
    GridView gv_size;


    /**
     * List passed to productTuijianAdapter; the callbacks change it in place and then notify the
     * adapter.
     */
    private List<RecommendProductBean> recommendProductResponseBeanList = new ArrayList<>();
    private ProductTuijianAdapter productTuijianAdapter;
    private boolean isLoadMore = false;
    /**
     * Zero-based page of the current type; reset to 0 on refresh or type change and rolled back by
     * one when a load-more fails.
     */
    private int page = 0;
    private LoadingView loadingView;
    private TodayNewController controller;
    private TodayNewBean newBean;
    private SeriesFragmentDataAdapter dataAdapter;
    /**
     * Types shown in the grid, filled from the server's list and capped at five; passed to
     * dataAdapter.
     */
    private ArrayList<TodayNewBean.TodayNewTypesBean> numberList = new ArrayList<>();
    /**
     * Type whose products are requested; it keeps its default 0 until the type list arrives.
     */
    private int typeId;
    private int total;
    private int topicId;

    public static void start(Context context) {
        Intent intent = new Intent(context, TodayNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_today_new);
        setCenterText("今日新品");
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void showLoading() {
        // The dialog is created on first use and reused afterwards.
        if (loadingView == null) {
            loadingView = new LoadingView(this);
        }
        loadingView.show();
    }

    private void hideLoading() {
        // Does nothing if the dialog was never created.
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        productTuijianAdapter = new ProductTuijianAdapter(recommendProductResponseBeanList, this);
        dataAdapter = new SeriesFragmentDataAdapter(this, numberList);
        controller = new TodayNewController(this);
        // Fires the type request first; its answer arrives later through getTypeOnSuccess or
        // getTypeOnFail.
        controller.getType();
        StaggeredGridLayoutManager contentManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvEssay.addItemDecoration(ItemDecorationUtils.createOffsetsItemDecoration(this));
        rvEssay.setLayoutManager(contentManager);
        rvEssay.setNestedScrollingEnabled(false);
        rvEssay.setAdapter(productTuijianAdapter);
        initPtr();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void itemProductPreviewClick(String productId) {
        ProductDetailNewActivity.start(this, productId);
    }

    private void initPtr() {
        // The loading dialog opens before the automatic refresh and closes in the list callbacks
        // or on type failure.
        showLoading();
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            // 滑动到底部加载数据 上拉
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isLoadMore = true;
                // E.g. with pages 0 and 1 shown, page becomes 2 and that page of typeId is
                // requested.
                page++;
                controller.getTypeListData(typeId, page);
            }

            // 下拉刷新数据
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts the current type at page 0 so the answer replaces the list.
                isLoadMore = false;
                page = 0;
                controller.getTypeListData(typeId, page);
            }
        });
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);// 例如当Header的高度为200，则高度超过200/1.2=166.67的时候则会释放刷新（直接触发refresh并改变状态），没到166.67则会取消刷新（改变状态为complete）。
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
        // Triggers onRefreshBegin in code; if the type list has not arrived yet, this asks for
        // typeId 0.
        mRefresh.autoRefresh(100);
    }

    @Override
    public void getTypeOnFail(String message) {
        // A failed type request leaves the grid empty, but the dialog and refresh indicator are
        // still closed.
        ToastUtil.show(this, message);
        hideLoading();
        mRefresh.refreshComplete();
    }

    @Override
    public void getTypeOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            // The object payload is parsed into TodayNewBean, and its top banner's picture path is
            // appended to a fixed base URL.
            newBean = JSON.parseObject(object.getJSONObject("object").toJSONString(), TodayNewBean.class);
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + newBean.getTodayNewTopBanner().getPicture(), include_fragment_home_hot_03);
            if (newBean.getTodayNewTypes() != null && newBean.getTodayNewTypes().size() > 0) {
                // Copies at most five types: seven types give five entries, three types give
                // three.
                if (newBean.getTodayNewTypes().size() > 5) {
                    for (int i = 0; i < 5; i++) {
                        numberList.add(newBean.getTodayNewTypes().get(i));
                    }
                } else {
                    for (int i = 0; i < newBean.getTodayNewTypes().size(); i++) {
                        numberList.add(newBean.getTodayNewTypes().get(i));
                    }
                }
                gv_size.setAdapter(dataAdapter);
                // One column per entry keeps all types on a single row, e.g. four types make four
                // columns.
                gv_size.setNumColumns(numberList.size());

                //设置GridView的点击事件
                gv_size.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //设置点击为单选操作
                        dataAdapter.clearSelection(position);
                        // The tapped position indexes numberList, which holds the same types the
                        // grid displays.
                        typeId = numberList.get(position).getId();
                        dataAdapter.notifyDataSetChanged();
                        // a new type starts again from its first page
                        isLoadMore = false;
                        page = 0;
                        controller.getTypeListData(typeId, page);
                    }
                });
                dataAdapter.notifyDataSetChanged();
                // The first type becomes current and its products are requested at the current
                // page value.
                typeId = newBean.getTodayNewTypes().get(0).getId();
                controller.getTypeListData(typeId, page);
            }
        } else {
            // A non-ok answer only shows errorMsg, without touching the grid or the dialog.
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    @Override
    public void getTypeListOnFail(String message) {
        ToastUtil.show(this, message);
        hideLoading();
        if (isLoadMore) {
            // Undo the load-more increment so the same page is asked for next time: page 2 drops
            // back to 1.
            page--;
        }
        mRefresh.refreshComplete();
    }

    @Override
    public void getTypeListOnSuccess(JSONObject object) {
        hideLoading();
        mRefresh.refreshComplete();
        if (object.getString("result").equals("ok")) {
            // On refresh or type change the old products are cleared first; on load-more the new
            // page is appended.
            if (!isLoadMore) {
                recommendProductResponseBeanList.clear();
            }
            recommendProductResponseBeanList.addAll(JSONArray.parseArray(object.getJSONArray("object").toJSONString(), RecommendProductBean.class));
            productTuijianAdapter.notifyDataSetChanged();

        }else {
            // A non-ok answer keeps the current products and page.
            ToastUtil.show(this,object.getString("errorMsg"));
        }
    }
}
