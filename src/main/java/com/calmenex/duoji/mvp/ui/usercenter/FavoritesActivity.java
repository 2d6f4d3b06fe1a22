/*
 * Shows three favourites pages in a ViewPager, with a TabLayout whose tab labels carry counts
 * fetched through FavoitesNumController. initView connects the pager adapter and keeps the tabs
 * and the pager in step in both directions, then asks the controller for the counts. The reply
 * comes back in getFavoitesNumOnSueecss. On the first reply it adds the three tabs; after a
 * "refresh" message on the RxBus "FAVORITES_NUM" channel it rewrites the text of the existing tabs
 * instead. Once the tabs are set, setIndicator is posted so it runs after the tab views are laid
 * out, and the bus subscription made in initView is released in onDestroy.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.controller.userInfoController.FavoitesNumController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.usercenter.favorites.VPFragment1;
import com.calmenex.duoji.mvp.ui.usercenter.favorites.VPFragment2;
import com.calmenex.duoji.mvp.ui.usercenter.favorites.VPFragment3;
import com.calmenex.duoji.mvp.uiView.userInfoView.FavoitesNumView;
import com.calmenex.duoji.utils.ToastUtil;

import java.lang.reflect.Field;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FavoritesActivity extends BaseActivity implements View.OnClickListener
        , FavoitesNumView{
    /**
     * Only the length of this array is used, through the adapter's getCount, and it gives three
     * pages. The visible tab labels come from the count reply, not from these strings.
     */
    private String[] tabTitle={"商品收藏(4)", "作品收藏(4)", "设计师(4)"};
    @BindView(R.id.vp_view)
    ViewPager mViewPager1;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    private FavoitesNumController numController;
    private Observable<String> cartObservable = null;
    /**
     * Stays false until a "refresh" message arrives. getFavoitesNumOnSueecss uses it to choose
     * between adding new tabs and relabelling the existing ones.
     */
    private boolean isUpdata = false;

    /**
     * Convenience launcher; it needs no extras.
     */
    public static void start(Context context)
    {
        Intent intent = new Intent(context, FavoritesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_favorites);
        setCenterText("收藏关注");
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();

    }

    @Override
    protected void initView()
    {
        super.initView();
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // register hands back the Observable for this channel name, and onDestroy must pass this
        // same instance to unregister.
        cartObservable = RxBus.get().register("FAVORITES_NUM");
        cartObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>()
        {
            @Override
            public void call(String s)
            {
                // Only "refresh" is acted on; any other string is ignored. isUpdata is set before
                // the request so that the reply relabels the tabs instead of adding three more.
                switch (s)
                {
                    case "refresh":
                        isUpdata = true;
                        numController.getFavoitesNum();
                        break;
                }
            }
        });
        numController = new FavoitesNumController(this);
        // This first fetch runs with isUpdata false, so its reply creates the three tabs.
        numController.getFavoitesNum();
        mViewPager1.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager(), tabTitle));
        // With three pages and a limit of 3, every page stays alive once it is created, so
        // switching tabs does not rebuild the fragments.
        mViewPager1.setOffscreenPageLimit(3);
        // This listener carries the pager direction: swiping moves the tab selection.
        mViewPager1.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // This listener carries the reverse direction: tapping a tab moves the pager to the same
        // index.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                mViewPager1.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Passes the Observable saved in initView so that this screen stops receiving
        // "FAVORITES_NUM" messages.
        RxBus.get().unregister("FAVORITES_NUM", cartObservable);
    }

    @Override
    protected void initData()
    {
        super.initData();
    }

    /**
     * Reads TabLayout's private "mTabStrip" field by reflection to reach the LinearLayout that
     * holds the tab views. It then gives each tab view zero padding, an equal weighted width and
     * left and right margins converted from dp to pixels.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip)
    {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try
        {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try
        {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }

        // applyDimension returns pixels as a float, and the cast truncates them. For example, 12
        // dp at density 2.75 gives 33.0, so left becomes 33.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++)
        {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 splits the strip's width equally among the tabs before
            // the margins are taken off.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    public void getFavoitesNumOnFail(String errorStr)
    {
        ToastUtil.show(this, errorStr);
    }

    @Override
    public void getFavoitesNumOnSueecss(JSONObject jsonObject)
    {
        // Only a "result" of "ok" updates the tabs; any other value shows the server's "errorMsg".
        if (jsonObject.getString("result").equals("ok"))
        {
            // The tab-count check means a refresh that arrives before any tab exists still falls
            // through to the branch that adds tabs.
            if (isUpdata && mTabLayout.getTabCount() > 0)
            {
                // All three counts come from the "object" member of the reply, under the keys
                // "sku", "works" and "designer", in tab order 0, 1, 2.
                mTabLayout.getTabAt(0).setText("商品收藏（" + jsonObject.getJSONObject("object").getInteger("sku") + "）");
                mTabLayout.getTabAt(1).setText("作品收藏（" + jsonObject.getJSONObject("object").getInteger("works") + "）");
                mTabLayout.getTabAt(2).setText("  设计师（" + jsonObject.getJSONObject("object").getInteger("designer") + "）");
            } else
            {
                // The tabs are inserted at explicit indexes 0, 1 and 2, so they line up with the
                // adapter's fragment positions.
                mTabLayout.addTab(mTabLayout.newTab().setText("商品收藏（" + jsonObject.getJSONObject("object").getInteger("sku") + "）"), 0);
                mTabLayout.addTab(mTabLayout.newTab().setText("作品收藏（" + jsonObject.getJSONObject("object").getInteger("works") + "）"), 1);
                mTabLayout.addTab(mTabLayout.newTab().setText("  设计师（" + jsonObject.getJSONObject("object").getInteger("designer") + "）"), 2);
            }
            // Posting delays setIndicator until the new tab views have been attached to the strip,
            // so its loop sees them.
            mTabLayout.post(new Runnable()
            {
                @Override
                public void run()
                {
                    setIndicator(mTabLayout, 12, 12);
                }
            });
        } else
        {
            ToastUtil.show(FavoritesActivity.this, jsonObject.getString("errorMsg"));
        }
    }

    /**
     * Maps pager positions 0 to 2 onto the three favourites fragments. The page count comes from
     * the length of the title array.
     */
    public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter
    {

        private String[] tabTilte;

        public MyFragmentStatePagerAdapter(FragmentManager fm, String[] tabTilte)
        {
            super(fm);
            this.tabTilte = tabTilte;
        }
        @Override
        public Fragment getItem(int position)
        {
            switch (position)
            {
                case 0:
                    return VPFragment1.newInstance();
                case 1:
                    return VPFragment2.newInstance();
                case 2:
                    return VPFragment3.newInstance();
                default:
                    // Positions above 2 have no fragment. With a count of 3 they are not
                    // requested.
                    return null;
            }
        }

        @Override
        public int getCount()
        {
            return tabTilte.length;
        }

    }

}
