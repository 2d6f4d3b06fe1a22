/*
 * Builds the home screen: after the layout is set, it finds views, attaches click listeners and
 * requests four data sets through controllers (recommended products, rush-buy items, home page
 * sections and the hot search word). Results arrive through the view interfaces this class
 * implements, and each callback fills its own section. The lists behind the adapters are filled in
 * place, and the adapters are then notified. The fields page and isLoadMore carry the paging state
 * of the recommended grid between the refresh listener and the recommend callbacks. initView must
 * run before initData, because initData uses lists and controllers that initView creates.
 */
package com.calmenex.duoji.mvp.ui.fragment.mianFragment;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.HomeIconAdapter;
import com.calmenex.duoji.adapter.ProductAreaAdapter;
import com.calmenex.duoji.adapter.ProductTuijianAdapter;
import com.calmenex.duoji.adapter.RushBuyAdapter;
import com.calmenex.duoji.adapter.StylePreviewAdapter;
import com.calmenex.duoji.entity.AreaBean;
import com.calmenex.duoji.entity.HomeBean;
import com.calmenex.duoji.entity.IconBean;
import com.calmenex.duoji.entity.MatchBean;
import com.calmenex.duoji.entity.ProdectDetailNewBean;
import com.calmenex.duoji.entity.RecommendProductBean;
import com.calmenex.duoji.entity.RushRepertoryBean;
import com.calmenex.duoji.entity.RushTimeBean;
import com.calmenex.duoji.entity.TodayFinshBean;
import com.calmenex.duoji.mvp.controller.echatController.EchatController;
import com.calmenex.duoji.mvp.controller.homeController.HomeCotroller;
import com.calmenex.duoji.mvp.controller.homeController.SerachController;
import com.calmenex.duoji.mvp.controller.publicController.RecommendController;
import com.calmenex.duoji.mvp.controller.skipeController.SkipeController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.AreaTypeActivity;
import com.calmenex.duoji.mvp.ui.EchatNewActivity;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.SearchActivity;
import com.calmenex.duoji.mvp.ui.activity.SortLastActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.ui.home.GoodGoodsActivity;
import com.calmenex.duoji.mvp.ui.home.MestBuyActivity;
import com.calmenex.duoji.mvp.ui.home.TodayNewActivity;
import com.calmenex.duoji.mvp.ui.home.designhall.DesignHallActivity;
import com.calmenex.duoji.mvp.ui.home.globalbuy.GlobalBuyTypeActivity;
import com.calmenex.duoji.mvp.ui.home.skipe.DuojiSkipeActivity;
import com.calmenex.duoji.mvp.ui.home.topic.BannerTopicActivity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.ui.usercenter.message.MessageCentorActivity;
import com.calmenex.duoji.mvp.uiView.echatView.EchatView;
import com.calmenex.duoji.mvp.uiView.homeView.HomeView;
import com.calmenex.duoji.mvp.uiView.homeView.SerachView;
import com.calmenex.duoji.mvp.uiView.publicView.RecommendView;
import com.calmenex.duoji.mvp.uiView.skipeView.SkipeView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.MobUtils;
import com.calmenex.duoji.utils.NetworkImageHolderView;
import com.calmenex.duoji.utils.ScreenUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.ObservableScrollView;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * One instance serves as the click listener, as the item listener for four adapters and as the
 * callback target for the recommend, rush-buy, home and search controllers. Each controller and
 * adapter therefore reports back into the methods below, and several of those callbacks are empty.
 */
