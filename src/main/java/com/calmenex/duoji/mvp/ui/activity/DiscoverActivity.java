/*
 * Hosts one of three fragments for posting and browsing shared items: history, share and send. The
 * static starters put a type extra in the intent, plus product data or a customer id and relation
 * where the page needs them. onCreate reads every extra into fields, finds the frame and hides the
 * top-bar right text, then shows the fragment for the type. Each type also sets its own top-bar
 * title, and history and send add a back button.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.fragment.discoverFragment.DiscoverHistoryFragment;
import com.calmenex.duoji.mvp.ui.fragment.discoverFragment.DiscoverSendFragment;
import com.calmenex.duoji.mvp.ui.fragment.discoverFragment.DiscoverShareFragment;

/**
 * 晒单部分显示页
 */
public class DiscoverActivity extends BaseActivity {
    public static final String PRODUCT_DATA = "productData";//传入商品详情页所需的数据
    public static final String CUSTOMER_ID = "customerId"; //个人中心晒单历史用到的主页用户的id
    public static final String OWNER = "owner"; //个人中心晒单历史用到登录用户和主页用户的关系
    private static final String FRAGMENT_DISCOVER_TYPE = "fragmentType";
    public static final int TYPE_DISCOVER_HISTORY = 1;//晒单历史fragment标记
    public static final int TYPE_DISCOVER_SHARE = 2;//分享宝贝fragmnet标记
    public static final int TYPE_DISCOVER_SEND = 3; //晒好物fragment标记
    private int fragmentType = -1;
    private FrameLayout flForFragment;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    /**
     * Null when the intent has no product data, for example when the activity is opened through
     * the plain startActivity.
     */
    private String productData;
    /**
     * Both customerId and owner default to -1 when their extras are missing.
     */
    private int customerId;
    private int owner;
    /**
     * The field is public so code outside this activity can reach the right top-bar text. initView
     * hides it, so any page that uses it has to make it visible again.
     */
    public TextView tvBarRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_discover);
        Intent intent = getIntent();
        if (null != intent) {
            fragmentType = intent.getIntExtra(FRAGMENT_DISCOVER_TYPE, -1);
            productData = intent.getStringExtra(PRODUCT_DATA);
            customerId = intent.getIntExtra(CUSTOMER_ID, -1);
            owner = intent.getIntExtra(OWNER, -1);
        }
        // initView comes before initData because showFragment needs flForFragment for the
        // container id.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        flForFragment = $(R.id.activity_discover_fl_for_fragment);
        tvBarRight = getRightTextView();
        tvBarRight.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        if (fragmentType != -1) {
            showFragment(fragmentType);
        }
    }

    /**
     * 显示晒单页面，晒好物/晒单历史
     *
     * @param context      上下文
     * @param fragmentType 晒单子页面类别
     */
    public static void startActivity(Context context, int fragmentType) {
        Intent intent = new Intent(context, DiscoverActivity.class);
        intent.putExtra(FRAGMENT_DISCOVER_TYPE, fragmentType);
        context.startActivity(intent);
    }

    /**
     * 晒好物(初始化)
     *
     * @param context     上下文
     * @param productData 商品详情页数据
     */
    public static void startActivityForSend(Context context, String productData) {
        Intent intent = new Intent(context, DiscoverActivity.class);
        intent.putExtra(FRAGMENT_DISCOVER_TYPE, TYPE_DISCOVER_SEND);
        intent.putExtra(DiscoverActivity.PRODUCT_DATA, productData);
        context.startActivity(intent);
    }

    /**
     * 晒单历史
     *
     * @param context   上下文
     * @param customerId    用户ID（可能为自己）
     * @param owner 用户同已登录用户的关系
     */
    public static void startActivityForDiscoverHistory(Context context, int customerId, int owner) {
        Intent intent = new Intent(context, DiscoverActivity.class);
        intent.putExtra(FRAGMENT_DISCOVER_TYPE, TYPE_DISCOVER_HISTORY);
        intent.putExtra(CUSTOMER_ID, customerId);
        intent.putExtra(OWNER, owner);
        context.startActivity(intent);
    }

    private void showFragment(int fragmentType) {
        if (null == fragmentManager) {
            fragmentManager = getSupportFragmentManager();
        }
        switch (fragmentType) {
            case TYPE_DISCOVER_HISTORY:
                // The history fragment receives the customer id and relation read in onCreate.
                fragment = DiscoverHistoryFragment.newInstance(customerId, owner);
                setLeftImageToBack(this);
                setCenterText("晒单历史");
                break;
            case TYPE_DISCOVER_SHARE:
                // The share page is built without arguments and gets no back button here.
                fragment = new DiscoverShareFragment();
                setCenterText("分享宝贝");
                break;
            case TYPE_DISCOVER_SEND:
                fragment = DiscoverSendFragment.newInstance(productData);
                setLeftImageToBack(this);
                setCenterText("晒好物");
                break;
        }
        // An unknown type leaves fragment null, and nothing is committed.
        if (null != fragment) {
            fragmentManager.beginTransaction().replace(flForFragment.getId(), fragment).commit();
        }
    }
}
