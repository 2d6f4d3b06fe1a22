/*
 * Hosts one of eight promotion fragments in a single container, chosen by an int type passed in
 * the launching intent. onCreate reads the type and, for the detail case, a choice id and a
 * cover-image string. initView then binds the top bar, and initData calls showFragment, which sets
 * the centre title (or hides the top bar for the detail type) and replaces the container's
 * content. A missing type (-1) leaves the container empty, and top bar clicks go back, open search
 * or open messages.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.fragment.promotionFragment.ClassroomPromotionFragment;
import com.calmenex.duoji.mvp.ui.fragment.promotionFragment.DesignNoteFragment;
import com.calmenex.duoji.mvp.ui.fragment.promotionFragment.ExcellentDetailFragment;
import com.calmenex.duoji.mvp.ui.fragment.promotionFragment.ExcellentFragment;
import com.calmenex.duoji.mvp.ui.fragment.promotionFragment.PopularFragment;
import com.calmenex.duoji.mvp.ui.fragment.promotionFragment.RankingFragment;
import com.calmenex.duoji.mvp.ui.fragment.promotionFragment.TodayRecommendFragment;
import com.calmenex.duoji.mvp.ui.fragment.promotionFragment.TodayRushFragment;

/** 推广 的多种fragment 的 activity
 */
public class PromotionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the fragment type, read with -1 as its default.
     */
    private static final String FRAGMENT_PROMOTION_TYPE = "fragmentType";       //intent传递字段

    /**
     * Type codes 1 to 8 match the cases in showFragment; any other value creates no fragment.
     */
    public static final int TYPE_CLASSROOM = 1;
    public static final int TYPE_DESIGN = 2;
    public static final int TYPE_EXCELLENT = 3;
    public static final int TYPE_POPULAR = 4;
    public static final int TYPE_RANKING = 5;
    public static final int TYPE_TODAY_RECOMMEND = 6;
    public static final int TYPE_TODAY_RUSH = 7;
    public static final int TYPE_EXCELLENT_DETAIL = 8;

    private static final String CHOICE_SUPERIOR_ID = "choiceSuperiorId";
    private static final String COVER_IMAGES = "coverImages";


    private FrameLayout flForFragment;                  //存放不同 fragment 的 容器
    private TextView tvCenterTitle;                     //中间title
    private FragmentManager fragmentManager;            //fragment 管理
    private Fragment fragment;                          //需要切换的fragment

    /**
     * Stays -1 when the intent has no type, and initData then shows nothing.
     */
    private int fragmentType = -1;                      //区分 不同fragment 初始类型 -1 表示没有
    /**
     * Only used for TYPE_EXCELLENT_DETAIL; it stays -1 when the extra is absent.
     */
    private int choiceSuperiorId =-1;
    private String coverImages;
    private RelativeLayout rlTopbar;                    //顶部条

    public static void startActivity(Context context, int fragmentType){
        Intent intent = new Intent(context,PromotionActivity.class);
        intent.putExtra(FRAGMENT_PROMOTION_TYPE, fragmentType);
        context.startActivity(intent);
    }

    /**
     * Launches the detail type and passes the id and cover-image string through to
     * ExcellentDetailFragment.newInstance.
     */
    public static void startActivityForExcellentDetail(Context context, int choiceSuperiorId,String coverImages){
        Intent intent = new Intent(context,PromotionActivity.class);
        intent.putExtra(FRAGMENT_PROMOTION_TYPE, PromotionActivity.TYPE_EXCELLENT_DETAIL);
        intent.putExtra(CHOICE_SUPERIOR_ID,choiceSuperiorId);
        intent.putExtra(COVER_IMAGES,coverImages);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);

        Intent intent = getIntent();
        if (intent != null) {
            // Each extra falls back to -1, or to null for the string, when the launcher did not
            // put it.
            fragmentType = intent.getIntExtra(FRAGMENT_PROMOTION_TYPE, -1);
            choiceSuperiorId = intent.getIntExtra(CHOICE_SUPERIOR_ID, -1);
            coverImages = intent.getStringExtra(COVER_IMAGES);
        }

        // initView must come first, because showFragment writes to tvCenterTitle, rlTopbar and
        // flForFragment.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        rlTopbar = (RelativeLayout) $(R.id.activity_promotion_topbar);
        flForFragment = (FrameLayout) $(R.id.activity_promotion_fl_for_fragment);
        tvCenterTitle = (TextView) $(R.id.activity_promotion_tv_center_title);

        $(R.id.activity_promotion_tv_back).setOnClickListener(this);
        $(R.id.activity_promotion_iv_search).setOnClickListener(this);
        $(R.id.activity_promotion_rb_message).setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        if(fragmentType != -1) {
            showFragment(fragmentType);
        }
    }

    /**
     * 在指定 处显示 指定fragment
     * @param fragmentType
     */
    private void showFragment(int fragmentType) {
        // The fragment manager is fetched on first use and reused afterwards.
        if(fragmentManager == null){
            fragmentManager = this.getSupportFragmentManager();
        }
        switch (fragmentType){
            case TYPE_CLASSROOM:
                tvCenterTitle.setText("穿搭课堂");
                fragment = new ClassroomPromotionFragment();
                break;
            case TYPE_DESIGN:
                tvCenterTitle.setText("设计馆");
                fragment = new DesignNoteFragment();
                break;
            case TYPE_EXCELLENT:
                tvCenterTitle.setText("精选优品");
                fragment = new ExcellentFragment();
                break;
            case TYPE_POPULAR:
                tvCenterTitle.setText("一周流行");
                fragment = new PopularFragment();
                break;
            case TYPE_RANKING:
                tvCenterTitle.setText("榜单TOP");
                fragment = new RankingFragment();
                break;
            case TYPE_TODAY_RECOMMEND:
                tvCenterTitle.setText("今日推荐");
                fragment = new TodayRecommendFragment();
                break;
            case TYPE_TODAY_RUSH:
                tvCenterTitle.setText("今日特价");
                fragment = new TodayRushFragment();
                break;
            case TYPE_EXCELLENT_DETAIL:
                // The detail type hides the whole top bar instead of setting a title, so its back,
                // search and message buttons are gone too.
                rlTopbar.setVisibility(View.GONE);
                fragment = ExcellentDetailFragment.newInstance(this.choiceSuperiorId,this.coverImages);
                break;
        }
        // An unknown type on the first call leaves fragment null, so no transaction is started.
        if(fragment != null){
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes whatever fragment the container held, so only one promotion fragment
            // is shown at a time.
            transaction.replace(flForFragment.getId(),fragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_promotion_tv_back:
                //返回按钮点击处理
                this.finish();
                break;
            case R.id.activity_promotion_iv_search:
                //搜索点击处理

                    SearchActivity.startActivity(this,SearchActivity.TYPE_SEARCH_COMMUNITY);

                break;
            case R.id.activity_promotion_rb_message:
                //消息点击处理
                InfoActivity.startActivity(this, InfoActivity.TYPE_MESSAGE);
                break;

        }
    }
}
