/*
 * Builds a today-offers screen: a banner image above five tabs whose pages are
 * TodayRushSortFragment instances. initView wires the indicator and the pager. initData then
 * requests the banner for TODAY_OFFERS, and getBannerImageOnSuccess draws the first advertisement.
 * No loading view is used, so the tabs work while the banner request is pending.
 */
package com.calmenex.duoji.mvp.ui.fragment.promotionFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.TabAdapter;
import com.calmenex.duoji.mvp.controller.publicController.BannerImageController;
import com.calmenex.duoji.entity.AdImageEntity;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.uiView.publicView.BannerImageView;
import com.calmenex.duoji.utils.ImageLoader;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class TodayRushFragment extends BaseFragmentV4 implements BannerImageView {
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_today_rush);
        initView();
        initData();
    }

    //view
    private ImageView ivBannerImage;

    private SViewPager svpContent;
    private FixedIndicatorView fivTitle;

    @Override
    protected void initView() {
        super.initView();
        ivBannerImage = $(R.id.fragment_today_rush_banner_image);

        fivTitle = ($(R.id.fragment_today_rush_fiv));
        svpContent = ($(R.id.fragment_today_rush_svp));
        svpContent.setCanScroll(true);
        // A limit of 4 on each side keeps all five pages alive, so swiping between tabs does not
        // recreate them.
        svpContent.setOffscreenPageLimit(4);

        fivTitle.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.red), getResources().getColor(R.color.black)));
        fivTitle.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.red), 5));

        // Tab i pairs with fragments.get(i), so the two lists must match in length and order.
        List<String> tabNames = new ArrayList<>();
        tabNames.add("女装");
        tabNames.add("男装");
        tabNames.add("鞋包");
        tabNames.add("美妆");
        tabNames.add("其他");

        List<Fragment> fragments = new ArrayList<>();
        // Each page is built through newInstance so its code travels in the fragment arguments;
        // all five pages get the same code here.
        fragments.add(TodayRushSortFragment.newInstance("null"));
        fragments.add(TodayRushSortFragment.newInstance("null"));
        fragments.add(TodayRushSortFragment.newInstance("null"));
        fragments.add(TodayRushSortFragment.newInstance("null"));
        fragments.add(TodayRushSortFragment.newInstance("null"));

        indicatorViewPager = new IndicatorViewPager(fivTitle, svpContent);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        tabAdapter = new TabAdapter(getChildFragmentManager(), getActivity(),
                R.layout.custom_tab_top_title_match, tabNames, fragments);
        indicatorViewPager.setAdapter(tabAdapter);
    }

    //controller
    private BannerImageController bannerImageController;

    //adapter
    private IndicatorViewPager indicatorViewPager;
    private TabAdapter tabAdapter;

    @Override
    protected void initData() {
        super.initData();
        bannerImageController = new BannerImageController(this);
        // One banner request is made per view creation, and its result lands in one of the two
        // callbacks below.
        bannerImageController.getBannerImage("TODAY_OFFERS");
    }

    @Override
    public void getBannerImageOnFail(String message) {

    }

    @Override
    public void getBannerImageOnSuccess(AdImageEntity adImageEntity) {
        // Each level is null-checked before get(0): a null entity, a null list or an empty list
        // skips loading, and with three advertisements only the first is drawn.
        if (adImageEntity != null && adImageEntity.getAdvertisements() != null && adImageEntity.getAdvertisements().size() != 0) {
            ImageLoader.loadImageByUrl(getActivity(), "https://cdn.shop.example/photos/" + adImageEntity.getAdvertisements().get(0).getImg(), ivBannerImage);
        }
    }
}
