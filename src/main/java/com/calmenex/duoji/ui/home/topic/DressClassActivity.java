/*
 * Shows one dress class, all fetched by id: a banner, three featured products with covers, a
 * title, two descriptions, comma-separated tags and a two-column grid of further products.
 * initView reads the id and builds the controller and the grid. initPtr shows a loading view and
 * starts an automatic refresh, and onRefreshBegin clears productList and calls getDressClassData.
 * The controller answers through getDressClassOnSuccess or getDressClassOnFail, which hide the
 * loading view and end the refresh. The parsed bean is kept in a field because onClick reads the
 * three featured products from it later.
 */
package com.calmenex.duoji.ui.home.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dv.Widgets.TagGroup.TagGroup;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.DressClassAdapter;
import com.calmenex.duoji.controller.homeController.DressClassController;
import com.calmenex.duoji.entity.DressClassBean;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.index.ProductDetailNewActivity;
import com.calmenex.duoji.uiView.homeView.DressClassView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/*
* 搭配详情
* */
public class DressClassActivity extends BaseActivity implements View.OnClickListener, DressClassView, DressClassAdapter.ItemProductPreviewListener {
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    @Bind(R.id.fragment_discover_rv_essay)
    RecyclerView rvEssay;
    @Bind(R.id.text_content)
    TextView text_content;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.text_other_content)
    TextView text_other_content;
    @Bind(R.id.tag_group)
    TagGroup tag_group;
    @Bind(R.id.include_fragment_home_hot_sort_01)
    ImageView include_fragment_home_hot_sort_01;
    @Bind(R.id.include_fragment_home_hot_01)
    ImageView include_fragment_home_hot_01;
    @Bind(R.id.include_fragment_home_hot_02)
    ImageView include_fragment_home_hot_02;
    @Bind(R.id.include_fragment_home_hot_03)
    ImageView include_fragment_home_hot_03;
    private int total;
    /**
     * Read from the "topicId" extra, with -1 when absent, and used as the id of the dress class to
     * fetch.
     */
    private int topicId;
    private DressClassController controllder;
    private List<DressClassBean.ProductListBean> productList = new ArrayList<>();
    private DressClassAdapter productTuijianAdapter;
    /**
     * Null until the first successful response. It is replaced on each later success and is not
     * cleared by a refresh or a failure, so onClick keeps using the last loaded products.
     */
    private DressClassBean bean;
    /**
     * Created on the first showLoading and reused afterwards.
     */
    private LoadingView loadingView;

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, DressClassActivity.class);
        intent.putExtra("topicId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_dress_class);
        setCenterText("搭配详情");
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the three product images get this listener; the banner image
        // include_fragment_home_hot_sort_01 has none, and onClick ignores other ids.
        include_fragment_home_hot_01.setOnClickListener(this);
        include_fragment_home_hot_02.setOnClickListener(this);
        include_fragment_home_hot_03.setOnClickListener(this);
    }

    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(this);
        }
        loadingView.show();
    }

    private void hideLoading() {
        if (loadingView != null) {
            // Does nothing when showLoading never ran, so a callback cannot fail here on a missing
            // loading view.
            loadingView.dimiss();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topicId = getIntent().getIntExtra("topicId", -1);
        controllder = new DressClassController(this);
        //初始化瀑布流
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        rvEssay.addItemDecoration(ItemDecorationUtils.createOffsetsItemDecoration(this));
        rvEssay.setLayoutManager(manager);
        rvEssay.setNestedScrollingEnabled(false);
        //初始化瀑布流内容
        productTuijianAdapter = new DressClassAdapter(productList, this);
        rvEssay.setAdapter(productTuijianAdapter);
        initPtr();

    }

    @Override
    public void onClick(View v) {
        // Data not loaded yet
        if (bean == null) {
            return;
        }
        // Each image maps to one fixed product entity of the bean (_01 to One, _02 to Two, _03 to
        // Three), and that entity's product number goes to the detail screen.
        switch (v.getId()) {
            case R.id.include_fragment_home_hot_01:
                ProductDetailNewActivity.start(this, bean.getProductEntityOne().getProductNumber());
                break;
            case R.id.include_fragment_home_hot_02:
                ProductDetailNewActivity.start(this, bean.getProductEntityTwo().getProductNumber());
                break;
            case R.id.include_fragment_home_hot_03:
                ProductDetailNewActivity.start(this, bean.getProductEntityThree().getProductNumber());
                break;
            default:
                break;
        }
    }

    @Override
    public void getDressClassOnFail(String msg) {
        hideLoading();
        mRefresh.refreshComplete();
        ToastUtil.show(this, msg);
    }

    @Override
    public void getDressClassOnSuccess(JSONObject object) {
        hideLoading();
        mRefresh.refreshComplete();
        // Any result other than "ok" only shows errorMsg. The bean, images and texts keep their
        // previous values, while the grid stays empty from the refresh.
        if (object.getString("result").equals("ok")) {
            bean = JSON.parseObject(object.getJSONObject("object").toJSONString(), DressClassBean.class);
            // Every image path from the response is appended to the same fixed host prefix, and
            // all three product entities are read here.
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + bean.getPicture(), include_fragment_home_hot_sort_01);
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + bean.getProductEntityOne().getCover(), include_fragment_home_hot_01);
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + bean.getProductEntityTwo().getCover(), include_fragment_home_hot_02);
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + bean.getProductEntityThree().getCover(), include_fragment_home_hot_03);
            text_title.setText(bean.getName());
            text_other_content.setText(bean.getMoreDescr());
            text_content.setText(bean.getDescr());
            // Tags are split on commas, so "a,b,c" gives three tags. An empty or missing tag
            // string leaves whatever tags the group already shows.
            if (!TextUtils.isEmpty(bean.getTag())) {
                tag_group.setTags(bean.getTag().split(","));
            }
            total = bean.getProductList().size();
            // Appends to the list cleared in onRefreshBegin, so after each refresh the grid holds
            // exactly this response's products.
            productList.addAll(bean.getProductList());
            text_content.setText(bean.getDescr());
            productTuijianAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }

    }

    @Override
    public void itemProductPreviewClick(String oid) {
        ProductDetailNewActivity.start(this, oid);
    }

    private void initPtr() {
        // Shown before the handler is set up so that it covers the automatic first load. Later
        // manual refreshes do not call showLoading, yet both callbacks still call hideLoading.
        showLoading();
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Pulling up closes the footer at once without loading anything more.
                mRefresh.refreshComplete();
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Emptied before the request so that old products do not stay visible while it
                // runs.
                productList.clear();
                productTuijianAdapter.notifyDataSetChanged();

                //搭配详情
                controllder.getDressClassData(topicId);

            }

        });
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        // The refresh fires on release past 1.2 times the header height, and the header stays
        // visible until a callback calls refreshComplete.
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
        // Starts the first load without a user gesture, through the same onRefreshBegin path as a
        // manual pull.
        mRefresh.autoRefresh(100);
    }
}
