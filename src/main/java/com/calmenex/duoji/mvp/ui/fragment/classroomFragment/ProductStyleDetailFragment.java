/*
 * Shows the detail of one outfit, fetched by its id. The id comes from the fragment arguments.
 * After the lazy view is created, the views are bound and a StyleDetailController is asked for the
 * detail while a loading overlay is shown. The controller answers through the StyleDetailView
 * callbacks. On success they fill the image banner, the like count, the description, a label grid
 * and a product list, and on success or failure they hide the overlay. The praise button sends a
 * praise through the same controller, and the shown count goes up only when praiseOnSuccess
 * reports true.
 */
package com.calmenex.duoji.mvp.ui.fragment.classroomFragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductLabelsAdapter;
import com.calmenex.duoji.adapter.ProductStyleDetailAdapter;
import com.calmenex.duoji.mvp.controller.classroomController.StyleDetailController;
import com.calmenex.duoji.entity.StyleDetailEntity;
import com.calmenex.duoji.mvp.ui.activity.ProductDetailActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.uiView.classroomView.StyleDetailView;
import com.calmenex.duoji.utils.BannerImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class ProductStyleDetailFragment extends BaseFragmentV4 implements View.OnClickListener, ProductStyleDetailAdapter.ItemProductStyleDetailListener, StyleDetailView {

    /**
     * Bundle key that newInstance writes and onCreateViewLazy reads, so both must use this same
     * constant.
     */
    private static final String OUTFIT_ID = "outfitId";

    private StyleDetailController styleDetailController;

    private LoadingView loadingView;

    private Banner bannerPreview;
    private TextView tvLikeNum;
    private TextView tvDesc;
    private ShineButton shinePraise;

    private RecyclerView rvContent;
    private RecyclerView rvLabels;

    /**
     * Stays -1 when there are no arguments, and is then passed to the controller as it is.
     */
    private int outfitId = -1;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before initView, because $ looks views up in this content;
        // initData runs last so that the controller callbacks find every view already bound.
        setContentView(R.layout.fragment_classroom_detail);

        Bundle bundle = getArguments();
        if (bundle != null) {
            outfitId = bundle.getInt(OUTFIT_ID, -1);
        }

        initView();
        initData();
    }

    /**
     * Factory that stores the id in the arguments bundle, so the id is read again in
     * onCreateViewLazy.
     */
    public static ProductStyleDetailFragment newInstance(int outfitId) {

        ProductStyleDetailFragment fragment = new ProductStyleDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(OUTFIT_ID, outfitId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();

        $(R.id.fragment_classroom_detail_iv_back).setOnClickListener(this);
        $(R.id.fragment_classroom_detail_iv_share).setOnClickListener(this);

        tvLikeNum = $(R.id.fragment_classroom_detail_like_num);
        tvDesc = $(R.id.fragment_classroom_detail_desc);
        shinePraise = $(R.id.fragment_classroom_detail_praise_shine);
        shinePraise.init(getActivity());
        shinePraise.setOnClickListener(this);
        shinePraise.setChecked(false);

        rvContent = $(R.id.fragment_classroom_detail_rv_content);
        LinearLayoutManager contentManager = new LinearLayoutManager(getActivity());
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(contentManager);

        rvLabels = $(R.id.fragment_classroom_detail_labels);
        // Six spans with the default span size of one put six labels in a row, so eight labels
        // make two rows (6 + 2).
        GridLayoutManager labelsManager = new GridLayoutManager(getActivity(), 6);
        rvLabels.setLayoutManager(labelsManager);
        rvLabels.setNestedScrollingEnabled(false);// 禁用嵌套滚动
    }

    @Override
    protected void initData() {
        super.initData();

        // The controller gets this fragment as its view, so its results arrive in
        // getStyleDetailOnSuccess/OnFail and praiseOnSuccess/OnFail.
        styleDetailController = new StyleDetailController(this);
        showLoading();
        styleDetailController.getStyleDetail(outfitId);

    }


    private void showLoading() {
        // The overlay is created on first use and then reused on later calls.
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading() {
        // Does nothing if the overlay was never created.
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_classroom_detail_iv_back:
                getActivity().finish();
                break;
            case R.id.fragment_classroom_detail_iv_share:
                Toast.makeText(getActivity(), "这里放置分享", Toast.LENGTH_SHORT).show();
                break;
            case R.id.fragment_classroom_detail_praise_shine:
                // The button is unchecked again right away; the like count changes only in
                // praiseOnSuccess.
                styleDetailController.doPraise(outfitId);
                shinePraise.setChecked(false);
                break;
            default:
                break;
        }
    }

    /**
     * Looks the banner up again on each call and restarts it with the given URLs.
     */
    private void loadBannerAd(List<String> imageUrls) {
        /**
         * banner属性设置
         * 设置图片加载器
         * 设置banner动画效果
         * 设置自动轮播
         * 设置轮播时间
         * 设置指示器位置（当banner模式中有指示器时）
         * 图片路径
         */
        bannerPreview = $(R.id.fragment_classroom_detail_banner_preivew);
        bannerPreview.setBannerStyle(2);
        bannerPreview.setImageLoader(new BannerImageLoader());
        bannerPreview.setBannerAnimation(Transformer.DepthPage);
        bannerPreview.isAutoPlay(true);
        // Five seconds (5000 ms) between automatic slides.
        bannerPreview.setDelayTime(5000);
        bannerPreview.setIndicatorGravity(7);
        bannerPreview.setImages(imageUrls);
        bannerPreview.start();
    }

    @Override
    public void itemProductStyleDetailClick() {

        ProductDetailActivity.startActivity(getActivity());

    }

    @Override
    public void itemProductStyleDetailBuy(int productId) {

        // The product id is passed on as a String.
        ProductDetailActivity.startActivity(getActivity(), false, productId + "");

    }

    @Override
    public void getStyleDetailOnFail(String message) {
        // Only the overlay is hidden; the views keep whatever the layout shows.
        hideLoading();
    }

    @Override
    public void getStyleDetailOnSuccess(StyleDetailEntity data) {

        // Each image name is prefixed with the fixed CDN base path, so the names ["a.jpg","b.jpg"]
        // give two full URLs in the same order.
        List<String> imageUrls = new ArrayList<>();
        for (String url : data.getImgs()) {
            imageUrls.add("https://cdn.shop.example/photos/" + url);
        }

        loadBannerAd(imageUrls);

        // Concatenating with "" passes a String; setText(int) would instead treat the number as a
        // resource id.
        tvLikeNum.setText("" + data.getGoodNum());
        tvDesc.setText(data.getDesc());

        ProductLabelsAdapter productLabelsAdapter = new ProductLabelsAdapter(data.getLables());
        rvLabels.setAdapter(productLabelsAdapter);

        ProductStyleDetailAdapter productStyleDetailAdapter =
                new ProductStyleDetailAdapter(data.getProducts(), this);
        rvContent.setAdapter(productStyleDetailAdapter);

        // The overlay is hidden only after every view has been filled.
        hideLoading();
    }

    @Override
    public void praiseOnFail(String message) {

    }

    @Override
    public void praiseOnSuccess(boolean flag) {

        if (flag) {
            // Parses the count that getStyleDetailOnSuccess wrote and adds one, so a count of "12"
            // becomes "13".
            tvLikeNum.setText("" + (Integer.parseInt(tvLikeNum.getText().toString()) + 1));
        } else {
            ToastUtil.show(getActivity(), "点赞失败: 服务器异常");
        }

    }
}
