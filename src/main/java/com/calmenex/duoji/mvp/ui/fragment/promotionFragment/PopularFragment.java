/*
 * Shows six clickable key tiles and, beneath them, a product list for whichever tile is active. On
 * first lazy creation, initView runs and then initData, which asks the keys controller for keys. A
 * reply with six keys loads each tile image, wires each card to request that key's products, and
 * requests the first key's products straight away. Products arrive in getPopularProductsOnSuccess,
 * which fills one lazily made adapter. One LoadingView serves every request and is hidden by each
 * failure callback, by a key reply without exactly six entries, and by each product reply.
 */
package com.calmenex.duoji.mvp.ui.fragment.promotionFragment;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.PopularAdapter;
import com.calmenex.duoji.mvp.controller.sortSecondController.PopularKeysController;
import com.calmenex.duoji.mvp.controller.sortSecondController.PopularProductsController;
import com.calmenex.duoji.entity.PopularKeyEntity;
import com.calmenex.duoji.entity.PopularProductsEntity;
import com.calmenex.duoji.mvp.ui.activity.ProductDetailActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.uiView.sortSecondView.PopularKeysView;
import com.calmenex.duoji.mvp.uiView.sortSecondView.PopularProductsView;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PopularFragment extends BaseFragmentV4 implements PopularAdapter.ItemPopularListener,
        PopularKeysView, PopularProductsView {
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_popular);
        // initView must run before initData, because the callbacks of the request started there
        // write into bars, cardBars and rvContent, which initView fills.
        initView();
        initData();
    }

    //view
    private ImageView ivPopularBar01, ivPopularBar02, ivPopularBar03, ivPopularBar04, ivPopularBar05, ivPopularBar06;
    /**
     * Holds six cards, index-aligned with bars: card i is the click target for the key whose image
     * goes into bars.get(i).
     */
    private List<CardView> cardBars;
    private List<ImageView> bars;
    private RecyclerView rvContent;
    private LoadingView loadingView;

    @Override
    protected void initView() {
        super.initView();
        ivPopularBar01 = $(R.id.fragment_popular_bar_01);
        ivPopularBar02 = $(R.id.fragment_popular_bar_02);
        ivPopularBar03 = $(R.id.fragment_popular_bar_03);
        ivPopularBar04 = $(R.id.fragment_popular_bar_04);
        ivPopularBar05 = $(R.id.fragment_popular_bar_05);
        ivPopularBar06 = $(R.id.fragment_popular_bar_06);

        // bars is cleared before it is refilled, so a second initView call still leaves six
        // entries rather than twelve; cardBars is simply replaced with a new list.
        if (bars == null) {
            bars = new ArrayList<>();
        }
        bars.clear();
        bars.add(ivPopularBar01);
        bars.add(ivPopularBar02);
        bars.add(ivPopularBar03);
        bars.add(ivPopularBar04);
        bars.add(ivPopularBar05);
        bars.add(ivPopularBar06);

        cardBars = new ArrayList<>();
        cardBars.add(((CardView) $(R.id.fragment_popular_card_01)));
        cardBars.add(((CardView) $(R.id.fragment_popular_card_02)));
        cardBars.add(((CardView) $(R.id.fragment_popular_card_03)));
        cardBars.add(((CardView) $(R.id.fragment_popular_card_04)));
        cardBars.add(((CardView) $(R.id.fragment_popular_card_05)));
        cardBars.add(((CardView) $(R.id.fragment_popular_card_06)));

        rvContent = $(R.id.fragment_popular_rv_content);
        LinearLayoutManager contentManager = new LinearLayoutManager(getActivity());
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(contentManager);
    }

    //controller
    private PopularKeysController popularKeysController;

    private PopularProductsController popularProductsController;

    //adapter
    private PopularAdapter popularAdapter;

    @Override
    protected void initData() {
        super.initData();
        popularKeysController = new PopularKeysController(this);

        popularProductsController = new PopularProductsController(this);

        // The loading view stays up through the keys request. A success with six keys passes
        // straight on to the first products request, whose callbacks hide it.
        showLoading();
        popularKeysController.getPopularKeys();
    }

    /**
     * Reuses one LoadingView per fragment, made on first need, so repeated calls show the same
     * view rather than creating new ones.
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    /**
     * Does nothing if showLoading has never run, since loadingView is only created there.
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    /**
     * Every product row opens the same detail screen; no product data comes from the adapter.
     */
    @Override
    public void itemPopularClick() {
        ProductDetailActivity.startActivity(getActivity());
    }

    @Override
    public void getPopularKeysFail(String message) {
        hideLoading();
    }

    @Override
    public void getPopularKeysOnSuccess(final List<PopularKeyEntity> data) {
        // Only a reply of exactly six keys is used, one per tile; five or seven keys, or null,
        // leave the tiles as they are and only hide the loading view.
        if (data != null && data.size() == 6) {
            for (int i = 0; i < data.size(); i++) {
                ImageLoader.loadImageByUrl(getActivity(), "https://cdn.shop.example/photos/" + data.get(i).getImgUrl(), bars.get(i));
                final int finalI = i;
                // finalI pins the loop index for the click, so tapping card 2 shows loading and
                // requests products for the id of data.get(2); data is final so the listener can
                // read it after this method returns.
                cardBars.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoading();
                        popularProductsController.getPopularProducts(data.get(finalI).getId());
                    }
                });
            }

            if (data != null && data.size() != 0) {
                // Tile 0 acts as the initial selection, so its products fill the list before any
                // tap.
                popularProductsController.getPopularProducts(data.get(0).getId());
            }
        } else {
            hideLoading();
        }
    }

    @Override
    public void getPopularProductsOnFail(String message) {
        hideLoading();
    }

    @Override
    public void getPopularProductsOnSuccess(PopularProductsEntity data) {
        // The adapter is created and attached once; later replies, such as those from tapping
        // another tile, hand their populars to the same adapter and refresh the whole list.
        if (popularAdapter == null) {
            popularAdapter = new PopularAdapter(this);
            rvContent.setAdapter(popularAdapter);
        }
        popularAdapter.loadAdapterData(data.getPopulars());
        popularAdapter.notifyDataSetChanged();
        hideLoading();
    }
}
