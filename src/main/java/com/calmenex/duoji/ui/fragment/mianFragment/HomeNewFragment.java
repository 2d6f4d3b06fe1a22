/*
 * Builds the shop home screen: a two-column recommendation grid whose header view holds a top
 * banner, category shortcuts, four bargain tiles, two outfit groups and a horizontal rush-buy
 * strip, plus a top bar with search, sign-in and messages. Lazy view creation runs initView, which
 * creates controllers, inflates and binds the header and subscribes to message counts, and then
 * initData, which attaches the rush-buy adapter and fires every request through initPtr. Each
 * controller answers through this class's view-interface callbacks. Those callbacks parse the JSON
 * into bannerBeanList, finshBeen, matchBeen and testRushBuy, and onClick later reads these lists
 * by fixed index.
 */
package com.calmenex.duoji.ui.fragment.mianFragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.GridItemDecoration;
import com.calmenex.duoji.adapter.ProductTuijianAdapter;
import com.calmenex.duoji.adapter.RushBuyAdapter;
import com.calmenex.duoji.adapter.StylePreviewAdapter;
import com.calmenex.duoji.adapter.TuijianNewAdapter;
import com.calmenex.duoji.controller.homeController.HomeCotroller;
import com.calmenex.duoji.controller.homeController.SerachController;
import com.calmenex.duoji.controller.publicController.RecommendController;
import com.calmenex.duoji.controller.skipeController.SkipeController;
import com.calmenex.duoji.entity.HomeBean;
import com.calmenex.duoji.entity.MatchBean;
import com.calmenex.duoji.entity.RecommendProductBean;
import com.calmenex.duoji.entity.SkipeBean;
import com.calmenex.duoji.entity.TodayFinshBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.model.UserMode;
import com.calmenex.duoji.ui.LoadUrlActivity;
import com.calmenex.duoji.ui.activity.ClassroomActivity;
import com.calmenex.duoji.ui.activity.InfoActivity;
import com.calmenex.duoji.ui.activity.PromotionActivity;
import com.calmenex.duoji.ui.activity.SearchActivity;
import com.calmenex.duoji.ui.activity.SortLastActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.ui.home.GoodGoodsActivity;
import com.calmenex.duoji.ui.home.MestBuyActivity;
import com.calmenex.duoji.ui.home.TodayNewActivity;
import com.calmenex.duoji.ui.home.designhall.DesignHallActivity;
import com.calmenex.duoji.ui.home.globalbuy.GlobalBuyTypeActivity;
import com.calmenex.duoji.ui.home.skipe.SkipeActivity;
import com.calmenex.duoji.ui.home.topic.BannerTopicActivity;
import com.calmenex.duoji.ui.home.topic.DressClassActivity;
import com.calmenex.duoji.ui.index.ProductDetailNewActivity;
import com.calmenex.duoji.ui.usercenter.MessageCentorActivity;
import com.calmenex.duoji.uiView.homeView.HomeView;
import com.calmenex.duoji.uiView.homeView.SerachView;
import com.calmenex.duoji.uiView.publicView.RecommendView;
import com.calmenex.duoji.uiView.skipeView.SkipeView;
import com.calmenex.duoji.utils.BannerImageLoader;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.MobUtils;
import com.calmenex.duoji.utils.ToastUtil;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * desc   : 首页  header 等
 */
public class HomeNewFragment extends BaseFragmentV4 implements View.OnClickListener, StylePreviewAdapter.ItemStylePreviewListener, ProductTuijianAdapter.ItemProductPreviewListener, RushBuyAdapter.ItemRushBuyListener, RecommendView, SkipeView, HomeView, SerachView {


    /**
     * Its background colour is the only thing colorTransition animates.
     */
    private LinearLayout rlHomeTopbar;
    private View viewHomeTopbarLine;
    /**
     * Red dot on the messages entry, shown or hidden by the MESSAGE_NOTIFA subscription set up in
     * initView.
     */
    private ImageView image_red;
    /**
     * The four tiles map by position to finshBeen entries 0 to 3, and getHomeOnSuccess hides any
     * tile with no matching entry.
     */
    private ImageView ivAffordable01;//物美价廉商品1
    private ImageView ivAffordable02;//物美价廉商品2
    private ImageView ivAffordable03;//物美价廉商品3
    private ImageView ivAffordable04;//物美价廉商品4
    /**
     * These two open DressClassActivity with the id of matchBeen entry 0 and entry 1 respectively.
     */
    private ImageView ivHotSort01;//搭配分类图1
    private ImageView ivHotSort02;//搭配分类图2
    /**
     * ivHot01 to ivHot03 open the three products of matchBeen entry 0, and ivHot04 to ivHot06 open
     * those of entry 1.
     */
    private ImageView ivHot01;//搭配商品图 1
    private ImageView ivHot02;//搭配商品图 2
    private ImageView ivHot03;//搭配商品图 3
    private ImageView ivHot04;//搭配商品图 4
    private ImageView ivHot05;//搭配商品图 5
    private ImageView ivHot06;//搭配商品图 6
    /**
     * Clicking this layout only hides it again.
     */
    private RelativeLayout relative_backtop;
    private LinearLayout include_fragment_home_rushbuy_bar_title;

