/*
 * Builds the store's home screen: it lays out the page, attaches click handling, and then asks
 * four controllers at once for recommended products, the rush-buy list, the home-page sections and
 * a hot search word. Each controller reports back through the view-interface callbacks near the
 * end of the class, and those callbacks fill the banner, the image tiles, the outfit groups, the
 * rush-buy strip and the two-column recommendation grid. The success callbacks store the parsed
 * lists in fields, and the click handlers later read those fields. The `page` and `isLoadMore`
 * fields tell the recommendation callbacks whether to replace the grid or append to it. A bus
 * subscription shows or hides a red dot on the message button, and that subscription is removed
 * when the fragment is destroyed.
 */
package com.calmenex.duoji.ui.fragment.mianFragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductTuijianAdapter;
import com.calmenex.duoji.adapter.RushBuyAdapter;
import com.calmenex.duoji.adapter.StylePreviewAdapter;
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
import com.calmenex.duoji.ui.customView.ClockView;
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
import com.calmenex.duoji.utils.ScreenUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.ObservableScrollView;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the click listener for the three adapters and as the view for four controllers; each
 * controller is built with `this` and calls the matching OnSuccess/OnFail method here.
 */
public class HomeFragment extends BaseFragmentV4
        implements View.OnClickListener,
        StylePreviewAdapter.ItemStylePreviewListener,
        ProductTuijianAdapter.ItemProductPreviewListener, RushBuyAdapter.ItemRushBuyListener,
        RecommendView,SkipeView,HomeView,SerachView{
    /**
     * Red dot on the message button, toggled only by the MESSAGE_NOTIFA bus subscription in
     * initView.
     */
    private ImageView image_red;
    private ImageView include_fragment_home_remai;
    private ImageView include_fragment_home_haohuo;
    private ImageView ivAffordable01;
    private ImageView ivAffordable02;
    private ImageView ivAffordable03;
    private ImageView ivAffordable04;
    private ImageView ivHotSort01;
    private ImageView ivHot01;
    private ImageView ivHot02;
    private ImageView ivHot03;
    private ImageView ivHotSort02;
    private ImageView ivHot04;
    private ImageView ivHot05;
    private ImageView ivHot06;
    /**
     * Created on the first showLoading call and reused after that, so hideLoading has something to
     * dismiss only once a load has been shown.
     */
    private LoadingView loadingView;
    private RadioButton home_topbar_rb_sign;
    private RadioButton home_topbar_rb_message;
    private RelativeLayout relative_backtop;
    private TextView text_hot_word;
    private PtrClassicFrameLayout mRefresh;
    private RecyclerView rvRushBuy;
    private RecyclerView rvRecommend;
    private RushBuyAdapter rushBuyAdapter;
    private ProductTuijianAdapter productTuijianAdapter;
    private ObservableScrollView nsvHome;
    private LinearLayout rlHomeTopbar;
    private LinearLayout linear_rushbuy_bg;
    private LinearLayout linear_dress_one;
    private LinearLayout linear_dress_two;
    private LinearLayout linear_dress_header;
    private LinearLayout include_fragment_home_rushbuy_bar_title;

    private View viewHomeTopbarLine;

    private HomeCotroller homeCotroller;
    private SkipeController skipeController;
    private RecommendController recommendController;
    /**
     * RushBuyAdapter is built once over this list object; getSkipeListOnSuccess changes it in
     * place with clear and addAll before notifyDataSetChanged, so the adapter's list is never
     * swapped out.
     */
    private List<SkipeBean> testRushBuy = new ArrayList<>();
    /**
     * Backs the recommendation grid: a refresh replaces its contents and a load-more appends a
     * page, always in place, because ProductTuijianAdapter holds this same list.
     */
    private List<RecommendProductBean> recommendProductResponseBeanList = new ArrayList<>();

    private Banner bannerAdTop;
    private TextView timeTextView;
    private ClockView clockView;
    private SerachController serachController;

    /**
     * Page size sent with every getRecommend call, together with the current page number.
     */
    private int limit = 20;
    /**
     * Set by whichever gesture started the last recommendation request: true means append and roll
     * back `page` on failure, false means replace the list.
     */
    private boolean isLoadMore = false;
    /**
     * Page counter for the recommendation grid, starting at 0; for example, the initial load asks
     * for page 0, two load-mores ask for pages 1 and 2, and a failed third attempt moves it to 3
     * and back to 2.
     */
    private int page = 0;

    /**
     * Kept in a field so that onDestroy can unregister the same observable that initView
     * registered.
     */
    private Observable<Integer> messageObservable = null;

    @Override
    protected void onCreateViewLazy(Bundle saveInstanceState) {
        // The layout must be set before initView, because every $(...) lookup there searches it;
        // initView must run before initData, which relies on the views, adapters and controllers
        // that initView creates.
        super.onCreateViewLazy(saveInstanceState);
        setContentView(R.layout.fragment_home);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // The recommend and home controllers are created before anything else, because initData
        // fires their requests straight away.
        recommendController = new RecommendController(this);
        homeCotroller = new HomeCotroller(this);
        viewHomeTopbarLine = $(R.id.include_fragment_home_topbar_line);
        clockView = $(R.id.include_fragment_home_rushbuy_cv_down);
        rlHomeTopbar = $(R.id.include_fragment_home_topbar);
        relative_backtop = $(R.id.relative_backtop);
        mRefresh = $(R.id.refresh_public_view);
        nsvHome = $(R.id.fragment_home_nsv);
        text_hot_word=$(R.id.text_hot_word);
        linear_rushbuy_bg=$(R.id.linear_rushbuy_bg);
        linear_dress_one=$(R.id.linear_dress_one);
        linear_dress_two=$(R.id.linear_dress_two);
        linear_dress_header=$(R.id.linear_dress_header);
        // Every tappable area of the page sends its tap to the single onClick method, which tells
        // them apart by view id.
        $(R.id.home_topbar_rl_search).setOnClickListener(this);
        $(R.id.home_topbar_rb_message).setOnClickListener(this);
        $(R.id.home_topbar_rb_sign).setOnClickListener(this);
        $(R.id.fragment_home_sort_ll_girl).setOnClickListener(this);
        $(R.id.fragment_home_sort_ll_boy).setOnClickListener(this);
        $(R.id.fragment_home_sort_ll_global).setOnClickListener(this);
        $(R.id.fragment_home_sort_ll_skin).setOnClickListener(this);
        $(R.id.fragment_home_sort_ll_shoe_and_bag).setOnClickListener(this);
        $(R.id.fragment_home_sort_ll_today_promotion).setOnClickListener(this);
        $(R.id.fragment_home_sort_ll_news_recommend).setOnClickListener(this);
        $(R.id.fragment_home_sort_ll_design).setOnClickListener(this);
        $(R.id.fragment_home_sort_ll_excellent).setOnClickListener(this);
        $(R.id.fragment_home_sort_ll_recharge).setOnClickListener(this);
        $(R.id.include_fragment_home_affordable_01).setOnClickListener(this);
        $(R.id.include_fragment_home_affordable_02).setOnClickListener(this);
        $(R.id.include_fragment_home_affordable_03).setOnClickListener(this);
        $(R.id.include_fragment_home_affordable_04).setOnClickListener(this);
        $(R.id.include_fragment_home_haohuo).setOnClickListener(this);
        $(R.id.include_fragment_home_remai).setOnClickListener(this);
        relative_backtop.setOnClickListener(this);
        $(R.id.include_fragment_home_rushbuy_bar_title).setOnClickListener(this);
        timeTextView = $(R.id.include_fragment_home_rushbuy_tv_time);
        include_fragment_home_haohuo = $(R.id.include_fragment_home_haohuo);
        include_fragment_home_remai = $(R.id.include_fragment_home_remai);
        ivAffordable01 = $(R.id.include_fragment_home_affordable_01);
        ivAffordable02 = $(R.id.include_fragment_home_affordable_02);
        ivAffordable03 = $(R.id.include_fragment_home_affordable_03);
        ivAffordable04 = $(R.id.include_fragment_home_affordable_04);
        ivHotSort01 = $(R.id.include_fragment_home_hot_sort_01);
        ivHotSort02 = $(R.id.include_fragment_home_hot_sort_02);
        ivHot01 = $(R.id.include_fragment_home_hot_01);
        ivHot02 = $(R.id.include_fragment_home_hot_02);
        ivHot03 = $(R.id.include_fragment_home_hot_03);
        ivHot04 = $(R.id.include_fragment_home_hot_04);
        ivHot05 = $(R.id.include_fragment_home_hot_05);
        ivHot06 = $(R.id.include_fragment_home_hot_06);
        image_red=$(R.id.image_red);
        home_topbar_rb_sign=$(R.id.home_topbar_rb_sign);
        home_topbar_rb_message=$(R.id.home_topbar_rb_message);
        ivHot01.setOnClickListener(this);
        ivHot02.setOnClickListener(this);
        ivHot03.setOnClickListener(this);
        ivHot04.setOnClickListener(this);
        ivHot05.setOnClickListener(this);
        ivHot06.setOnClickListener(this);
        ivHotSort01.setOnClickListener(this);
        ivHotSort02.setOnClickListener(this);
        rvRushBuy = $(R.id.fragment_home_rv_rush_buy);
        // The rush-buy products scroll horizontally in one row.
        LinearLayoutManager rushBuyManager = new LinearLayoutManager(getActivity());
        rushBuyManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRushBuy.setLayoutManager(rushBuyManager);
        rvRushBuy.addItemDecoration(ItemDecorationUtils.createDividerItemDecoration(getActivity()));

        rvRecommend = $(R.id.fragment_home_rv_recommend);
        // Recommendations show as a two-column grid; nested scrolling is turned off so that the
        // grid moves with the outer nsvHome scroll view.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvRecommend.setLayoutManager(gridLayoutManager);
        rvRecommend.addItemDecoration(ItemDecorationUtils.createOffsetsItemDecoration(getActivity()));
        rvRecommend.setNestedScrollingEnabled(false);
        // The adapter is attached while the list is still empty; getRecommendOnSuccess fills the
        // list later and notifies the adapter.
        productTuijianAdapter = new ProductTuijianAdapter(recommendProductResponseBeanList, this);
        rvRecommend.setAdapter(productTuijianAdapter);
        // The search controller's callbacks are getHotWordOnSuccess/OnFail, which set
        // text_hot_word; getKeyWordOnSuccess and getKeyWordOnFail are left empty here.
        serachController = new SerachController(this);
        serachController.getHotWord();
        initNavigation();
        // Each Integer posted under this key is a count: any value above 0 shows the red dot, and
        // 0 or a negative value hides it.
        messageObservable = RxBus.get().register("MESSAGE_NOTIFA");
        messageObservable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer s) {

                        if(s>0){
                            image_red.setVisibility(View.VISIBLE);
                        }
                        else{
                            image_red.setVisibility(View.GONE);

                        }
                    }
                });



    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription from the bus so that later posts no longer reach this
        // fragment's views.
        RxBus.get().unregister("MESSAGE_NOTIFA", messageObservable);
    }
    /**
     * Sets up the pull handler on mRefresh: pulling down reloads every section, and pulling up
     * fetches the next page of recommendations.
     */
    private void initPtr(){
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request goes out; getRecommendOnFail steps it
                // back only when isLoadMore is true, so the next pull asks for the same page
                // again.
                page++;
                isLoadMore = true;
                recommendController.getRecommend(0, limit, page);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Runs the same four requests as initData, after resetting the grid to page 0 in
                // replace mode.
                page = 0;
                isLoadMore = false;
                recommendController.getRecommend(0, limit, page);
                skipeController.getSkipeList();
                homeCotroller.getHomeData();
                serachController.getHotWord();
            }
        });

        // The header stays open while a refresh runs, and it closes when a home or recommend
        // callback calls refreshComplete.
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
    }
    /**
     * Fades the top bar in as the page scrolls, and shows the back-to-top button once the page has
     * scrolled past one screen height.
     */
    private void initNavigation() {
        nsvHome.scrollTo(0, 0);
        nsvHome.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Alpha out of 255 by scroll offset: below 90 it is fixed at 85; from 90 to 360 it
                // is y/4, so y=200 gives 50 and y=360 gives 90; above 360 the bar is fully opaque.
                if (y <= 360) {
                    if (y < 90) {
                        rlHomeTopbar.setBackgroundColor(Color.argb(85, 255, 255, 255));
                    } else {
                        rlHomeTopbar.setBackgroundColor(Color.argb(y / 4, 255, 255, 255));
                    }
                } else {
                    rlHomeTopbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    // The back-to-top visibility is only updated in this branch; while y stays at
                    // or below 360, the button keeps whatever visibility it had.
                    if (y >= ScreenUtil.getScreenHeight(getContext())) {
                        relative_backtop.setVisibility(View.VISIBLE);
                    } else {
                        relative_backtop.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
    @Override
    protected void initData() {
        super.initData();
        rushBuyAdapter = new RushBuyAdapter(testRushBuy, this);
        rvRushBuy.setAdapter(rushBuyAdapter);
        // skipeController is created here and not in initView, so it must exist before the
        // getSkipeList call below and before any refresh gesture.
        skipeController = new SkipeController(this);

        // The home and recommend callbacks hide this loading view, on success or failure,
        // whichever returns first; the rush-buy and hot-word callbacks never touch it.
        showLoading();
            page = 0;
            isLoadMore = false;
            recommendController.getRecommend(0, limit, page);
            skipeController.getSkipeList();
            homeCotroller.getHomeData();
            serachController.getHotWord();
        initPtr();
    }
    /**
     * Filled by getHomeOnSuccess in the same order as the banner images, so a banner position maps
     * back to its entry here.
     */
    private List<HomeBean.HomePageTopBannerBean> bannerBeanList;
    /**
     * Finds and configures the top banner, autoplaying every 3000 ms, then starts it on the given
     * image URLs; it runs on every home success that includes banners, so it sets up the same view
     * again each time.
     */
    private void loadBannerAd(List<String> imageUrls) {
        bannerAdTop = $(R.id.fragment_home_ad_top_banner);
        //设置banner样式
        bannerAdTop.setBannerStyle(1);
        //设置图片加载器
        bannerAdTop.setImageLoader(new BannerImageLoader());
        bannerAdTop.setBannerAnimation(Transformer.Default);
        bannerAdTop.isAutoPlay(true);
        bannerAdTop.setDelayTime(3000);
        bannerAdTop.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The clicked position minus one is the list index, so position 1 opens the first
                // banner; type 0 opens a product by id, 1 opens a web page, 2 opens a topic and 3
                // opens a category with its level, while other types do nothing. Integer.valueOf
                // throws NumberFormatException when typeValue is not numeric.
                switch (bannerBeanList.get(position-1).getType()){
                    case 0:
                        ProductDetailNewActivity.start(getContext(), bannerBeanList.get(position-1).getTypeValue());
                        break;
                    case 1:
                        LoadUrlActivity.start(getContext(),bannerBeanList.get(position-1).getTypeValue());
                        break;
                    case 2:
                        BannerTopicActivity.start(getContext(), Integer.valueOf(bannerBeanList.get(position-1).getTypeValue()));
                        break;
                    case 3:
                        SortLastActivity.startActivityLevel(getContext(),"",Integer.valueOf(bannerBeanList.get(position-1).getTypeValue()),bannerBeanList.get(position-1).getClassifyLevel());
                        break;
                    default:
                       break;
                }
            }
        });
        bannerAdTop.setIndicatorGravity(6);
        bannerAdTop.setImages(imageUrls);
        bannerAdTop.start();
    }

    /**
     * Creates the loading view only on the first call, then shows it.
     */
    private void showLoading(){
        if(loadingView==null){
            loadingView=new LoadingView(getActivity());
        }
        loadingView.show();
    }
    /**
     * Does nothing when the loading view was never created.
     */
    private void hideLoading(){
        if(loadingView!=null){
            loadingView.dimiss();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // The first outfit group (matchBeen index 0) backs the hot_sort_01 header and the
            // hot_01 to hot_03 products; the second group (index 1) backs hot_sort_02 and hot_04
            // to hot_06.
            case R.id.include_fragment_home_hot_sort_01:
                DressClassActivity.start(getContext(),matchBeen.get(0).getId());
                break;
            case R.id.include_fragment_home_hot_01:
                ProductDetailNewActivity.start(getContext(),matchBeen.get(0).getProductEntityOne().getProductNumber());
                break;
            case R.id.include_fragment_home_hot_02:
                ProductDetailNewActivity.start(getContext(),matchBeen.get(0).getProductEntityTwo().getProductNumber());
                break;
            case R.id.include_fragment_home_hot_03:
                ProductDetailNewActivity.start(getContext(),matchBeen.get(0).getProductEntityThree().getProductNumber());
                break;
            case R.id.relative_backtop:
                // The scroll is posted so that it runs on a later pass of the UI message queue;
                // the button is hidden right away.
                nsvHome.post(new Runnable() {
                    @Override
                    public void run() {
                        // ScrollView滚动到顶部
                        nsvHome.fullScroll(View.FOCUS_UP);
                    }
                });
                relative_backtop.setVisibility(View.GONE);
                break;
            case R.id.include_fragment_home_haohuo:
                GoodGoodsActivity.start(getContext());
                break;
            case R.id.include_fragment_home_remai:
                MestBuyActivity.start(getContext());
                break;
            // Tile n reads finshBeen index n-1 and dispatches on the same four types as the banner
            // click; when the home data has not arrived yet, finshBeen is null and the tap is
            // ignored.
            case R.id.include_fragment_home_affordable_01:
                if (finshBeen == null) break;
                switch (finshBeen.get(0).getType()){
                    case 0:
                        ProductDetailNewActivity.start(getContext(), finshBeen.get(0).getTypeValue());
                        break;
                    case 1:
                        LoadUrlActivity.start(getContext(),finshBeen.get(0).getTypeValue());
                        break;
                    case 2:
                        BannerTopicActivity.start(getContext(), Integer.valueOf(finshBeen.get(0).getTypeValue()));
                        break;
                    case 3:
                        SortLastActivity.startActivityLevel(getContext(),"",Integer.valueOf(finshBeen.get(0).getTypeValue()),finshBeen.get(0).getClassifyLevel());
                        break;
                    default:
                        break;
                }
                break;
            // Second tile, index 1; only visible when the home data had at least two entries.
            case R.id.include_fragment_home_affordable_02:
                if (finshBeen == null) break;
                switch (finshBeen.get(1).getType()){
                    case 0:
                        ProductDetailNewActivity.start(getContext(), finshBeen.get(1).getTypeValue());
                        break;
                    case 1:
                        LoadUrlActivity.start(getContext(),finshBeen.get(1).getTypeValue());
                        break;
                    case 2:
                        BannerTopicActivity.start(getContext(), Integer.valueOf(finshBeen.get(1).getTypeValue()));
                        break;
                    case 3:
                        SortLastActivity.startActivityLevel(getContext(),"",Integer.valueOf(finshBeen.get(1).getTypeValue()),finshBeen.get(1).getClassifyLevel());
                        break;
                    default:
                        break;
                }
                break;
            // Third tile, index 2; only visible when the home data had at least three entries.
            case R.id.include_fragment_home_affordable_03:
                if (finshBeen == null) break;
                switch (finshBeen.get(2).getType()){
                    case 0:
                        ProductDetailNewActivity.start(getContext(), finshBeen.get(2).getTypeValue());
                        break;
                    case 1:
                        LoadUrlActivity.start(getContext(),finshBeen.get(2).getTypeValue());
                        break;
                    case 2:
                        BannerTopicActivity.start(getContext(), Integer.valueOf(finshBeen.get(2).getTypeValue()));
                        break;
                    case 3:
                        SortLastActivity.startActivityLevel(getContext(),"",Integer.valueOf(finshBeen.get(2).getTypeValue()),finshBeen.get(2).getClassifyLevel());
                        break;
                    default:
                        break;
                }
                break;
            // Fourth tile, index 3; only visible when the home data had four or more entries.
            case R.id.include_fragment_home_affordable_04:
                if (finshBeen == null) break;
                switch (finshBeen.get(3).getType()){
                    case 0:
                        ProductDetailNewActivity.start(getContext(), finshBeen.get(3).getTypeValue());
                        break;
                    case 1:
                        LoadUrlActivity.start(getContext(),finshBeen.get(3).getTypeValue());
                        break;
                    case 2:
                        BannerTopicActivity.start(getContext(), Integer.valueOf(finshBeen.get(3).getTypeValue()));
                        break;
                    case 3:
                        SortLastActivity.startActivityLevel(getContext(),"",Integer.valueOf(finshBeen.get(3).getTypeValue()),finshBeen.get(3).getClassifyLevel());
                        break;
                    default:
                   break;
                }
                break;
            case R.id.include_fragment_home_hot_sort_02:
                DressClassActivity.start(getContext(),matchBeen.get(1).getId());
                break;
            case R.id.include_fragment_home_hot_04:
                ProductDetailNewActivity.start(getContext(),matchBeen.get(1).getProductEntityOne().getProductNumber());

                break;
            case R.id.include_fragment_home_hot_05:
                ProductDetailNewActivity.start(getContext(),matchBeen.get(1).getProductEntityTwo().getProductNumber());

                break;
            case R.id.include_fragment_home_hot_06:
                ProductDetailNewActivity.start(getContext(),matchBeen.get(1).getProductEntityThree().getProductNumber());
                break;
            // The rush-buy bar title opens the full rush-buy list screen.
            case R.id.include_fragment_home_rushbuy_bar_title:
                SkipeActivity.start(getContext());
                break;
            // The category buttons pass a fixed category id with level 0 and an empty first
            // argument to SortLastActivity.
            case R.id.fragment_home_sort_ll_girl:
                MobUtils.getInstance().setMobclickAgent(getContext(),"home_garmentForLady_event");
                // 女装
                SortLastActivity.startActivityLevel(getContext(),"",2,0);
                break;
            case R.id.fragment_home_sort_ll_boy:
                MobUtils.getInstance().setMobclickAgent(getContext(),"home_garmentForGentleman_event");
                //男装
                SortLastActivity.startActivityLevel(getContext(),"",8,0);
                break;
            case R.id.fragment_home_sort_ll_skin:
                MobUtils.getInstance().setMobclickAgent(getContext(),"home_cosmesis_event");
                SortLastActivity.startActivityLevel(getContext(),"",3,0);
                break;
            case R.id.fragment_home_sort_ll_shoe_and_bag:
                MobUtils.getInstance().setMobclickAgent(getContext(),"home_shoeAndBag_event");
                // 包包鞋子
                SortLastActivity.startActivityLevel(getContext(),"",7,0);
                break;
            case R.id.fragment_home_sort_ll_today_promotion:
                MobUtils.getInstance().setMobclickAgent(getContext(),"home_tadayBargainPrice_event");
                // 今日限购
                TodayNewActivity.start(getContext());
                break;
            case R.id.fragment_home_sort_ll_news_recommend:
                MobUtils.getInstance().setMobclickAgent(getContext(),"home_todayRecommend_event");
                // 今日最新
                SortLastActivity.startActivityForTodayRush(getActivity(),null,0);

                break;
            case R.id.fragment_home_sort_ll_design:
                // 大剁手--设计专场
                MobUtils.getInstance().setMobclickAgent(getContext(),"home_design_event");
                DesignHallActivity.start(getContext());
                break;
            case R.id.fragment_home_sort_ll_excellent:
                MobUtils.getInstance().setMobclickAgent(getContext(),"home_choicenessProduct_event");
                // Opens PromotionActivity with the fixed argument 3.
                PromotionActivity.startActivity(getActivity(),3);
                break;
            case R.id.fragment_home_sort_ll_global:
                MobUtils.getInstance().setMobclickAgent(getContext(),"home_globalBuy_event");
                GlobalBuyTypeActivity.start(getContext());
                break;
            // When the user is logged in, this builds a client-info map of nickname, avatar URL
            // (photo path prefix plus the stored avatar name) and phone, then starts the chat
            // SDK's activity with it.
            case R.id.fragment_home_sort_ll_recharge:
                // 在线客服
                if (LoginUtil.checkLogin(getActivity())) {
                    MobUtils.getInstance().setMobclickAgent(getContext(), "home_rechargeCenter_event");
                    if (LoginUtil.checkLogin(getContext())) {
                        HashMap<String, String> clientInfo = new HashMap<>();
                        clientInfo.put("name", UserMode.getInstance().getUser().getNickName());
                        clientInfo.put("avatar", "https://cdn.shop.example/photos/" +UserMode.getInstance().getUser().getAvastar());
                        clientInfo.put("tel", UserMode.getInstance().getUser().getPhone());
                        Intent intent = new MQIntentBuilder(getContext()).setClientInfo(clientInfo).build();
                        startActivity(intent);
                    }
                }
                break;
            // Opens InfoActivity with the code 37, and only after the login check passes.
            case R.id.home_topbar_rb_sign:
                // 签名
                if(LoginUtil.checkLogin(getActivity())){
                    InfoActivity.startActivity(getActivity(),37);
                }
                break;
            // Opens the search screen with mode 1.
            case R.id.home_topbar_rl_search:
                SearchActivity.startActivity(getActivity(), 1);
                break;
            case R.id.home_topbar_rb_message:
                //消息
                if(LoginUtil.checkLogin(getActivity())){
                    MessageCentorActivity.start(getContext());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Animates the top bar background from startColor to endColor over 500 ms; on API levels below
     * 21 it returns without changing anything, because ValueAnimator.ofArgb needs that level.
     */
    private void colorTransition(int startColor, int endColor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        final ValueAnimator valueAnimator = ValueAnimator.ofArgb(startColor, endColor);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int color = (int) animation.getAnimatedValue();
                rlHomeTopbar.setBackgroundColor(color);
            }
        });
        valueAnimator.start();
    }

    @Override
    public void itemStylePreviewClick(int themeId) {
        // 点击穿搭分类的时候的
        ClassroomActivity.startActivityToStyleFragment(getActivity(), themeId);
    }

    @Override
    public void itemProductPreviewClick(String productId) {
        ProductDetailNewActivity.start(getContext(),productId);
    }

    @Override
    public void itemRushBuyContentClick(String productId, int states) {
        if(states==0){
            ProductDetailNewActivity.start(getContext(),productId,false,true);
        }
        else{
            ProductDetailNewActivity.start(getContext(),productId);
        }

    }

    @Override
    public void getHomeOnFail(String message) {
        mRefresh.refreshComplete();
        hideLoading();
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    private List<MatchBean> matchBeen;
    private List<TodayFinshBean> finshBeen;
    private HomeBean homeBean;

    @Override
    public void getHomeOnSuccess(JSONObject object) {
        hideLoading();
        if (object.getString("result").equals("ok")) {
            if(object.getJSONObject("object").getJSONArray("homePageTopBanner") != null
                    && object.getJSONObject("object").getJSONArray("homePageTopBanner").size() > 0){
                // Re-serialising the array and parsing it gives typed beans; the image URLs are
                // built in the same order, so banner positions line up with bannerBeanList.
                bannerBeanList = JSONArray.parseArray(object.getJSONObject("object").getJSONArray("homePageTopBanner").toJSONString(), HomeBean.HomePageTopBannerBean.class);
                List<String> imageUrls = new ArrayList<String>();
                for (HomeBean.HomePageTopBannerBean bean : bannerBeanList) {
                    imageUrls.add("https://cdn.shop.example/photos/" + bean.getPicture());
                }
                loadBannerAd(imageUrls);
            }
            // The two hero images behind the good-goods and must-buy buttons, each loaded only
            // when its object is present.
            if(object.getJSONObject("object").getJSONObject("homePageGoodsProduct") != null){
                ImageLoader.loadImageByUrl(getContext(),"https://cdn.shop.example/photos/"+object.getJSONObject("object").getJSONObject("homePageGoodsProduct").getString("picture"),include_fragment_home_haohuo);
           }
            if(object.getJSONObject("object").getJSONObject("homePageMustShopProduct") != null){
                ImageLoader.loadImageByUrl(getContext(),"https://cdn.shop.example/photos/"+object.getJSONObject("object").getJSONObject("homePageMustShopProduct").getString("picture"),include_fragment_home_remai);
            }
            if(object.getJSONObject("object").getJSONArray("homePageCurrentFashion") != null
                    && object.getJSONObject("object").getJSONArray("homePageCurrentFashion").size() > 0){
                // This list is kept for the tile clicks in onClick, which index it by tile number.
                finshBeen= JSONArray.parseArray(object.getJSONObject("object").getJSONArray("homePageCurrentFashion").toJSONString(),TodayFinshBean.class);
                // The four tiles are filled from the front and the unused ones hidden. A list with
                // more than four entries fills all four tiles.
                ivAffordable01.setVisibility(View.VISIBLE);
                ivAffordable02.setVisibility(View.VISIBLE);
                ivAffordable03.setVisibility(View.VISIBLE);
                ivAffordable04.setVisibility(View.VISIBLE);
                if(finshBeen.size()>=4){
                    ImageLoader.loadImageByUrl(getContext(),"https://cdn.shop.example/photos/"+finshBeen.get(0).getPicture(),ivAffordable01);
                    ImageLoader.loadImageByUrl(getContext(),"https://cdn.shop.example/photos/"+finshBeen.get(1).getPicture(),ivAffordable02);
                    ImageLoader.loadImageByUrl(getContext(),"https://cdn.shop.example/photos/"+finshBeen.get(2).getPicture(),ivAffordable03);
                    ImageLoader.loadImageByUrl(getContext(),"https://cdn.shop.example/photos/"+finshBeen.get(3).getPicture(),ivAffordable04);
                }
                else if(finshBeen.size()==3){
                    ImageLoader.loadImageByUrl(getContext(),"https://cdn.shop.example/photos/"+finshBeen.get(0).getPicture(),ivAffordable01);
                    ImageLoader.loadImageByUrl(getContext(),"https://cdn.shop.example/photos/"+finshBeen.get(1).getPicture(),ivAffordable02);
                    ImageLoader.loadImageByUrl(getContext(),"https://cdn.shop.example/photos/"+finshBeen.get(2).getPicture(),ivAffordable03);
                    ivAffordable04.setVisibility(View.GONE);
                }
                else if(finshBeen.size()==2){
                    ImageLoader.loadImageByUrl(getContext(),"https://cdn.shop.example/photos/"+finshBeen.get(0).getPicture(),ivAffordable01);
                    ImageLoader.loadImageByUrl(getContext(),"https://cdn.shop.example/photos/"+finshBeen.get(1).getPicture(),ivAffordable02);
                    ivAffordable03.setVisibility(View.GONE);
                    ivAffordable04.setVisibility(View.GONE);
                }
                else if(finshBeen.size()==1){
                    ImageLoader.loadImageByUrl(getContext(),"https://cdn.shop.example/photos/"+finshBeen.get(0).getPicture(),ivAffordable01);
                    ivAffordable02.setVisibility(View.GONE);
                    ivAffordable03.setVisibility(View.GONE);
                    ivAffordable04.setVisibility(View.GONE);
                }else{
                    ivAffordable01.setVisibility(View.GONE);
                    ivAffordable02.setVisibility(View.GONE);
                    ivAffordable03.setVisibility(View.GONE);
                    ivAffordable04.setVisibility(View.GONE);
                }
            }
            if(object.getJSONObject("object").getJSONArray("matchList") != null
                    && object.getJSONObject("object").getJSONArray("matchList").size() > 0){
                matchBeen=JSONArray.parseArray(object.getJSONObject("object").getJSONArray("matchList").toJSONString(),MatchBean.class);
                // The outfit section is shown only for exactly two groups, because the layout has
                // two fixed rows; for example, three groups hide it, yet matchBeen is still
                // replaced with all three.
                if(matchBeen.size()==2){
                    linear_dress_header.setVisibility(View.VISIBLE);
                    linear_dress_one.setVisibility(View.VISIBLE);
                    linear_dress_two.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageByUrl(getContext(),"https://cdn.shop.example/photos/"+matchBeen.get(0).getPicture(),ivHotSort01);
                    ImageLoader.loadImageByUrl(getContext(),"https://cdn.shop.example/photos/"+matchBeen.get(0).getProductEntityOne().getCover(),ivHot01);
                    ImageLoader.loadImageByUrl(getContext(),"https://cdn.shop.example/photos/"+matchBeen.get(0).getProductEntityTwo().getCover(),ivHot02);
                    ImageLoader.loadImageByUrl(getContext(),"https://cdn.shop.example/photos/"+matchBeen.get(0).getProductEntityThree().getCover(),ivHot03);

                    ImageLoader.loadImageByUrl(getContext(),"https://cdn.shop.example/photos/"+matchBeen.get(1).getPicture(),ivHotSort02);
                    ImageLoader.loadImageByUrl(getContext(),"https://cdn.shop.example/photos/"+matchBeen.get(1).getProductEntityOne().getCover(),ivHot04);
                    ImageLoader.loadImageByUrl(getContext(),"https://cdn.shop.example/photos/"+matchBeen.get(1).getProductEntityTwo().getCover(),ivHot05);
                    ImageLoader.loadImageByUrl(getContext(),"https://cdn.shop.example/photos/"+matchBeen.get(1).getProductEntityThree().getCover(),ivHot06);
                }else{
                    linear_dress_header.setVisibility(View.GONE);
                    linear_dress_one.setVisibility(View.GONE);
                    linear_dress_two.setVisibility(View.GONE);
                }

            }else{
                linear_dress_header.setVisibility(View.GONE);
                linear_dress_one.setVisibility(View.GONE);
                linear_dress_two.setVisibility(View.GONE);
            }
        } else {
            // When result is not "ok", the server's errorMsg is shown and every section keeps its
            // old content.
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    @Override
    public void getRecommendOnFail(String message) {
        hideLoading();
        if (isLoadMore) {
            page--;
        }
        mRefresh.refreshComplete();
        ToastUtil.show(getActivity(), getString(R.string.net_error));
    }

    @Override
    public void getRecommendOnSuccess(JSONObject object) {
        hideLoading();
        if (object.getJSONArray("object") != null && object.getJSONArray("object").size() > 0) {
            if (!isLoadMore) {
                recommendProductResponseBeanList.clear();
            }
            recommendProductResponseBeanList.addAll(JSONArray.parseArray(
                    object.getJSONArray("object").toJSONString(), RecommendProductBean.class));
            productTuijianAdapter.notifyDataSetChanged();
            // refreshComplete is posted so that the header closes on a later UI pass, after the
            // grid has handled the data change.
            rvRecommend.post(new Runnable() {
                @Override
                public void run() {
                    mRefresh.refreshComplete();
                }
            });
        } else {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void getSkipeListOnfail(String message) {
        ToastUtil.show(getContext(), message);
    }

    @Override
    public void getSkipeListOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            if(object.getJSONObject("object").getJSONArray("robs")!=null
                    && object.getJSONObject("object").getJSONArray("robs").size()>0){
                linear_rushbuy_bg.setVisibility(View.VISIBLE);
                testRushBuy.clear();
                testRushBuy.addAll(JSONArray.parseArray(object.getJSONObject("object").getJSONArray("robs").toJSONString(),SkipeBean.class));
                rushBuyAdapter.notifyDataSetChanged();
            }else{
                linear_rushbuy_bg.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    @Override
    public void getHotWordOnFail(String message) {

    }

    @Override
    public void getHotWordOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {

            if (object.getJSONObject("object").getJSONObject("hot") != null){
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
