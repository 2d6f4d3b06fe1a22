/*
 * Shows either a continent fragment or a promotion fragment in one container, chosen by a type
 * extra in the launching Intent. The continent type uses a venue id and a title, and the promotion
 * type uses a theme id, a title and a banner image. onCreate copies the extras into fields, then
 * calls initView to find the container and initData to create and attach the matching fragment.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.fragment.globalBuyFragment.GlobalBuyContinentFragment;
import com.calmenex.duoji.mvp.ui.fragment.globalBuyFragment.GlobalBuyPromotionFragment;

public class GlobalBuyActivity extends BaseActivity {

    //获取传递过来的值
    private int fragmentType = -1;
    private String title;
    private String bannerImage;
    /**
     * venueId and themeId default to -1 when their extras are absent, and only one of them is set
     * by either typed launcher.
     */
    private int venueId = -1;
    private int themeId = -1;


    private static final String FRAGMENT_GLOBAL_BUY_TYPE = "fragmentType";
    public static final int TYPE_GLOBAL_BUY_CONTINENT = 1;//全球购
    public static final int TYPE_GLOBAL_BUY_PROMOTION = 2;//全球购促销

    private static final String TITLE = "title";
    private static final String BANNER_IMAGE = "bannerImage";
    private static final String VENUE_ID = "venueId";
    private static final String THEME_ID = "themeId";

    private FrameLayout flForFragment;
    private FragmentManager fragmentManager;
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_buy);
        Intent intent = getIntent();
        if(intent!= null) {//如果获取的数据不为空
            fragmentType = intent.getIntExtra(FRAGMENT_GLOBAL_BUY_TYPE,-1);
            title = intent.getStringExtra(TITLE);
            bannerImage = intent.getStringExtra(BANNER_IMAGE);
            venueId = intent.getIntExtra(VENUE_ID,-1);
            themeId = intent.getIntExtra(THEME_ID,-1);
        }
        initView();
        initData();
    }

    /**
     * Puts only the type, so the chosen fragment gets id -1 and a null title and banner.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, GlobalBuyActivity.class);
        intent.putExtra(FRAGMENT_GLOBAL_BUY_TYPE, type);
        context.startActivity(intent);

    }

    //传值过去做全球活动
    public static void startActivityForContinent(Context context,int id,String title) {
        Intent intent = new Intent(context, GlobalBuyActivity.class);
        intent.putExtra(FRAGMENT_GLOBAL_BUY_TYPE, TYPE_GLOBAL_BUY_CONTINENT);
        intent.putExtra(VENUE_ID,id);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    //传值过去做全球促销
    public static void startActivityForPromotion(Context context,int id,String title,String bannerImage) {
        Intent intent = new Intent(context, GlobalBuyActivity.class);
        intent.putExtra(FRAGMENT_GLOBAL_BUY_TYPE, TYPE_GLOBAL_BUY_PROMOTION);
        intent.putExtra(THEME_ID,id);
        intent.putExtra(TITLE, title);
        intent.putExtra(BANNER_IMAGE,bannerImage);
        context.startActivity(intent);

    }

    @Override
    protected void initView() {
        super.initView();
        flForFragment  = $(R.id.activity_global_buy_fl_for_fragment);
    }

    @Override
    protected void initData() {
        super.initData();
        // A type of -1 means no extra was passed, and the container is left empty.
        if(fragmentType != -1){//如果不等于-1说明有值
            showFragment(fragmentType);//根據值顯示對應的fragment

        }
    }

    private void showFragment(int type) {
        if(fragmentManager == null){
            fragmentManager = getSupportFragmentManager();
        }
        switch (type){
            case TYPE_GLOBAL_BUY_CONTINENT:
                // The continent fragment is passed only venueId and title, so bannerImage is
                // unused for this type.
                fragment = GlobalBuyContinentFragment.newInstance(venueId,title);
                break;
            case TYPE_GLOBAL_BUY_PROMOTION:
                fragment = GlobalBuyPromotionFragment.newInstance(themeId,title,bannerImage);
                break;

        }
        if(fragment != null){
            // replace keeps at most one fragment in the container, and commit runs the transaction
            // asynchronously.
            fragmentManager.beginTransaction().replace(flForFragment.getId(),fragment).commit();
        }
    }
}
