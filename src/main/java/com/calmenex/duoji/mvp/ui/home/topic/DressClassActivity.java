/*
 * Shows one outfit ("dress class") in detail: a main picture, three featured product images,
 * comma-separated tags, a title and two descriptions, plus a two-column grid of related products.
 * initPtr sends the first request directly, and after that a SpringView pull-down clears the grid
 * and fetches the data again. Replies come back through DressClassView. The parsed bean is kept in
 * a field so that taps on the main picture and on the three product images can find their targets;
 * until the first successful reply arrives, those taps are ignored.
 */
package com.calmenex.duoji.mvp.ui.home.topic;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dv.Widgets.TagGroup.TagGroup;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.DressClassAdapter;
import com.calmenex.duoji.entity.DressClassBean;
import com.calmenex.duoji.mvp.controller.homeController.DressClassController;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.uiView.homeView.DressClassView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed as this to DressClassController as its view and to DressClassAdapter as the listener for
 * grid taps.
 */
public class DressClassActivity extends BaseActivity implements View.OnClickListener,DressClassView, DressClassAdapter.ItemProductPreviewListener {

    @BindView(R.id.fragment_discover_rv_essay)
    RecyclerView rvEssay;
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;

    @BindView(R.id.include_fragment_home_hot_sort_01)
    ImageView include_fragment_home_hot_sort_01;

    @BindView(R.id.include_fragment_home_hot_01)
    RoundedImageView include_fragment_home_hot_01;
    @BindView(R.id.include_fragment_home_hot_02)
    RoundedImageView include_fragment_home_hot_02;
    @BindView(R.id.include_fragment_home_hot_03)
    RoundedImageView include_fragment_home_hot_03;

    @BindView(R.id.tag_group)
    TagGroup tag_group;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.text_other_content)
    TextView text_other_content;
    @BindView(R.id.text_content)
    TextView text_content;


    private DressClassController controllder;
    private List<DressClassBean.ProductListBean> productList = new ArrayList<>();
    private DressClassAdapter productTuijianAdapter;

    /**
     * Falls back to -1 when the Intent has no "topicId" extra, and that value is used for every
     * request.
     */
    private int topicId;
    private int total;

    private DressClassBean bean;

    /**
     * Stores the id under the "topicId" extra, which is the key initView reads back.
     */
    public static void start(Context context,int topicId){
        Intent itt = new Intent(context,DressClassActivity.class);
        itt.putExtra("topicId",topicId);
        context.startActivity(itt);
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

    /**
     * This runs after initView, so the first request may already be in flight when these click
     * listeners are attached; onClick's null check covers taps that come before the reply.
     */
    @Override
    protected void initData() {
        super.initData();
        include_fragment_home_hot_01.setOnClickListener(this);
        include_fragment_home_hot_02.setOnClickListener(this);
        include_fragment_home_hot_03.setOnClickListener(this);

        include_fragment_home_hot_sort_01.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        topicId = getIntent().getIntExtra("topicId",-1);
        controllder = new DressClassController(this);

        // A two-column staggered grid that scrolls vertically, with nested scrolling switched off.
        StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvEssay.addItemDecoration(ItemDecorationUtils.createOffsetsItemDecoration(this));
        rvEssay.setLayoutManager(layout);
        rvEssay.setNestedScrollingEnabled(false);

        productTuijianAdapter = new DressClassAdapter(productList,this);
        rvEssay.setAdapter(productTuijianAdapter);

        initPtr();

    }

    @Override
    public void onClick(View v) {
        // bean stays null until getDressClassOnSuccess parses a reply, and every branch below
        // dereferences it.
        if (bean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.include_fragment_home_hot_01:
                // Each featured image maps to a fixed slot on the bean (one, two, three), and
                // tapping it opens that product's detail screen by product number.
                ProductDetailNewsActivity.start(this, bean.getProductEntityOne().getProductNumber());
                break;

            case R.id.include_fragment_home_hot_02:
                ProductDetailNewsActivity.start(this, bean.getProductEntityTwo().getProductNumber());
                break;

            case R.id.include_fragment_home_hot_03:
                ProductDetailNewsActivity.start(this, bean.getProductEntityThree().getProductNumber());
                break;

            case R.id.include_fragment_home_hot_sort_01:
                ShowPhotoActivity.startActivity(this,"https://cdn.fashionstore.example/photos/"+bean.getPicture());
                break;

            default:
                break;
        }
    }

    @Override
    public void getDressClassOnFail(String msg) {
        hideLoading();
        mRefresh.onFinishFreshAndLoad();
        ToastUtil.show(this,msg);
    }

    @Override
    public void getDressClassOnSuccess(JSONObject jsondata) {
        hideLoading();
        mRefresh.onFinishFreshAndLoad();
        if (jsondata.getString("result").equals("ok")){
            // The "object" payload is re-serialised and parsed into a DressClassBean, which holds
            // the picture, the three featured products, the texts, the tags and the product list.
            bean = JSON.parseObject(jsondata.getJSONObject("object").toJSONString(),DressClassBean.class);

            ImageLoader.loadImageByUrl(this,"https://cdn.fashionstore.example/photos/"+bean.getPicture(),include_fragment_home_hot_sort_01);
            ImageLoader.loadImageByUrl(this,"https://cdn.fashionstore.example/photos/"+bean.getProductEntityOne().getCover(),include_fragment_home_hot_01);
            ImageLoader.loadImageByUrl(this,"https://cdn.fashionstore.example/photos/"+bean.getProductEntityTwo().getCover(),include_fragment_home_hot_02);
            ImageLoader.loadImageByUrl(this,"https://cdn.fashionstore.example/photos/"+bean.getProductEntityThree().getCover(),include_fragment_home_hot_03);

            text_title.setText(bean.getName());
            text_other_content.setText(bean.getMoreDescr());
            text_content.setText(bean.getDescr());

            // Tags are split on commas, so "a,b" becomes two tags. A null or empty value leaves
            // the TagGroup as it was.
            if (!TextUtils.isEmpty(bean.getTag())){
                tag_group.setTags(bean.getTag().split(","));
            }

            total = bean.getProductList().size();
            // The products are appended rather than replacing the list, which relies on initPtr
            // and onRefresh clearing productList before each request.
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
     * 下拉刷新，上拉加载
     */
    private void initPtr() {
        // The first load: a loading indicator that either reply callback dismisses, an emptied
        // list, and a request sent before any refresh listener has been attached.
        showLoading();
        productList.clear();
        controllder.getDressClassData(topicId);
        // FOLLOW makes the header and footer scroll along with the pulled content.
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list and notifying the adapter before the request empties the grid
                // right away, so rows from the reply do not stack on top of the old ones.
                productList.clear();
                productTuijianAdapter.notifyDataSetChanged();
                controllder.getDressClassData(topicId);
            }

            @Override
            public void onLoadmore() {
                // Load more just closes the footer, since the data arrives in a single reply with
                // no paging.
                mRefresh.onFinishFreshAndLoad();
            }
        });
        // Sets the app's own header and footer views for the SpringView.
        mRefresh.setHeader(new RefreshHeader(this));
        mRefresh.setFooter(new LoadMoreFooter(this));
    }
}
