/*
 * Hosts a two-tab pager. initView connects a FixedIndicatorView title strip to an SViewPager
 * through an IndicatorViewPager, and a TabAdapter supplies the tab titles, a tab layout and one
 * child fragment per tab. Both tabs currently show their own ClassroomFollowFragment instance. The
 * order is fixed: the layout is set, then initView wires everything, then initData adds nothing
 * beyond the base class.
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

public class ClassroomPromotionFragment extends BaseFragmentV4 {
    private FixedIndicatorView fivTitle;
    private SViewPager svpContent;
    private IndicatorViewPager indicatorViewPager;
    private TabAdapter tabAdapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_classroom_promotion);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        fivTitle = (FixedIndicatorView) $(R.id.fragment_classroom_fiv);
        svpContent = (SViewPager) $(R.id.fragment_classroom_svp);
        // Allows swiping between pages as well as tapping a title.
        svpContent.setCanScroll(true);
        // The selected tab title is drawn red and the other titles black.
        fivTitle.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.red), getResources().getColor(R.color.black)));
        // The sliding underline under the selected title is red and 5 pixels thick.
        fivTitle.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.red), 5));
        // tabNames and fragments are parallel lists, so title i belongs to fragment i, and both
        // must keep the same length.
        List<String> tabNames = new ArrayList<>();
        tabNames.add("推荐");
        tabNames.add("关注");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ClassroomFollowFragment());
        // Each tab gets its own new instance, because one fragment instance cannot be added to a
        // fragment manager twice.
        fragments.add(new ClassroomFollowFragment());
        indicatorViewPager = new IndicatorViewPager(fivTitle, svpContent);
        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than in the activity.
        tabAdapter = new TabAdapter(getChildFragmentManager(), getActivity(), R.layout.custom_tab_top_title_match, tabNames, fragments);
        indicatorViewPager.setAdapter(tabAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
