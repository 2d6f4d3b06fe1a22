package com.calmenex.duoji.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.home.HomeNewAdapter;
import com.calmenex.duoji.entity.AppSpecialIconBean;
import com.calmenex.duoji.entity.HomeBean;
import com.calmenex.duoji.entity.HomeNewEntity;
import com.calmenex.duoji.entity.IndexInviteAd;
import com.calmenex.duoji.entity.RushTimeBean;
import com.calmenex.duoji.mvp.controller.echatController.EchatController;
import com.calmenex.duoji.mvp.controller.homeController.HomeCotroller;
import com.calmenex.duoji.mvp.controller.homeController.SerachController;
import com.calmenex.duoji.mvp.controller.publicController.RecommendController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.EchatNewActivity;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.DuojiActivity;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.activity.SearchActivity;
import com.calmenex.duoji.mvp.ui.activity.SortLastActivity;
import com.calmenex.duoji.mvp.ui.common.PublicShare;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.home.skipe.DuojiSkipeNewActivity;
import com.calmenex.duoji.mvp.ui.home.topic.BannerTopicActivity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.ui.usercenter.message.MessageCentorActivity;
import com.calmenex.duoji.mvp.uiView.echatView.EchatView;
import com.calmenex.duoji.mvp.uiView.homeView.HomeView;
import com.calmenex.duoji.mvp.uiView.homeView.SerachView;
import com.calmenex.duoji.mvp.uiView.publicView.RecommendView;
import com.calmenex.duoji.utils.Html5Api;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.NetworkImageHolderView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.Utils;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.calmenex.duoji.widgets.banner.HomeIndexBanner;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Home tab. Loading is a chain: invite ad first, then home data. Rows of view type 3, 4, 5 and 7
 * are appended to datas, below a header that holds the banner.
 */
public class HomeNewFragment extends BaseFragmentV4 implements View.OnClickListener, HomeView, BaseQuickAdapter.OnItemChildClickListener, RecommendView, SerachView {
    private View header;
    private HomeCotroller homeCotroller;
    private RecyclerView home_new_recycler;
    private List<HomeNewEntity> datas;
    private FloatingActionButton fab_up;
    private HomeNewAdapter adapter;
    private List<HomeBean.HomePageTopBannerBean> bannerBeanList;

    private HomeIndexBanner convenientBanner;
    private List<String> imageUrls;
    private LoadingView loadingView;
    private ImageView home_topbar_rb_message, home_topbar_rb_sign;
    private LinearLayout home_topbar_rl_search;
    private MainActivity activity;
    private RecommendController recommendController;
    /**
     * Page size for load-more requests; page starts at 0 and is reset to 0 on refresh.
     */
    private int limit = 10;
    private int page = 0;
    private SpringView mRefresh;
    private EchatController echatController;
    private PublicShare publicShare = null;
    private PopupWindow sharePop = null;
    private TextView text_hot_word;
    private ImageView image_red;
    private SerachController serachController;
    private Observable<Integer> messageObservable = null;

