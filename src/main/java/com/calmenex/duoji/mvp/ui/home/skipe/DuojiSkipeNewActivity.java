/*
 * Shows a timed-sale screen whose sessions appear as swipeable pages under a tab strip, with back,
 * reminder, cart and go-top buttons. onCreate binds the views, initView wires the buttons and
 * attaches an empty navigator, and initData asks SkipeNewController for the sessions, the cart
 * count and the reminder state. The controller answers through this class's SkipeView callbacks.
 * getSecKillSuccess builds one DuojiSkipeNewFragment per RushTimeBean and hands that same list to
 * the pager adapter and the tab adapter. A page-change listener keeps currentPosition in step for
 * the go-top button, and remindStatus holds the reminder state that drives the bell icon and the
 * dialog's button label.
 */
package com.calmenex.duoji.mvp.ui.home.skipe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.ProdectDetailNewBean;
import com.calmenex.duoji.entity.RushTimeBean;
import com.calmenex.duoji.mvp.controller.skipeController.SkipeNewController;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.customView.PopupMenuProductDetailFooter;
import com.calmenex.duoji.mvp.ui.usercenter.CartActivity;
import com.calmenex.duoji.mvp.uiView.skipeView.SkipeView;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.yyx.beautifylib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Also implements the product-detail popup listener and the product-detail and list callbacks of
 * SkipeView, but leaves those bodies empty; only the session, cart and reminder callbacks change
 * the screen.
 */
