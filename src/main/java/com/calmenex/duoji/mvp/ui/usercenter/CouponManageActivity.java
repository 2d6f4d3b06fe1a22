/*
 * Shows coupons in tabbed, swipeable pages built on the shizhefei indicator library. onCreate
 * reads whether the screen serves order creation, and initView uses that flag to pick the tabs: a
 * single "unused" tab for order creation, or unused, used and expired tabs otherwise. The tab
 * titles and their fragments are handed together to a TabAdapter that drives the indicator and the
 * pager.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.TabAdapter;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.fragment.couponManageFragment.CouponFragment;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class CouponManageActivity extends BaseActivity {

    /**
     * Intent extra key for the order-creation flag; startActivity leaves it unset, which reads as
     * false.
     */
    public static final String IS_FOR_CREATE_ORDER = "isForCreateOrder";
    private FixedIndicatorView fivTitle;
    private SViewPager svpContent;
    private IndicatorViewPager indicatorViewPager;
    private TabAdapter tabAdapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CouponManageActivity.class);
        context.startActivity(intent);
    }

    public static void startActivityForCreateOrder(Context context, boolean isForCreateOrder) {
        Intent intent = new Intent(context, CouponManageActivity.class);
        intent.putExtra(IS_FOR_CREATE_ORDER, isForCreateOrder);
        context.startActivity(intent);
    }

    public TextView tvBarRight;
    public boolean isForCreateOrder = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_coupon_manage);
        Intent intent = getIntent();
        if (intent != null) {
            // This must be read before initView, because initView chooses the tabs from this flag.
            isForCreateOrder = intent.getBooleanExtra(IS_FOR_CREATE_ORDER, false);
        }
        setLeftImageToBack(this);
        setCenterText("优惠券");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        fivTitle = (FixedIndicatorView) $(R.id.activity_coupon_manage_fiv);
        svpContent = (SViewPager) $(R.id.activity_coupon_manage_svp);

        // Lets the user swipe between pages as well as tap the titles.
        svpContent.setCanScroll(true);

        // The selected title text is drawn in red_main and the others in black.
        fivTitle.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.red_main), getResources().getColor(R.color.black)));
        ColorBar colorBar = new ColorBar(this, getResources().getColor(R.color.red_main), 5);
        fivTitle.setScrollBar(colorBar);
        List<String> tabs;
        List<Fragment> fragmentList;

        tabs = new ArrayList<>();
        fragmentList = new ArrayList<>();

        // Both branches keep tabs and fragmentList the same length, with one fragment per title.
        if (isForCreateOrder) {
            tabs.add("未使用");
            fragmentList.add(CouponFragment.newInstance(1));
        } else {
            tabs.add("未使用");
            tabs.add("已使用");
            tabs.add("已过期");
            CouponFragment couponFragment1 = CouponFragment.newInstance(1);
            CouponFragment couponFragment2 = CouponFragment.newInstance(2);
            CouponFragment couponFragment3 = CouponFragment.newInstance(3);
            // Fragments are added in the order 1, 3, 2, so the second tab (used) shows the
            // fragment made with 3 and the third tab (expired) shows the one made with 2.
            fragmentList.add(couponFragment1);
            fragmentList.add(couponFragment3);
            fragmentList.add(couponFragment2);
        }


        // Joins the title strip and the pager into one IndicatorViewPager, which receives the
        // adapter next.
        indicatorViewPager = new IndicatorViewPager(fivTitle, svpContent);
        tabAdapter = new TabAdapter(getSupportFragmentManager(), this, R.layout.custom_tab_top_title_match, tabs, fragmentList);
        indicatorViewPager.setAdapter(tabAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