    public HomeNewFragment() {

    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // setContentView must come before initView, since $ searches the content view. initView
        // must come before initData, which uses home_new_recycler.
        setContentView(R.layout.home_new_fragment);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        home_new_recycler = $(R.id.home_new_recycler);
        fab_up = $(R.id.fab_up);
        mRefresh = (SpringView) $(R.id.refresh_public_view);
        home_topbar_rl_search = $(R.id.home_topbar_rl_search);
        home_topbar_rb_message = $(R.id.home_topbar_rb_message);
        home_topbar_rb_sign = $(R.id.home_topbar_rb_sign);
        text_hot_word = $(R.id.text_hot_word);
        image_red = $(R.id.image_red);
        home_topbar_rl_search.setOnClickListener(this);
        home_topbar_rb_message.setOnClickListener(this);
        home_topbar_rb_sign.setOnClickListener(this);
        initPtr();
        fab_up.setOnClickListener(this);
        home_new_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int totalDy = 0;
            private boolean sIsScrolling;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
        // Keeps up to 100 off-screen item views bound, so scrolling back does not rebind them.
        home_new_recycler.setItemViewCacheSize(100);
        // Tells RecyclerView that adapter changes never change its own size, so it skips relayout
        // of itself.
        home_new_recycler.setHasFixedSize(true);
        // Stops this list from dispatching nested-scroll events to its parents.
        home_new_recycler.setNestedScrollingEnabled(false);
        serachController = new SerachController(this);
        serachController.getHotWord();

        // show or hide the unread-message dot when the message count changes
        messageObservable = RxBus.get().register("MESSAGE_NOTIFA");
        messageObservable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        Log.e("HomeNewFragment","homeFragment");
                        // Zero or negative hides the dot. A null Integer would fail when it is
                        // unboxed here.
                        if (integer > 0) {
                            image_red.setVisibility(View.VISIBLE);
                        } else {
                            image_red.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        if (homeCotroller == null) {
            homeCotroller = new HomeCotroller(this);
        }
        // Hidden in getHomeOnSuccess or getHomeOnFail, at the end of the chain that starts with
        // the next call.
        showLoading();
        homeCotroller.getIndexInviteAd();
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // The adapter is built on the same list instance that refresh clears and the callbacks
        // fill, so only notify calls are needed afterwards.
        if (adapter == null) {
            adapter = new HomeNewAdapter(getActivity(), datas);
        }
        if (header == null) {
            header = LayoutInflater.from(getContext()).inflate(R.layout.header_home_nwe_fragment, null);
        }

        View footview = LayoutInflater.from(getContext()).inflate(R.layout.item_bottom, null);
        // The banner lives in the header, not the content view, so $ cannot find it.
        convenientBanner = header.findViewById(R.id.convenientBanner);
        adapter.addHeaderView(header);
        adapter.addFooterView(footview);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        home_new_recycler.setLayoutManager(manager);
        home_new_recycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // Created last. onLoadmore depends on it.
        recommendController = new RecommendController(this);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity or this cast throws. onResumeLazy reads its message count.
        activity = (MainActivity) getActivity();
    }

    private void initPtr() {
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh rebuilds the list from scratch. The invite-ad callback re-adds its row
                // and then requests home data, which appends the rest.
                page = 0;
                homeCotroller.getIndexInviteAd();
                datas.clear();
                adapter.notifyDataSetChanged();


            }

            @Override
            public void onLoadmore() {
                recommendController.getRecommend(0, limit, page);
            }
        });
        RefreshHeader headers = new RefreshHeader(getContext());
        mRefresh.setHeader(headers);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Flips the banner page every 3000 ms. It is stopped in onPauseLazy, so it only turns
        // while resumed.
        convenientBanner.startTurning(3000);
        // Uses the same rule as the bus handler: a count above 0 shows the dot.
        if (activity.getMessageCount() > 0) {
            image_red.setVisibility(View.VISIBLE);
        } else {
            image_red.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        convenientBanner.stopTurning();
    }

    private void showLoading() {
        // One LoadingView is created lazily and reused.
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading() {
        // Does nothing if showLoading never ran.
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        RxBus.get().unregister("MESSAGE_NOTIFA", messageObservable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_topbar_rl_search:
              SearchActivity.startActivity(getActivity(), SearchActivity.TYPE_SEARCH_PRODUCT);

                break;
            case R.id.home_topbar_rb_message:
                // The click continues only when LoginUtil.checkLogin returns true; otherwise it is
                // dropped.
                if (!LoginUtil.checkLogin(getContext())) {
                    return;
                }
                MessageCentorActivity.start(getContext());
                break;
            case R.id.home_topbar_rb_sign:
                if (!LoginUtil.checkLogin(getContext())) {
                    return;
                }
                // One controller is shared with the linear_kefu case. Whichever path runs first
                // supplies the callbacks, and both sets behave the same.
                if (echatController == null) {
                    echatController = new EchatController(new EchatView() {
                        @Override
                        public void getEchatOnFail(String msg) {
                            hideLoading();
                            ToastUtil.show(R.string.net_error);
                        }

                        @Override
                        public void getEchatOnSuccess(JSONObject json) {
                            hideLoading();
                            // Only result "ok" opens chat with object.url; any other value shows
                            // the server's errorMsg.
                            if (json.getString("result").equals("ok")) {
                                EchatNewActivity.start(getContext(),
                                        json.getJSONObject("object").getString("url"));
                            } else {
                                ToastUtil.show(getContext(), json.getString("errorMsg"));
                            }
                        }
                    });
                }
                echatController.echatToUser();
                break;
            case R.id.fab_up:

                home_new_recycler.smoothScrollToPosition(0);
                break;
            case R.id.relative_backtop:
                home_new_recycler.smoothScrollToPosition(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.include_fragment_home_rushbuy_bar_title:

                DuojiSkipeNewActivity.start(getContext());
                break;
            case R.id.iv_more:
                // Only zone rows (type 7) carry zoneData. Other rows are ignored.
                if (((HomeNewEntity) adapter.getItem(position)).getZoneData() != null) {

                    SortLastActivity.startActivityForMainSortNavigetion(getContext(),
                            ((HomeNewEntity) adapter.getItem(position)).getZoneData().getClassifyId());
                }
                break;
            case R.id.linear_kefu:
                if (!LoginUtil.checkLogin(getContext())) {
                    return;
                }

                showLoading();
                if (echatController == null) {
                    echatController = new EchatController(new EchatView() {
                        @Override
                        public void getEchatOnFail(String msg) {
                            hideLoading();
                            ToastUtil.show(R.string.net_error);
                        }

                        @Override
                        public void getEchatOnSuccess(JSONObject json) {
                            hideLoading();
                            if (json.getString("result").equals("ok")) {
                                EchatNewActivity.start(getContext(),
                                        json.getJSONObject("object").getString("url"));
                            } else {
                                ToastUtil.show(getContext(), json.getString("errorMsg"));
                            }
                        }
                    });
                }
                echatController.echatToUser();
                break;
            case R.id.linear_share:
                if (publicShare == null) {
                    publicShare = new PublicShare(getContext());
                }
                // Example: getUrl("product/detail") + "?id=123&su=45" when logged in. Without a
                // token the result ends in "&su=".
                StringBuffer url = Html5Api.getUrl("product/detail");
                url.append("?id=");
                url.append(this.adapter.getItem(position).getProductResponseData().getProductNumber());
                url.append("&su=");
                if (LoginUtil.isToken()) {
                    url.append(UserMode.getInstance().getUser().getId());
                }

                // The image comes from the CDN prefix plus the picture name. Product name is used
                // as both title and info.
                showShare(view,
                        "https://cdn.shop.example/photos/" + this.adapter.getItem(position).getProductResponseData().getPicture(),
                        this.adapter.getItem(position).getProductResponseData().getProductName(),
                        this.adapter.getItem(position).getProductResponseData().getProductName(),
                        url.toString()
                        , 1
                );

                break;
            default:
                break;
        }
    }

    private void showShare(View view, String url, String title, String info, String name, int type) {
        // The popup is built once. Its dismiss listener restores full opacity, however it is
        // closed.
        if (sharePop == null) {
            sharePop = publicShare.getPopWindow();
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Utils.backgroundAlpha(getActivity(), 1f);
                }
            });
        }
        // Fills in the current product before showing. At the only call, url carries the image
        // address and name carries the page link.
        publicShare.shareData(url, title, info, name, type);
        // A second tap while shown closes the popup. Otherwise it opens at the bottom and dims the
        // screen to 0.5.
        if (sharePop.isShowing()) {
            sharePop.dismiss();
        } else {
            sharePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            Utils.backgroundAlpha(getActivity(), 0.5f);
        }
    }

    @Override
    public void getHomeOnFail(String msg) {
        hideLoading();
        // Stops the pull spinner, whether this load came from a refresh or from initData.
        if (mRefresh.isEnable()) {
            mRefresh.onFinishFreshAndLoad();
        }
        ToastUtil.show(R.string.net_error);

    }

    @Override
    public void getHomeOnSuccess(JSONObject json) {
        hideLoading();
        if (mRefresh.isEnable()) {
            mRefresh.onFinishFreshAndLoad();
        }

        if (json.getString("result").equals("ok")) {
            // Banners are replaced only when the array is non-empty. A missing or empty array
            // keeps the previous pages.
            if (json.getJSONObject("object").getJSONArray("homePageTopBanner") != null
                    && json.getJSONObject("object").getJSONArray("homePageTopBanner").size() > 0) {
                if (bannerBeanList == null) {
                    bannerBeanList = new ArrayList<>();
                }
                bannerBeanList.clear();
                bannerBeanList.addAll(JSONArray.parseArray(json.getJSONObject("object")
                        .getJSONArray("homePageTopBanner").toJSONString(), HomeBean.HomePageTopBannerBean.class));
                loadBannerAd();
            }

            // Type 4 is the spike row. It is added only when object.spike exists.
            HomeNewEntity rashTimeEntity = new HomeNewEntity(HomeNewEntity.TYPE_SKIPE);
            if (json.getJSONObject("object").getJSONObject("spike") != null) {

                rashTimeEntity.setRushTimeBean(JSON.parseObject(json.getJSONObject("object").
                        getJSONObject("spike").toJSONString(), RushTimeBean.class));
                datas.add(rashTimeEntity);
            }


            // Each icon becomes its own type 5 row, in response order.
            if (json.getJSONObject("object").getJSONArray("appSpecialIcons") != null
                    && json.getJSONObject("object").getJSONArray("appSpecialIcons").size() > 0) {
                List<AppSpecialIconBean> iconBeanList = JSONArray.parseArray(json.getJSONObject("object").
                        getJSONArray("appSpecialIcons").toJSONString(), AppSpecialIconBean.class);

                for (AppSpecialIconBean appSpecialIconBean : iconBeanList) {
                    HomeNewEntity homeNewEntity = new HomeNewEntity(HomeNewEntity.TYPE_AREA);
                    homeNewEntity.setAppSpecialIconData(appSpecialIconBean);
                    datas.add(homeNewEntity);
                }
            }
            // Each ztSpecial item becomes a type 7 zone row. An empty array adds nothing.
            if (json.getJSONObject("object").getJSONArray("ztSpecial") != null) {
                List<AppSpecialIconBean> ztSpecial = JSONArray.parseArray(json.getJSONObject("object").
                        getJSONArray("ztSpecial").toJSONString(), AppSpecialIconBean.class);
                for (AppSpecialIconBean ztSpecialBean : ztSpecial) {
                    HomeNewEntity homeNewEntity = new HomeNewEntity(HomeNewEntity.TYPE_ZONE);
                    homeNewEntity.setZoneData(ztSpecialBean);
                    datas.add(homeNewEntity);
                }

            }

            // One notify after all appends. Row order is invite ad, spike, icons, zones.
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(getContext(), json.getString("errorMsg"));
        }
    }

    @Override

    public void getHomeInviteAdSuccess(JSONObject json) {
        // The type 3 row is added even when the array is empty. Because it is added before the
        // home request, it always comes first.
        List<IndexInviteAd> indexInviteAd = JSONArray.parseArray(json.getJSONArray("object").toJSONString(),
                IndexInviteAd.class);
        HomeNewEntity entity = new HomeNewEntity(HomeNewEntity.TYPE_NEWUSER);
        entity.setIndexInviteAds(indexInviteAd);
        datas.add(entity);
        homeCotroller.getHome2Data();
    }

    @Override
    public void getHomeInviteAdFail(String msg) {

        // A failed ad does not block the home page; the chain goes on to the home data.
        homeCotroller.getHome2Data();
    }

    @Override
    public void getRecommendOnFail(String msg) {
        ToastUtil.show(R.string.net_error);

        if (mRefresh.isEnable()) {
            mRefresh.onFinishFreshAndLoad();
        }
    }

    @Override
    public void getRecommendOnSuccess(JSONObject json) {
        hideLoading();
        if (mRefresh.isEnable()) {
            mRefresh.onFinishFreshAndLoad();
        }
        // A null or empty productResponses both show the no-more message.
        if (json.getJSONObject("object").getJSONArray("productResponses") != null) {
            if (json.getJSONObject("object").getJSONArray("productResponses").size() > 0) {
                page++;
            } else {

                ToastUtil.show(R.string.produce_no_more_txt);
            }
        } else {

            ToastUtil.show(R.string.produce_no_more_txt);
        }
    }

    /**
     * imageUrls is built in the same order as bannerBeanList, and the click handler indexes
     * bannerBeanList by page position. Keep both lists the same length and order.
     */
    public void loadBannerAd() {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        imageUrls.clear();
        for (HomeBean.HomePageTopBannerBean bannerBean : bannerBeanList) {
            imageUrls.add("https://cdn.shop.example/photos/" + bannerBean.getPicture());
        }

        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, imageUrls)
                .setPageIndicator(new int[]{R.mipmap.icon_oval_white, R.mipmap.icon_oval_gral})
                .setPageIndicatorAlign(HomeIndexBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Routing by type: 0 opens product detail, 1 opens a web page, 2 opens a
                        // topic, 3 opens a category. Other values do nothing. For types 2 and 3,
                        // typeValue must parse as an integer or Integer.valueOf throws.
                        switch (bannerBeanList.get(position).getType()) {
                            case 0:
                                ProductDetailNewsActivity.start(getContext(),
                                        bannerBeanList.get(position).getTypeValue());
                                break;
                            case 1:

                                // A case-sensitive suffix match sends this value to the
                                // login-gated invite screen instead of a web page.
                                if (bannerBeanList.get(position).getTypeValue().endsWith("jump-app-invite")) {

                                    if (!LoginUtil.checkLogin(getActivity())) {
                                        return;
                                    }
                                    DuojiActivity.start(getActivity());

                                } else {
                                    LoadUrlActivity.start(getContext(),
                                            bannerBeanList.get(position).getTypeValue());
                                }


                                break;
                            case 2:
                                BannerTopicActivity.start(getContext(), Integer.valueOf(bannerBeanList.get(position).getTypeValue()));
                                break;
                            case 3:

                                SortLastActivity.startActivityLevel(getContext()
                                        , Integer.valueOf(bannerBeanList.get(position).getTypeValue()),
                                        bannerBeanList.get(position).getClassifyLevel());

                                break;
                            default:
                                break;
                        }
                    }
                });

    }

    @Override
    public void getKeyWordOnFail(String msg) {

    }

    @Override
    public void getKeyWordOnSuccess(JSONObject json) {

    }

    @Override
    public void getHotWordOnSuccess(JSONObject json) {
        if (json.getString("result").equals("ok")) {
            // Without object.hot, the search bar keeps its current text.
            if (json.getJSONObject("object").getJSONObject("hot") != null) {
                text_hot_word.setText(json.getJSONObject("object").getJSONObject("hot").getString("word"));
            }
        } else {
            ToastUtil.show(getContext(), json.getString("errorMsg"));
        }
    }

    @Override
    public void getHotWordOnFail(String msg) {

    }
}
