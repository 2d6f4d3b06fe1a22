/*
 * Shows one dress-style theme as a banner image, a description and a two-column staggered grid of
 * the theme's products. The subject id, banner name and description stored by newInstance are read
 * in onCreateViewLazy. initView then finds the views, and initData loads the banner, sets the text
 * and asks StyleThemeProductsController for the products. The success callback builds a fresh
 * adapter from the returned products and attaches it, and both callbacks hide the loading dialog.
 * Tapping a product opens ProductDetailActivity.
 */
package com.calmenex.duoji.mvp.ui.fragment.garmentStyleFragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.GarmentStyleCollectionAdapter;
import com.calmenex.duoji.mvp.controller.sortSecondController.StyleThemeProductsController;
import com.calmenex.duoji.entity.StyleThemeProductsEntity;
import com.calmenex.duoji.mvp.ui.activity.ProductDetailActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.uiView.sortSecondView.StyleThemeProductsView;
import com.calmenex.duoji.utils.ImageLoader;

public class GarmentStyleCollectionFragment extends BaseFragmentV4 implements GarmentStyleCollectionAdapter.ItemGarmentStyleCollectionListener, StyleThemeProductsView{


    /**
     * These three keys are shared by newInstance and onCreateViewLazy and must match in both.
     */
    private static final String CHOIC_DRESS_SUBJECT_ID = "choiceDressSubjectId";
    private static final String BANNER_IMAGE = "bannerImage";
    private static final String DESC = "desc";
    private ImageView ivBannerImage;
    private TextView tvDesc;
    private RecyclerView rvContent;
    /**
     * The id stays -1 when there are no arguments or the key is missing, and that value is still
     * sent with the request in initData.
     */
    private int choiceDressSubjectId = -1;
    private String bannerImage;
    private String desc;
    private LoadingView loadingView;
    private StyleThemeProductsController styleThemeProductsController;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_garment_style_collection);
        Bundle bundle = this.getArguments();
        if (null != bundle) {
            choiceDressSubjectId = bundle.getInt(CHOIC_DRESS_SUBJECT_ID, -1);
            bannerImage = bundle.getString(BANNER_IMAGE);
            desc = bundle.getString(DESC);
        }
        initView();
        initData();
    }

    public static GarmentStyleCollectionFragment newInstance(int choiceDressSubjectId, String bannerImage, String desc) {
        GarmentStyleCollectionFragment fragment = new GarmentStyleCollectionFragment();
        Bundle args = new Bundle();
        args.putInt(CHOIC_DRESS_SUBJECT_ID, choiceDressSubjectId);
        args.putString(BANNER_IMAGE, bannerImage);
        args.putString(DESC, desc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        ivBannerImage = (ImageView) $(R.id.fragment_garment_style_collection_banner_image);
        tvDesc = (TextView) $(R.id.fragment_garment_style_collection_desc);
        rvContent = (RecyclerView) $(R.id.fragment_garment_style_collection_rv_content);
        // Two vertical columns. The staggered layout lets cells of different heights pack without
        // lining up in rows.
        StaggeredGridLayoutManager contentManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvContent.setLayoutManager(contentManager);
    }

    @Override
    protected void initData() {
        super.initData();
        // bannerImage is a name appended to a fixed base address rather than a full address.
        ImageLoader.loadImageByUrl(getActivity(), "https://cdn.shop.example/photos/" + bannerImage, ivBannerImage);
        tvDesc.setText(desc);
        styleThemeProductsController = new StyleThemeProductsController(this);
        // The dialog is shown before the request, and either controller callback hides it.
        showLoading();
        styleThemeProductsController.getStyleThemeProducts(choiceDressSubjectId);
    }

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
    public void itemGarmentStyleCollectionClick() {
        ProductDetailActivity.startActivity(getActivity());
    }


    @Override
    public void getStyleThemeProductsOnFail(String errorMsg) {
        // On failure no adapter is set, so the grid stays empty and no message is shown.
        hideLoading();
    }

    @Override
    public void getStyleThemeProductsOnSuccess(StyleThemeProductsEntity data) {
        // Each success creates a new adapter, which replaces any earlier one, and this fragment is
        // registered to receive item clicks.
        GarmentStyleCollectionAdapter garmentStyleCollectionAdapter = new GarmentStyleCollectionAdapter(data.getProducts(), this);
        rvContent.setAdapter(garmentStyleCollectionAdapter);
        hideLoading();
    }
}
