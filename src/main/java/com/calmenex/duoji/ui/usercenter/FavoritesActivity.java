/*
 * Shows favourites in three tabs, each backed by a fragment in a ViewPager, with tab labels that
 * carry counts fetched from the server. initView subscribes to the RxBus topic FAVORITES_NUM, asks
 * FavoitesNumController for the counts and links pager and tabs so each follows the other.
 * getFavoitesNumOnSueecss builds the three tabs on the first reply and only relabels them after a
 * refresh message on the bus. It then posts setIndicator to resize the tab slots. onDestroy
 * removes the bus subscription.
 */
package com.calmenex.duoji.ui.usercenter;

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
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.controller.userInfoController.FavoitesNumController;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.ui.usercenter.favorites.VPFragment1;
import com.calmenex.duoji.ui.usercenter.favorites.VPFragment2;
import com.calmenex.duoji.ui.usercenter.favorites.VPFragment3;
import com.calmenex.duoji.uiView.userInfoView.FavoitesNumView;
import com.calmenex.duoji.utils.ToastUtil;

import java.lang.reflect.Field;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 收藏与关注
 */
public class FavoritesActivity extends BaseActivity implements View.OnClickListener,FavoitesNumView{
    @Bind(R.id.vp_view)
    ViewPager mViewPager1;
    @Bind(R.id.tabs)
    TabLayout mTabLayout;
    /**
     * Only its length is used, as the pager's page count of 3; the visible tab labels come from
     * the server counts instead.
     */
    private String[] tabTitle = {"商品收藏(4)","作品收藏(4)","设计师(4)"};
    private FavoitesNumController numController;
    private Observable<String> cartObservable = null;
    /**
     * Set by a refresh message, so the next success relabels the existing tabs instead of adding
     * three more.
     */
    private boolean isUpdata = false;
    public static void start(Context context) {
        Intent starter = new Intent(context, FavoritesActivity.class);
        context.startActivity(starter);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_favorites);
        setCenterText("收藏关注");
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
    }
    @Override
    protected void initView() {
        super.initView();
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Any sender that posts "refresh" to FAVORITES_NUM makes this screen query the counts
        // again; other strings are ignored.
        cartObservable = RxBus.get().register("FAVORITES_NUM");
        cartObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                switch (s){
                    case "refresh":
                        // 刷新收藏数量
                        isUpdata = true;
                        numController.getFavoitesNum();
                        break;
                }
            }
        });
        //获取查询收藏数量
        numController = new FavoitesNumController(this);
        numController.getFavoitesNum();

        mViewPager1.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager(), tabTitle));
        // Swiping the pager moves the tab selection, and the listener below moves the pager when a
        // tab is tapped, keeping both in step.
        mViewPager1.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager1.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering with the same observable removes this screen's subscription, so later
        // refresh messages no longer reach it.
        RxBus.get().unregister("FAVORITES_NUM", cartObservable);
    }
    @Override
    protected void initData() {
        super.initData();
    }
    @Override
    public void onClick(View v) {

    }
    /**
     * Reads TabLayout's private mTabStrip field by reflection to get the row of tab views. It then
     * gives every tab an equal share of the width (width 0, weight 1), with no padding and the
     * given side margins. Dip values are converted with the system display metrics, so 12 dip at
     * density 2.0 becomes 24 px on each side.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * 获取收藏与关注失败
     */
    @Override
    public void getFavoitesNumOnFail(String message) {
        ToastUtil.show(this,message);
    }

    @Override
    public void getFavoitesNumOnSueecss(JSONObject object) {
        if(object.getString("result").equals("ok")){
            // The relabel branch needs both a refresh and tabs from an earlier reply. Otherwise
            // three tabs are inserted at positions 0 to 2, so a refresh that arrives before the
            // first reply still builds the tabs.
            if(isUpdata && mTabLayout.getTabCount() > 0){
                mTabLayout.getTabAt(0).setText("商品收藏（"+object.getJSONObject("object").getInteger("product")+"）");
                mTabLayout.getTabAt(1).setText("作品收藏（"+object.getJSONObject("object").getInteger("works")+"）");
                mTabLayout.getTabAt(2).setText("  设计师（"+object.getJSONObject("object").getInteger("designer")+"）");
            }else{
                mTabLayout.addTab(mTabLayout.newTab().setText("商品收藏（"+object.getJSONObject("object").getInteger("product")+"）"),0);
                mTabLayout.addTab(mTabLayout.newTab().setText("作品收藏（"+object.getJSONObject("object").getInteger("works")+"）"),1);
                mTabLayout.addTab(mTabLayout.newTab().setText("  设计师（"+object.getJSONObject("object").getInteger("designer")+"）"),2);
            }
            // Running setIndicator through post defers it to the main thread's queue, after the
            // tab changes above have been handled.
            mTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    setIndicator(mTabLayout, 12, 12);
                }
            });
        }else{
            ToastUtil.show(this,object.getString("errorMsg"));
        }
    }

    /**
     * Builds the fragment for each page on demand; FragmentStatePagerAdapter may destroy and
     * re-create these fragments as the user moves between pages.
     */
    public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
        private String[] tabTilte;
        public MyFragmentStatePagerAdapter(FragmentManager fm,String[] tabTitle) {
            super(fm);
            tabTilte = tabTitle;
        }
        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 map to VPFragment1 through VPFragment3, and getCount keeps the
            // pager from asking for any other position.
            BaseFragment mFragment = null;
            switch (position){
                case 0:
                    mFragment = new VPFragment1();
                    break;
                case 1:
                    mFragment = new VPFragment2();
                    break;
                case 2:
                    mFragment = new VPFragment3();
                    break;
            }
            return mFragment;
        }
        @Override
        public int getCount() {
            return tabTilte.length;
        }
    }
}
