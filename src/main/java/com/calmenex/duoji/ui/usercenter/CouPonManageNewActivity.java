/*
 * Shows coupons in three ViewPager pages with a TabLayout whose tab labels carry per-status counts
 * fetched by CouponNumController. The first count reply adds the three tabs. After a "refresh"
 * string arrives on the RxBus key "FAVORITES_NUM", isUpdata is set, and each later reply renames
 * the existing tabs instead. After each successful reply, setIndicator lays out the tab indicator
 * again. Listeners link the pager and tabs both ways, and onDestroy drops the bus subscription.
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
import com.calmenex.duoji.controller.userInfoController.CouponNumController;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.ui.usercenter.coupon.CouponFragment1;
import com.calmenex.duoji.ui.usercenter.coupon.CouponFragment2;
import com.calmenex.duoji.ui.usercenter.coupon.CouponFragment3;
import com.calmenex.duoji.uiView.userInfoView.CouponNumView;
import com.calmenex.duoji.utils.ToastUtil;

import java.lang.reflect.Field;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CouPonManageNewActivity extends BaseActivity implements View.OnClickListener, CouponNumView {

    @Bind(R.id.vp_view)
    ViewPager mViewPager1;
    @Bind(R.id.tabs)
    TabLayout mTabLayout;

    /**
     * The adapter uses these titles only for its page count of 3; the visible tab labels come from
     * the count reply.
     */
    private String[] tabTitle = new String[]{"使用(4)", "已使用(4)", "已过期(4)"};

    private CouponNumController couponNumController;

    private Observable<String> cartObservable = null;
    /**
     * Stays false until a refresh event arrives, so the first reply creates the tabs rather than
     * renaming them.
     */
    private boolean isUpdata = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, CouPonManageNewActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_favorites);
        setCenterText("优惠券");
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();

        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        cartObservable = RxBus.get().register("FAVORITES_NUM");
        // Any string other than "refresh" is ignored.
        cartObservable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        switch (s) {
                            case "refresh":
                                isUpdata = true;
                                couponNumController.getCouponNum();
                                break;
                        }
                    }
                });

        couponNumController = new CouponNumController(this);
        couponNumController.getCouponNum();

        // Pages and tabs are linked by hand, since tabs are added apart from the adapter: swiping
        // a page moves the tab selection, and tapping a tab moves the page.
        mViewPager1.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager(), tabTitle));//viewpager加载adapter
        mViewPager1.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));//tablayout关联viewpager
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
        // Unregistering with the same observable detaches this screen's subscriber from the bus
        // key.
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
     * Uses reflection to reach TabLayout's private "mTabStrip", the LinearLayout that holds the
     * tab views. Each tab then gets zero padding, equal width through weight 1, and the given
     * margins. Dip values are converted to pixels with the system display metrics, so 12 dip on a
     * display of density 2 becomes 24 px on each side.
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
            // Width 0 with weight 1 splits the strip evenly: three tabs each get a third of the
            // width left after margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
        private String[] tabTilte;

        public MyFragmentStatePagerAdapter(FragmentManager fm, String[] tabTitle) {
            super(fm);

            this.tabTilte = tabTitle;
        }

        //控制每个Fragment
        @Override
        public Fragment getItem(int position) {

            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new CouponFragment1();
                    break;
                case 1:
                    fragment = new CouponFragment2();
                    break;
                case 2:
                    fragment = new CouponFragment3();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Three titles give three pages.
            return tabTilte.length;
        }
    }


    @Override
    public void getCouponNumOnFail(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void getCouponNumOnSueecss(JSONObject json) {
        // The counts come from object.statusCount under the keys "20", "30" and "40", in that
        // order for the unused, used and expired tabs.
        if (json.getString("result").equals("ok")) {
            // With isUpdata set and tabs present, tabs 0 to 2 are relabeled in place, which relies
            // on an earlier reply having added all three.
            if (isUpdata && mTabLayout.getTabCount() > 0) {
                mTabLayout.getTabAt(0).setText("未使用（" + json.getJSONObject("object").getJSONObject("statusCount").getInteger("20") + "）");
                mTabLayout.getTabAt(1).setText("已使用（" + json.getJSONObject("object").getJSONObject("statusCount").getInteger("30") + "）");
                mTabLayout.getTabAt(2).setText("已过期（" + json.getJSONObject("object").getJSONObject("statusCount").getInteger("40") + "）");
            } else {
                // Tabs are created only on this branch. Once they exist and isUpdata is set, later
                // responses rename them instead.
                mTabLayout.addTab(mTabLayout.newTab().setText("未使用（" + json.getJSONObject("object").getJSONObject("statusCount").getInteger("20") + "）"), 0);
                mTabLayout.addTab(mTabLayout.newTab().setText("已使用（" + json.getJSONObject("object").getJSONObject("statusCount").getInteger("30") + "）"), 1);
                mTabLayout.addTab(mTabLayout.newTab().setText("已过期（" + json.getJSONObject("object").getJSONObject("statusCount").getInteger("40") + "）"), 2);
            }
            // Posting runs setIndicator on a later pass of the view's queue, after the tab changes
            // above, so the strip it walks already holds the current tab views.
            mTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    setIndicator(mTabLayout, 12, 12);
                }
            });

        } else {
            // A failed result shows the server's errorMsg text.
            ToastUtil.show(this, json.getString("errorMsg"));
        }
    }
}
