/*
 * Shows one topic as a header image, a description and a two-column staggered grid of its
 * products, all fetched by topic id. start() passes the id in the intent, and onCreate binds the
 * views. initView then reads the id, builds the controller and the grid, and has initPtr configure
 * the pull-to-refresh layout and fire an automatic refresh. Each refresh clears productList and
 * asks the controller for data. The controller answers through getTopicOnSuccess or
 * getTopicOnFail, which end the refresh and refill the list the adapter shows.
 */
package com.calmenex.duoji.ui.home.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductTopicAdapter;
import com.calmenex.duoji.controller.homeController.TopicControllder;
import com.calmenex.duoji.entity.TopicBean;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.index.ProductDetailNewActivity;
import com.calmenex.duoji.uiView.homeView.TopicView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BannerTopicActivity extends BaseActivity implements View.OnClickListener, TopicView, ProductTopicAdapter.ItemProductPreviewListener {
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    @Bind(R.id.fragment_discover_rv_essay)
    RecyclerView rvEssay;
    @Bind(R.id.image_back)
    ImageView image_back;
    @Bind(R.id.text_content)
    TextView text_content;
    private int total;
    private int topicId;
    private TopicControllder controllder;
    /**
     * Passed to the adapter at construction; the activity afterwards only changes it in place
     * (clear, addAll) and calls notifyDataSetChanged after each change.
     */
    private List<TopicBean.ProductListBean> productList = new ArrayList<>();
    private ProductTopicAdapter productTuijianAdapter;
    private TopicBean bean;

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, BannerTopicActivity.class);
        intent.putExtra("topicId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_banner_topic);
        setCenterText("专题组合");
        // Binding must happen before initView, which calls methods on rvEssay and mRefresh.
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
        // Falls back to -1 when the activity is started without the extra, and that -1 is then
        // sent to the controller unchanged.
        topicId = getIntent().getIntExtra("topicId", -1);
        // Created before initPtr, because the automatic refresh started there calls
        // controllder.getTopicData.
        controllder = new TopicControllder(this);
        //初始化瀑布流
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        rvEssay.setLayoutManager(manager);
        rvEssay.addItemDecoration(ItemDecorationUtils.createOffsetsItemDecoration(this));
        rvEssay.setNestedScrollingEnabled(false);
        //初始化瀑布流内容
        productTuijianAdapter = new ProductTopicAdapter(productList, this);
        rvEssay.setAdapter(productTuijianAdapter);
        initPtr();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getTopicOnFail(String msg) {
        mRefresh.refreshComplete();
        ToastUtil.show(this, msg);
    }

    @Override
    public void getTopicOnSuccess(JSONObject object) {
        mRefresh.refreshComplete();
        // Only a result of "ok" is treated as data; any other result shows the server's errorMsg
        // and leaves the grid empty, as the refresh left it.
        if (object.getString("result").equals("ok")) {
            bean = JSON.parseObject(object.getJSONObject("object").toJSONString(), TopicBean.class);
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + bean.getPicture(), image_back);
            total = bean.getProductList().size();
            // Because onRefreshBegin cleared productList first, this replaces the previous
            // contents instead of appending to them. For example, a topic with 6 products shows 6
            // items after every refresh, not 6, then 12, then 18.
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
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Pulling up only closes the footer at once; no further page is requested.
                mRefresh.refreshComplete();
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The grid is emptied before the request, and the success callback refills it.
                productList.clear();
                productTuijianAdapter.notifyDataSetChanged();

                //专题组合
                controllder.getTopicData(topicId);

            }

        });
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh fires on release after the user pulls past 1.2
        // times the header height, not while still dragging.
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
        // Triggers the first load without a user pull, going through onRefreshBegin like a manual
        // refresh.
        mRefresh.autoRefresh(100);
    }
}
