/*
 * Shows the flash-sale screen: a scrollable tab strip of sale sessions above a pager that holds
 * one DuojiSkipeFragment per session. onCreate binds the views, sets up the indicator, then asks
 * SkipeController for the sessions, and the controller answers through the SkipeView callbacks. Of
 * those callbacks, only the session replies and the list failure do anything here. A successful
 * session reply rebuilds the fragment list, the pager adapter and the tab adapter from the same
 * session list, so tab i and page i describe the same session. The back icon closes the screen and
 * the bell icon opens the remind list.
 */
package com.calmenex.duoji.mvp.ui.home.skipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SkipeTitleAdapter;
import com.calmenex.duoji.entity.ProdectDetailNewBean;
import com.calmenex.duoji.entity.RushTimeBean;
import com.calmenex.duoji.mvp.controller.skipeController.SkipeController;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.uiView.skipeView.SkipeView;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 秒杀
 */
public class DuojiSkipeActivity extends BaseActivity implements View.OnClickListener, SkipeView {
    @BindView(R.id.activity_rush_buy_iv_back)
    ImageView activity_rush_buy_iv_back;
    @BindView(R.id.image_tixing)
    ImageView image_tixing;

    private SkipeController controller;
    private List<RushTimeBean> sessionBeanList;
    private ViewPager mViewPager;
    private MagicIndicator magicIndicator;
    private LoadingView loadingView;
    CommonNavigator commonNavigator;

    private List<String> mDataList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Launches this screen from any Context with no extras, since the sessions are fetched after
     * the screen starts.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DuojiSkipeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_rush_buy_iv_back:
                finish();
                break;
            // The remind page opens only when LoginUtil.checkLogin(this) returns true; otherwise
            // the tap does nothing here.
            case R.id.image_tixing:
                // 跳转清单页面
                if (LoginUtil.checkLogin(this)) {
                    SkipeRemindActivity.start(this);
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duoji_skipe);
        // Binding must come before initView, which sets listeners on the two bound icons and would
        // otherwise hit null fields.
        ButterKnife.bind(this);
        // initView must run before initData, because the session reply uses the pager, navigator
        // and loading view that initView creates.
        initView();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        refreshTitle();
    }

    /**
     * 获取秒杀场次
     */
    public void refreshTitle() {
        // The controller is created once and reused, so calling refreshTitle again just sends a
        // new session request.
        if (controller == null) {
            controller = new SkipeController(this);
        }
        controller.getSkipeSession();
    }

    @Override
    protected void initView() {
        super.initView();
        activity_rush_buy_iv_back.setOnClickListener(this);
        image_tixing.setOnClickListener(this);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.indicator_bg));
        loadingView = new LoadingView(this);
        commonNavigator = new CommonNavigator(this);
        // With adjust mode off, the tabs keep their own widths and the strip scrolls, instead of
        // squeezing every session into the screen width.
        commonNavigator.setAdjustMode(false);
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    public void getCartCount(String count) {

    }

    @Override
    public void getSkipeSessionOnFail(String errmsg) {
        // The loading view is closed on failure as well, so it does not stay up after a failed
        // session request.
        loadingView.dimiss();
        ToastUtil.show(this, this.getResources().getString(R.string.net_error));
    }

    @Override
    public void getSkipeListOnfail(String errmsg) {
        ToastUtil.show(this, this.getResources().getString(R.string.net_error));
    }

    @Override
    public void getSkipeSeesionOnSuccess(JSONObject object) {
        loadingView.dimiss();
        // Only a result of "ok" is used, and anything else shows the server's errorMsg. An ok
        // reply with a missing or empty rushTime array changes nothing, so the previous tabs and
        // pages stay.
        if (object.getString("result").equals("ok")) {
            if (object.getJSONObject("object").getJSONArray("rushTime") != null && object.getJSONObject("object").getJSONArray("rushTime").size() > 0) {
                sessionBeanList = JSON.parseArray(object.getJSONObject("object").getJSONArray("rushTime").toJSONString(), RushTimeBean.class);
                // Old pages and tabs are cleared before the rebuild, so a repeated refresh does
                // not append duplicate sessions.
                fragments.clear();
                mViewPager.removeAllViews();
                commonNavigator.removeAllViews();
                for (int i = 0; i < sessionBeanList.size(); i++) {
                    // Each page gets only its session id; for example, three sessions give three
                    // fragments, and page i loads the list for rushTime[i].
                    fragments.add(DuojiSkipeFragment.newInstance(sessionBeanList.get(i).getId()));
                }
                // A new adapter is set each time instead of updating the old one, and it holds the
                // same fragments list object as this activity.
                RushBuyAdapter mFragmentAdapter = new RushBuyAdapter(getSupportFragmentManager(), fragments);
                mViewPager.setAdapter(mFragmentAdapter);
                SkipeTitleAdapter commonNavigatorAdapter = new SkipeTitleAdapter(DuojiSkipeActivity.this, sessionBeanList, mViewPager);
                commonNavigator.setAdapter(commonNavigatorAdapter);
                // ViewPagerHelper forwards pager scrolling and selection to the indicator, and
                // selecting 0 then highlights the first tab to match the pager's first page.
                ViewPagerHelper.bind(magicIndicator, mViewPager);
                magicIndicator.onPageSelected(0);
            }

        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    @Override
    public void getProdectDetailOnSuccess(ProdectDetailNewBean value) {

    }

    @Override
    public void getSecKillSuccess(List<RushTimeBean> jisondata) {

    }

    @Override
    public void getSkipeListOnSuccess(JSONObject object) {

    }

    @Override
    public void setRemindStatus(boolean isRemind) {

    }

    @Override
    public void setRemindSuccess(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class RushBuyAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds the list passed in, not a copy, so changes to the activity's fragments list show
         * up on the next getCount.
         */
        List<Fragment> fragments;

        public RushBuyAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        /**
         * Swaps the backing list without notifying the pager, so the pager sees the change only
         * after notifyDataSetChanged.
         */
        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every existing page as removed on
            // notifyDataSetChanged, so all pages are rebuilt from the current list.
            return POSITION_NONE;
        }
    }
}
