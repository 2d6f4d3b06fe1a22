/*
 * Shows one banner topic: a header picture, a description, and a two-column staggered grid of its
 * products. The topic id arrives in the launching Intent. Pull-to-refresh is the only loading
 * path: initPtr ends with autoRefresh, which runs onRefreshBegin, which calls
 * TopicControllder.getTopicData. The reply comes back through getTopicOnSuccess or getTopicOnFail,
 * and both of them close the refresh header.
 */
package com.calmenex.duoji.mvp.ui.home.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductTopicAdapter;
import com.calmenex.duoji.entity.TopicBean;
import com.calmenex.duoji.mvp.controller.homeController.TopicControllder;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.uiView.homeView.TopicView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed as this to the controller as its TopicView and to ProductTopicAdapter as the item
 * listener, so grid taps arrive in itemProductPreviewClick.
 */
public class BannerTopicActivity extends BaseActivity implements View.OnClickListener,TopicView, ProductTopicAdapter.ItemProductPreviewListener {

    @BindView(R.id.fragment_discover_rv_essay)
    RecyclerView rvEssay;
    @BindView(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.text_content)
    TextView text_content;


    private TopicControllder controllder;
    private List<TopicBean.ProductListBean> productList = new ArrayList<>();
    private ProductTopicAdapter productTuijianAdapter;

    private int topicId;
    private int total;

    private TopicBean bean;

    /**
     * Callers must supply the topic id here, because initView reads it back from the same
     * "topicId" extra.
     */
    public static void start(Context context,int topicId){
        Intent itt = new Intent(context,BannerTopicActivity.class);
        itt.putExtra("topicId",topicId);
        context.startActivity(itt);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes through BaseActivity's setBaseContentLineView, and ButterKnife.bind must
        // come after it so the bound views already exist.
        setBaseContentLineView(R.layout.activity_banner_topic);
        setCenterText("专题组合");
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
        topicId = getIntent().getIntExtra("topicId",-1);
        controllder = new TopicControllder(this);

        // Lays the products out in a two-column staggered grid that scrolls vertically.
        StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvEssay.setLayoutManager(layout);
        rvEssay.addItemDecoration(ItemDecorationUtils.createOffsetsItemDecoration(this));
        rvEssay.setNestedScrollingEnabled(false);

        productTuijianAdapter = new ProductTopicAdapter(productList,this);
        rvEssay.setAdapter(productTuijianAdapter);
        initPtr();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void getTopicOnFail(String msg) {
        // Ending the refresh on both the failure and success paths keeps the header from staying
        // open after a reply.
        mRefresh.refreshComplete();
        ToastUtil.show(this,msg);
    }

    @Override
    public void getTopicOnSuccess(JSONObject jsondata) {
        mRefresh.refreshComplete();
        if (jsondata.getString("result").equals("ok")){
            // The "object" payload is re-serialised and parsed into a TopicBean, which supplies
            // the picture, the description and the product list.
            bean = JSON.parseObject(jsondata.getJSONObject("object").toJSONString(),TopicBean.class);
            // The header image URL is a fixed prefix joined with the picture value returned by the
            // server.
            ImageLoader.loadImageByUrl(this,"https://cdn.fashionstore.example/photos/"+bean.getPicture(),image_back);

            total = bean.getProductList().size();
            // Clearing first makes the reply replace the list rather than extend it.
            productList.clear();
            productList.addAll(bean.getProductList());
            text_content.setText(bean.getDescr());
            productTuijianAdapter.notifyDataSetChanged();
        }else{
            ToastUtil.show(this,jsondata.getString("errorMsg"));
        }
    }

    @Override
    public void itemProductPreviewClick(String factoryNumber) {
        ProductDetailNewsActivity.start(this,factoryNumber);
    }

    /**
     * Configures the pull-to-refresh frame and then starts the first load itself, which is why
     * initData issues no request of its own.
     */
    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        // pull down reloads the topic; load more just ends the refresh
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mRefresh.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list is replaced when the reply arrives, so it stays shown until then.
                controllder.getTopicData(topicId);
            }
        });
        // Tuning for the pull feel: drag resistance, how far past the header height a pull must
        // travel to trigger a refresh, and the close durations for the frame and the header.
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts when the user releases past the threshold
        // rather than the moment the threshold is reached.
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
        // A programmatic refresh that runs onRefreshBegin, and so performs the first fetch of the
        // topic.
        mRefresh.autoRefresh(100);
    }
}
