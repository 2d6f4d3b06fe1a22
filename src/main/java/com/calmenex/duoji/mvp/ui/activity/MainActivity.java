/*
 * Runs the app's main screen: four tab fragments sit in a pager that cannot be swiped, and a
 * bottom tab bar switches between them. onCreate binds views, then initData builds the tabs and
 * pager, and then initView asks the presenter for the launch ad, cart count and messages and
 * subscribes to the "CART_NUM" and "MESSAGE" RxBus events. Results come back through the MainView
 * callbacks. Those callbacks set the badge on tab 2 or post the unread message count on
 * "MESSAGE_NOTIFA". A runtime permission check runs last and gates the update request. onDestroy
 * unregisters both RxBus subscriptions and clears the static instance.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dv.Utils.DvSharedPreferences;
import com.calmenex.duoji.R;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.entity.StartAdBean;
import com.calmenex.duoji.entity.UpdataBean;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.homeController.MainController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.fragment.HomeNewFragment;
import com.calmenex.duoji.mvp.ui.fragment.mianFragment.CartFragment;
import com.calmenex.duoji.mvp.ui.fragment.mianFragment.InfoFragment;
import com.calmenex.duoji.mvp.ui.fragment.mianFragment.SortFragment;
import com.calmenex.duoji.mvp.ui.productdetail.view.NoScrollViewPager;
import com.calmenex.duoji.mvp.uiView.homeView.MainView;
import com.calmenex.duoji.service.AdService;
import com.calmenex.duoji.service.push.GeTuiPushService;
import com.calmenex.duoji.updata.UpdatasDialog;
import com.calmenex.duoji.utils.PackageUtils;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.TokenUtil;
import com.calmenex.duoji.utils.Utils;
import com.igexin.sdk.PushManager;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The class implements the MainView callbacks itself, and the two generic arguments tie it to the
 * MainView/MainController pair used by the base activity's presenter field.
 */
@RuntimePermissions
public class MainActivity extends BaseNew2Activity<MainView, MainController> implements View.OnClickListener, MainView, OnTabSelectListener {
    /**
     * These are kept as fields so that onDestroy can unregister the same Observable objects that
     * initView registered.
     */
    private Observable<String> cartObservable = null;
    private Observable<String> messageObservable = null;

    private SweetAlertDialog alertDialog;
    /**
     * This holds the time of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    long exitTime;
    /**
     * The titles, selected icons, normal icons and the fragments list all use the same order.
     * Index 2 is the shopping cart tab, which every showBadge(2, ...) call targets.
     */
    @Titles
    private static final int[] mTitles = {R.string.main_bottombar_mainpage_label, R.string.main_bottombar_category_label, R.string.main_bottombar_shoppingcart_label, R.string.main_bottombar_personal_center_label};

    @SeleIcons
    private static final int[] mSeleIcons = {R.mipmap.icon_main_index_check, R.mipmap.icon_main_sort_check, R.mipmap.icon_main_shop_check, R.mipmap.icon_main_center_check};

    @NorIcons
    private static final int[] mNormalIcons = {R.mipmap.icon_main_index_uncheck, R.mipmap.icon_main_sort_uncheck, R.mipmap.icon_main_shop_uncheck, R.mipmap.icon_main_center_uncheck};

    /**
     * onCreate sets this and onDestroy clears it only while it still points at this activity, so
     * an older instance being destroyed never wipes a newer one.
     */
    private static volatile MainActivity instance;

    /**
     * This is the tab index read from the "LOCATION" extra; -1 means no tab was requested.
     */
    private int location;
    public static MainActivity getInstance() {
        return instance;
    }

    @BindView(R.id.tabbar)
    JPTabBar mTabbar;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private MainAcViewPagerAdapter adapter = null;
    @BindView(R.id.view_pager)
    NoScrollViewPager mPager;

