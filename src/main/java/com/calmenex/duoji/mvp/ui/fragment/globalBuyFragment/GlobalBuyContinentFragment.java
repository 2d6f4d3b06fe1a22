/*
 * Shows the themes of one venue as a vertical list, built when the fragment's view is lazily
 * created. Arguments from newInstance supply the venue id and title. initView binds the views,
 * then initData sets the title, shows a loading overlay and asks VenueThemeController for the
 * venue's themes. The controller answers through the VenueThemeView callbacks: success installs a
 * GlobalBuyContinentAdapter, and both outcomes hide the overlay. Taps on a theme or on a product
 * preview open other activities.
 */
package com.calmenex.duoji.mvp.ui.fragment.globalBuyFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.GlobalBuyContinentAdapter;
import com.calmenex.duoji.adapter.ProductPreviewAdapter;
import com.calmenex.duoji.entity.ProductPreviewEntity;
import com.calmenex.duoji.mvp.controller.sortSecondController.VenueThemeController;
import com.calmenex.duoji.entity.VenueThemeEntity;
import com.calmenex.duoji.mvp.ui.activity.GlobalBuyActivity;
import com.calmenex.duoji.mvp.ui.activity.ProductDetailActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.uiView.sortSecondView.VenueThemeView;

import java.util.List;

/**
 * 大洲
 */

public class GlobalBuyContinentFragment extends BaseFragmentV4 implements View.OnClickListener, GlobalBuyContinentAdapter.ItemGlobalBuyContinentListener, ProductPreviewAdapter.ItemProductPreviewListener, VenueThemeView {

    /**
     * Bundle keys shared by newInstance and onCreateViewLazy; both sides must use the same
     * strings.
     */
    private static final String VENUE_ID = "venueId",
            TITLE = "title";

    private LoadingView loadingView;

    /**
     * Stays -1 when there are no arguments or no venue id key, and that value is still sent to the
     * controller.
     */
    private int venueId = -1;
    private String title;

    private TextView tvTitle;
    private RecyclerView rvContent;


    private VenueThemeController venueThemeController;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_global_buy_continent);

        // Arguments are read before initView and initData because initData uses title and venueId.
        Bundle b = getArguments();
        if (b != null) {
            venueId = b.getInt(VENUE_ID, -1);
            title = b.getString(TITLE);
        }

        initView();
        initData();
    }

    public static GlobalBuyContinentFragment newInstance(int venueId, String title) {

        GlobalBuyContinentFragment fragment = new GlobalBuyContinentFragment();
        Bundle b = new Bundle();
        b.putInt(VENUE_ID, venueId);
        b.putString(TITLE, title);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();

        tvTitle = (TextView) $(R.id.fragment_global_buy_continent_title);
        $(R.id.fragment_global_buy_continent_iv_back).setOnClickListener(this);

        rvContent = (RecyclerView) $(R.id.fragment_global_buy_continent_rv_content);
        LinearLayoutManager contentManager = new LinearLayoutManager(getActivity());
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(contentManager);
    }

    @Override
    protected void initData() {
        super.initData();

        tvTitle.setText(title);

        // The controller reports back to this fragment through the VenueThemeView methods below.
        venueThemeController = new VenueThemeController(this);

        showLoading();

        venueThemeController.getVenueTheme(venueId);
    }


    /**
     * Creates the overlay on first use and reuses it afterwards, so repeated calls show the same
     * instance.
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    /**
     * Does nothing if showLoading never ran, so a callback that arrives first does not throw.
     */
    private void hideLoading() {
        if (loadingView != null)
            loadingView.dimiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_global_buy_continent_iv_back:
                getActivity().finish();
                break;
        }
    }


    @Override
    public void itemGlobalBuyContinentClick(int themeId, String title, String bannerImage) {
        GlobalBuyActivity.startActivityForPromotion(getActivity(), themeId, title, bannerImage);
    }

    @Override
    public void itemProductPreviewClick(ProductPreviewEntity entity) {
        ProductDetailActivity.startActivity(getActivity(), false, entity.getId());
    }

    @Override
    public void getVenueThemeOnFail(String message) {
        hideLoading();
    }

    @Override
    public void getVenueThemeOnSuccess(List<VenueThemeEntity> data) {
        // This fragment is passed twice, as the listener for theme taps and as the listener for
        // product preview taps.
        GlobalBuyContinentAdapter globalBuyContinentAdapter = new GlobalBuyContinentAdapter(data, this, this);
        rvContent.setAdapter(globalBuyContinentAdapter);
        hideLoading();
    }
}
