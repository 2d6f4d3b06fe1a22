/*
 * Builds a five-tab recommend screen: a fixed indicator strip of titles over a swipeable pager,
 * with a TodayRecommendSortFragment as each page. All wiring happens in initView; initData adds
 * nothing beyond the base class.
 */
package com.calmenex.duoji.mvp.ui.fragment.promotionFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.TabAdapter;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class TodayRecommendFragment extends BaseFragmentV4 {
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_today_recommend);
        initView();
        initData();
    }

    //view
    private SViewPager svpContent;
    private FixedIndicatorView fivTitle;

    //adapter
    private IndicatorViewPager indicatorViewPager;
    private TabAdapter tabAdapter;

    @Override
    protected void initView() {
        super.initView();
        fivTitle = ($(R.id.fragment_today_recommend_fiv));
        svpContent = ($(R.id.fragment_today_recommend_svp));
        svpContent.setCanScroll(true);
        // With five pages, a limit of 4 on each side of the current page keeps every page alive,
        // so switching tabs does not recreate any page.
        svpContent.setOffscreenPageLimit(4);

        // Tab titles switch between red and black as the selection moves, and a red bar of height
        // 5 marks the current tab.
        fivTitle.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.red), getResources().getColor(R.color.black)));
        fivTitle.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.red), 5));

        // Titles and fragments pair by index, so both lists must keep the same length and order;
        // the TabAdapter receives them side by side.
        List<String> tabNames = new ArrayList<>();
        tabNames.add("女装");
        tabNames.add("男装");
        tabNames.add("鞋包");
        tabNames.add("美妆");
        tabNames.add("其他");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new TodayRecommendSortFragment());
        fragments.add(new TodayRecommendSortFragment());
        fragments.add(new TodayRecommendSortFragment());
        fragments.add(new TodayRecommendSortFragment());
        fragments.add(new TodayRecommendSortFragment());

        indicatorViewPager = new IndicatorViewPager(fivTitle, svpContent);
        // getChildFragmentManager is this fragment's child manager, not the manager that holds it.
        tabAdapter = new TabAdapter(getChildFragmentManager(), getActivity(),
                R.layout.custom_tab_top_title_match, tabNames, fragments);
        indicatorViewPager.setAdapter(tabAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
