/*
 * Builds the user-center screen. Lazy creation binds the views, creates three controllers,
 * subscribes to two RxBus topics and asks for the first page of recommended products. Each lazy
 * resume either requests profile and account data, when a token is present, or resets the header
 * to the logged-out look. Controller results come back through the view-interface callbacks.
 * Recommendation results fill a list shared with the grid adapter, guided by page and isLoadMore;
 * profile results set name and avatar; user-center results set VIP tier, counts, balance and order
 * badges. Subscriptions are unregistered in onDestroy.
 */
package com.calmenex.duoji.ui.fragment.mianFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductTuijianAdapter;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.controller.publicController.RecommendController;
import com.calmenex.duoji.controller.userInfoController.UserCenterBaseInfoController;
import com.calmenex.duoji.controller.userInfoController.UserCenterController;
import com.calmenex.duoji.entity.RecommendProductBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.UserCenterBaseInfoView;
import com.calmenex.duoji.ui.LoadUrlActivity;
import com.calmenex.duoji.ui.activity.InfoActivity;
import com.calmenex.duoji.ui.activity.LoginActivity;
import com.calmenex.duoji.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.ui.index.ProductDetailNewActivity;
import com.calmenex.duoji.ui.usercenter.AccountManagement.AccoutManagementActivity;
import com.calmenex.duoji.ui.usercenter.CouPonManageNewActivity;
import com.calmenex.duoji.ui.usercenter.DuoBeansActivity;
import com.calmenex.duoji.ui.usercenter.FavoritesActivity;
import com.calmenex.duoji.ui.usercenter.MessageCentorActivity;
import com.calmenex.duoji.ui.usercenter.MyActivtiesActivity;
import com.calmenex.duoji.ui.usercenter.MyVipActivity;
import com.calmenex.duoji.ui.usercenter.MyWallet.MyWalletActivity;
import com.calmenex.duoji.ui.usercenter.OrderManagement.OrderManageActivity;
import com.calmenex.duoji.ui.usercenter.SettingActivity;
import com.calmenex.duoji.uiView.publicView.RecommendView;
import com.calmenex.duoji.uiView.userInfoView.UserCenterView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.ObservableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

