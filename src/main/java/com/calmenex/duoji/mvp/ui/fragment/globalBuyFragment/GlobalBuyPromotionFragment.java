/*
 * Shows one theme's banner image and a two-column staggered product grid, built lazily when the
 * fragment's view is created. newInstance packs the theme id, title and banner image name into the
 * arguments. onCreateViewLazy reads them back before initView binds the views. initData then loads
 * the banner and asks VenueThemeProductsController for the theme's products. The controller
 * replies through the VenueThemeProductsView callbacks, and the back button finishes the host
 * activity.
 */
package com.calmenex.duoji.mvp.ui.fragment.globalBuyFragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductPreviewAdapter;
import com.calmenex.duoji.mvp.controller.sortSecondController.VenueThemeProductsController;
import com.calmenex.duoji.entity.ProductPreviewEntity;
import com.calmenex.duoji.mvp.ui.activity.ProductDetailActivity;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.uiView.sortSecondView.VenueThemeProductsView;
import com.calmenex.duoji.utils.ImageLoader;

/**
 * 促销
 */

public class GlobalBuyPromotionFragment extends BaseFragmentV4 implements View.OnClickListener, ProductPreviewAdapter.ItemProductPreviewListener ,VenueThemeProductsView{

    /**
     * Keys for the argument bundle, written by newInstance and read back in onCreateViewLazy.
     */
    private static final String THEME_ID = "themeId",
            TITLE = "title",
            BANNER_IMAGE = "bannerImage";

    /**
     * Stays -1 when the arguments lack a theme id, and is passed to the controller as is.
     */
    private int themeId = -1;
    private String title;
    private String bannerImage;

    private ImageView ivBannerImage;
    private RecyclerView rvContent;


    private VenueThemeProductsController venueThemeProductsController;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_global_buy_promotion);

        Bundle b = getArguments();
        if (b != null) {
            themeId = b.getInt(THEME_ID, -1);
            title = b.getString(TITLE);
            bannerImage = b.getString(BANNER_IMAGE);
        }

        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();

        ivBannerImage = (ImageView) $(R.id.fragment_global_buy_promotion_banner_image);

        $(R.id.fragment_global_buy_promotion_iv_back).setOnClickListener(this);

        rvContent = (RecyclerView) $(R.id.fragment_global_buy_promotion_rv_content);
        // Two columns with vertical scrolling; the staggered layout lets items of different
        // heights pack without aligning rows.
        StaggeredGridLayoutManager contentManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvContent.setLayoutManager(contentManager);
    }

    public static GlobalBuyPromotionFragment newInstance(int themeId, String title, String bannerImage) {

        GlobalBuyPromotionFragment fragment = new GlobalBuyPromotionFragment();
        Bundle b = new Bundle();
        b.putInt(THEME_ID, themeId);
        b.putString(TITLE, title);
        b.putString(BANNER_IMAGE, bannerImage);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();

        // The banner value is a file name appended to a fixed image host prefix, so newInstance
        // must receive the name, not a full URL.
        ImageLoader.loadImageByUrl(getActivity(), "https://cdn.shop.example/photos/" + bannerImage, ivBannerImage);

        venueThemeProductsController = new VenueThemeProductsController(this);
        // Results arrive through getVenueThemeProductsOnSuccess or getVenueThemeProductsOnFail
        // below.
        venueThemeProductsController.getVenueThemeProducts(themeId);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_global_buy_promotion_iv_back:
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void itemProductPreviewClick(ProductPreviewEntity entity) {
        ProductDetailActivity.startActivity(getActivity(), false, entity.getId());
    }


    @Override
    public void getVenueThemeProductsOnFail(String message) {

    }

    @Override
    public void getVenueThemeProductsOnSuccess(ProductPreviewEntity data) {

    }
}
