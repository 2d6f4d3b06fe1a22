/*
 * Shows a top-ranking screen: two banner images above a vertical product list. initData shows a
 * loading view and asks the controller for the ranking. The reply arrives either in
 * getTopRankingOnSuccess, which fills the banners and sets a fresh RankingAdapter on the list, or
 * in getTopRankingOnFail, which only hides the loading view.
 */
package com.calmenex.duoji.mvp.ui.fragment.promotionFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.RankingAdapter;
import com.calmenex.duoji.mvp.controller.sortSecondController.TopRankingController;
import com.calmenex.duoji.entity.TopRankingEntity;
import com.calmenex.duoji.mvp.ui.activity.ProductDetailActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.uiView.sortSecondView.TopRankingView;
import com.calmenex.duoji.utils.ImageLoader;

public class RankingFragment extends BaseFragmentV4 implements RankingAdapter.ItemRankingListener, TopRankingView {
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_ranking);
        initView();
        initData();
    }

    //view
    private ImageView ivBannerImage, ivBannerTitle;
    private RecyclerView rvContent;
    private LoadingView loadingView;

    @Override
    protected void initView() {
        super.initView();
        ivBannerImage = $(R.id.fragment_ranking_banner_image);
        ivBannerTitle = $(R.id.fragment_ranking_banner_title);
        rvContent = $(R.id.fragment_ranking_rv_content);
        // LinearLayoutManager is vertical by default, so no orientation is set here.
        LinearLayoutManager contentManager = new LinearLayoutManager(getActivity());
        rvContent.setLayoutManager(contentManager);
    }

    //controller
    private TopRankingController topRankingController;

    @Override
    protected void initData() {
        super.initData();
        topRankingController = new TopRankingController(this);

        // Hidden on failure and on success.
        showLoading();
        topRankingController.getTopRanking();
    }

    /**
     * Keeps one LoadingView per fragment, created on first use and reused for later shows.
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void itemRankingClick() {
        ProductDetailActivity.startActivity(getActivity());
    }

    @Override
    public void getTopRankingOnFail(String message) {
        // On failure the list and banners are left unchanged, and the user sees nothing beyond the
        // loading view going away.
        hideLoading();
    }

    @Override
    public void getTopRankingOnSuccess(TopRankingEntity data) {
        // topImgs[0] goes to the banner image and topImgs[1] to the title image. With any other
        // count, the banners keep what the layout shows.
        if (data.getTopImgs() != null && data.getTopImgs().size() == 2) {
            ImageLoader.loadImageByUrl(getActivity(), "https://cdn.shop.example/photos/" + String.valueOf(data.getTopImgs().get(0)), ivBannerImage);
            ImageLoader.loadImageByUrl(getActivity(), "https://cdn.shop.example/photos/" + String.valueOf(data.getTopImgs().get(1)), ivBannerTitle);
        }
        // Each reply sets a new adapter in place of any earlier one; a null product list leaves
        // the current adapter, if any, where it is.
        if (data.getProducts() != null) {
            RankingAdapter rankingAdapter = new RankingAdapter(data.getProducts(), this);
            rvContent.setAdapter(rankingAdapter);
        }
        hideLoading();
    }
}