//个人中心
public class InfoFragment extends BaseFragmentV4 implements View.OnClickListener, RecommendView, UserCenterBaseInfoView, ProductTuijianAdapter.ItemProductPreviewListener, UserCenterView {
    /**
     * Pull-to-refresh container; its handler drives recommendation paging, and both recommendation
     * callbacks end its refresh state.
     */
    PtrClassicFrameLayout mRefresh;
    TextView text_center;
    View view_line;
    ImageView fragment_info_topbar_rb_message;
    ImageView fragment_info_topbar_rb_setting;
    //推荐产品
    private RecyclerView rvRecommend;
    private LinearLayout relative_shezhi;
    private ImageView image_red;//右上角消息红点
    private ObservableScrollView scroll_content;
    private TextView tvIntegral, tvCoupon, tvCollect, tvMoney;
    private TextView tvUserName, tvUserLevel;   //账号等级
    private CircleImageView ivUserImage;    //头像
    private UserCenterBaseInfoController userCenterBaseInfoController;
    private ImageView iamge_vip_tag;//会员标识
    private UserCenterController centerController;
    private LinearLayout info_topbar_ll_vip;//会员标识
    private LinearLayout rl_islogin;//已登陆界面
    private RecommendController recommendController;
    /**
     * Kept so onDestroy can unregister the same instance from the "USER_CENTER" topic.
     */
    private Observable<String> observable = null;
    /**
     * Page size sent with every recommendation request, alongside the fixed first argument and the
     * current page.
     */
    private int limit = 10;
    /**
     * True only while a pull-up request is pending. It tells the success callback whether to
     * append or replace, and the failure callback whether to roll page back.
     */
    private boolean isLoadMore = false;
    /**
     * Zero-based page index. The first load and every refresh use 0, and each pull-up adds one;
     * after two pull-ups it is 2, and if that request fails it returns to 1.
     */
    private int page = 0;
    private ProductTuijianAdapter productTuijianAdapter;                //为你推荐Adapter
    /**
     * Same list instance the adapter was given, so every change here is followed by
     * notifyDataSetChanged.
     */
    private List<RecommendProductBean> recommendProductResponseBeanList = new ArrayList<>(); //为你推荐product列表
    /**
     * Kept so onDestroy can unregister it from the "MESSAGE_NOTIFA" topic.
     */
    private Observable<Integer> messageObservable = null;
    //各状态订单数量
    private TextView text_wait_num, text_wait_send_num, text_wait_take, text_wait_comment, text_wait_service;
    /**
     * Balance string cached from the last successful user-center response and handed to the wallet
     * screen; null until one arrives.
     */
    private String price;//钱包

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {

        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before initView, because the $ lookups search it. initData also
        // relies on mRefresh, scroll_content and the adapter that initView creates, so the three
        // calls must keep this order.
        setContentView(R.layout.fragment_info);
        initView();
        initData();
        setListener();

    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // A non-empty token counts as logged in. The two requests below run independently and
        // answer through getUserCenterBaseInfoOnSuccess and getUserCenterOnSueecss.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {

            rl_islogin.setVisibility(View.VISIBLE);
            userCenterBaseInfoController.getUserCenterBaseInfo();
            centerController.getUserCenter();
        } else {
            // Logged-out branch: restores the default avatar and login prompt and hides the VIP
            // row. The counts and order badges keep whatever text they last showed.
            ivUserImage.setImageResource(R.mipmap.icon_header);
            tvUserName.setText("登录/注册");
            info_topbar_ll_vip.setVisibility(View.GONE);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters by topic plus the instance stored in initData, so the bus stops delivering
        // into this fragment's views after destruction.
        RxBus.get().unregister("USER_CENTER", observable);
        RxBus.get().unregister("MESSAGE_NOTIFA", messageObservable);
    }

    @Override
    protected void initView() {

        super.initView();
        tvIntegral = (TextView) $(R.id.fragment_info_integral);
        tvCoupon = (TextView) $(R.id.fragment_info_coupon);
        tvCollect = (TextView) $(R.id.fragment_info_collect);
        tvMoney = (TextView) $(R.id.fragment_info_money);
        ivUserImage = (CircleImageView) $(R.id.info_topbar_civ_userhead);
        tvUserName = (TextView) $(R.id.info_topbat_tv_username);
        info_topbar_ll_vip = (LinearLayout) $(R.id.info_topbar_ll_vip);//用户等级
        iamge_vip_tag = (ImageView) $(R.id.iamge_vip_tag);//用户等级
        text_center = (TextView) $(R.id.text_center);//个人中心
        view_line = $(R.id.view_line);//导航栏下面线条
        fragment_info_topbar_rb_message = (ImageView) $(R.id.fragment_info_topbar_rb_message);//消息
        fragment_info_topbar_rb_setting = (ImageView) $(R.id.fragment_info_topbar_rb_setting);//设置
        tvUserLevel = (TextView) $(R.id.info_topbar_tv_vip_text);
        rvRecommend = (RecyclerView) $(R.id.fragment_home_rv_recommend);//为您推荐
        mRefresh = (PtrClassicFrameLayout) $(R.id.refresh_public_view);//刷新
        relative_shezhi = (LinearLayout) $(R.id.relative_shezhi);//顶部导航栏
        image_red = (ImageView) $(R.id.image_red);//消息
        scroll_content = (ObservableScrollView) $(R.id.scroll_content);//scrollview
        rl_islogin = (LinearLayout) $(R.id.rl_islogin);//已登陆


        text_wait_num = (TextView) $(R.id.text_wait_num);//待付款
        text_wait_send_num = (TextView) $(R.id.text_wait_send_num);//待发货
        text_wait_take = (TextView) $(R.id.text_wait_take);//待收货
        text_wait_comment = (TextView) $(R.id.text_wait_comment);//待评论
        text_wait_service = (TextView) $(R.id.text_wait_service);//退换货

        //为你推荐
        GridLayoutManager recommendManager = new GridLayoutManager(getActivity(), 2);
        // Two-column grid. Nested scrolling is turned off so the list moves with the enclosing
        // scroll view instead of scrolling on its own.
        rvRecommend.setLayoutManager(recommendManager);
        rvRecommend.addItemDecoration(ItemDecorationUtils.createOffsetsItemDecoration(getActivity()));
        rvRecommend.setNestedScrollingEnabled(false);
        // The adapter receives the shared list by reference and this fragment as its item
        // listener, which routes taps to itemProductPreviewClick.
        productTuijianAdapter = new ProductTuijianAdapter(recommendProductResponseBeanList, this);
        rvRecommend.setAdapter(productTuijianAdapter);
    }