public class DuojiSkipeNewActivity extends BaseActivity implements View.OnClickListener,
        SkipeView, PopupMenuProductDetailFooter.AddFavoritesPopupListener {

    @BindView(R.id.activity_rush_buy_iv_back)
    ImageView activity_rush_buy_iv_back;

    @BindView(R.id.image_tixing)
    ImageView image_tixing;

    @BindView(R.id.tv_cart_count)
    TextView tv_cart_count;

    /**
     * Created in initView; both session callbacks dismiss it.
     */
    private LoadingView loadingView;
    /**
     * One fragment per session, where list index equals page index. This single instance is shared
     * by the pager adapter, the tab adapter's getCount and the go-top branch, so they all agree on
     * the page count.
     */
    private List<DuojiSkipeNewFragment> fragments = new ArrayList<>();
    private MagicIndicator mIndicator;
    private ViewPager mViewPager;
    /**
     * Index of the selected page. The page-change listener writes it, getSecKillSuccess resets it
     * to 0, and the go-top click reads it.
     */
    private int currentPosition = 0;
    private CommonNavigator commonNavigator;

    /**
     * Built lazily in refreshTitle so that repeated refreshes reuse one instance; the reminder
     * dialog's positive button also calls it.
     */
    private SkipeNewController controller;

    /**
     * Launches the screen with no extras; everything shown is fetched after onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DuojiSkipeNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // The four ids handled here are exactly the views given this listener in initView.
        switch (view.getId()) {
            case R.id.activity_rush_buy_iv_back: {
                finish();
                break;
            }
            case R.id.image_tixing: {
                //提醒
                if (LoginUtil.checkLogin(this)) {
                    // The dialog opens only when LoginUtil.checkLogin returns true. The positive
                    // label is chosen from remindStatus at the moment the dialog is built, so it
                    // names the action that would flip the current state.
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(DuojiSkipeNewActivity.this);
                    normalDialog.setMessage("每次秒杀开始前会给您推送消息");
                    normalDialog.setTitle("定时提醒").setPositiveButton(remindStatus ? "关闭" : "开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only sends the request; remindStatus and the icon change later, in
                            // setRemindSuccess.
                            controller.setRemind();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();
                }
                break;
            }
            case R.id.iv_cart: {
                CartActivity.start(this);
                break;
            }
            case R.id.iv_go_top: {
                // Depends on getSecKillSuccess having filled fragments. With an empty list, nothing
                // is scrolled.
                if (currentPosition < fragments.size()) {
                    fragments.get(currentPosition).goTop();
                }
                break;
            }
        }

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: the layout must exist before ButterKnife.bind, the bound fields are
        // used by initView, and initData's callbacks write into views that initView prepared.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_duoji_skipe);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        refreshTitle();
    }

    /**
     * Sends three independent requests. Each result comes back through its own callback on this
     * activity, so the callbacks can arrive in any order.
     */
    public void refreshTitle() {
        if (controller == null) {
            controller = new SkipeNewController(this);
        }
        controller.getSkipeSession();
        controller.getCartCount();
        controller.getSecKillRemindStatus();
    }

    @Override
    protected void initView() {
        super.initView();
        activity_rush_buy_iv_back.setOnClickListener(this);
        image_tixing.setOnClickListener(this);
        // These two buttons have no bound fields, so they are looked up directly.
        findViewById(R.id.iv_cart).setOnClickListener(this);
        findViewById(R.id.iv_go_top).setOnClickListener(this);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        mIndicator.setBackgroundColor(getResources().getColor(R.color.color_F2F2F2));
        loadingView = new LoadingView(this);
        commonNavigator = new CommonNavigator(this);
        // In adjust mode the titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        // The navigator has no adapter yet; getSecKillSuccess supplies one once the sessions are
        // known.
        mIndicator.setNavigator(commonNavigator);

    }

    @Override
    public void getProdectDetailOnSuccess(ProdectDetailNewBean prodectBean) {

    }

    @Override
    public void getSkipeListOnfail(String error) {
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void getSkipeListOnSuccess(JSONObject myObject) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void getSkipeSessionOnFail(String error) {
        // Both session callbacks dismiss the loading view, so it closes on either outcome.
        loadingView.dimiss();
        ToastUtil.show(this, getResources().getString(R.string.net_error));

    }

    @Override
    public void getSkipeSeesionOnSuccess(JSONObject myObject) {
        loadingView.dimiss();
    }

    @Override
    public void getSecKillSuccess(List<RushTimeBean> timeBeanList) {
        // Fragment i receives index i. The fragment uses index 0 to pick its countdown wording and
        // the flags it passes to the product detail screen.
        for (int i = 0; i < timeBeanList.size(); i++) {
            DuojiSkipeNewFragment fragment = DuojiSkipeNewFragment.newInstance(i, timeBeanList.get(i));
            fragments.add(fragment);
        }
        // The adapter keeps the same list reference as this activity.
        OrderManageFragmentAdapter adapter = new OrderManageFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setTextColor(Color.parseColor("#f2c4c4"));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_color_999999));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_color_333333));
                // The first tab gets one fixed title and every later tab the other, whatever the
                // session data says.
                if (index == 0) {
                    simplePagerTitleView.setText("正在秒杀");
                } else {
                    simplePagerTitleView.setText("即将开始");
                }
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final, so each title selects the page it was built for.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public int getCount() {
                // The tab count follows fragments.size(), one tab per page.
                return fragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, not at the title's
                // width. For example, at a density of 3, dip2px turns 30dp into 90px and the 2dp
                // height into 6px.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FF5A5A"));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        // Marks tab 0 as selected before the pager is bound, so the strip opens in step with page
        // 0.
        mIndicator.onPageSelected(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                Log.i("currentPosition", "getItem: " + currentPosition);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Forwards the pager's scroll and selection events to the indicator, so the tabs follow
        // swipes as well as taps.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        currentPosition = 0;
    }

    @Override
    public void getCartCount(String count) {
        // A count of "0" leaves the label untouched; any other string is shown as given, so "3"
        // shows 3.
        if (!"0".equals(count)) {
            tv_cart_count.setText(count);
        }
    }

    /**
     * Reminder state. setRemindStatus loads it from the server answer, setRemindSuccess flips it,
     * and the dialog reads it for its button label.
     */
    private boolean remindStatus = false;

    @Override
    public void setRemindStatus(boolean status) {
        this.remindStatus = status;
        image_tixing.setImageResource(remindStatus ? R.mipmap.icon_remind_open : R.mipmap.icon_lingdang);
    }

    @Override
    public void setRemindSuccess(String msg) {
        // A successful setRemind is treated as a toggle rather than re-read from the server: false
        // becomes true and the open icon is shown.
        remindStatus = !remindStatus;
        image_tixing.setImageResource(remindStatus ? R.mipmap.icon_remind_open : R.mipmap.icon_lingdang);

        ToastUtils.toast(this, msg);

    }

    @Override
    public void addFavoritesPopupClick(int click_flag) {

    }

    /**
     * Serves the prebuilt fragments from the list it is given instead of creating new ones in
     * getItem.
     */
    private class OrderManageFragmentAdapter extends FragmentStatePagerAdapter {
        List<DuojiSkipeNewFragment> fragments;

        public OrderManageFragmentAdapter(FragmentManager fm, List<DuojiSkipeNewFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        /**
         * Only swaps the reference; the pager picks up the change after notifyDataSetChanged.
         */
        public void setFragments(List<DuojiSkipeNewFragment> fragments) {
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
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
            return POSITION_NONE;
        }
    }
}
