/*
 * Shows the detail page for one selected entry, identified by choiceSuperiorId and a cover-image
 * string. newInstance packs both into the fragment arguments. onCreateViewLazy reads them back
 * before calling initView and initData, because initData uses both. initData loads the two cover
 * images when the string splits into exactly two parts, then asks MainExcellentProductsController
 * for that entry's products and shows a loading view until the controller calls back. Both
 * callbacks hide the loading view. The back button finishes the host activity, the message button
 * opens InfoActivity, and a product tap opens ProductDetailActivity.
 */
package com.calmenex.duoji.mvp.ui.fragment.promotionFragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ExcellentDetailProductAdapter;
import com.calmenex.duoji.mvp.controller.sortSecondController.MainExcellentProductsController;
import com.calmenex.duoji.entity.ProductPreviewEntity;
import com.calmenex.duoji.mvp.ui.activity.InfoActivity;
import com.calmenex.duoji.mvp.ui.activity.ProductDetailActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.uiView.sortSecondView.MainExcellentProductsView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.StringUtil;

public class ExcellentDetailFragment extends BaseFragmentV4 implements View.OnClickListener, ExcellentDetailProductAdapter.ItemExcellentDetailProductListener, MainExcellentProductsView {
    /**
     * These argument keys are shared by newInstance and onCreateViewLazy and must stay identical
     * in both.
     */
    private static final String CHOICE_SUPERIOR_ID = "choiceSuperiorId";
    private static final String COVER_IMAGES = "coverImages";
    /**
     * Stays -1 when the fragment has no arguments or the id key is missing.
     */
    private int choiceSuperiorId = -1;
    private String coverImages;

    private ImageView ivCover01, ivCover02;
    private RecyclerView rvContent;
    private MainExcellentProductsController mainExcellentProductsController;
    private LoadingView loadingView;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_excellent_detail);
        // The arguments are read before initView and initData, since initData uses both fields to
        // load covers and request products.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt falls back to -1 if the key is absent. This matches the field's default.
            choiceSuperiorId = bundle.getInt(CHOICE_SUPERIOR_ID, -1);
            coverImages = bundle.getString(COVER_IMAGES);
        }
        initView();
        initData();
    }

    public static ExcellentDetailFragment newInstance(int choiceSuperiorId, String coverImages) {
        ExcellentDetailFragment excellentDetailFragment = new ExcellentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CHOICE_SUPERIOR_ID, choiceSuperiorId);
        bundle.putString(COVER_IMAGES, coverImages);
        excellentDetailFragment.setArguments(bundle);
        return excellentDetailFragment;
    }

    @Override
    protected void initView() {
        super.initView();
        $(R.id.fragment_excellent_detail_back).setOnClickListener(this);
        $(R.id.fragment_excellent_detail_message).setOnClickListener(this);
        ivCover01 = (ImageView) $(R.id.fragment_excellent_detail_cover_01);
        ivCover02 = (ImageView) $(R.id.fragment_excellent_detail_cover_02);
        rvContent = (RecyclerView) $(R.id.fragment_excellent_detail_rv);
        // Products are laid out in a two-column grid, and the decoration adds offsets between the
        // cells.
        GridLayoutManager contentManager = new GridLayoutManager(getContext(), 2);
        rvContent.setLayoutManager(contentManager);
        rvContent.addItemDecoration(ItemDecorationUtils.createOffsetsItemDecoration(getContext()));
    }

    @Override
    protected void initData() {
        super.initData();
        // Covers are loaded only when the split gives exactly two entries. Any other count leaves
        // both cover ImageViews untouched.
        String[] covers = StringUtil.convertStrToArray(coverImages);
        if (covers.length == 2) {
            // Each entry is appended to the same base address to form the image URL.
            ImageLoader.loadImageByUrl(getActivity(), "https://cdn.shop.example/photos/" + covers[0], ivCover01);
            ImageLoader.loadImageByUrl(getActivity(), "https://cdn.shop.example/photos/" + covers[1], ivCover02);
        }
        mainExcellentProductsController = new MainExcellentProductsController(this);
        showLoading();
        // The id is passed unchanged, so it is -1 when no arguments were supplied.
        mainExcellentProductsController.getMainExcellentProducts(choiceSuperiorId);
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
    public void onClick(View view) {
        // Only the back and message views register this listener in initView. Any other id falls
        // through to default.
        switch (view.getId()) {
            case R.id.fragment_excellent_detail_back: {
                // Finishes the whole host activity rather than just removing this fragment.
                getActivity().finish();
                break;
            }
            case R.id.fragment_excellent_detail_message: {
                InfoActivity.startActivity(getActivity(), InfoActivity.TYPE_MESSAGE);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void itemExcellentDetailProductClick() {
        // Opens the product detail screen without passing anything about the tapped product.
        ProductDetailActivity.startActivity(getContext());
    }

    /**
     * A failed request only hides the loading view. The grid stays without an adapter.
     */
    @Override
    public void getMainExcellentProductsOnFail(String msgOnFail) {
        hideLoading();
    }

    @Override
    public void getMainExcellentProductsOnSuccess(ProductPreviewEntity productPreviewEntity) {
        hideLoading();
    }
}