    @Override
    protected void initData() {

        super.initData();

        //为你推荐
        recommendController = new RecommendController(this);
        //用户中心部分
        centerController = new UserCenterController(this);
        userCenterBaseInfoController = new UserCenterBaseInfoController(this);
        // Only the "refresh" message acts: it reloads name and avatar, not the counts and tier
        // that centerController supplies. Any other string is ignored.
        observable = RxBus.get().register("USER_CENTER");
        observable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        switch (s) {
                            case "refresh":
                                userCenterBaseInfoController.getUserCenterBaseInfo();
                                break;
                        }
                    }
                });
        initNavigation();//导航栏
        initPtr();//刷新控件
        // Paging state is reset before the first request, so its success replaces the list.
        page = 0;
        isLoadMore = false;
        //为你推荐
        recommendController.getRecommend(30, limit, page);
        // Carries an unread-message count. Any positive value shows the red dot; 0 or a negative
        // value hides it. For example, 3 shows the dot and 0 hides it.
        messageObservable = RxBus.get().register("MESSAGE_NOTIFA");
        messageObservable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer s) {
                        if (s > 0) {
                            image_red.setVisibility(View.VISIBLE);
                        } else {
                            image_red.setVisibility(View.GONE);
                        }
                    }
                });

    }

    //刷新
    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        //下拉刷新、上拉加载更多
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is incremented before the request; getRecommendOnFail undoes it if the
                // request fails.
                isLoadMore = true;
                page++;
                recommendController.getRecommend(30, limit, page);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down restarts at page 0 with isLoadMore false, so a non-empty result
                // replaces the list instead of appending.
                page = 0;
                isLoadMore = false;
                recommendController.getRecommend(30, limit, page);
            }
        });

        // Pull tuning for the refresh library. The header and footer settings are applied once
        // here, after the handler is installed.
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);


    }

    //导航及其事件
    private void initNavigation() {
        // Starts at the top so the bar begins in its transparent state.
        scroll_content.scrollTo(0, 0);
        scroll_content.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // A scroll of 350 px is the switch point. At y ≤ 350 the bar is transparent with a
                // white title and light icons and no divider; at 351 and beyond it turns opaque
                // white with a dark title, dark icons and the divider.
                if (y <= 350) {
                    //初始状态
                    relative_shezhi.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    text_center.setTextColor(Color.argb(255, 255, 255, 255));
                    fragment_info_topbar_rb_message.setImageResource(R.mipmap.icon_user_message);
                    fragment_info_topbar_rb_setting.setImageResource(R.mipmap.icon_user_setting);
                    view_line.setVisibility(View.GONE);
                    // Only the red dot's image changes with scrolling; its visibility is set
                    // solely by the MESSAGE_NOTIFA handler.
                    image_red.setImageResource(R.mipmap.icon_index_unchecked);

                } else {

                    text_center.setTextColor(Color.argb(255, 34, 34, 34));
                    text_center.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                    relative_shezhi.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    image_red.setImageResource(R.mipmap.icon_index_checked);

                    fragment_info_topbar_rb_message.setImageResource(R.mipmap.icon_user_message_hei);
                    fragment_info_topbar_rb_setting.setImageResource(R.mipmap.icon_user_seeting_hei);

                }
            }
        });


    }

    //我的活动、H豆、收藏、钱包、问答、会员、消息、设置、资料管理、浏览记录、优惠券、全部订单、待付款、待发货、待收货、待评价、退换货、会员等级
    private void setListener() {
        // Every view registered here, and the VIP row below, is dispatched through onClick.
        $(R.id.fragment_info_rb_movement).setOnClickListener(this);//我的活动
        $(R.id.fragment_info_ll_purse).setOnClickListener(this);//钱包
        $(R.id.fragment_info_ll_dkp).setOnClickListener(this);//H豆
        $(R.id.fragment_info_ll_favorites).setOnClickListener(this);//收藏夹
        $(R.id.fragment_info_rb_call_sale).setOnClickListener(this);//问答
        $(R.id.fragment_info_rb_member).setOnClickListener(this);//会员
        $(R.id.fragment_info_topbar_rb_message).setOnClickListener(this);
        $(R.id.fragment_info_topbar_rb_setting).setOnClickListener(this);
        $(R.id.info_topbar_ll_user_manage).setOnClickListener(this);//资料管理
        $(R.id.fragment_info_rb_browse).setOnClickListener(this);//浏览记录
        $(R.id.fragment_info_ll_coupon_manage).setOnClickListener(this);//优惠券
        $(R.id.fragment_info_ll_order_all).setOnClickListener(this);//全部订单
        $(R.id.fragment_info_rb_wait_pay).setOnClickListener(this);
        $(R.id.fragment_info_rb_wait_send).setOnClickListener(this);
        $(R.id.fragment_info_rb_wait_take).setOnClickListener(this);
        $(R.id.fragment_info_rb_wait_comment).setOnClickListener(this);
        $(R.id.fragment_info_rb_order_service).setOnClickListener(this);
        info_topbar_ll_vip.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Q&A and settings open without any login check; every other id falls to the default
        // branch.
        switch (v.getId()) {
            case R.id.fragment_info_rb_call_sale:
                LoadUrlActivity.start(getContext(),"https://app.shop.example/services/q&a");
                break;
            case R.id.fragment_info_topbar_rb_setting: //设置
                SettingActivity.start(getActivity());
                break;
            case R.id.tv_no_login: //未登陆
                LoginActivity.startActivity(getContext());
                break;

            default:
                // Every id not handled above passes through this login gate. When
                // LoginUtil.checkLogin returns false, the click opens nothing. The Q&A page and
                // settings skip this check.
                if (!LoginUtil.checkLogin(getContext())) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.info_topbar_ll_vip:  //会员等级
                        MyVipActivity.start(getContext());
                        break;
                    case R.id.fragment_info_ll_order_all:
                        //全部订单
                        OrderManageActivity.startActivity(getActivity(), 0);
                        break;
                    case R.id.info_topbar_ll_user_manage: //资料管理 -跳转我的账号
                        AccoutManagementActivity.start(getActivity());
                        break;
                    case R.id.fragment_info_rb_wait_pay: //待支付
                        OrderManageActivity.startActivity(getActivity(), 1);
                        break;
                    case R.id.fragment_info_rb_wait_send: //待发货
                        OrderManageActivity.startActivity(getActivity(), 2);
                        break;
                    case R.id.fragment_info_rb_wait_take: //待收货
                        OrderManageActivity.startActivity(getActivity(), 3);
                        break;
                    case R.id.fragment_info_rb_wait_comment: //待评价
                        OrderManageActivity.startActivity(getActivity(), 4);
                        break;
                    case R.id.fragment_info_rb_order_service: //退/货换
                        OrderManageActivity.startActivity(getActivity(), 5);
                        break;
                    case R.id.fragment_info_ll_dkp: //H豆
                        // Passes the points count parsed from tvIntegral's text, which
                        // getUserCenterOnSueecss fills from "pointCount".
                        DuoBeansActivity.start(getActivity(), Integer.valueOf(tvIntegral.getText().toString()));
                        break;
                    case R.id.fragment_info_ll_coupon_manage: //优惠券
                        CouPonManageNewActivity.start(getContext());
                        break;
                    case R.id.fragment_info_ll_favorites: //收藏
                        FavoritesActivity.start(getActivity());
                        break;
                    case R.id.fragment_info_ll_purse: //钱包
                        // Passes the balance string cached by the last successful user-center
                        // response.
                        MyWalletActivity.start(getActivity(), price);
                        break;
                    case R.id.fragment_info_rb_browse: //浏览记录
                        InfoActivity.startActivity(getActivity(), 35);
                        break;
                    case R.id.fragment_info_rb_movement: //我得活动
                        MyActivtiesActivity.start(getActivity());
                        break;
                    case R.id.fragment_info_rb_member: //会员
                        MyVipActivity.start(getContext());
                        break;
                    case R.id.fragment_info_topbar_rb_message: //消息
                        MessageCentorActivity.start(getContext());
                        break;


                }
                break;


        }

    }

    @Override
    public void itemProductPreviewClick(String productId) {

        // Invoked by the recommendation adapter when a product card is tapped.
        ProductDetailNewActivity.start(getContext(), productId);
    }


    @Override
    public void getRecommendOnFail(String msg) {
        // The refresh state is closed first, so the header or footer collapses whether or not
        // anything else happens.
        mRefresh.refreshComplete();
        if (isLoadMore) {
            // Rolling back only after a pull-up means the next pull-up asks for the same page
            // again. For example, a failed page 2 resets page to 1, and the next pull-up requests
            // 2 again.
            page--;
        }
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }


    @Override
    public void getRecommendOnSuccess(JSONObject responseJsonObject) {
        mRefresh.refreshComplete();
        // A missing or empty "object" array leaves the list unchanged, and after a pull-up page
        // stays at its incremented value.
        if (responseJsonObject.getJSONArray("object") != null && responseJsonObject.getJSONArray("object").size() > 0) {
            if (!isLoadMore) {
                // Cleared only for the initial load or a pull-down, so a pull-up keeps earlier
                // pages above the new items.
                recommendProductResponseBeanList.clear();
            }
            // The array is serialized back to text and parsed into beans, which are appended in
            // response order.
            recommendProductResponseBeanList.addAll(JSONArray.parseArray(responseJsonObject.getJSONArray("object").toJSONString(), RecommendProductBean.class));
            productTuijianAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 用户中心部分
     *
     * @param errMsg
     */
    @Override
    public void getUserCenterBaseInfoOnFail(String errMsg) {

        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void getUserCenterBaseInfoOnSuccess(JSONObject responseJsonObject) {
        Log.e("chqu", responseJsonObject.toJSONString());
        // Only an "ok" result updates the header; any other result shows nothing.
        if (responseJsonObject.getString("result").equals("ok")) { //请求成功
            JSONObject jsonObject = responseJsonObject.getJSONObject("object");
            tvUserName.setText(jsonObject.getString("nickName"));
            // The avatar address is formed by appending the "avastar" field to a fixed image path.
            String url = "https://cdn.shop.example/photos/" + jsonObject.getString("avastar");
            ImageLoader.loadImageHeader(getContext(), url, ivUserImage);
        }

    }

    @Override
    public void getUserCenterOnFail(String message) {
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void getUserCenterOnSueecss(JSONObject responseJsonObject) {
        // The VIP row is shown only on an "ok" response; other results leave every view as it was.
        if (responseJsonObject.getString("result").equals("ok")) {
            info_topbar_ll_vip.setVisibility(View.VISIBLE);
            JSONObject jsonObject = responseJsonObject.getJSONObject("object");
            // Levels 1 through 5 each set a badge icon and a label. Any other value keeps the icon
            // and label already shown.
            switch (jsonObject.getInteger("vipLevel")) {
                case 1://铜牌会员
                    iamge_vip_tag.setImageResource(R.mipmap.icon_tongpai);
                    tvUserLevel.setText("铜牌会员");
                    break;
                case 2://银牌会员
                    iamge_vip_tag.setImageResource(R.mipmap.icon_yinpai);
                    tvUserLevel.setText("银牌会员");
                    break;
                case 3://金牌会员
                    iamge_vip_tag.setImageResource(R.mipmap.icon_jinpai);
                    tvUserLevel.setText("金牌会员");
                    break;
                case 4://砖石会员
                    iamge_vip_tag.setImageResource(R.mipmap.icon_zhuanshi);
                    tvUserLevel.setText("砖石会员");
                    break;
                case 5://皇冠会员
                    iamge_vip_tag.setImageResource(R.mipmap.icon_huangguan);
                    tvUserLevel.setText("皇冠会员");
                    break;
            }

            tvIntegral.setText(jsonObject.getString("pointCount"));
            tvCoupon.setText(jsonObject.getString("couponCodeCount"));
            tvCollect.setText(jsonObject.getString("collectCount"));
            price = jsonObject.getString("balance");//钱包

            // "orderCount" is keyed by status code: "0" awaiting payment, "10" awaiting shipment,
            // "20" awaiting receipt, "30" awaiting review, "-1" returns. A badge shows only for a
            // positive count; a missing or zero count sets it INVISIBLE so it keeps its space. For
            // example, {"0":2,"10":0} shows "2" on the payment badge and hides the shipment badge.
            if (jsonObject.getJSONObject("orderCount") != null) {
                if (jsonObject.getJSONObject("orderCount").getInteger("0") != null && jsonObject.getJSONObject("orderCount").getInteger("0") > 0) {
                    text_wait_num.setVisibility(View.VISIBLE);
                    text_wait_num.setText("" + jsonObject.getJSONObject("orderCount").getInteger("0"));
                } else {
                    text_wait_num.setVisibility(View.INVISIBLE);
                }
                if (jsonObject.getJSONObject("orderCount").getInteger("10") != null && jsonObject.getJSONObject("orderCount").getInteger("10") > 0) {
                    text_wait_send_num.setVisibility(View.VISIBLE);
                    text_wait_send_num.setText("" + jsonObject.getJSONObject("orderCount").getInteger("10"));
                } else {
                    text_wait_send_num.setVisibility(View.INVISIBLE);
                }
                if (jsonObject.getJSONObject("orderCount").getInteger("20") != null && jsonObject.getJSONObject("orderCount").getInteger("20") > 0) {
                    text_wait_take.setVisibility(View.VISIBLE);
                    text_wait_take.setText("" + jsonObject.getJSONObject("orderCount").getInteger("20"));
                } else {
                    text_wait_take.setVisibility(View.INVISIBLE);
                }
                if (jsonObject.getJSONObject("orderCount").getInteger("30") != null && jsonObject.getJSONObject("orderCount").getInteger("30") > 0) {
                    text_wait_comment.setVisibility(View.VISIBLE);
                    text_wait_comment.setText("" + jsonObject.getJSONObject("orderCount").getInteger("30"));
                } else {
                    text_wait_comment.setVisibility(View.INVISIBLE);
                }
                if (jsonObject.getJSONObject("orderCount").getInteger("-1") != null && jsonObject.getJSONObject("orderCount").getInteger("-1") > 0) {
                    text_wait_service.setVisibility(View.VISIBLE);
                    text_wait_service.setText("" + jsonObject.getJSONObject("orderCount").getInteger("-1"));
                } else {
                    text_wait_service.setVisibility(View.INVISIBLE);
                }
            }
            // The balance is parsed to a Double and printed back, so "12" displays as "12.0".
            tvMoney.setText(Double.valueOf(jsonObject.getString("balance")) + "");
        }
    }


}
