/*
 * Shows new products for a chosen type in a two-column staggered grid, with a banner image and a
 * row of up to five type tabs above it. TodayNewController first fetches the banner and type list
 * through getType, then fetches pages of products through getTypeListData, and it answers through
 * the TodayNewView callbacks implemented here. The fields page, isLoadMore and typeId are shared
 * state: each request sets them first, and the list callbacks read them to decide whether to
 * replace or append results and whether to step the page back after a failure.
 */
package com.calmenex.duoji.mvp.ui.home;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductTuijianAdapter;
import com.calmenex.duoji.adapter.SeriesFragmentDataAdapter;
import com.calmenex.duoji.entity.RecommendProductBean;
import com.calmenex.duoji.entity.TodayNewBean;
import com.calmenex.duoji.mvp.controller.homeController.TodayNewController;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.activity.SortLastActivity;
import com.calmenex.duoji.mvp.ui.home.topic.BannerTopicActivity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.uiView.homeView.TodayNewView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class TodayNewActivity extends BaseActivity implements View.OnClickListener,TodayNewView,ProductTuijianAdapter.ItemProductPreviewListener {
    private TodayNewController controller;
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;

    @BindView(R.id.fragment_discover_rv_essay)
    RecyclerView rvEssay;
    private ProductTuijianAdapter productTuijianAdapter;
    private List<RecommendProductBean> recommendProductResponseBeanList = new ArrayList<>();
    /**
     * True while the pending request appends a further page, false while it replaces the list
     * starting from page 0.
     */
    private boolean isLoadMore = false;
    /**
     * Zero-based index of the page last requested for typeId; it is stepped back when a load-more
     * request does not succeed.
     */
    private int page = 0;
    private int topicId;
    /**
     * Id of the selected type tab; it stays 0 until getTypeOnSuccess picks the first type.
     */
    private int typeId;
    private int total;
    @BindView(R.id.include_fragment_home_hot_03)
    ImageView include_fragment_home_hot_03;
    /**
     * Banner and type data from getType; it is null until that succeeds, and onClick returns early
     * while it is null.
     */
    private TodayNewBean newBean;
    @BindView(R.id.gv_size)
    GridView gv_size;
    private SeriesFragmentDataAdapter dataAdapter;
    /**
     * Tabs shown in gv_size, capped at the first five types; dataAdapter holds this same list, so
     * the list is filled in place.
     */
    private ArrayList<TodayNewBean.TodayNewTypesBean> numberList = new ArrayList();
    @BindView(R.id.state_layout)
    StateLayout state_layout;

    /**
     * Starts the screen with no extras, because it loads all of its data itself.
     */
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

    @Override
    protected void initView() {
        super.initView();

        // Both adapters wrap the activity's own lists, so changing those lists and calling
        // notifyDataSetChanged refreshes the views.
        productTuijianAdapter = new ProductTuijianAdapter(recommendProductResponseBeanList, this);
        dataAdapter = new SeriesFragmentDataAdapter(this, numberList);

        controller = new TodayNewController(this);
        // Asks for the banner and types; the answer arrives in getTypeOnSuccess or getTypeOnFail.
        controller.getType();

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvEssay.addItemDecoration(ItemDecorationUtils.createOffsetsItemDecoration(this));
        rvEssay.setLayoutManager(gridLayoutManager);
        rvEssay.setNestedScrollingEnabled(false);
        rvEssay.setAdapter(productTuijianAdapter);

        include_fragment_home_hot_03.setOnClickListener(this);
        initPtr();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //banner点击事件
            case R.id.include_fragment_home_hot_03: {
                if (newBean == null) {
                    return;
                }
                // The banner type picks the destination: 0 opens product detail, 1 a web page, 2 a
                // topic, and 3 a category listing at the banner's classify level. Types 2 and 3
                // parse typeValue with Integer.valueOf, so a non-numeric value throws
                // NumberFormatException, and any other type does nothing.
                switch (newBean.getTodayNewTopBanner().getType()) {
                    case 0:
                        ProductDetailNewsActivity.start(this, newBean.getTodayNewTopBanner().getTypeValue());
                        break;
                    case 1:
                        LoadUrlActivity.start(this, newBean.getTodayNewTopBanner().getTypeValue());
                        break;
                    case 2:
                        BannerTopicActivity.start(this, Integer.valueOf(newBean.getTodayNewTopBanner().getTypeValue()));
                        break;
                    case 3:
                        SortLastActivity.startActivityLevel(this, Integer.valueOf(newBean.getTodayNewTopBanner().getTypeValue()), newBean.getTodayNewTopBanner().getClassifyLevel());
                        break;
                }
                break;
            }
        }
    }

    @Override
    public void itemProductPreviewClick(String id) {
        // Tapping a product card opens its detail page by id.
        ProductDetailNewsActivity.start(this, id);
    }

    private void initPtr() {
        //添加刷新
        showLoading();
        isLoadMore = false;
        page = 0;
        // This first request runs while typeId is still 0; getTypeOnSuccess later requests page 0
        // again for the first real type.
        controller.getTypeListData(typeId, page);
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                page = 0;
                controller.getTypeListData(typeId, page);
            }

            @Override
            public void onLoadmore() {
                isLoadMore = true;
                // The page advances before the request; getTypeListOnFail and a non-ok result undo
                // this step.
                page += 1;
                controller.getTypeListData(typeId, page);
            }
        });
        mRefresh.setHeader(new RefreshHeader(this));
        mRefresh.setFooter(new LoadMoreFooter(this));
    }

    @Override
    public void getTypeOnFail(String errorMsg) {
        // A failure here only ends the loading spinner and the refresh animation, so the tabs stay
        // empty.
        ToastUtil.show(this, errorMsg);
        hideLoading();
        mRefresh.onFinishFreshAndLoad();
    }

    @Override
    public void getTypeOnSuccess(JSONObject jsonObject) {
        // Only an "ok" result is parsed; for any other result the server's errorMsg is shown as a
        // toast.
        if (jsonObject.getString("result").equals("ok")) {
            newBean = JSON.parseObject(jsonObject.getJSONObject("object").toJSONString(), TodayNewBean.class);
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + newBean.getTodayNewTopBanner().getPicture(), include_fragment_home_hot_03);
            if (newBean.getTodayNewTypes() != null && newBean.getTodayNewTypes().size() > 0) {
                // Caps the tabs at five. For example, 7 types give a numberList holding types 0 to
                // 4 and 5 grid columns, while 3 types give 3 columns.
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
                // One column per tab keeps all tabs in a single row.
                gv_size.setNumColumns(numberList.size());
                gv_size.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Marks position i as selected, then reloads that type from page 0 so its
                        // products replace the current list.
                        dataAdapter.clearSelection(i);
                        typeId = numberList.get(i).getId();
                        dataAdapter.notifyDataSetChanged();
                        // a new type starts again from its first page
                        isLoadMore = false;
                        page = 0;
                        controller.getTypeListData(typeId, page);
                    }
                });
                dataAdapter.notifyDataSetChanged();

                // Selects the first type and loads its first page.
                typeId = newBean.getTodayNewTypes().get(0).getId();
                isLoadMore = false;
                page = 0;
                controller.getTypeListData(typeId, page);
            }
        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }

    }

    @Override
    public void getTypeListOnFail(String errorMsg) {
        ToastUtil.show(this, errorMsg);
        hideLoading();
        // Only a failed load-more rolls back. If page 2 fails, page returns to 1 so the next
        // pull-up asks for 2 again, and a failed refresh leaves page at 0.
        if (isLoadMore) {
            page--;
        }
        mRefresh.onFinishFreshAndLoad();
    }


    @Override
    public void getTypeListOnSuccess(JSONObject jsonObject) {
        // The loading spinner and refresh animation end on any server answer, before the result is
        // checked.
        hideLoading();
        mRefresh.onFinishFreshAndLoad();
        if (jsonObject.getString("result").equals("ok")) {
            // A refresh or tab switch replaces the list, while a load-more appends to it.
            if (!isLoadMore) {
                recommendProductResponseBeanList.clear();
            }
            // An empty page after a refresh shows the empty view, but an empty load-more keeps the
            // current items and the content view.
            if (JSONArray.parseArray(jsonObject.getJSONArray("object").toJSONString(), RecommendProductBean.class).size() == 0) {
                if (!isLoadMore){
                    recommendProductResponseBeanList.clear();
                    state_layout.showEmptyView("找不到相关商品哦~");
                }
            } else {
                state_layout.showContentView();
                recommendProductResponseBeanList.addAll(JSONArray.parseArray(jsonObject.getJSONArray("object").toJSONString(), RecommendProductBean.class));
            }
            // The adapter holds this same list, so this call redraws it.
            productTuijianAdapter.notifyDataSetChanged();
        } else {
            // A non-ok answer to a load-more steps the page back, just as getTypeListOnFail does.
            if (isLoadMore) {
                page--;
            }
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }
    }

}
