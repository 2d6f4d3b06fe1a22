/*
 * Shows a user's history screen: a header with the logged-in user's avatar and nickname above two
 * swipeable tabs, sent posts and praised posts. Each tab is a UserShareFragmentProduct for the
 * same customerId and owner. onCreateViewLazy inflates the layout, reads both ids from the
 * arguments, builds the tabs in initView, then fills the header in initData.
 */
package com.calmenex.duoji.mvp.ui.fragment.discoverFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.TabAdapter;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.utils.ImageLoader;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DiscoverHistoryFragment extends BaseFragmentV4 {
    private CircleImageView ivUserImage;
    private TextView tvUserName;
    private IndicatorViewPager indicatorViewPager;
    private SViewPager svpContent;
    private FixedIndicatorView fivTitle;
    private TabAdapter tabAdapter;
    /**
     * Read from the arguments before initView runs; with no arguments they keep the int default 0,
     * and they become -1 only when the bundle lacks the key.
     */
    private int customerId,owner;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_discover_history);

        Bundle bundle = getArguments();
        if (bundle != null) {
            customerId = bundle.getInt("customerId", -1);
            owner = bundle.getInt("owner",-1);
        }

        // initView must come after the argument read above, because it passes customerId and owner
        // to the child tab fragments.
        initView();
        initData();
    }

    /**
     * 获取Fragment
     *
     * @return Fragment
     */
    public static DiscoverHistoryFragment newInstance(int customerId,int owner) {
        DiscoverHistoryFragment fragment = new DiscoverHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("customerId", customerId);
        bundle.putInt("owner",owner);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        ivUserImage = $(R.id.fragment_discover_history_user_image);
        tvUserName = $(R.id.fragment_discover_history_user_name);
        fivTitle = $(R.id.fragment_discover_history_fiv);
        svpContent = $(R.id.fragment_discover_history_svp);

        // Swiping between pages is enabled; the indicator tints the selected title red and the
        // others black, with a red bar of size 5 under it.
        svpContent.setCanScroll(true);
        fivTitle.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.red), getResources().getColor(R.color.black)));
        fivTitle.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.red), 5));
        List<String> tabNames = new ArrayList<>();
        tabNames.add("发布的帖子");
        tabNames.add("赞过的帖子");
        List<Fragment> fragments = new ArrayList<>();
        // Tab order matches tabNames: index 0 lists sent posts and index 1 praised posts; the two
        // differ only in the type constant.
        fragments.add(UserShareFragmentProduct.newInstance(customerId,owner,UserShareFragmentProduct.TYPE_SEND));
        fragments.add(UserShareFragmentProduct.newInstance(customerId,owner,UserShareFragmentProduct.TYPE_PRAISE));

        indicatorViewPager = new IndicatorViewPager(fivTitle, svpContent);
        // The child fragment manager is used because the tab fragments live inside this fragment.
        tabAdapter = new TabAdapter(getChildFragmentManager(), getActivity(), R.layout.custom_tab_top_title_match, tabNames, fragments);
        indicatorViewPager.setAdapter(tabAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a logged-in user the header keeps its layout defaults; otherwise the avatar
        // address is a fixed base followed by the user's head image path.
        if(DuoJiApp.loginUser != null){
            ImageLoader.loadImageByUrl(getActivity(), "https://cdn.shop.example/photos/"+DuoJiApp.loginUser.getHeadImg(),ivUserImage);
            tvUserName.setText(DuoJiApp.loginUser.getNickname());
        }
    }
}