    /**
     * Filled from the "hot" object's "word" field in getHotWordOnSuccess.
     */
    private TextView text_hot_word;
    private TextView timeTextView;

    /**
     * Lives inside the header, so it stays null until setHeader has run.
     */
    private RecyclerView rvRushBuy;
    private RushBuyAdapter rushBuyAdapter;
    private Banner bannerAdTop;
    /**
     * Backing list handed to RushBuyAdapter; getSkipeListOnSuccess clears and refills this same
     * instance so the adapter sees the new rows after notifyDataSetChanged.
     */
    private List<SkipeBean> testRushBuy=new ArrayList<>();




    /**
     * Two-column grid that carries the whole header as its first item, so the page scrolls as a
     * single list.
     */
    private RecyclerView rvRecommend;//recyclerView
    /**
     *  设置网络数据请求管理类
     **/
    private RecommendController recommendController;
    /**
     * Scratch list cleared on each successful response before its contents go to the adapter; the
     * ArrayList cast in getRecommendOnSuccess holds because it is created as an ArrayList.
     */
    private List<RecommendProductBean> recommendProductResponseBeanList = new ArrayList<>();


    /**
     *  设置网络每次请求条数
     * **/
    private int limit = 10;
    /**
     * When true, a failed recommendation request steps page back by one; initPtr resets it to
     * false.
     */
    private boolean isLoadMore = false;
    /**
     * 记录当前分页页数
     * **/
    private int page = 0;
    /**
     * Adapter for the recommendation grid, which also hosts the header view.
     */
    private TuijianNewAdapter productTuijianAdapter;
    /**
     * Inflated against rvRecommend only for layout parameters and not attached, then handed to the
     * adapter as its header.
     */
    private View header;


    private RadioButton home_topbar_rb_message;
    /*** 消息订阅***/
    private Observable<Integer> messageObservable = null;
    //搜索
    private SerachController serachController;

    /**
     * initView must run before initData, because initData uses rvRushBuy and the controllers that
     * initView sets up.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout has to be set before initView looks up any views.
        setContentView(R.layout.fragment_home_new);

        initView();
        initData();
    }



    /**
     * Wires the grid, the header, the rush-buy layout manager, the hot-word request and the
     * message-count subscription.
     */
    @Override
    protected void initView() {
        super.initView();
        /*** 设置控制器**/
        recommendController = new RecommendController(this);
        // The home controller reports back through getHomeOnSuccess and getHomeOnFail.
        homeCotroller = new HomeCotroller(this);

        rvRecommend = (RecyclerView) $(R.id.fragment_home_rv_recommend);
        // Two recommendation cards per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvRecommend.setLayoutManager(gridLayoutManager);
        rvRecommend.addItemDecoration(new GridItemDecoration(getContext(), true));
        // With nested scrolling off, the grid's scroll is not split with any enclosing scrolling
        // parent.
        rvRecommend.setNestedScrollingEnabled(false);
        productTuijianAdapter = new TuijianNewAdapter(getContext());
        rvRecommend.setAdapter(productTuijianAdapter);
        //header
        header = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_header, rvRecommend, false);
        // Header views are bound and given listeners before the header is handed to the adapter.
        setHeader();
        productTuijianAdapter.setHeaderView(header);


        // rvRushBuy is only non-null here because setHeader ran just above.
        LinearLayoutManager rushBuyManager = new LinearLayoutManager(getActivity());
        rushBuyManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRushBuy.setLayoutManager(rushBuyManager);
        rvRushBuy.addItemDecoration(ItemDecorationUtils.createDividerItemDecoration(getActivity()));


        /**搜索热词**/
        serachController = new SerachController(this);
        // initPtr requests the hot word again during initData, so the first screen load issues
        // this request twice.
        serachController.getHotWord();

        initNavigation();
        /***
         * 推送监听
         **/
        messageObservable = RxBus.get().register("MESSAGE_NOTIFA");
        // The callback changes a view directly, and the subscription is placed on the Android main
        // thread.
        messageObservable
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {

                    @Override
                    public void call(Integer s) {

                        // Any positive count shows the dot; zero or a negative count hides it.
                        if (s > 0) {
                            // 设置红点为可见
                            image_red.setVisibility(View.VISIBLE);
                        } else {
                            // 隐藏红点
                            image_red.setVisibility(View.GONE);
                        }

                    }
                });


    }

    /**
     * 设置header 头部 ****/

    private LinearLayout linear_rushbuy_bg;
    /**
     * The three dress layouts are made visible only when matchList holds exactly two entries, and
     * are hidden otherwise.
     */
    private LinearLayout linear_dress_one;
    private LinearLayout linear_dress_two;
    private LinearLayout linear_dress_header;
