/*
 * Shows one tab's promoted products in a two-column grid. newInstance stores a product type code
 * in the fragment arguments, and on lazy creation the code is read back. initData then shows a
 * loading view and sends the code to the promotion controller. Success sets a fresh adapter and
 * hides the loading view; failure hides it and shows the network-error toast.
 */
package com.calmenex.duoji.mvp.ui.fragment.promotionFragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.TodayRushSortAdapter;
import com.calmenex.duoji.mvp.controller.sortSecondController.TodayPromotionController;
import com.calmenex.duoji.mvp.ui.activity.ProductDetailActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.uiView.sortSecondView.TodayPromotionView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

public class TodayRushSortFragment extends BaseFragmentV4 implements TodayRushSortAdapter.ItemTodayRushSortListener, TodayPromotionView {
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_today_rush_sort);
        // Arguments are read before initData, which sends productTypeCode; a fragment made with
        // the bare constructor has no arguments, so the code stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            productTypeCode = bundle.getString(PRODUCT_TYPE_CODE);
        }
        initView();
        initData();
    }

    //view
    private RecyclerView rvContent;
    private LoadingView loadingView;

    //controller
    private TodayPromotionController todayPromotionController;

    private String productTypeCode;

    private static final String PRODUCT_TYPE_CODE = "productTypeCode";

    /**
     * Kept public and empty so the framework can recreate the fragment; the code then comes back
     * through the arguments set in newInstance.
     */
    public TodayRushSortFragment() {
    }

    public static TodayRushSortFragment newInstance(String productTypeCode) {
        TodayRushSortFragment fragment = new TodayRushSortFragment();
        Bundle args = new Bundle();
        args.putString(PRODUCT_TYPE_CODE, productTypeCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        rvContent = $(R.id.fragment_today_rush_sort_rv_content);
        // Lays out two products per row.
        GridLayoutManager contentManager = new GridLayoutManager(getActivity(), 2);
        rvContent.setLayoutManager(contentManager);
        rvContent.addItemDecoration(ItemDecorationUtils.createOffsetsItemDecoration(getActivity()));
    }

    @Override
    protected void initData() {
        super.initData();
        todayPromotionController = new TodayPromotionController(this);

        showLoading();
        // String.valueOf turns a null code into the text "null", so the request is still sent when
        // no arguments were given.
        todayPromotionController.getTodayPromotion(String.valueOf(productTypeCode));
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

    /**
     * Tapping a product opens the detail screen; the rush-buy action opens it through a separate
     * overload with its own arguments.
     */
    @Override
    public void itemTodayRushBuyClick() {
        ProductDetailActivity.startActivity(getActivity());
    }

    @Override
    public void itemTodayRushBuyRushBuy() {
        ProductDetailActivity.startActivity(getActivity(), false, "null");
    }

    @Override
    public void getTodayPromotionOnFail(String message) {
        // Failure both hides the loading view and tells the user, where the other fragments here
        // only hide it.
        hideLoading();
        ToastUtil.show(getActivity(), getString(R.string.net_error));
    }

    @Override
    public void getTodayPromotionOnSuccess() {
        TodayRushSortAdapter todayRushSortAdapter = new TodayRushSortAdapter(null, this);
        rvContent.setAdapter(todayRushSortAdapter);

        hideLoading();
    }
}