public class HomeFragment extends BaseFragmentV4 implements View.OnClickListener,
        StylePreviewAdapter.ItemStylePreviewListener,
        ProductTuijianAdapter.ItemProductPreviewListener,
        RushBuyAdapter.ItemRushBuyListener,
        RecommendView, SkipeView, HomeView,
        SerachView, ProductAreaAdapter.ItemProductAreaListener, HomeIconAdapter.ItemIconListener {

    private RecyclerView rvRushBuy;//限购
    private RecyclerView fragment_home_rv_zhuanqu;
    private RushBuyAdapter rushBuyAdapter;
    /**
     * Backing list handed to RushBuyAdapter in initData; getSkipeListOnSuccess clears and refills
     * this same instance, so the adapter never needs a new list.
     */
    private List<RushRepertoryBean> rushBuyList = new ArrayList<>();
    /**
     * Backing list for HomeIconAdapter, replaced in content, not reference, by getHomeOnSuccess.
     */
    private List<IconBean> iconlist = new ArrayList<>();
    private RecyclerView rvRecommend;//商品推荐
    private ProductTuijianAdapter productTuijianAdapter;
    private RecommendController recommendController;
    private SkipeController skipeController;
    /**
     * Backing list of the two-column recommended grid; cleared when page 0 succeeds and appended
     * to on load-more.
     */
    private List<RecommendProductBean> recommendProductResponseBeanList = new ArrayList<>();
    /**
     * Backing list of the vertical area list; getHomeOnSuccess empties it on every successful home
     * response before refilling it.
     */
    private List<AreaBean> areaProductList = new ArrayList<>();
    /**
     * Stays null until a home response with a non-empty matchList arrives; the second hot-sort
     * tile's click reads its first element.
     */
    private List<MatchBean> matchBeen;
    /**
     * Parsed from homePageCurrentFashion; the four affordable tile clicks read entries 0 to 3 and
     * skip their work while this is still null.
     */
    private List<TodayFinshBean> finshBeen;
    private HomeIconAdapter iconAdapter;
    private ProductAreaAdapter areaAdapter;
    private RelativeLayout home_topbar_rl_search;
    /**
     * Page size sent with every recommend request.
     */
    private int limit = 10;
    /**
     * True while the latest recommend request is a load-more. getRecommendOnSuccess uses it to
     * decide between appending and replacing, and getRecommendOnFail uses it to decide whether to
     * roll back page.
     */
    private boolean isLoadMore = false;
    /**
     * Index of the recommend page last requested. It is reset to 0 by initData and refresh, raised
     * by one per load-more, and lowered again when a load-more fails.
     */
    private int page = 0;
    private SpringView mRefresh;
    // 搜索
    private SerachController serachController;
    //取首页数据Controller
    private HomeCotroller homeCotroller;
    //取首页数据实体类
    private HomeBean homeBean;
    //轮播图
    private ConvenientBanner convenientBanner;
    //轮播图数据
    private List<HomeBean.HomePageTopBannerBean> bannerBeanList;
    private RecyclerView fragment_home_icon;
    private ImageView include_fragment_home_haohuo,
            include_fragment_home_remai;
    private LoadingView loadingView;
    private CountdownView rob_time;
    private TextView text_desc, text_hot_word, text_rob_sub, text_rob_title;
    private RushTimeBean robSessionBean;
    private ImageView ivAffordable01, ivAffordable02, ivAffordable03, ivAffordable04, ivHotSort01, ivHotSort02;
    private ImageView ivHot01, ivHot02, ivHot03;
    private ImageView haohuo_title, bimai_title, finsh_title, dress_title, image_red, recommend_title;
    private LinearLayout linear_dress_header, rlHomeTopbar, linear_rushbuy_bg;
    private RelativeLayout linear_dress_two;
    private View viewHomeTopbarLine;//topbar下面的线
    private RadioButton home_topbar_rb_sign, home_topbar_rb_message;
    private LinearLayout linear_dress_one;
    private RelativeLayout relative_backtop;
    private ObservableScrollView nsvHome;
    /**
     * Last vertical scroll offset reported by the scroll listener.
     */
    private int size;
    private EchatController echatController;
    RefreshHeader refreshHeader;
    /**
     * Kept so onDestroy can unregister the very observable that initView subscribed to.
     */
    private Observable<Integer> messageObservable = null;

    /**
     * Lazy creation hook: the content view must be set before initView looks views up, and
     * initView must finish before initData, which uses rvRushBuy and the controllers.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_home);
        initView();
        initData();

    }

    /**
     * Looks up views, attaches this fragment as their click listener, configures the three product
     * lists, creates the recommend, home and search controllers, installs the scroll listener and
     * subscribes to message count events.
     */
    @Override
    protected void initView() {
        super.initView();
        // These controllers are created here, not in initData, because initData sends its first
        // requests through them right away.
        recommendController = new RecommendController(this);
        homeCotroller = new HomeCotroller(this);
        viewHomeTopbarLine = $(R.id.include_fragment_home_topbar_line);
        rlHomeTopbar = (LinearLayout) $(R.id.include_fragment_home_topbar);
        relative_backtop = (RelativeLayout) $(R.id.relative_backtop);
        mRefresh = (SpringView) $(R.id.refresh_public_view);
        nsvHome = (ObservableScrollView) $(R.id.fragment_home_nsv);
        text_hot_word = (TextView) $(R.id.text_hot_word);
        linear_rushbuy_bg = (LinearLayout) $(R.id.linear_rushbuy_bg);
        linear_dress_one = (LinearLayout) $(R.id.linear_dress_one);
        linear_dress_two = (RelativeLayout) $(R.id.linear_dress_two);
        linear_dress_header = (LinearLayout) $(R.id.linear_dress_header);
        recommend_title = (ImageView) $(R.id.recommend_title);
        text_rob_title = (TextView) $(R.id.text_rob_title);
        text_rob_sub = (TextView) $(R.id.text_rob_sub);
        home_topbar_rl_search = (RelativeLayout) $(R.id.home_topbar_rl_search);
        // The search bar, the top-bar buttons and the fixed home tiles all route to onClick, which
        // tells them apart by view id.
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
        include_fragment_home_haohuo = (ImageView) $(R.id.include_fragment_home_haohuo);
        include_fragment_home_remai = (ImageView) $(R.id.include_fragment_home_remai);
        fragment_home_rv_zhuanqu = (RecyclerView) $(R.id.fragment_home_rv_zhuanqu);
        fragment_home_icon = (RecyclerView) $(R.id.fragment_home_icon);
        ivAffordable01 = (ImageView) $(R.id.include_fragment_home_affordable_01);
        ivAffordable02 = (ImageView) $(R.id.include_fragment_home_affordable_02);
        ivAffordable03 = (ImageView) $(R.id.include_fragment_home_affordable_03);
        ivAffordable04 = (ImageView) $(R.id.include_fragment_home_affordable_04);
        ivHotSort01 = (ImageView) $(R.id.include_fragment_home_hot_sort_01);
        ivHotSort02 = (ImageView) $(R.id.include_fragment_home_hot_sort_02);
        ivHot01 = (ImageView) $(R.id.include_fragment_home_hot_01);
        ivHot02 = (ImageView) $(R.id.include_fragment_home_hot_02);
        ivHot03 = (ImageView) $(R.id.include_fragment_home_hot_03);
        image_red = (ImageView) $(R.id.image_red);
        haohuo_title = (ImageView) $(R.id.haohuo_title);
        bimai_title = (ImageView) $(R.id.bimai_title);
        finsh_title = (ImageView) $(R.id.finsh_title);
        dress_title = (ImageView) $(R.id.dress_title);
        rob_time = (CountdownView) $(R.id.rob_time);
        text_desc = (TextView) $(R.id.text_desc);
        home_topbar_rb_sign = (RadioButton) $(R.id.home_topbar_rb_sign);
        convenientBanner = (ConvenientBanner) $(R.id.convenientBanner);
        home_topbar_rb_message = (RadioButton) $(R.id.home_topbar_rb_message);

        ivHot01.setOnClickListener(this);
        ivHot02.setOnClickListener(this);
        ivHot03.setOnClickListener(this);
        ivHotSort01.setOnClickListener(this);
        ivHotSort02.setOnClickListener(this);
        // Horizontal rush-buy strip; only the layout and divider are set here, and its adapter is
        // attached in initData.
        rvRushBuy = (RecyclerView) $(R.id.fragment_home_rv_rush_buy);
        // 设置管理器
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRushBuy.setLayoutManager(manager);
        // 装饰
        rvRushBuy.addItemDecoration(ItemDecorationUtils
                .createDividerItemDecoration(getActivity()));


        LinearLayoutManager managerzhuanqu = new LinearLayoutManager(getActivity());
        managerzhuanqu.setOrientation(LinearLayoutManager.VERTICAL);
        fragment_home_rv_zhuanqu.setLayoutManager(managerzhuanqu);
        // With nested scrolling off, the list is laid out at full height and moves with the outer
        // scroll view, so the top-bar listener sees every scroll.
        fragment_home_rv_zhuanqu.setNestedScrollingEnabled(false);
        areaAdapter = new ProductAreaAdapter(areaProductList, this);
        fragment_home_rv_zhuanqu.setAdapter(areaAdapter);
        rvRecommend = (RecyclerView) $(R.id.fragment_home_rv_recommend);
        // 设置管理器
        GridLayoutManager manager2 = new GridLayoutManager(getActivity(), 2);
        rvRecommend.setLayoutManager(manager2);
        // 装饰
        rvRecommend.addItemDecoration(ItemDecorationUtils
                .createOffsetsItemDecoration(getActivity()));
        // Same reason as the area list: the outer scroll view, not this grid, handles the
        // scrolling.
        rvRecommend.setNestedScrollingEnabled(false);
        productTuijianAdapter = new ProductTuijianAdapter(recommendProductResponseBeanList, this);
        rvRecommend.setAdapter(productTuijianAdapter);

        serachController = new SerachController(this);
        // The result arrives in getHotWordOnSuccess, which writes the word into the search bar
        // hint text.
        serachController.getHotWord();
        // Installed here so the scroll listener is active before any data arrives.
        initNavigation();

        // Events posted under the key "MESSAGE_NOTIFA" carry a count. A positive value shows the
        // red dot and zero or less hides it; for example, 3 makes it visible and 0 removes it.
        messageObservable = RxBus.get().register("MESSAGE_NOTIFA");
        messageObservable
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        Log.e("chqu", "homeFragment");
                        if (integer > 0) {
                            image_red.setVisibility(View.VISIBLE);
                        } else {
                            image_red.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Unregisters the observable stored in initView under the same key, which stops further
        // message count events from reaching this fragment's views.
        super.onDestroy();
        RxBus.get().unregister("MESSAGE_NOTIFA", messageObservable);
    }

    /**
     * Sets up pull-to-refresh and load-more on the SpringView. It runs at the end of initData,
     * after skipeController exists, because a refresh calls it.
     */
    private void initPtr() {
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging and reloads the recommend list, rush-buy strip, home
                // sections and hot word together.
                page = 0;
                isLoadMore = false;
                recommendController.getRecommend(0, limit, page);
                skipeController.getSkipeList();
                homeCotroller.getHomeData();
                serachController.getHotWord();

            }

            @Override
            public void onLoadmore() {
                // The page is raised before the request. If it fails, getRecommendOnFail lowers it
                // again; for example, page 2 becomes 3, and a failure brings it back to 2, so the
                // next pull asks for page 3 again.
                page++;
                isLoadMore = true;
                recommendController.getRecommend(0, limit, page);
            }
        });
        // Header and footer views are the ones the SpringView animates during refresh and
        // load-more; the callbacks end them through onFinishFreshAndLoad.
        mRefresh.setHeader(new RefreshHeader(getContext()));
        mRefresh.setFooter(new LoadMoreFooter(getContext()));
    }

    /**
     * Restyles the top bar from the scroll offset y, using three bands: below 90, from 90 to 420,
     * and above 420.
     */
    private void initNavigation() {
        nsvHome.scrollTo(0, 0);
        nsvHome.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, final int y, int oldx, int oldy) {
                size = y;
                Log.e("home", y + "");
                // Below 90, the background resource set second replaces the translucent color set
                // just before it. Icons and text colors are not touched in that band.
                if (y <= 420) {
                    if (y < 90) {
                        rlHomeTopbar.setBackgroundColor(Color.argb(85, 255, 255, 255));
                        rlHomeTopbar.setBackgroundResource(R.mipmap.icon_top_bg);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_sign_white);
                        Drawable drawableMessage = getResources().getDrawable(R.mipmap.icon_message_personcenter);
                        home_topbar_rb_sign.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        home_topbar_rb_sign.setTextColor(getResources().getColor(R.color.white));
                        home_topbar_rb_message.setTextColor(getResources().getColor(R.color.white));
                        home_topbar_rb_message.setCompoundDrawablesWithIntrinsicBounds(null, drawableMessage, null, null);
                        // The alpha grows with the offset: y = 90 gives alpha 22 and y = 420 gives
                        // 105, in integer division, so the bar fades from nearly clear toward
                        // partly white while the icons stay white.
                        rlHomeTopbar.setBackgroundColor(Color.argb(y / 4, 255, 255, 255));
                        home_topbar_rl_search.setBackgroundResource(R.drawable.shape_search_white);

                    }


                } else {
                    // Past 420 the bar is opaque white, so the icons, text and search box switch
                    // to dark variants that show against it.
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_sign_black);
                    Drawable drawableMessage = getResources().getDrawable(R.mipmap.icon_message_personcenter_black);
                    home_topbar_rb_sign.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    home_topbar_rb_message.setCompoundDrawablesWithIntrinsicBounds(null, drawableMessage, null, null);
                    home_topbar_rb_sign.setTextColor(getResources().getColor(R.color.black));
                    home_topbar_rb_message.setTextColor(getResources().getColor(R.color.black));
                    rlHomeTopbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    home_topbar_rl_search.setBackgroundResource(R.drawable.shape_search_gray);
                    // The back-to-top button appears once the offset reaches one full screen
                    // height and hides below that. This check exists only in the band above 420.
                    if (y >= ScreenUtil.getScreenHeight(getContext())) {
                        relative_backtop.setVisibility(View.VISIBLE);
                    } else {
                        relative_backtop.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Attaches the rush-buy adapter, creates skipeController, shows the loading view and sends the
     * first round of all four requests with paging reset. The loading view is dismissed by
     * whichever home or recommend callback returns first.
     */
    @Override
    protected void initData() {
        super.initData();
        rushBuyAdapter = new RushBuyAdapter(rushBuyList, this);
        rvRushBuy.setAdapter(rushBuyAdapter);
        // Created before getSkipeList is called below and before initPtr installs a refresh
        // listener that also calls it.
        skipeController = new SkipeController(this);


        showLoading();
        page = 0;
        isLoadMore = false;
        recommendController.getRecommend(0, limit, page);
        skipeController.getSkipeList();
        homeCotroller.getHomeData();
        serachController.getHotWord();
        // Called last, so refresh can only start once every controller it uses exists.
        initPtr();
    }

    //轮播图广告位
    private void loadBannerAd(List<String> datas) {
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, datas)
                //设置指示器图标
                .setPageIndicator(new int[]{R.mipmap.icon_oval_gral, R.mipmap.icon_oval_white})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Type 0 opens a product, 1 a web page, 2 a topic and 3 a category at the
                        // given classify level, and other types do nothing. For types 2 and 3,
                        // typeValue must be a decimal integer string, since Integer.valueOf throws
                        // NumberFormatException otherwise.
                        switch (bannerBeanList.get(position).getType()) {
                            case 0:
                                ProductDetailNewsActivity.start(getContext(), bannerBeanList.get(position).getTypeValue());
                                break;
                            case 1:
                                LoadUrlActivity.start(getContext(), bannerBeanList.get(position).getTypeValue());
                                break;
                            case 2:
                                BannerTopicActivity.start(getContext(), Integer.valueOf(bannerBeanList.get(position).getTypeValue()));
                                break;
                            case 3:
                                SortLastActivity.startActivityLevel(getContext(), Integer.valueOf(bannerBeanList.get(position).getTypeValue()), bannerBeanList.get(position).getClassifyLevel());
                                break;
                        }
                    }
                });
    }


    /**
     * One LoadingView is created lazily and reused for every later show.
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    /**
     * Does nothing if showLoading never ran.
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void onClick(View v) {

        // Each case is keyed by the view id registered in initView. An id with no case here, or a
        // case with an empty body, ends without any action.
        switch (v.getId()) {
            case R.id.home_topbar_rb_sign:
                // Continues only when LoginUtil.checkLogin returns true; otherwise it returns
                // without opening anything.
                if (!LoginUtil.checkLogin(getActivity())) {
                    return;
                }
                // The signed-in user's id is appended as the userId query parameter of the sign-in
                // page.
                LoadUrlActivity.start(getContext(), "https://api.mall.example/user/sign/html?userId=" + UserMode.getInstance().getUser().getId());
                break;
            case R.id.home_topbar_rb_message:
                // The message center opens only when LoginUtil.checkLogin returns true.
                if (!LoginUtil.checkLogin(getActivity())) {
                    return;
                }
                MessageCentorActivity.start(getContext());

                break;
            // No action is attached to this tile.
            case R.id.fragment_home_sort_ll_today_promotion:
                break;
            case R.id.home_topbar_rl_search:
                SearchActivity.startActivity(getActivity(), SearchActivity.TYPE_SEARCH_PRODUCT);
                break;

            case R.id.fragment_home_sort_ll_excellent:
                // Records the analytics event and does not navigate anywhere.
                MobUtils.getInstance().setMobclickAgent(getContext(), "home_choicenessProduct_event");
                break;
            case R.id.fragment_home_sort_ll_news_recommend:
                MobUtils.getInstance().setMobclickAgent(getContext(), "home_todayRecommend_event");
                SortLastActivity.start(getActivity());
                break;
            case R.id.relative_backtop:
                //返回顶部
                nsvHome.post(new Runnable() {
                    @Override
                    public void run() {
                        nsvHome.fullScroll(View.FOCUS_UP);
                    }
                });
                relative_backtop.setVisibility(View.GONE);
                break;
            //好货
            case R.id.include_fragment_home_haohuo:
                GoodGoodsActivity.start(getContext());

                break;
            // Affordable tiles 01 to 04 map to finshBeen entries 0 to 3 and use the same type
            // dispatch as the banner: 0 opens a product, 1 a web page, 2 a topic and 3 a category.
            case R.id.include_fragment_home_affordable_01:
                // Before the first successful home response finshBeen is null, so a tap does
                // nothing.
                if (finshBeen == null) break;
                //今日最新
                switch (finshBeen.get(0).getType()) {
                    case 0:
                        ProductDetailNewsActivity.start(getContext(), finshBeen.get(0).getTypeValue());
                        break;
                    case 1:
                        LoadUrlActivity.start(getContext(), finshBeen.get(0).getTypeValue());
                        break;
                    case 2:
                        BannerTopicActivity.start(getContext(), Integer.valueOf(finshBeen.get(0).getTypeValue()));
                        break;
                    case 3:
                        SortLastActivity.startActivityLevel(getContext(), Integer.valueOf(finshBeen.get(0).getTypeValue()), finshBeen.get(0).getClassifyLevel());
                        break;
                }

                break;
            case R.id.include_fragment_home_affordable_02:
                if (finshBeen == null) break;
                //今日最新
                switch (finshBeen.get(1).getType()) {
                    case 0:
                        ProductDetailNewsActivity.start(getContext(), finshBeen.get(1).getTypeValue());
                        break;
                    case 1:
                        LoadUrlActivity.start(getContext(), finshBeen.get(1).getTypeValue());
                        break;
                    case 2:
                        BannerTopicActivity.start(getContext(), Integer.valueOf(finshBeen.get(1).getTypeValue()));
                        break;
                    case 3:
                        SortLastActivity.startActivityLevel(getContext(), Integer.valueOf(finshBeen.get(1).getTypeValue()), finshBeen.get(1).getClassifyLevel());
                        break;
                }
                break;
            case R.id.include_fragment_home_affordable_03:
                if (finshBeen == null) break;
                //今日最新
                switch (finshBeen.get(2).getType()) {
                    case 0:
                        ProductDetailNewsActivity.start(getContext(), finshBeen.get(2).getTypeValue());
                        break;
                    case 1:
                        LoadUrlActivity.start(getContext(), finshBeen.get(2).getTypeValue());
                        break;
                    case 2:
                        BannerTopicActivity.start(getContext(), Integer.valueOf(finshBeen.get(2).getTypeValue()));
                        break;
                    case 3:
                        SortLastActivity.startActivityLevel(getContext(), Integer.valueOf(finshBeen.get(2).getTypeValue()), finshBeen.get(2).getClassifyLevel());
                        break;
                }
                break;
            case R.id.include_fragment_home_affordable_04:
                if (finshBeen == null) break;
                //今日最新
                switch (finshBeen.get(3).getType()) {
                    case 0:
                        ProductDetailNewsActivity.start(getContext(), finshBeen.get(3).getTypeValue());
                        break;
                    case 1:
                        LoadUrlActivity.start(getContext(), finshBeen.get(3).getTypeValue());
                        break;
                    case 2:
                        BannerTopicActivity.start(getContext(), Integer.valueOf(finshBeen.get(3).getTypeValue()));
                        break;
                    case 3:
                        SortLastActivity.startActivityLevel(getContext(), Integer.valueOf(finshBeen.get(3).getTypeValue()), finshBeen.get(3).getClassifyLevel());
                        break;
                }
                break;

            //必买
            case R.id.include_fragment_home_remai:
                MestBuyActivity.start(getContext());
                break;
            //热播服饰
            case R.id.include_fragment_home_hot_sort_02:
                // Opens the web page of the first match by putting its id into the page path.
                LoadUrlActivity.start(getContext(), "https://api.mall.example/match/" + matchBeen.get(0).getId() + "/html");
                break;
            // No action is attached to this tile.
            case R.id.include_fragment_home_hot_sort_01:
                break;
            //秒杀
            case R.id.include_fragment_home_rushbuy_bar_title:
                // The rush-buy bar title opens the full rush-buy screen.
                DuojiSkipeActivity.start(getContext());
                break;
        }

    }

    /**
     * Fades the top bar background from one ARGB color to another over 500 ms.
     * ValueAnimator.ofArgb needs API 21, so below that the method returns without changing
     * anything.
     */
    private void colorTransition(int currentProgressBarColor, int targetProgressBarColor) {
        if (Build.VERSION.SDK_INT >= 21) {
            ValueAnimator animator = ValueAnimator.ofArgb(currentProgressBarColor, targetProgressBarColor);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int color = (Integer) animation.getAnimatedValue();
                    rlHomeTopbar.setBackgroundColor(color);
                }
            });
            animator.start();
        }
    }

    /**
     * Style preview clicks have no action here.
     */
    @Override
    public void itemStylePreviewClick(int position) {

    }

    /**
     * Opens product detail for a tapped recommended product.
     */
    @Override
    public void itemProductPreviewClick(String productId) {
        ProductDetailNewsActivity.start(getContext(), productId);
    }

    /**
     * Ends any refresh or load-more animation and hides the loading view. The sections already
     * shown stay as they were.
     */
    @Override
    public void getHomeOnFail(String error) {
        if (mRefresh.isEnable()) {
            mRefresh.onFinishFreshAndLoad();
        }
        hideLoading();
    }

    /**
     * Parses the home response section by section: nav icons, banner, goods and must-buy images,
     * today-newest tiles, hot match and special areas. Each section is updated only when its key
     * is present and non-empty, except the area list and the match header, which are cleared or
     * hidden when their key is missing.
     */
    @Override
    public void getHomeOnSuccess(JSONObject object) {
        Log.e("homepage", object.toJSONString());
        hideLoading();
        if (mRefresh.isEnable()) {
            mRefresh.onFinishFreshAndLoad();
        }

        // A result other than "ok" leaves every section untouched and shows the server's errorMsg
        // in a toast.
        if (object.getString("result").equals("ok")) { //图标

            if (object.getJSONObject("object").getJSONArray("appNavIcons") != null && object.getJSONObject("object").getJSONArray("appNavIcons").size() > 0) {
                iconlist.clear();
                iconlist.addAll(JSONArray.parseArray(object.getJSONObject("object").getJSONArray("appNavIcons")
                        .toJSONString(), IconBean.class));


                // 设置管理器
                GridLayoutManager manager2;
                // The column count is 4 when the icon count is a multiple of 4, and otherwise the
                // remainder. For example, 8 icons give 4 columns in 2 rows, 6 icons give 2 columns
                // in 3 rows, and 3 icons give 3 columns in 1 row.
                if (iconlist.size() % 4 == 0) {
                    manager2 = new GridLayoutManager(getActivity(), 4);
                } else {
                    manager2 = new GridLayoutManager(getActivity(), iconlist.size() % 4);
                }

                // A new layout manager is set on every response, so the column count follows the
                // latest icon count.
                fragment_home_icon.setLayoutManager(manager2);

                // The adapter is created once, bound to iconlist; later responses refill the same
                // list and reach the adapter through notifyDataSetChanged.
                if (iconAdapter == null) {
                    iconAdapter = new HomeIconAdapter(iconlist, this);
                    fragment_home_icon.setAdapter(iconAdapter);
                    fragment_home_icon.setNestedScrollingEnabled(false);

                }
                iconAdapter.notifyDataSetChanged();

            }


            if (object.getJSONObject("object").getJSONArray("homePageTopBanner") != null
                    && object.getJSONObject("object").getJSONArray("homePageTopBanner").size() > 0) {
                // bannerBeanList is replaced as a whole, and the URLs are built in its order so
                // banner click positions line up with it.
                bannerBeanList = JSONArray.parseArray(object.getJSONObject("object").getJSONArray("homePageTopBanner")
                        .toJSONString(), HomeBean.HomePageTopBannerBean.class);
                List<String> bannerList = new ArrayList<>();
                for (HomeBean.HomePageTopBannerBean bean :
                        bannerBeanList) {
                    //广告栏
                    bannerList.add("https://cdn.mall.example/photos/" + bean.getPicture());

                }
                loadBannerAd(bannerList);
            }

            // Each image is loaded by appending the picture or titleIcon file name to the photo
            // base address.
            if (object.getJSONObject("object").getJSONObject("homePageGoodsProduct") != null) {
                //好货
                ImageLoader.loadImageByUrl(getContext(), "https://cdn.mall.example/photos/" + object.getJSONObject("object").getJSONObject("homePageGoodsProduct").getString("picture"), include_fragment_home_haohuo);
                ImageLoader.loadImageByUrl(getContext(), "https://cdn.mall.example/photos/" + object.getJSONObject("object").getJSONObject("homePageGoodsProduct").getString("titleIcon"), haohuo_title);

            }
            if (object.getJSONObject("object").getJSONObject("homePageMustShopProduct") != null) {
                //必买
                ImageLoader.loadImageByUrl(getContext(), "https://cdn.mall.example/photos/" + object.getJSONObject("object").getJSONObject("homePageMustShopProduct").getString("picture"), include_fragment_home_remai);
                ImageLoader.loadImageByUrl(getContext(), "https://cdn.mall.example/photos/" + object.getJSONObject("object").getJSONObject("homePageMustShopProduct").getString("titleIcon"), bimai_title);
            }

            // 今日最新
            if (object.getJSONObject("object").getJSONArray("homePageCurrentFashion") != null && object.getJSONObject("object").getJSONArray("homePageCurrentFashion").size() > 0) {
                // The section title icon is read from a separate field beside the array.
                ImageLoader.loadImageByUrl(getContext(), "https://cdn.mall.example/photos/" + object.getJSONObject("object").getString("homePageCurrentFashionTitleIcon"), finsh_title);
                finshBeen = JSONArray.parseArray(object.getJSONObject("object").getJSONArray("homePageCurrentFashion")
                        .toJSONString(), TodayFinshBean.class);
                // All four tiles are made visible first, so tiles hidden by an earlier, shorter
                // response come back before the count is checked.
                ivAffordable01.setVisibility(View.VISIBLE);
                ivAffordable02.setVisibility(View.VISIBLE);
                ivAffordable03.setVisibility(View.VISIBLE);
                ivAffordable04.setVisibility(View.VISIBLE);
                // Tiles from the item count onward are hidden. For example, 2 items fill tiles 1
                // and 2 and hide 3 and 4, and more than 4 items fill all four, using the first
                // four.
                if (finshBeen.size() >= 4) {
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.mall.example/photos/" + finshBeen.get(0).getPicture(), ivAffordable01);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.mall.example/photos/" + finshBeen.get(1).getPicture(), ivAffordable02);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.mall.example/photos/" + finshBeen.get(2).getPicture(), ivAffordable03);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.mall.example/photos/" + finshBeen.get(3).getPicture(), ivAffordable04);

                } else if (finshBeen.size() == 3) {
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.mall.example/photos/" + finshBeen.get(0).getPicture(), ivAffordable01);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.mall.example/photos/" + finshBeen.get(1).getPicture(), ivAffordable02);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.mall.example/photos/" + finshBeen.get(2).getPicture(), ivAffordable03);
                    ivAffordable04.setVisibility(View.GONE);
                } else if (finshBeen.size() == 2) {
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.mall.example/photos/" + finshBeen.get(0).getPicture(), ivAffordable01);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.mall.example/photos/" + finshBeen.get(1).getPicture(), ivAffordable02);
                    ivAffordable03.setVisibility(View.GONE);
                    ivAffordable04.setVisibility(View.GONE);
                } else if (finshBeen.size() == 1) {
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.mall.example/photos/" + finshBeen.get(0).getPicture(), ivAffordable01);
                    ivAffordable02.setVisibility(View.GONE);
                    ivAffordable03.setVisibility(View.GONE);
                    ivAffordable04.setVisibility(View.GONE);
                } else {
                    ivAffordable01.setVisibility(View.GONE);
                    ivAffordable02.setVisibility(View.GONE);
                    ivAffordable03.setVisibility(View.GONE);
                    ivAffordable04.setVisibility(View.GONE);
                }
            }

            //热播服饰
            if (object.getJSONObject("object").getJSONArray("matchList") != null && object.getJSONObject("object").getJSONArray("matchList").size() > 0) {
                matchBeen = JSONArray.parseArray(object.getJSONObject("object").getJSONArray("matchList")
                        .toJSONString(), MatchBean.class);
                // The first match drives the second dress tile and the title icon, and the header
                // and container are shown together or hidden together.
                if (matchBeen != null && matchBeen.get(0) != null) {
                    linear_dress_header.setVisibility(View.VISIBLE);
                    linear_dress_two.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.mall.example/photos/" + matchBeen.get(0).getPicture(), ivHotSort02);
                    ImageLoader.loadImageByUrl(getContext(), "https://cdn.mall.example/photos/" + matchBeen.get(0).getTitleIcon(), dress_title);
                } else {
                    linear_dress_header.setVisibility(View.GONE);
                    linear_dress_two.setVisibility(View.GONE);
                }
            } else {
                linear_dress_header.setVisibility(View.GONE);
                linear_dress_two.setVisibility(View.GONE);
            }


            // Clearing before the key check means a response without appSpecialIcons, or with an
            // empty array, leaves the area list empty instead of showing stale entries.
            areaProductList.clear();
            areaAdapter.notifyDataSetChanged();
            if (object.getJSONObject("object").getJSONArray("appSpecialIcons") != null
                    && object.getJSONObject("object").getJSONArray("appSpecialIcons").size() > 0) {
                areaProductList.addAll(JSONArray.parseArray(object.getJSONObject("object").getJSONArray("appSpecialIcons")
                        .toJSONString(), AreaBean.class));
                areaAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    /**
     * Rush session results are not used on this screen.
     */
    @Override
    public void getSkipeSeesionOnSuccess(JSONObject object) {
    }

    /**
     * Rolls back the page only for a load-more, so the next pull asks for the same page again, and
     * stops the refresh or load-more animation.
     */
    @Override
    public void getRecommendOnFail(String error) {
        hideLoading();
        if (isLoadMore) {
            page--;
        }
        if (mRefresh.isEnable()) {
            mRefresh.onFinishFreshAndLoad();
        }

    }

    /**
     * Hides loading, ends refresh or load-more, sets the section title icon when it is non-empty,
     * and merges the products into the grid.
     */
    @Override
    public void getRecommendOnSuccess(JSONObject object) {
        hideLoading();
        if (mRefresh.isEnable()) {
            mRefresh.onFinishFreshAndLoad();
        }
        if (!TextUtils.isEmpty(object.getJSONObject("object").getJSONObject("adResponse").getString("titleIcon"))) {
            ImageLoader.loadImageByUrl(getContext(), "https://cdn.mall.example/photos/" + object.getJSONObject("object").getJSONObject("adResponse").getString("titleIcon"), recommend_title);
        }
        if (object.getJSONObject("object").getJSONArray("productResponses") != null
                && object.getJSONObject("object").getJSONArray("productResponses").size() > 0) {
            // Page 0 replaces the grid and later pages append. When productResponses is missing or
            // empty, nothing is cleared, so a refresh that returns no products keeps the old
            // items.
            if (!isLoadMore) {
                recommendProductResponseBeanList.clear();
            }
            recommendProductResponseBeanList.addAll(JSONArray.parseArray(object.getJSONObject("object")
                    .getJSONArray("productResponses").toJSONString(), RecommendProductBean.class));
            productTuijianAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A failed rush-buy request hides the whole rush-buy section and shows the generic network
     * error string.
     */
    @Override
    public void getSkipeListOnfail(String error) {
        linear_rushbuy_bg.setVisibility(View.GONE);
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));

    }

    /**
     * Turning starts in the lazy resume hook with an interval of 3000 ms and stops in the lazy
     * pause hook, so the banner flips pages only while the fragment is resumed.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        //开始自动翻页
        convenientBanner.startTurning(3000);
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        //停止翻页
        convenientBanner.stopTurning();
    }

    /**
     * Shows or hides the rush-buy section and refills its list.
     */
    @Override
    public void getSkipeListOnSuccess(JSONObject object) {
        // A non-ok result hides the section and shows errorMsg in a toast.
        if (object.getString("result").equals("ok")) {
            if (object.getJSONObject("object").getJSONObject("rushTime") != null) {
                linear_rushbuy_bg.setVisibility(View.VISIBLE);

                robSessionBean = JSON.parseObject(object.getJSONObject("object").getJSONObject("rushTime")
                        .toJSONString(), RushTimeBean.class);

            } else {
                linear_rushbuy_bg.setVisibility(View.GONE);

            }
            // This check runs after the rushTime check and can override it. With rushTime present
            // but no items, the section ends up hidden. With items but no rushTime, the list is
            // refilled yet the section stays hidden. An empty list keeps the previous items in the
            // adapter.
            if (object.getJSONObject("object").getJSONArray("rushRepertoryList") != null
                    && object.getJSONObject("object").getJSONArray("rushRepertoryList").size() > 0) {
                rushBuyList.clear();
                rushBuyList.addAll(JSONArray.parseArray(object.getJSONObject("object").getJSONArray("rushRepertoryList")
                        .toJSONString(), RushRepertoryBean.class));
                rushBuyAdapter.notifyDataSetChanged();
            } else {
                linear_rushbuy_bg.setVisibility(View.GONE);

            }
        } else {
            linear_rushbuy_bg.setVisibility(View.GONE);

            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    /**
     * Rush session failures and the seckill session list are not handled on this screen.
     */
    @Override
    public void getSkipeSessionOnFail(String error) {

    }

    @Override
    public void getSecKillSuccess(List<RushTimeBean> bean) {

    }

    /**
     * Opens the area screen with the tapped area's url and id.
     */
    @Override
    public void itemProductAreaClick(AreaBean bean) {

        AreaTypeActivity.start(getContext(), bean.getUrl(), bean.getId());

    }

    /**
     * Puts the hot word into the search bar. When the hot object is missing, the previous text
     * stays; when the result is not ok, errorMsg is shown in a toast.
     */
    @Override
    public void getHotWordOnSuccess(JSONObject bean) {

        if (bean.getString("result").equals("ok")) {
            if (bean.getJSONObject("object").getJSONObject("hot") != null) {
                text_hot_word.setText(bean.getJSONObject("object").getJSONObject("hot").getString("word"));
            }
        } else {
            ToastUtil.show(getContext(), bean.getString("errorMsg"));
        }
    }

    /**
     * Hot word failures leave the search bar text as it was.
     */
    @Override
    public void getHotWordOnFail(String error) {

    }

    /**
     * Codes 0 to 4 open a category, passing the icon's classifyId and weight, and codes 1 to 4
     * also record an analytics event. Codes 5 to 7 open the today, design and global-buy screens,
     * code 8 starts the chat request, and other codes do nothing.
     */
    @Override
    public void itemIconClick(IconBean bean) {
        switch (bean.getCode()) {
            case 0:
                SortLastActivity.startActivityLevel(getContext(), bean.getClassifyId(), bean.getWeight());

                break;
            case 1:
                MobUtils.getInstance().setMobclickAgent(getContext(), "home_garmentForLady_event");
                SortLastActivity.startActivityLevel(getContext(), bean.getClassifyId(), bean.getWeight());
                break;
            case 2:
                MobUtils.getInstance().setMobclickAgent(getContext(), "home_garmentForGentleman_event");
                SortLastActivity.startActivityLevel(getContext(), bean.getClassifyId(), bean.getWeight());

                break;
            case 3:
                MobUtils.getInstance().setMobclickAgent(getContext(), "home_cosmesis_event");
                SortLastActivity.startActivityLevel(getContext(), bean.getClassifyId(), bean.getWeight());

                break;
            case 4:
                MobUtils.getInstance().setMobclickAgent(getContext(), "home_shoeAndBag_event");
                SortLastActivity.startActivityLevel(getContext(), bean.getClassifyId(), bean.getWeight());

                break;
            case 5:
                MobUtils.getInstance().setMobclickAgent(getContext(), "home_tadayBargainPrice_event");
                TodayNewActivity.start(getContext());
                break;
            case 6:
                MobUtils.getInstance().setMobclickAgent(getContext(), "home_design_event");
                DesignHallActivity.start(getContext());
                break;
            case 7:
                MobUtils.getInstance().setMobclickAgent(getContext(), "home_globalBuy_event");
                GlobalBuyTypeActivity.start(getContext());
                break;
            case 8:
                MobUtils.getInstance().setMobclickAgent(getContext(), "home_rechargeCenter_event");
                // The loading view covers the chat request, and both callbacks below hide it.
                showLoading();
                // The controller and its anonymous callback are created on the first tap and
                // reused afterwards, so repeated taps send new requests through one controller.
                if (echatController == null) {
                    echatController = new EchatController(new EchatView() {
                        @Override
                        public void getEchatOnSuccess(JSONObject jo) {
                            hideLoading();
                            if (jo.getString("result").equals("ok")) {
                                // A successful reply opens the chat screen with the url from the
                                // response; otherwise errorMsg is shown.
                                EchatNewActivity.start(getContext(), jo.getJSONObject("object").getString("url"));
                            } else {
                                ToastUtil.show(getContext(), jo.getString("errorMsg"));

                            }

                        }

                        @Override
                        public void getEchatOnFail(String error) {
                            hideLoading();
                            // A failed chat request shows the generic network error string.
                            ToastUtil.show(getContext(), getResources().getString(R.string.net_error));

                        }
                    });
                }
                echatController.echatToUser();
                break;

        }
    }

    /**
     * Unlike the other product taps, this one also passes the rush session id to product detail.
     */
    @Override
    public void itemRushBuyContentClick(String productId, String sessionId) {
        ProductDetailNewsActivity.start(getContext(), productId, sessionId);
    }

    /**
     * The remind, keyword, product detail, cart count and invite ad callbacks required by the
     * implemented view interfaces have empty bodies, so their results change nothing on this
     * screen.
     */
    @Override
    public void setRemindSuccess(String favoriteId) {

    }

    @Override
    public void setRemindStatus(boolean datas) {

    }

    @Override
    public void getKeyWordOnSuccess(JSONObject bean) {

    }

    @Override
    public void getKeyWordOnFail(String error) {

    }

    @Override
    public void getProdectDetailOnSuccess(ProdectDetailNewBean bean) {

    }

    @Override
    public void getCartCount(String cartCount) {

    }

    @Override
    public void getHomeInviteAdSuccess(JSONObject jo) {

    }

    @Override
    public void getHomeInviteAdFail(String error) {

    }
}
