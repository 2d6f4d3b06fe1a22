/*
 * Shows the user's coupons in three swipeable tabs, and asks the presenter for the coupon count
 * when the screen opens and again whenever a "refresh" message arrives on the RxBus channel
 * "FAVORITES_NUM". onCreate sets the layout, binds the views, then calls initView. initView
 * subscribes to the bus, links the ViewPager and TabLayout so each follows the other, and fills
 * the fragment list that the pager adapter reads. Once the tabs exist, reflex posts a reflective
 * pass that narrows each tab view to the width of its text. The top-bar right text opens a web
 * page, and onDestroy drops the bus subscription made in initView.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.userInfoController.CouponNumController;
import com.calmenex.duoji.mvp.controller.userInfoController.FavoitesNumController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.usercenter.coupon.CouponFragment1;
import com.calmenex.duoji.mvp.ui.usercenter.coupon.CouponFragment2;
import com.calmenex.duoji.mvp.ui.usercenter.coupon.CouponFragment3;
import com.calmenex.duoji.mvp.uiView.userInfoView.CouponNumView;
import com.calmenex.duoji.utils.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CouPonManageNewActivity extends BaseNew2Activity<CouponNumView,CouponNumController> implements View.OnClickListener,CouponNumView{

    @BindView(R.id.vp_view)
    ViewPager mViewPager1;
    /**
     * Only its length (3) is used, as the adapter's page count; the visible tab texts come from
     * the string resources added in initView.
     */
    private String tabTitle[] =new String[]{"使用(4)","已使用(4)","已过期(4)"};
    private List<Fragment>fragmentList;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    private FavoitesNumController numController;

    /**
     * Observable that RxBus returns for the "FAVORITES_NUM" channel; it is kept so onDestroy can
     * unregister the same instance.
     */
    private Observable<String> cartObservable=null;
    //是否更新商品收藏数量
    private boolean isUpdata=false;


    public static void start(Context context)
    {
        Intent intent =new Intent(context,CouPonManageNewActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_favorites);
        setCenterText(R.string.my_coupon_label);
        // Binding must come after the content layout is set, and initView must come after binding,
        // because it uses mViewPager1 and mTabLayout.
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        getRightTextView().setText("兑换");
        getRightTextView().setTextColor(getResources().getColor(R.color.text_color_333333));
        cartObservable= RxBus.get().register("FAVORITES_NUM");
        cartObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Only the "refresh" message triggers work; any other string on the channel is
                // ignored.
                switch (s){
                    case "refresh":
                        //调获取的数量的接口
                        isUpdata=true;
                        presenter.getCouponNum();
                        break;
                }
            }
        });
        // The first count request; later ones come only from the bus.
        presenter.getCouponNum();
        //给标题栏赋值
        mViewPager1.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager(), tabTitle));
        // Moves the tab selection when the user swipes; the tab listener below does the reverse,
        // so tabs and pages stay in step both ways.
        mViewPager1.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        //设置预加载页面数
        mViewPager1.setOffscreenPageLimit(4);
        // Tabs are added by hand rather than taken from the adapter, so their count (3) must match
        // getCount, which is tabTitle.length.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.coupon_not_use_txt));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.coupon_used_txt));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.coupon_expired_txt));
        // Called after the tabs are added; the work is posted, so it runs once the tab views have
        // been laid out.
        reflex(mTabLayout);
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
        //设置页面关联
        fragmentList=new ArrayList<>();

        // List order sets page order: position 0 is CouponFragment1, which matches the first tab.
        fragmentList.add(new CouponFragment1());
        fragmentList.add(new CouponFragment2());
        fragmentList.add(new CouponFragment3());
        // Clicks go to onClick, which matches them by the tv_topbar_right_text id.
        getRightTextView().setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the observable subscribed in initView stops later "refresh" posts from
        // reaching this destroyed activity and its presenter.
        RxBus.get().unregister("FAVORITES_NUM", cartObservable);
    }

    @Override
    protected void initData() {
        super.initData();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_topbar_right_text:
                // Opens the redeem web page in LoadUrlActivity.
                LoadUrlActivity.start(CouPonManageNewActivity.this,"https://m.shop.example/couponDraw");
                break;
        }
    }

    @Override
    public void getCouponNumOnFail(String msg) {
        ToastUtil.show(this,msg);
    }

    @Override
    public void getCouponNumOnSueecss(JSONObject json) {
        // Only a result other than "ok" is reported, showing the server's errorMsg; on "ok"
        // nothing here changes the screen.
        if (!json.getString("result").equals("ok")) {
            ToastUtil.show(this,json.getString("errorMsg"));
        }
    }


    /**
     * Pager adapter whose page count comes from the titles array and whose pages come from the
     * activity's fragmentList by position, so that list needs one fragment per title before the
     * pager asks for pages.
     */
    public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
        private String  [] tabTilte ;
        public MyFragmentStatePagerAdapter(FragmentManager fm,String [] tabTitle) {
            super(fm);
            this.tabTilte=tabTitle;
        }
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return tabTilte.length;
        }
    }

    //反射调用，美化tablayout宽度
    public void reflex(final TabLayout tabLayout) {

        // Posting delays the work until the TabLayout has been measured and laid out, when its tab
        // views and their TextViews exist.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                //拿到tabLayout的mTabStrip属性
                try {
                    // Reads the private mTabStrip field of the support TabLayout; if the field is
                    // not present, NoSuchFieldException is caught below and the tabs keep their
                    // default sizes.
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

                    // Margin placed on each side of every tab: 30 dp converted to pixels, which is
                    // 60 px at density 2.0.
                    int dp10 = dip2px(tabLayout.getContext(), 30);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView
                        //因为不能像源码中那样直接通过mTextView拿到TextView对象，所以需要反射获取到mTextView

                        //拿到tabView中的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so the tab view's width can equal the text width
                        // exactly.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        // A TextView that has not been laid out reports 0; measure(0, 0) passes
                        // UNSPECIFIED specs, so it reports its natural text width instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间隔
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The tab view, and so the indicator drawn under it, becomes as wide as
                        // its text, with dp10 on each side; the cast holds because mTabStrip is a
                        // LinearLayout.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Converts dp to whole pixels, rounding to nearest: 30 dp at density 1.5 is 45.0 + 0.5 = 45.5,
     * cast to 45; at density 2.75 it is 82.5 + 0.5 = 83.0, giving 83.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