    private UpdataBean updataBean;
    private UpdatasDialog updatasDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initData because initData uses mTabbar and mPager.
        // initData must come before initView so the pager has its adapter before initView calls
        // setCurrentItem.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        instance = this;
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GeTuiPushService.class);//推送
        ButterKnife.bind(this);
        initData();
        initView();
        // The alias is bound only when TokenUtil has a token, which means UserMode is expected to
        // hold a user with an id at that point.
        if (!TextUtils.isEmpty(TokenUtil.getToken())) {
            PushManager.getInstance().bindAlias(this, String.valueOf(UserMode.getInstance().getUser().getId()));//绑定别名
        }

        // If all six permissions are already held, havePermission runs at once. Otherwise they are
        // requested, and havePermission runs later only if every one is granted.
        MainActivityPermissionsDispatcher.havePermissionWithPermissionCheck(this);


    }
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS
            , Manifest.permission.READ_PHONE_STATE})
    public void havePermission() {
        // This runs only once all permissions are held, so if any is denied no update request is
        // sent in that session.
        presenter.updata("android", PackageUtils.getPackageInfo(this).versionName);

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    @Override
    protected boolean getNetSata() {
        return super.getNetSata();
    }

    @Override
    protected void initView() {
        super.initView();
        //启屏广告
        presenter.startAd();

        // The cart count and messages are fetched only when Constants.TOKEN_VALUE is non-empty.
        // This is a different token source from the TokenUtil check in onCreate.
        if(!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            presenter.getCartNum();
            presenter.getNewMessage();
        }

        // For example, startActivity(context, 2) opens on the cart tab. The default of -1 leaves
        // the pager on its first page.
        location = getIntent().getIntExtra("LOCATION",-1);
        if(location > -1 && mPager != null) {

            mPager.setCurrentItem(location);
        }
        //切换购物车未读数
        cartObservable = RxBus.get().register("CART_NUM");
        // Only the "updata" event triggers a refetch; any other string is ignored. The cart
        // refetch is skipped again when logged out.
        cartObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String event) {
                switch (event) {
                    case "updata":
                        // 发送购物车数量请求
                        if(!TextUtils.isEmpty(Constants.TOKEN_VALUE))
                            presenter.getCartNum();
                        break;
                }
            }
        });
        //切换消息未读数
        messageObservable = RxBus.get().register("MESSAGE");
        messageObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String event) {
                switch (event) {
                    case "updata":
                        // 发送消息请求
                        presenter.getNewMessage();
                        break;
                }
            }
        });


    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10dp at density
     * 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
     */
    public int dip2Px(float dp) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }

        RxBus.get().unregister("CART_NUM",cartObservable);
        RxBus.get().unregister("MESSAGE",messageObservable);
    }

    @Override
    public void getStartAdOnSuccess(JSONObject result) {
        // The ad is downloaded only when the server's md5 differs from the one cached under
        // "ADS_NAME", and only the first list entry is used. The image goes into an "ad" folder
        // under the app's external files directory.
        if(result.getString("result").equals("ok")) {
            String adDir = getExternalFilesDir(null) + File.separator + "ad";
            String newAdMD5 = result.getJSONObject("object").getString("md5");
            String cacheAdMD5 = DvSharedPreferences.getString("ADS_NAME","");
            if(!newAdMD5.equals(cacheAdMD5)) {
                JSONArray jsonArray = result.getJSONObject("object").getJSONArray("list");
                List<StartAdBean> adList = JSONArray.parseArray(jsonArray.toJSONString(), StartAdBean.class);
                if(adList != null && adList.size() > 0) {
                    // The download URL is the cover path appended to a fixed image host.
                    String imgDownUrl = "https://cdn.shop.example/photos/" + adList.get(0).getCover();
                    String imgName = Utils.getImgName(adList.get(0).getCover());
                    String url = adList.get(0).getUrl();
                    AdService.AdService(this,imgDownUrl,adDir,imgName,url);
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();


        mTabbar.setTitles(mTitles);
        mTabbar.setNormalIcons(mNormalIcons);
        mTabbar.setSelectedIcons(mSeleIcons);
        mTabbar.generate();
        mTabbar.setTabTextSize(10);
        mTabbar.setIconSize(17);

        mTabbar.setNormalColor(getResources().getColor(R.color.gray_text));
        mTabbar.setSelectedColor(getResources().getColor(R.color.color_FF5A5A));
        mTabbar.setBadgeColor(ContextCompat.getColor(this,R.color.color_FF5A5A));



        fragments.add(new HomeNewFragment());
        fragments.add(new SortFragment());
        fragments.add(new CartFragment());
        fragments.add(new InfoFragment());

        adapter = new MainAcViewPagerAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(adapter);
        // With four pages a limit of 4 covers every other page on either side, so all four
        // fragments stay alive and keep their state when tabs switch.
        mPager.setOffscreenPageLimit(4);
        mPager.setNoScroll(true);//设置ViewPager不能滑动
        // Links the tab bar to the pager so that tab taps change the current page.
        mTabbar.setContainer(mPager);


    }

    /**
     * Does nothing when given a null context.
     */
    public static void startActivity(Context context){
        if (context != null) {
            context.startActivity(new Intent(context,MainActivity.class));
        }
    }
    /**
     * The "LOCATION" extra is read back either by initView on a fresh start or by onNewIntent when
     * an existing instance receives the intent.
     */
    public static void startActivity(Context context,int location){
        if (context != null) {
            Intent intent = new Intent(context,MainActivity.class);
            intent.putExtra("LOCATION",location);
            context.startActivity(intent);

        }
    }
    /**
     * There is no range or null check here, so mPager must already be bound and loc must be
     * between 0 and 3.
     */
    public void startActivityLoction(int loc){

            location = loc;
            mPager.setCurrentItem(location);

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the location field changes here; getIntent() still returns the intent the activity
        // was created with.
        location = intent.getIntExtra("LOCATION",-1);
        if(location > -1 && mPager != null) {

            mPager.setCurrentItem(location);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            default:
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // When logged out, the cart badge is zeroed and a zero message count is posted. When
        // logged in, messages are refetched on every resume.
        if(TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            mTabbar.showBadge(2, 0);
            messageCount = 0;
            RxBus.get().post("MESSAGE_NOTIFA",messageCount);
        } else  {
            presenter.getNewMessage();
        }
    }

    @Override
    public void onBackPressed() {
        // For example, a first press at time t shows the toast and stores t. A second press at
        // t+1500 ms exits, but one at t+2500 ms shows the toast again and restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {//如果两次按键时间间隔大于2秒，则不退出
          Toast.makeText(this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {

            // After the app's exit routine runs, a home-category MAIN intent brings the launcher
            // to the front.
            DuoJiApp.getInstance().exit();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @Override
    public void getCartNumOnFail(String info) {
        mTabbar.showBadge(2, 0);
    ToastUtil.show(this, info);
    }

    @Override
    public void getCartNumOnSuccess(JSONObject result) {

        // A positive count is shown on the cart badge. A count of zero or below, or any result
        // other than "ok", passes 0 instead.
        if (result.getString("result").equals("ok")) {
            if(result.getJSONObject("object").getInteger("count") > 0)
                mTabbar.showBadge(2, result.getJSONObject("object").getInteger("count"));
            else
                mTabbar.showBadge(2, 0);
        }  else {
            mTabbar.showBadge(2, 0);
        }

    }

    @Override
    public void getUpdataOnSuccess(JSONObject result) {

        if (result.getString("result").equals("ok")) {
            // The dialog appears only when the status is 1. topNewVersion is serialized back to
            // JSON text and parsed into an UpdataBean for it.
            if(result.getJSONObject("object").getInteger("status") == 1) {
                String versionInfo = result.getJSONObject("object").getJSONObject("topNewVersion").toJSONString();
                updataBean = JSONObject.parseObject(versionInfo,UpdataBean.class);
                updatasDialog = new UpdatasDialog(MainActivity.this,updataBean);
                updatasDialog.show();
            }
        }

    }

    @Override
    public void getUpdataOnFail(String info) {

    }

    @Override
    public void getStartAdOnFail(String info) {

    }

    /**
     * This is the last known unread message count. It is posted on "MESSAGE_NOTIFA" after each
     * fetch, each failure and each logged-out resume, and other classes can read it through
     * getMessageCount.
     */
    private int messageCount = 0;

    @Override
    public void getNewMessageOnFail(String info) {
        messageCount = 0;
        RxBus.get().post("MESSAGE_NOTIFA",messageCount);
    }

    @Override
    public void getNewMessageOnSuccess(JSONObject result) {

        if (result.getString("result").equals("ok")) {
            // If the result is "ok" but has no count, the previous value is kept and posted again.
            if(result.getJSONObject("object").getInteger("count") != null)
                messageCount =  result.getJSONObject("object").getInteger("count");
        }  else {
            messageCount = 0;
        }
        RxBus.get().post("MESSAGE_NOTIFA",messageCount);

    }
    public int getMessageCount(){
        return messageCount;
    }


    @Override
    public void onTabSelect(int position) {


    }
}
