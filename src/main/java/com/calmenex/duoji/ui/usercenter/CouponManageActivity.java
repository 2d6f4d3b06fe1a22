/*
 * A coupon list screen that builds its tabs and fragments from a flag in the launching intent:
 * opened for creating an order it shows only the unused tab, otherwise three tabs. An
 * IndicatorViewPager joins the FixedIndicatorView and SViewPager, and a TabAdapter pairs each tab
 * name with the fragment at the same list index. Two static starters launch it, one passing the
 * flag and one without it.
 */
package com.calmenex.duoji.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.TabAdapter;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.fragment.couponManageFragment.CouponFragment;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class CouponManageActivity extends BaseActivity {
    private FixedIndicatorView fivTitle;
    private SViewPager svpContent;
    private IndicatorViewPager indicatorViewPager;
    private TabAdapter tabAdapter;
    public TextView tvBarRight;

    public static final String IS_FOR_CREATE_ORDER = "isForCreateOrder";

    /**
     * Defaults to false, so the full three-tab view shows when the extra is absent, as with
     * startActivity.
     */
    public boolean isForCreateOrder=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_coupon_manage);
        Intent intent = getIntent();
        if (intent != null) {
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

        // Swiping between pages stays enabled.
        svpContent.setCanScroll(true);

        // Selected tab text turns red and the others black, while a red ColorBar of height 5 marks
        // the current tab.
        fivTitle.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.red), getResources().getColor(R.color.black)));

        fivTitle.setScrollBar(new ColorBar(this, getResources().getColor(R.color.red), 5));

        List<String> tabName = new ArrayList<>();

        List<Fragment> fragments = new ArrayList<>();


        CouponFragment fragmentExpireNot;
        CouponFragment fragmentExpire;
        CouponFragment fragmentExpireNotUse;
        // tabName and fragments must stay the same length, since the adapter pairs them by
        // position.
        if (isForCreateOrder) {
            tabName.add("未使用");
            // Both branches build the unused tab's fragment with argument 1.
            fragmentExpireNot = CouponFragment.newInstance(1);
            fragments.add(fragmentExpireNot);
        } else {
            tabName.add("未使用");
            tabName.add("已使用");
            tabName.add("已过期");

            fragmentExpireNot = CouponFragment.newInstance(1);
            fragmentExpire = CouponFragment.newInstance(2);
            fragmentExpireNotUse = CouponFragment.newInstance(3);

            fragments.add(fragmentExpireNot);
            fragments.add(fragmentExpireNotUse);
            fragments.add(fragmentExpire);
        }




        // The adapter is set last, so both lists are complete when the pager first asks for pages.
        indicatorViewPager = new IndicatorViewPager(fivTitle, svpContent);

        tabAdapter = new TabAdapter(getSupportFragmentManager(), this, R.layout.custom_tab_top_title_match, tabName, fragments);

        indicatorViewPager.setAdapter(tabAdapter);


    }

    @Override
    protected void initData() {
        super.initData();
    }


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CouponManageActivity.class);
        context.startActivity(intent);
    }

    public static void startActivityForCreateOrder(Context context, boolean isForCreateOrder) {
        Intent intent = new Intent(context, CouponManageActivity.class);
        intent.putExtra(IS_FOR_CREATE_ORDER, isForCreateOrder);
        context.startActivity(intent);
    }
}
