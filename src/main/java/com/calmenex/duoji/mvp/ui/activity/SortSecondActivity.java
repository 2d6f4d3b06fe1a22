/*
 * Shows one second-level category screen, picking its fragment from an integer type passed in the
 * launching Intent. startActivity writes the type under a fixed extra key, and onCreate reads it
 * back with -1 as the default. initView then finds the container and wires the back, message and
 * search controls, and initData swaps in the fragment. Types 1 and 2 get a GarmentFragment, 3 and
 * 4 a GarmentWithoutStyleFragment, and 5 a GlobalBuyFragment; a missing extra leaves the container
 * empty.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.fragment.sortSecondFragment.GarmentFragment;
import com.calmenex.duoji.mvp.ui.fragment.sortSecondFragment.GarmentWithoutStyleFragment;
import com.calmenex.duoji.mvp.ui.fragment.sortSecondFragment.GlobalBuyFragment;

public class SortSecondActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Numbered 1 to 4 like the season_hot_type_* constants below; showFragment switches on those
     * and on TYPE_GLOBAL_BUY, not on these names.
     */
    public static final int GARMENT_GIRL = 1;
    public static final int GARMENT_BOY = 2;
    public static final int COSMETICS = 3;
    public static final int SHOE_BAG = 4;
    private FrameLayout flForFragment;//放置二级分类Fragment的容器
    private Fragment fragment;//加载即将显示的Fragment
    private FragmentManager fragmentManager;//加载Fragment的管理器
    public  final static int season_hot_type_man_choice_dress = 1;//男装
    public  final static int season_hot_type_woman_choice_dress = 2;//女装
    public  final static int season_hot_type_cosmetics = 3;//美妆
    public  final static int season_hot_type_shoes_bags = 4;//鞋包
    /**
     * Extra key written by startActivity and read in onCreate; both sides must use this same key
     * for the type to arrive.
     */
    private static final String FRAGMENT_SORT_SECOND_TYPE = "fragmentType";//加载的fragment类型的key
    private int fragmentType = -1;//加载的fragment类型，初始为-1，表示没有加载
    public final static int TYPE_GLOBAL_BUY = 5;//货满全球

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_second);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields -1, which initData treats as nothing to show.
            fragmentType = intent.getIntExtra(FRAGMENT_SORT_SECOND_TYPE,-1);
        }
        // initView must run before initData, because showFragment takes the container id from the
        // view found there.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        flForFragment = (FrameLayout) $(R.id.activity_sort_second_fl_for_fragment);
        $(R.id.activity_sort_second_tv_back).setOnClickListener(this);
        $(R.id.activity_sort_second_rb_message).setOnClickListener(this);
        $(R.id.activity_sort_second_ll_search).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        if (fragmentType!=-1) {
            showFragment(fragmentType);
        }
    }

    /**
     * 根据参数，显示特定类型的Fragment
     */
    private void showFragment(int fragmentType) {
        // The manager is fetched on the first call and reused by later calls.
        if (fragmentManager==null) {
            fragmentManager = getSupportFragmentManager();
        }
        switch (fragmentType){
            case season_hot_type_man_choice_dress://男装
                // The number passed matches the case value, e.g. type 1 gives
                // GarmentFragment.newInstance(1) and type 4 gives
                // GarmentWithoutStyleFragment.newInstance(4).
                fragment = GarmentFragment.newInstance(1);
                break;
            case season_hot_type_woman_choice_dress://女装
                fragment = GarmentFragment.newInstance(2);
                break;
            case season_hot_type_cosmetics://美妆
                fragment = GarmentWithoutStyleFragment.newInstance(3);
                break;
            case season_hot_type_shoes_bags://鞋包
                fragment = GarmentWithoutStyleFragment.newInstance(4);
                break;
            case TYPE_GLOBAL_BUY://货满全球
                fragment = new GlobalBuyFragment();
                break;
        }
        // replace removes whatever fragment is already in the container before adding the new one,
        // so repeated calls leave only the last one shown.
        fragmentManager.beginTransaction().replace(flForFragment.getId(),fragment).commit();
    }

    /**
     * @param fragmentType 一级分类 season_hot_type_man_choice_dress/season_hot_type_woman_choice_dress/season_hot_type_cosmetics/season_hot_type_shoes_bags
     */
    public static void startActivity(Context context,int fragmentType){
        // Besides the four types named above, TYPE_GLOBAL_BUY (5) is also handled by showFragment.
        Intent intent = new Intent(context,SortSecondActivity.class);
        intent.putExtra(FRAGMENT_SORT_SECOND_TYPE,fragmentType);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Back closes this screen; the message and search controls open other activities and leave
        // this one on the stack.
        switch (view.getId()) {
            case R.id.activity_sort_second_tv_back:
                finish();
                break;
            case R.id.activity_sort_second_rb_message:
                InfoActivity.startActivity(this, InfoActivity.TYPE_MESSAGE);
                break;
            case R.id.activity_sort_second_ll_search:
                SearchActivity.startActivity(this, SearchActivity.TYPE_SEARCH_COMMUNITY);
                break;
        }
    }
}