/**
 * Top-bar views are looked up with $, while header contents are looked up on header itself because
 * the header is not yet attached to rvRecommend when this runs.
 */
private void setHeader(){
    viewHomeTopbarLine = $(R.id.include_fragment_home_topbar_line);
    rlHomeTopbar = (LinearLayout) $(R.id.include_fragment_home_topbar);
    relative_backtop = (RelativeLayout) $(R.id.relative_backtop);
    /**搜索热词**/
    text_hot_word = (TextView) $(R.id.text_hot_word);

    // Hidden when the rush-buy response carries no "robs" entries.
    linear_rushbuy_bg= (LinearLayout) header.findViewById(R.id.linear_rushbuy_bg);
    linear_dress_one= (LinearLayout) header.findViewById(R.id.linear_dress_one);
    linear_dress_two= (LinearLayout) header.findViewById(R.id.linear_dress_two);
    linear_dress_header= (LinearLayout) header.findViewById(R.id.linear_dress_header);


    /**搜索 跳转**/
    $(R.id.home_topbar_rl_search).setOnClickListener(this);
    $(R.id.home_topbar_rb_message).setOnClickListener(this);
    $(R.id.home_topbar_rb_sign).setOnClickListener(this);


    // The ten category shortcuts; onClick logs an analytics event for most of them before
    // navigating.
    header.findViewById(R.id.fragment_home_sort_ll_girl).setOnClickListener(this);
    header.findViewById(R.id.fragment_home_sort_ll_boy).setOnClickListener(this);
    header.findViewById(R.id.fragment_home_sort_ll_global).setOnClickListener(this);
    header.findViewById(R.id.fragment_home_sort_ll_skin).setOnClickListener(this);
    header.findViewById(R.id.fragment_home_sort_ll_shoe_and_bag).setOnClickListener(this);
    header.findViewById(R.id.fragment_home_sort_ll_today_promotion).setOnClickListener(this);
    header.findViewById(R.id.fragment_home_sort_ll_news_recommend).setOnClickListener(this);
    header.findViewById(R.id.fragment_home_sort_ll_design).setOnClickListener(this);
    header.findViewById(R.id.fragment_home_sort_ll_excellent).setOnClickListener(this);
    header.findViewById(R.id.fragment_home_sort_ll_recharge).setOnClickListener(this);
    // The bargain tiles are used both as click targets here and as image targets below.
    header.findViewById(R.id.include_fragment_home_affordable_01).setOnClickListener(this);
    header.findViewById(R.id.include_fragment_home_affordable_02).setOnClickListener(this);
    header.findViewById(R.id.include_fragment_home_affordable_03).setOnClickListener(this);
    header.findViewById(R.id.include_fragment_home_affordable_04).setOnClickListener(this);
    header.findViewById(R.id.include_fragment_home_haohuo).setOnClickListener(this);
    header.findViewById(R.id.include_fragment_home_remai).setOnClickListener(this);
    relative_backtop.setOnClickListener(this);
    // Tapping the rush-buy title bar opens SkipeActivity.
    header.findViewById(R.id.include_fragment_home_rushbuy_bar_title).setOnClickListener(this);
    // 限时秒杀中间的倒计时
    timeTextView = (TextView) header.findViewById(R.id.include_fragment_home_rushbuy_tv_time);
    ivAffordable01 = (ImageView) header.findViewById(R.id.include_fragment_home_affordable_01);
    ivAffordable02 = (ImageView) header.findViewById(R.id.include_fragment_home_affordable_02);
    ivAffordable03 = (ImageView) header.findViewById(R.id.include_fragment_home_affordable_03);
    ivAffordable04 = (ImageView) header.findViewById(R.id.include_fragment_home_affordable_04);
    ivHotSort01 = (ImageView) header.findViewById(R.id.include_fragment_home_hot_sort_01);
    ivHotSort02 = (ImageView) header.findViewById(R.id.include_fragment_home_hot_sort_02);
    ivHot01 = (ImageView) header.findViewById(R.id.include_fragment_home_hot_01);
    ivHot02 = (ImageView) header.findViewById(R.id.include_fragment_home_hot_02);
    ivHot03 = (ImageView) header.findViewById(R.id.include_fragment_home_hot_03);
    ivHot04 = (ImageView) header.findViewById(R.id.include_fragment_home_hot_04);
    ivHot05 = (ImageView) header.findViewById(R.id.include_fragment_home_hot_05);
    ivHot06 = (ImageView) header.findViewById(R.id.include_fragment_home_hot_06);
    // The red dot is found inside the header, not in the top bar.
    image_red = (ImageView) header.findViewById(R.id.image_red);

    home_topbar_rb_sign = (RadioButton) $(R.id.home_topbar_rb_sign);
    home_topbar_rb_message = (RadioButton) $(R.id.home_topbar_rb_message);
    ivHot01.setOnClickListener(this);
    ivHot02.setOnClickListener(this);
    ivHot03.setOnClickListener(this);
    ivHot04.setOnClickListener(this);
    ivHot05.setOnClickListener(this);
    ivHot06.setOnClickListener(this);
    ivHotSort01.setOnClickListener(this);
    ivHotSort02.setOnClickListener(this);


    // Bound last; initView sets its layout manager and initData sets its adapter.
    rvRushBuy = (RecyclerView) header.findViewById(R.id.fragment_home_rv_rush_buy);
}

    /**
     * Releases the bus subscription so later MESSAGE_NOTIFA events no longer reach this fragment's
     * views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("MESSAGE_NOTIFA", messageObservable);
    }


    /**
     * 重置分页并重新加载数据
     ***/
    private void initPtr() {
        // Resets paging to the first page and then fires all four requests; each result returns
        // through its own callback.
        page = 0;
        isLoadMore = false;
        recommendController.getRecommend(0, limit, page);
        // skipeController is only created in initData, so initPtr must not run earlier.
        skipeController.getSkipeList();
        homeCotroller.getHomeData();
        /** 获取搜索热词****/
        serachController.getHotWord();
    }

    /**
     * Empty hook called at the end of initView.
     */
    private void initNavigation() {

    }

    /**
     * 初始化数据源与回调监听等
     *****/
    @Override
    protected void initData() {
        // Runs after initView, once rvRushBuy has been bound and given its layout manager.
        super.initData();

        // The adapter holds testRushBuy itself and reports item taps to itemRushBuyContentClick.
        rushBuyAdapter = new RushBuyAdapter(testRushBuy, this);
        rvRushBuy.setAdapter(rushBuyAdapter);
        // Created before initPtr, which calls getSkipeList on it.
        skipeController = new SkipeController(this);
        initPtr();
    }


    /**
     * 头条 banner
     ***/
    private void loadBannerAd(final List<String> imageUrls) {
        // Looked up and fully reconfigured on every successful home response, then restarted with
        // the new images.
        bannerAdTop = (Banner) header.findViewById(R.id.fragment_home_ad_top_banner);

        bannerAdTop.setBannerStyle(1);
        //设置图片加载器
        bannerAdTop.setImageLoader(new BannerImageLoader());
        //设置轮播动画
        bannerAdTop.setBannerAnimation(Transformer.Default);
        //轮播是否自动播放
        bannerAdTop.isAutoPlay(true);
        // Three seconds between slides.
        bannerAdTop.setDelayTime(3000);

        bannerAdTop.setOnBannerClickListener(new OnBannerClickListener() {

            @Override
            public void OnBannerClick(int position) {
                // The click position is treated as one-based, so a tap on the first slide
                // (position 1) reads bannerBeanList index 0.
                int pos = position - 1;

                // The banner type picks the target: 0 opens a product, 1 a web page, 2 a topic, 3
                // a category; any other type does nothing.
                switch (bannerBeanList.get(pos).getType()) {

                    case 0://商品详情页
                        ProductDetailNewActivity.start(HomeNewFragment.this.getContext(), bannerBeanList.get(pos).getTypeValue());
                        break;
                    case 1:
                        LoadUrlActivity.start(HomeNewFragment.this.getContext(), bannerBeanList.get(pos).getTypeValue());
                        break;
                    case 2:
                        // For types 2 and 3, typeValue must parse as an integer, otherwise
                        // Integer.valueOf throws.
                        BannerTopicActivity.start(HomeNewFragment.this.getContext(), Integer.valueOf(bannerBeanList.get(pos).getTypeValue()));

                        break;
                    case 3: //分类页
                        // Category pages also take the banner's classify level.
                        SortLastActivity.startActivityLevel(HomeNewFragment.this.getContext(), "", Integer.valueOf(bannerBeanList.get(pos).getTypeValue()), bannerBeanList.get(pos).getClassifyLevel());
                        break;
                }
            }
        });

        bannerAdTop.setIndicatorGravity(6);
        // The image order matches bannerBeanList because getHomeOnSuccess builds both from the
        // same loop.
        bannerAdTop.setImages(imageUrls);
        bannerAdTop.start();
    }


    /***加载loading**/
    private void showLoading() {
        // The loading view is created lazily on first use and reused afterwards.
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading() {
        // The null check lets this run before any loading view has been created.
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    private LoadingView loadingView;


    private RadioButton home_topbar_rb_sign;


    /**
     * Single dispatcher for every click target bound in setHeader; targets are told apart by view
     * id.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.include_fragment_home_hot_sort_01:

                // Reads matchBeen by fixed index, so it relies on getHomeOnSuccess having stored a
                // match list.
                DressClassActivity.start(getContext(), matchBeen.get(0).getId());
                break;

            case R.id.include_fragment_home_hot_01:
                ProductDetailNewActivity.start(getContext(), matchBeen.get(0).getProductEntityOne().getProductNumber());
                break;
            case R.id.include_fragment_home_hot_02:
                ProductDetailNewActivity.start(getContext(), matchBeen.get(0).getProductEntityTwo().getProductNumber());
                break;
            case R.id.include_fragment_home_hot_03:
                ProductDetailNewActivity.start(getContext(), matchBeen.get(0).getProductEntityThree().getProductNumber());
                break;

            case R.id.relative_backtop:


                // The back-to-top layout is only hidden here; no scrolling happens.
                relative_backtop.setVisibility(View.GONE);
                break;
            /**好货 热卖**/
            case R.id.include_fragment_home_haohuo:
                GoodGoodsActivity.start(getContext());
                break;
            case R.id.include_fragment_home_remai:
                MestBuyActivity.start(getContext());
                break;

            // The null check covers taps before any home response has filled finshBeen; tile N
            // reads entry N-1 and follows the same type switch as the banner.
            case R.id.include_fragment_home_affordable_01://物美价廉1
                if (finshBeen == null) {
                    break;
                }
                // Type 0 opens a product, 1 a web page, 2 a topic, 3 a category; types 2 and 3
                // need an integer typeValue.
                switch (finshBeen.get(0).getType()) {
                    case 0:
                        ProductDetailNewActivity.start(getContext(), finshBeen.get(0).getTypeValue());
                        break;
                    case 1:
                        LoadUrlActivity.start(getContext(), finshBeen.get(0).getTypeValue());
                        break;
                    case 2:
                        BannerTopicActivity.start(getContext(), Integer.valueOf(finshBeen.get(0).getTypeValue()));
                        break;
                    case 3:
                        SortLastActivity.startActivityLevel(getContext(), "", Integer.valueOf(finshBeen.get(0).getTypeValue()), finshBeen.get(0).getClassifyLevel());
                        break;

                }
                break;
            case R.id.include_fragment_home_affordable_02:
                if (finshBeen == null) {
                    break;
                }
                // Same routing as the first tile, applied to entry 1.
                switch (finshBeen.get(1).getType()) {
                    case 0:
                        ProductDetailNewActivity.start(getContext(), finshBeen.get(1).getTypeValue());
                        break;
                    case 1:
                        LoadUrlActivity.start(getContext(), finshBeen.get(1).getTypeValue());
                        break;
                    case 2:
                        BannerTopicActivity.start(getContext(), Integer.valueOf(finshBeen.get(1).getTypeValue()));
                        break;
                    case 3:
                        SortLastActivity.startActivityLevel(getContext(), "", Integer.valueOf(finshBeen.get(1).getTypeValue()), finshBeen.get(1).getClassifyLevel());
                        break;

                }
                break;

            case R.id.include_fragment_home_affordable_03:

                if (finshBeen == null) {
                    break;
                }
                // Same routing applied to entry 2; this tile is hidden whenever the list has fewer
                // than three entries.
                switch (finshBeen.get(2).getType()) {
                    case 0:
                        ProductDetailNewActivity.start(getContext(), finshBeen.get(2).getTypeValue());
                        break;
                    case 1:
                        LoadUrlActivity.start(getContext(), finshBeen.get(2).getTypeValue());
                        break;
                    case 2:
                        BannerTopicActivity.start(getContext(), Integer.valueOf(finshBeen.get(2).getTypeValue()));
                        break;
                    case 3:
                        SortLastActivity.startActivityLevel(getContext(), "", Integer.valueOf(finshBeen.get(2).getTypeValue()), finshBeen.get(2).getClassifyLevel());
                        break;

                }
                break;
            case R.id.include_fragment_home_affordable_04:
                if (finshBeen == null) {
                    break;
                }
                // Same routing applied to entry 3, which is shown only when the list has exactly
                // four entries.
                switch (finshBeen.get(3).getType()) {
                    case 0:
                        ProductDetailNewActivity.start(getContext(), finshBeen.get(3).getTypeValue());
                        break;
                    case 1:
                        LoadUrlActivity.start(getContext(), finshBeen.get(3).getTypeValue());
                        break;
                    case 2:
                        BannerTopicActivity.start(getContext(), Integer.valueOf(finshBeen.get(3).getTypeValue()));
                        break;
                    case 3:
                        SortLastActivity.startActivityLevel(getContext(), "", Integer.valueOf(finshBeen.get(3).getTypeValue()), finshBeen.get(3).getClassifyLevel());
                        break;
                }
                break;

            case R.id.include_fragment_home_hot_sort_02:
                // Second outfit group, read from matchBeen entry 1.
                DressClassActivity.start(getContext(), matchBeen.get(1).getId());
                break;
            case R.id.include_fragment_home_hot_04:
                ProductDetailNewActivity.start(getContext(), matchBeen.get(1).getProductEntityOne().getProductNumber());
                break;
            case R.id.include_fragment_home_hot_05:
                ProductDetailNewActivity.start(getContext(), matchBeen.get(1).getProductEntityTwo().getProductNumber());
                break;
            case R.id.include_fragment_home_hot_06:
                ProductDetailNewActivity.start(getContext(), matchBeen.get(1).getProductEntityThree().getProductNumber());
                break;

            /**秒杀**/
            case R.id.include_fragment_home_rushbuy_bar_title:

                SkipeActivity.start(getContext());
                break;

            case R.id.fragment_home_sort_ll_girl:
                // Each category shortcut records a named analytics event and then opens the sort
                // page with a fixed category id and level 0.
                MobUtils.getInstance().setMobclickAgent(getContext(), "home_garmentForLady_event");
                SortLastActivity.startActivityLevel(getContext(), "", 2, 0);

                break;
            case R.id.fragment_home_sort_ll_boy:
                MobUtils.getInstance().setMobclickAgent(getContext(), "home_garmentForGentleman_event");
                SortLastActivity.startActivityLevel(getContext(), "", 8, 0);

                break;
            case R.id.fragment_home_sort_ll_skin:
                MobUtils.getInstance().setMobclickAgent(getContext(), "home_cosmesis_event");
                SortLastActivity.startActivityLevel(getContext(), "", 3, 0);

                break;
            case R.id.fragment_home_sort_ll_shoe_and_bag:
                MobUtils.getInstance().setMobclickAgent(getContext(), "home_shoeAndBag_event");
                SortLastActivity.startActivityLevel(getContext(), "", 7, 0);
                break;

            case R.id.fragment_home_sort_ll_today_promotion:
                MobUtils.getInstance().setMobclickAgent(getContext(), "home_tadayBargainPrice_event");
                TodayNewActivity.start(getContext());
                break;

            case R.id.fragment_home_sort_ll_news_recommend:
                MobUtils.getInstance().setMobclickAgent(getContext(), "home_todayRecommend_event");
                // Today's recommendations use a separate entry point on SortLastActivity, called
                // with null and 0.
                SortLastActivity.startActivityForTodayRush(getActivity(), null, 0);
                break;

            case R.id.fragment_home_sort_ll_design:
                MobUtils.getInstance().setMobclickAgent(getContext(), "home_design_event");
                DesignHallActivity.start(getContext());
                break;

            case R.id.fragment_home_sort_ll_excellent:
                MobUtils.getInstance().setMobclickAgent(getContext(), "home_choicenessProduct_event");
                // Opens the promotion screen with the fixed argument 3.
                PromotionActivity.startActivity(getActivity(), 3);

                break;

            /**全球购**/
            case R.id.fragment_home_sort_ll_global:
                MobUtils.getInstance().setMobclickAgent(getContext(), "home_globalBuy_event");
                GlobalBuyTypeActivity.start(getContext());
                break;
            /***充值中心***/
            case R.id.fragment_home_sort_ll_recharge:
                // The event is recorded, and the chat screen is opened, only when both calls to
                // LoginUtil.checkLogin return true.
                if (LoginUtil.checkLogin(getActivity())) {
                    MobUtils.getInstance().setMobclickAgent(getContext(), "home_rechargeCenter_event");
                    if (LoginUtil.checkLogin(getContext())) {

                        HashMap<String, String> clientInfo = new HashMap<>();
                        // The chat client info carries the user's nickname, avatar URL and phone
                        // number under the keys name, avatar and tel.
                        clientInfo.put("name", UserMode.getInstance().getUser().getNickName()); // 用户昵称
                        /**设置头像**/

                        clientInfo.put("avatar", "https://cdn.shop.example/photos/" + UserMode.getInstance().getUser().getAvastar()); // 用户头像
                        /**手机号**/
                        clientInfo.put("tel", UserMode.getInstance().getUser().getPhone());


                        // MQIntentBuilder turns the client info into the intent that opens the
                        // chat screen.
                        Intent intent = new MQIntentBuilder(getContext()).setClientInfo(clientInfo).build();
                        startActivity(intent);
                    }
                }
                break;
            /**签到**/
            case R.id.home_topbar_rb_sign:
                // InfoActivity opens only when LoginUtil.checkLogin returns true.
                if (LoginUtil.checkLogin(getActivity())) {
                    // InfoActivity is opened with the fixed argument 37.
                    InfoActivity.startActivity(getActivity(), 37);
                }
                break;

            case R.id.home_topbar_rl_search:
                // Search opens with the fixed argument 1.
                SearchActivity.startActivity(getActivity(), 1);
                break;

            case R.id.home_topbar_rb_message:

                // The message centre opens only when LoginUtil.checkLogin returns true.
                if (LoginUtil.checkLogin(getActivity())) {
                    MessageCentorActivity.start(getContext());
                }
                break;
        }
    }

    /**
     * 顶栏背景颜色渐变
     */
    private void colorTransition(int startColor, int endColor) {
        // ValueAnimator.ofArgb exists only from Lollipop on, so older devices keep the current
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ValueAnimator valueAnimator = ValueAnimator.ofArgb(startColor, endColor);

            // The fade runs over 500 ms.
            valueAnimator.setDuration(500);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // ofArgb interpolates each ARGB channel, so every frame yields a blended
                    // colour to apply.
                    int color = (int) animation.getAnimatedValue();
                    rlHomeTopbar.setBackgroundColor(color);
                }
            });
            valueAnimator.start();
        }
    }


    @Override
    public void itemStylePreviewClick(int themeId) {
        // Style preview taps open the style page for the given theme id.
        ClassroomActivity.startActivityToStyleFragment(getActivity(), themeId);
    }

    @Override
    public void itemProductPreviewClick(String productId) {
        ProductDetailNewActivity.start(getContext(), productId);
    }

    /**
     * states 0 sends the product id to the detail screen with two extra flags; any other state
     * opens the plain detail screen.
     */
    @Override
    public void itemRushBuyContentClick(String productNumber, int states) {
        if (states == 0) {//跳转秒杀商品
            ProductDetailNewActivity.start(getContext(), productNumber, false, true);

        } else {//跳转款式
            ProductDetailNewActivity.start(getContext(), productNumber);
        }
    }


    /**********************************
     * 首页请求
     *****/

    private List<HomeBean.HomePageTopBannerBean> bannerBeanList;
    /**
     * Stays null until a home response carries a non-empty homePageCurrentFashion; a later
     * response without it leaves the previous list in place.
     */
    private List<TodayFinshBean> finshBeen;
    /**
     * Same rule as finshBeen, for matchList.
     */
    private List<MatchBean> matchBeen;

    private HomeCotroller homeCotroller;
    private HomeBean homeBean;

    /***
     *  网络请求回调
     * ***/
    @Override
    public void getHomeOnFail(String message) {

        // The controller's message is ignored, and a generic network-error string is shown
        // instead.
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));

    }


    /**
     * 解析首页数据
     **/
    @Override
    public void getHomeOnSuccess(JSONObject object) {
        // The result field must equal "ok"; any other value shows errorMsg. A missing result would
        // throw here.
        if (object.getString("result").equals("ok")) {

            //设置头条的图片
            if (object.getJSONObject("object").getJSONArray("homePageTopBanner") != null && object.getJSONObject("object").getJSONArray("homePageTopBanner").size() > 0) {
                // The banner array is serialised back to text and parsed into typed beans.
                bannerBeanList = JSONArray.parseArray(object.getJSONObject("object").getJSONArray("homePageTopBanner").toJSONString(), HomeBean.HomePageTopBannerBean.class);
                List<String> imageUrls = new ArrayList<String>();
                for (HomeBean.HomePageTopBannerBean bean : bannerBeanList) {
                    // Each picture name is appended to the shared photo host prefix to form its
                    // URL.
                    imageUrls.add("https://cdn.shop.example/photos/" + bean.getPicture());
                }
                loadBannerAd(imageUrls);
            }

            //物美价廉
            if (object.getJSONObject("object").getJSONArray("homePageCurrentFashion")!=null&&object.getJSONObject("object").getJSONArray("homePageCurrentFashion").size()>0) {
                finshBeen= JSONArray.parseArray(object.getJSONObject("object").getJSONArray("homePageCurrentFashion").toJSONString(), TodayFinshBean.class);

                // The entry count picks how many tiles get images; for example, two entries load
                // tiles 1 and 2 and hide tiles 3 and 4.
                if (finshBeen.size() == 4) {
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + finshBeen.get(0).getPicture(), ivAffordable01);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + finshBeen.get(1).getPicture(), ivAffordable02);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + finshBeen.get(2).getPicture(), ivAffordable03);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + finshBeen.get(3).getPicture(), ivAffordable04);
                } else if (finshBeen.size() == 3) {
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + finshBeen.get(0).getPicture(), ivAffordable01);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + finshBeen.get(1).getPicture(), ivAffordable02);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + finshBeen.get(2).getPicture(), ivAffordable03);
                    ivAffordable04.setVisibility(View.GONE);
                } else if (finshBeen.size() == 2) {
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + finshBeen.get(0).getPicture(), ivAffordable01);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + finshBeen.get(1).getPicture(), ivAffordable02);
                    ivAffordable03.setVisibility(View.GONE);
                    ivAffordable04.setVisibility(View.GONE);
                } else if (finshBeen.size() == 1) {
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + finshBeen.get(0).getPicture(), ivAffordable01);
                    ivAffordable02.setVisibility(View.GONE);
                    ivAffordable03.setVisibility(View.GONE);
                    ivAffordable04.setVisibility(View.GONE);
                } else {
                    // Reached only with five or more entries, since an empty array never passes
                    // the check above; all four tiles are then hidden.
                    ivAffordable01.setVisibility(View.GONE);
                    ivAffordable02.setVisibility(View.GONE);
                    ivAffordable03.setVisibility(View.GONE);
                    ivAffordable04.setVisibility(View.GONE);
                }
            }


            //模特搭配
            if (object.getJSONObject("object").getJSONArray("matchList")!=null&&object.getJSONObject("object").getJSONArray("matchList").size()>0) {
                matchBeen= JSONArray.parseArray(object.getJSONObject("object").getJSONArray("matchList").toJSONString(), MatchBean.class);

                // Exactly two groups are needed to fill the six product slots and two category
                // images; one or three groups hide the whole section.
                if (matchBeen.size() == 2) {
                    linear_dress_header.setVisibility(View.VISIBLE);
                    linear_dress_one.setVisibility(View.VISIBLE);
                    linear_dress_two.setVisibility(View.VISIBLE);

                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + matchBeen.get(0).getPicture(), ivHotSort01);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + matchBeen.get(0).getProductEntityOne().getCover(), ivHot01);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + matchBeen.get(0).getProductEntityTwo().getCover(), ivHot02);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + matchBeen.get(0).getProductEntityThree().getCover(), ivHot03);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + matchBeen.get(1).getPicture(), ivHotSort02);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + matchBeen.get(1).getProductEntityOne().getCover(), ivHot04);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + matchBeen.get(1).getProductEntityTwo().getCover(), ivHot05);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + matchBeen.get(1).getProductEntityThree().getCover(), ivHot06);
                } else {
                    linear_dress_header.setVisibility(View.GONE);
                    linear_dress_one.setVisibility(View.GONE);
                    linear_dress_two.setVisibility(View.GONE);
                }
            } else {
                // A missing or empty matchList also hides the outfit section.
                linear_dress_header.setVisibility(View.GONE);
                linear_dress_one.setVisibility(View.GONE);
                linear_dress_two.setVisibility(View.GONE);
            }


        } else {
            // The server's errorMsg is shown as a toast.
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }


    }


    /*******推荐模块********/
    @Override
    public void getRecommendOnFail(String message) {
        // The loading view is dismissed on failure as well as on success.
        hideLoading();
        if (isLoadMore) {
            // Undoes the page advance of a load-more request, so a retry asks for the same page.
            page--;
        }
        ToastUtil.show(getActivity(), getString(R.string.net_error));

    }

    /***
     *  推荐
     * **/
    @Override
    public void getRecommendOnSuccess(JSONObject object) {
        // A missing or empty array leaves both the scratch list and the adapter untouched.
        if (object.getJSONArray("object") != null && object.getJSONArray("object").size() > 0) {
            recommendProductResponseBeanList.clear();
            recommendProductResponseBeanList.addAll(JSONArray.parseArray(object.getJSONArray("object").toJSONString(), RecommendProductBean.class));
            // The scratch list is passed to the adapter as an ArrayList after being refilled.
            productTuijianAdapter.addDatas((ArrayList<RecommendProductBean>) recommendProductResponseBeanList);
        }
        hideLoading();
    }


    /*****限时秒杀**/

    private SkipeController skipeController;


    @Override
    public void getSkipeListOnfail(String message) {

        // Unlike the other failure callbacks, this one shows the controller's own message.
        ToastUtil.show(getContext(), message);
    }


    /***
     * 秒杀
     * ***/

    @Override
    public void getSkipeListOnSuccess(JSONObject object) {
        // A result other than "ok" shows errorMsg and leaves the current rows unchanged.
        if (object.getString("result").equals("ok")) {
            if (object.getJSONObject("object").getJSONArray("robs")!=null&&object.getJSONObject("object").getJSONArray("robs").size()>0) {

                // The list is refilled in place because the adapter holds this same list instance.
                testRushBuy.clear();
                testRushBuy.addAll(JSONArray.parseArray(object.getJSONObject("object").getJSONArray("robs").toJSONString(), SkipeBean.class));
                rushBuyAdapter.notifyDataSetChanged();
            } else {
                // An empty or missing "robs" array hides the whole rush-buy section.
                linear_rushbuy_bg.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }


    /**
     * A failed hot-word request leaves the current hint text as it is.
     */
    @Override
    public void getHotWordOnFail(String message) {

    }

    @Override
    public void getHotWordOnSuccess(JSONObject object) {

        // A result other than "ok" shows errorMsg; an "ok" result without a "hot" object changes
        // nothing.
        if (object.getString("result").equals("ok")) {

            //设置热搜
            if (object.getJSONObject("object").getJSONObject("hot")!=null) {
                // The search hint shows the "word" field of the "hot" object.
                text_hot_word.setText(object.getJSONObject("object").getJSONObject("hot").getString("word"));
            }
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    @Override
    public void getKeyWordOnFail(String message) {

    }

    @Override
    public void getKeyWordOnSuccess(JSONObject object) {

    }
}
