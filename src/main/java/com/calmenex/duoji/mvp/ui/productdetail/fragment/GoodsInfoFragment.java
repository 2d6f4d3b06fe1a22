/*
 * Renders the upper half of a product-detail page inside a ProductDetailNewsActivity host: the
 * image banner, a price block chosen by price type, service labels, tariff text, the delivery
 * address, coupon chips with a claim popup, and a comment preview request. onAttach stores the
 * host. onCreateView reads the "data" and "PRODUCT_ID" arguments, starts the comment load, binds
 * views and subscribes to the "ADD_CART" and "CHOICE_ADDRESS" bus tags. The host later passes the
 * product to setProdectBean, which writes into the bound views and so must run after onCreateView.
 * The scroll listener sends the scroll offset and the selected tab back to the host.
 */
package com.calmenex.duoji.mvp.ui.productdetail.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.AddressChoiceAdapter;
import com.calmenex.duoji.adapter.CouponAdapter;
import com.calmenex.duoji.adapter.PhotoAdapter;
import com.calmenex.duoji.adapter.ProdectCommentAdapter;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.entity.AddCartBean;
import com.calmenex.duoji.entity.ArticleBean;
import com.calmenex.duoji.entity.CommentEntity;
import com.calmenex.duoji.entity.CouponEntity;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.entity.ProdectDetailNewBean;
import com.calmenex.duoji.entity.ProductIntentBean;
import com.calmenex.duoji.mvp.controller.userInfoController.CouponLinquController;
import com.calmenex.duoji.mvp.controller.userInfoController.ManageAddressController;
import com.calmenex.duoji.mvp.controller.wingmanController.CommentController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.mvp.ui.customView.RatingBarView;
import com.calmenex.duoji.mvp.ui.productdetail.AddressChoicePopup;
import com.calmenex.duoji.mvp.ui.productdetail.ArticlesPopup;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.ui.productdetail.PromotionPopup;
import com.calmenex.duoji.mvp.ui.productdetail.TariffPopup;
import com.calmenex.duoji.mvp.ui.productdetail.view.SlideDetailsLayout;
import com.calmenex.duoji.mvp.uiView.userInfoView.CouponLinquView;
import com.calmenex.duoji.mvp.uiView.userInfoView.ManageAddressView;
import com.calmenex.duoji.mvp.uiView.wingmanView.CommentListView;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.Utils;
import com.calmenex.duoji.widgets.MoneyView;
import com.calmenex.duoji.widgets.ObservableScrollView;
import com.calmenex.duoji.widgets.RoundBackgroundColorSpan;
import com.calmenex.duoji.widgets.span.CenterAlignImageSpan;
import com.makeramen.roundedimageview.RoundedImageView;

import io.github.erehmi.countdown.CountDownTask;
import io.github.erehmi.countdown.CountDownTimers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 描述：商品详情界面
 */
public class GoodsInfoFragment extends Fragment implements SlideDetailsLayout.OnSlideDetailsListener, CommentListView, View.OnClickListener, ManageAddressView, CountDownTimers.OnCountDownListener,
        CouponAdapter.ItemCouponListener, AddressChoiceAdapter.ItemAddressChoice, CouponLinquView {

    private ViewPager imagesViewPager;
    private TextView totalTextView, nowTextView;
    private PhotoAdapter photoAdapter;
    TextView tv_tag_price;
    private TextView tvCurrentGoods, tv_current_goods, text_address, tv_price_old_discount;
    private LinearLayout linear_price, linear_choice_color_size, linear_tariff, linear_choice_address, linear_youhui,
            linear_comment, ll_goods_content,ll_discount,linear_isSkipe;
    private MoneyView price,moneyview_true_price,include_activity_product_detail_rush_buy_info_price_number;
    protected LayoutInflater inflater2;
    protected LayoutInflater inflater; // 通用的LayoutInflater
    private FrameLayout frameLayoutContent,connbaner_root;
    private TextView goodsDetail, goodsConfig,pull_up_view,tv_info,activity_porduct_detail_tv_name;
    ImageView iv_global_icon, iv_sell_out;
    private ImageView iv_go_top;
    private CountdownView countdownview;
    /**
     * Holds the single GoodsInfoWebFragment created in initView.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ObservableScrollView scrollView;
    private List<TextView> tabTextList = new ArrayList<>();
    private GoodsInfoWebFragment goodsInfoWebFragment;
    /**
     * The child fragment now shown in frameLayout_content. switchFragment compares its target
     * against this field, and callers must update the field after switching.
     */
    private Fragment currFragment;
    /**
     * Index into tabTextList that scrollCursor paints red: 0 is goodsDetail and 1 is goodsConfig.
     */
    private int currIndex = 0;
    private RecyclerView recycler_comment;
    private AddressChoicePopup choicePopup;
    private TextView text_tariff, text_conment_hou, text_artices_one, text_artices_two, text_artices_three, text_comment_num
            , text_youhui_one, text_youhui_two, text_youhui_three, text_tariff_skipe,
            include_activity_product_detail_rush_buy_old_price, include_activity_product_detail_rush_buy_info_tv_time,tv_seckill_article_one,tv_seckill_article_two,tv_seckill_article_three;
    private TextView subTitle;
    private LinearLayout footer_root, linear_artices_one, linear_artices_three, linear_artices_two,ll_common_articles,ll_seckill_service;
    private ProdectCommentAdapter commentAdapter;
    private View commentFoot,line_sec_kill;
    /**
     * Set in onAttach and used for every call back to the host: title alpha, tab selection,
     * opening comments, adding to cart and refreshing data.
     */
    public ProductDetailNewsActivity activity;
    /**
     * Parsed from prodectBean.getArticles() in initDetailView and read only by setArticlesUi,
     * which shows at most its first three names.
     */
    private List<ArticleBean> articleBeanList;
    /**
     * Set only for tagType 3 products. It is handed to TariffPopup when that popup is first built,
     * so a value assigned later does not reach an existing popup.
     */
    private List<ArticleBean> articlesGlobal;

    private CommentController commentController;
    private ProdectDetailNewBean prodectBean;
    private Context context;

    private Drawable drawableDown, drawableUp;
    private ManageAddressController manageAddressController;
    /**
     * Filled by getAddressOnSuccess. It stays null until a non-empty "ok" response arrives, and
     * onClick checks for that null before showing the address popup.
     */
    private List<EditAddressRequestEntity> addressEntities;
    private CouponAdapter couponAdapter;
    private CouponLinquController linquController;
    /**
     * The parsed coupon list. The three chips, the popup adapter and the claim-success handler all
     * read this same list, so a status change made here shows in the popup after
     * notifyDataSetChanged.
     */
    private List<CouponEntity> couponEntities;
    /**
     * The coupon popup. showPopwindow builds a new one on each call, and onClick opens it only
     * when it is null or not showing.
     */
    private PopupWindow window;
    private TariffPopup tariffPopup;
    private ArticlesPopup articlesPopup;
    private PromotionPopup promotionPopup;
    private ProductIntentBean intentBean;
    private Observable<AddCartBean> cartObservable = null;
    private Observable<EditAddressRequestEntity> observable = null;
    /**
     * Becomes true on the first ADD_CART event. After that, setChoiceData leaves the user's chosen
     * spec label alone when product details are reloaded.
     */
    private boolean isEditData = false;
    private CountDownTask mCountDownTaskss;

    /**
     * The coupon whose claim request is in flight. getCouponLinquOnSuccess matches on its id, so a
     * second tap before the reply replaces it.
     */
    private CouponEntity couponsBeanId;
    /**
     * Makes sure onResume scrolls to offset 370 only on the first resume of this instance.
     */
    private boolean isFirst = true;
    /**
     * Stays true until the first scroll event that passes the small-offset filter in the scroll
     * listener, then stays false.
     */
    private boolean scrollFirst = true;
    /**
     * Written by setUserVisibleHint. While it is false, the scroll listener ignores every event.
     */
    private boolean fragmentVisible = false;

    /**
     * The cast needs the host to be a ProductDetailNewsActivity; any other host throws
     * ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ProductDetailNewsActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding order matters. loadViewForCode must run before init, because init attaches
        // listeners to the views it finds, and both must run before the host calls setProdectBean.
        View view = inflater.inflate(R.layout.fragment_goods_info, null);
        goodsDetail = (TextView) view.findViewById(R.id.goods_detail);
        goodsConfig = (TextView) view.findViewById(R.id.goods_config);
        tv_tag_price = (TextView) view.findViewById(R.id.tv_tag_price);
        ll_goods_content = (LinearLayout) view.findViewById(R.id.ll_goods_content);
        ll_goods_content.setOnClickListener(this);
        frameLayoutContent = (FrameLayout) view.findViewById(R.id.frameLayout_content);
        iv_go_top = (ImageView) view.findViewById(R.id.iv_go_top);
        scrollView = (ObservableScrollView) view.findViewById(R.id.scrollView);
        iv_global_icon = (ImageView) view.findViewById(R.id.iv_global_icon);
        ll_common_articles = (LinearLayout) view.findViewById(R.id.ll_common_articles);
        iv_sell_out = (ImageView) view.findViewById(R.id.iv_sell_out);
        // The arguments bundle is read without a null check, so the fragment must be created with
        // arguments. A missing "data" entry just leaves intentBean null, and later code checks for
        // that.
        Bundle bundle = getArguments();
        intentBean = bundle.getParcelable("data");
        //商品评论
        commentController = new CommentController();
        commentController.setCommentListView(this);
        // Starts the comment request at once. The reply arrives asynchronously through
        // resultCommentOk or resultCommmentError, which this fragment implements.
        commentController.loadComment(bundle.getString("PRODUCT_ID"), 4, 0, 2);
        this.inflater = inflater;
        inflater2 = inflater;
        // The application context is used later for ContextCompat.getDrawable in initDetailView.
        // Calls that need an Activity use getActivity instead.
        context = DuoJiApp.getInstance();
        loadViewForCode(view);
        init();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The scroll is posted so it runs after the scroll view has been laid out. Offset 370
        // falls in the range that the scroll listener skips on screens up to 1920 pixels tall
        // while scrollFirst is true.
        if (isFirst) {
            isFirst = false;
            scrollView.post(new Runnable() {

                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, 370);
                }
            });
        }
    }

    /**
     * Binds every view that is not bound in onCreateView, prepares the arrow drawables, reads the
     * screen height and installs the scroll and comment-click listeners.
     */
    private void loadViewForCode(View view) {
        moneyview_true_price = (MoneyView) view.findViewById(R.id.moneyview_true_price);
        tv_info = (TextView) view.findViewById(R.id.tv_info);
        ll_seckill_service = (LinearLayout) view.findViewById(R.id.ll_seckill_service);
        line_sec_kill = view.findViewById(R.id.line_sec_kill);
        tv_price_old_discount = (TextView) view.findViewById(R.id.tv_price_old_discount);
        tvCurrentGoods = (TextView) view.findViewById(R.id.tv_current_goods);
        pull_up_view = (TextView) view.findViewById(R.id.pull_up_view);
        subTitle = (TextView) view.findViewById(R.id.activity_porduct_detail_tv_sub_name);
        tv_current_goods = (TextView) view.findViewById(R.id.tv_current_goods);
        price = (MoneyView) view.findViewById(R.id.item_rush_content_price);
        linear_choice_color_size = (LinearLayout) view.findViewById(R.id.linear_choice_color_size);
        linear_youhui = (LinearLayout) view.findViewById(R.id.linear_youhui);
        linear_price = (LinearLayout) view.findViewById(R.id.linear_price);
        linear_tariff = (LinearLayout) view.findViewById(R.id.linear_tariff);
        nowTextView = (TextView) view.findViewById(R.id.activity_showphoto_tv_now);
        totalTextView = (TextView) view.findViewById(R.id.activity_showphoto_tv_total);
        imagesViewPager = (ViewPager) view.findViewById(R.id.activity_showphoto_vp_images);
        connbaner_root = (FrameLayout) view.findViewById(R.id.connbaner_root);
        ll_discount = (LinearLayout) view.findViewById(R.id.ll_discount);
        activity_porduct_detail_tv_name = (TextView) view.findViewById(R.id.activity_porduct_detail_tv_name);
        text_tariff = (TextView) view.findViewById(R.id.text_tariff);
        text_address = (TextView) view.findViewById(R.id.text_address);
        include_activity_product_detail_rush_buy_info_price_number = (MoneyView) view.findViewById(R.id.include_activity_product_detail_rush_buy_info_price_number);
        linear_choice_address = (LinearLayout) view.findViewById(R.id.linear_choice_address);
        linear_isSkipe = (LinearLayout) view.findViewById(R.id.linear_isSkipe);
        text_comment_num = (TextView) view.findViewById(R.id.text_comment_num);
        include_activity_product_detail_rush_buy_old_price = (TextView) view.findViewById(R.id.include_activity_product_detail_rush_buy_old_price);
        include_activity_product_detail_rush_buy_info_tv_time = (TextView) view.findViewById(R.id.include_activity_product_detail_rush_buy_info_tv_time);
        text_youhui_one = (TextView) view.findViewById(R.id.text_youhui_one);
        text_youhui_two = (TextView) view.findViewById(R.id.text_youhui_two);
        text_youhui_three = (TextView) view.findViewById(R.id.text_youhui_three);
        text_artices_one = (TextView) view.findViewById(R.id.text_artices_one);
        text_artices_two = (TextView) view.findViewById(R.id.text_artices_two);
        text_artices_three = (TextView) view.findViewById(R.id.text_artices_three);
        text_tariff_skipe = (TextView) view.findViewById(R.id.text_tariff_skipe);
        text_conment_hou = (TextView) view.findViewById(R.id.text_conment_hou);
        countdownview = (CountdownView) view.findViewById(R.id.countdownview);
        image_artices_one = (ImageView) view.findViewById(R.id.image_artices_one);
        image_artices_two = (ImageView) view.findViewById(R.id.image_artices_two);
        image_artices_three = (ImageView) view.findViewById(R.id.image_artices_three);
        linear_artices_one = (LinearLayout) view.findViewById(R.id.linear_artices_one);
        linear_artices_two = (LinearLayout) view.findViewById(R.id.linear_artices_two);
        linear_comment = (LinearLayout) view.findViewById(R.id.linear_comment);
        linear_artices_three = (LinearLayout) view.findViewById(R.id.linear_artices_three);
        tv_seckill_article_three = (TextView) view.findViewById(R.id.tv_seckill_article_three);
        tv_seckill_article_two = (TextView) view.findViewById(R.id.tv_seckill_article_two);
        tv_seckill_article_one = (TextView) view.findViewById(R.id.tv_seckill_article_one);
        drawableDown = getResources().getDrawable(R.mipmap.icon_down);
        linear_tariff.setOnClickListener(this);
        // A Drawable starts with empty bounds and draws nothing when placed through
        // setCompoundDrawables, so both arrows get bounds equal to their minimum size.
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        drawableUp = getResources().getDrawable(R.mipmap.icon_up);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());

        // The screen height in pixels is stored in heightPixels and later compared with 1920 in
        // the scroll listener.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        //创建存放屏幕信息的对象
        DisplayMetrics dm = new DisplayMetrics();
        //取出屏幕信息并赋值到dm对象中
        display.getMetrics(dm);
        //获取屏幕高度信息
        heightPixels = dm.heightPixels;

        // One two-element buffer is filled by getLocationInWindow on every scroll event. It is
        // final so the anonymous listener can capture it.
        final int[] location_one = new int[2];
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (!fragmentVisible) return;
                // The filter applies only on screens up to 1920 pixels tall while scrollFirst is
                // true. There, offsets up to 370, such as the onResume scroll, are ignored
                // entirely. On a 2160-pixel screen, or once any event gets through, every event is
                // handled.
                if (y <= 370 && scrollFirst && heightPixels <= 1920) {
                    return;
                }

                scrollFirst = false;
                // The go-top button shows from offset 2000 down. For example, y = 1999 hides it
                // and y = 2000 shows it.
                if (y >= 2000) {
                    iv_go_top.setVisibility(View.VISIBLE);
                } else {
                    iv_go_top.setVisibility(View.GONE);
                }
                // The tab is chosen by where goodsDetail sits in the window, not by the scroll
                // offset. At a window y of 400 or more the host selects tab 0; at 399 or less, tab
                // 1.
                goodsDetail.getLocationInWindow(location_one);
                if (location_one[1] >= 400) {
                    ((ProductDetailNewsActivity) getActivity()).setSelectedPosition(0);
                } else {
                    ((ProductDetailNewsActivity) getActivity()).setSelectedPosition(1);
                }
                activity.setTitleAlpha(y);
                // Moving the banner by half the offset with integer division makes it scroll at
                // half speed. For example, y = 375 translates it by 187.
                connbaner_root.setTranslationY(y / 2);
            }
        });
        // The adapter starts empty. Both a tap on an item and a tap on a child view with id
        // footer_root open the comment page through the host.
        commentAdapter = new ProdectCommentAdapter(getContext(), new ArrayList<CommentEntity>());
        // The footer is inflated on its own. Its root view sends taps to this fragment's onClick,
        // whose footer_root case also opens the comment page.
        commentFoot = LayoutInflater.from(getContext()).inflate(R.layout.product_comment_footer, null);
        footer_root = (LinearLayout) commentFoot.findViewById(R.id.footer_root);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.footer_root:
                        activity.openFragment();
                        break;
                }
            }
        });
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                activity.openFragment();
            }
        });
        footer_root.setOnClickListener(this);
    }

    /**
     * Written once in loadViewForCode from the default display metrics.
     */
    int heightPixels;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This only stores the flag, so it is safe to call before the views exist. The scroll
        // listener reads the flag on each event.
        fragmentVisible = isVisibleToUser;
        Log.i("onScrollChanged", "setUserVisibleHint: isVisibleToUser=" + isVisibleToUser);
    }

    private void init() {
        // initView comes first because it creates the child web fragment, the click handlers and
        // the bus subscriptions. The product number from intentBean is shown as a placeholder
        // until initDetailView sets the product name.
        initView();
        initTabView();
        initSlide();
        initRecommendView();
        if (intentBean != null) {
            activity_porduct_detail_tv_name.setText(intentBean.getProductNumber());
        }
    }

    private void initTabView() {
        // The insertion order defines the tab indexes that currIndex and scrollCursor use.
        tabTextList.add(goodsDetail);
        tabTextList.add(goodsConfig);
    }

    private void initView() {
        iv_go_top.setVisibility(View.GONE);
        goodsInfoWebFragment = new GoodsInfoWebFragment();
        // The web fragment gets the same arguments bundle, so it sees the same "data" and
        // "PRODUCT_ID" entries as this fragment.
        goodsInfoWebFragment.setArguments(getArguments());
        fragmentList.add(goodsInfoWebFragment);
        currFragment = goodsInfoWebFragment;
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the cost of possibly losing it on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.frameLayout_content, currFragment).commitAllowingStateLoss();
        iv_go_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.smoothScrollTo(0, 0);
            }
        });
        // Setting even an empty listener makes the view clickable, so taps on it are consumed and
        // do nothing.
        pull_up_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        linear_choice_color_size.setOnClickListener(this);
        text_tariff_skipe.setOnClickListener(this);
        linear_youhui.setOnClickListener(this);

        // These bus subscriptions live from view creation until the view is recreated or until
        // onDestroy, which unregisters them under the same tags.
        if (cartObservable != null) {
            RxBus.get().unregister("ADD_CART", cartObservable);
        }
        if (observable != null) {
            RxBus.get().unregister("CHOICE_ADDRESS", observable);
        }
        // Each cart event marks the spec as user-edited and shows "color，size，N件". For example,
        // color Red, size M and amount 2 give "Red，M，2件".
        cartObservable = RxBus.get().register("ADD_CART");
        cartObservable.subscribeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<AddCartBean>() {
                    @Override
                    public void call(AddCartBean addCartBean) {
                        isEditData = true;
                        StringBuilder str = new StringBuilder();
                        str.append(addCartBean.getColor() + "，")
                                .append(addCartBean.getSize() + "，")
                                .append(addCartBean.getAmount() + "件");
                        tv_current_goods.setText(str);
                    }
                });
        // The address parts are joined with no separator, in the order province, city, area,
        // street address. itemProductCartClick and getAddressOnSuccess build the same text.
        observable = RxBus.get().register("CHOICE_ADDRESS");
        observable.subscribeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<EditAddressRequestEntity>() {
                    @Override
                    public void call(EditAddressRequestEntity editAddressRequestEntity) {
                        StringBuilder addressStr = new StringBuilder();
                        addressStr.append(editAddressRequestEntity.getProvince())
                                .append(editAddressRequestEntity.getCity())
                                .append(editAddressRequestEntity.getArea())
                                .append(editAddressRequestEntity.getAddr());
                        text_address.setText(addressStr);
                    }
                });
        // One adapter is created per view creation and reused by every coupon popup through
        // setData. Its listener is this fragment, which receives itemCouponToUse.
        couponAdapter = new CouponAdapter(this);
        linear_comment.setOnClickListener(this);
        // This controller sends the coupon claim request and reports back through
        // getCouponLinquOnSuccess or getCouponLinquOnFail.
        linquController = new CouponLinquController(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are the same tags that initView registered, so the bus drops this fragment's
        // subscribers when it is destroyed.
        RxBus.get().unregister("ADD_CART", cartObservable);
        RxBus.get().unregister("CHOICE_ADDRESS", observable);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the countdown task, if one was assigned, so it does not keep ticking after the
        // views are gone.
        if (mCountDownTaskss != null) {
            mCountDownTaskss.cancel();
        }

    }

    /**
     * The banner's full image URLs. The list is reused across calls and cleared at the start of
     * each one.
     */
    private List<String> imgdatasBig;

    /**
     * With setDetailData false it uses the single image from intentBean; with true it uses every
     * picture in prodectBean.getShowPics(). Each path gets the CDN prefix. prodectBean must not be
     * null on either path, because it is read after the branch.
     */
    private void initBannerView(boolean setDetailData) {
        if (imgdatasBig != null) {
            imgdatasBig.clear();
        } else {
            imgdatasBig = new ArrayList<>();
        }
        if (!setDetailData) {
            if (intentBean != null) {
                imgdatasBig.add("https://cdn.shop.example/photos/" + intentBean.getProductUrl());
            }
        } else if (prodectBean.getShowPics() != null) {
            for (int i = 0; i < prodectBean.getShowPics().size(); i++) {
                imgdatasBig.add("https://cdn.shop.example/photos/" + prodectBean.getShowPics().get(i).getPicture());
            }
        }
        // Without detail pictures no adapter is built, so a URL list built from intentBean alone
        // is never shown.
        if (prodectBean.getShowPics() == null) {
            return;
        }
        photoAdapter = new PhotoAdapter(getContext(), imgdatasBig, prodectBean.getVideoUrl(), prodectBean.getProductName(), prodectBean.getVideoTime());
        // The total counts the detail pictures, and the page listener shows a 1-based index. Page
        // 0 shows "1" of that total.
        totalTextView.setText("" + prodectBean.getShowPics().size());
        imagesViewPager.setAdapter(photoAdapter);
        imagesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                nowTextView.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * This is the host's entry point once product details are loaded. The banner goes first, then
     * every detail field; after that the host's loading dialog is hidden.
     */
    public void setProdectBean(ProdectDetailNewBean prodectBean) {
        this.prodectBean = prodectBean;
        initBannerView(true);
        initDetailView();
        activity.hidePopupDialog();
    }


    //选择商品时的数据
    private void setChoiceData(boolean isEdit) {
        // Builds the default spec label from the selected value (select == 1) in each of the first
        // two property groups. For example, Black and XL give "Black，XL，1件". The product must have
        // at least two property groups, or get(1) throws.
        if (!isEdit) {
            StringBuilder str = new StringBuilder();
            for (ProdectDetailNewBean.PropertyProductEntitiesBean.ChildValuesBean valuesBean : prodectBean.getPropertyProductEntities().get(0).getChildValues()) {
                if (valuesBean.getSelect() == 1) {
                    str.append(valuesBean.getName() + "，");
                }
            }
            for (ProdectDetailNewBean.PropertyProductEntitiesBean.ChildValuesBean valuesBean : prodectBean.getPropertyProductEntities().get(1).getChildValues()) {
                if (valuesBean.getSelect() == 1) {
                    str.append(valuesBean.getName() + "，");
                }
            }
            str.append("1件");
            tv_current_goods.setText(str);
        }

    }

    //商品详情数据
    private void initDetailView() {
        if (intentBean != null) {
            activity_porduct_detail_tv_name.setText(intentBean.getProductNumber());
        }
        // The product number placeholder is set before this check, so it stays when no product has
        // been delivered yet.
        if (prodectBean == null) {
            return;
        }
        // This text is the fallback for price types other than 1. Type 1 formats the price again
        // through DoubleUtils.getPrice.
        price.setMoneyText("" + prodectBean.getPrice());
        setChoiceData(isEditData);
        // The address controller is created only when a login token is present. Its replies come
        // back through getAddressOnSuccess and getAddressOnFail.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            manageAddressController = new ManageAddressController(this);
        }
        if (!TextUtils.isEmpty(prodectBean.getProductSubName())) {
            subTitle.setText(prodectBean.getProductSubName());
        } else {
            subTitle.setVisibility(View.GONE);
        }
        // The flash-sale block is hidden first so that only case 2 shows it. A priceType with no
        // case keeps this hidden block and the layout's default visibility for the others.
        linear_isSkipe.setVisibility(View.GONE);
        switch (prodectBean.getPriceType()) {
//                固定金额活动
            case 1:
                price.setMoneyText(DoubleUtils.getPrice(prodectBean.getPrice()));
                linear_price.setVisibility(View.VISIBLE);
                break;
            case 2:
//                秒杀活动
                linear_isSkipe.setVisibility(View.VISIBLE);
                ll_discount.setVisibility(View.GONE);
                linear_price.setVisibility(View.GONE);
                // Paint.setFlags replaces every flag, so anti-aliasing is turned back on in the
                // next line. Case 3 does the same in one call by combining both flags.
                include_activity_product_detail_rush_buy_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                include_activity_product_detail_rush_buy_old_price.getPaint().setAntiAlias(true);
                if (prodectBean.getSpike() != null) {

                    include_activity_product_detail_rush_buy_info_price_number.setMoneyText(DoubleUtils.getPrice(prodectBean
                            .getSpike().getPrice()));
                    include_activity_product_detail_rush_buy_old_price.setText("¥" + DoubleUtils.setPrice(prodectBean.getTagDiscount().doubleValue()));
                    // Flag "1" shows the ends-in text and any other flag shows the starts-in text.
                    // A null flag throws here.
                    if (prodectBean.getSpike().getFlag().equals("1")) {
                        include_activity_product_detail_rush_buy_info_tv_time.setText("距结束还剩");
                    } else {
                        include_activity_product_detail_rush_buy_info_tv_time.setText("距开始还有");
                    }
                    // The countdown gets the remaining time from the spike data. While it runs,
                    // onTick rewrites the time label.
                    countdownview.start(prodectBean.getSpike().getTime());
                    ll_common_articles.setVisibility(View.GONE);
                    ll_seckill_service.setVisibility(View.VISIBLE);
                    line_sec_kill.setVisibility(View.VISIBLE);

                }
                break;
//                打折
            case 3:
                ll_discount.setVisibility(View.VISIBLE);
                moneyview_true_price.setMoneyText("" + prodectBean.getRebate().getRebatePrice());
                tv_price_old_discount.setText("¥" + prodectBean.getPrice());
                tv_price_old_discount.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

                // The sentence says each user's first N items per day get R-fold pricing; for
                // example N = 2 and R = "8.5" give "每位用户每日前2件商品享受8.5折优惠", 19 characters.
                SpannableStringBuilder text = new SpannableStringBuilder();
                text.append("每位用户每日前")
                        .append(String.valueOf(prodectBean.getRebate().getNum()))
                        .append("件商品享受")
                        .append(String.valueOf(prodectBean.getRebate().getRebateRatio()))
                        .append("折优惠");

                // The highlighted range is counted back from the end, covering the ratio plus "折".
                // For length 19 and ratio "8.5", it runs from 19 - 3 - 3 = 13 to 19 - 2 = 17,
                // which is "8.5折". The count relies on the fixed three-character "折优惠" ending.
                text.setSpan(new RoundBackgroundColorSpan(getResources().getColor(R.color.white),
                                4, getResources().getColor(R.color.color_FF5A5A), (int)
                                Utils.dp2px(12f)),
                        text.toString().length() - 3 - prodectBean.getRebate().getRebateRatio().length(), text.toString().length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tv_info.setText(text);
                break;
        }
        // The sold-out image shows when stock is zero or negative. getRepertorySelect() must not
        // be null.
        if (prodectBean.getRepertorySelect().getCount() <= 0) {
            iv_sell_out.setVisibility(View.VISIBLE);
        } else {
            iv_sell_out.setVisibility(View.GONE);
        }
        articleBeanList = JSONArray.parseArray(prodectBean.getArticles(), ArticleBean.class);

        setArticlesUi();

        // Only tagType 3 shows the tag icon, the tariff entry and the tax text, and parses
        // articlesGlobal for the tariff popup.
        if (prodectBean.getTagType() == 3) {
            iv_global_icon.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getActivity(), "https://cdn.shop.example/photos/" + prodectBean.getTagImg(), iv_global_icon);
            articlesGlobal = JSONArray.parseArray(prodectBean.getArticlesGlobal(), ArticleBean.class);
            text_tariff_skipe.setVisibility(View.VISIBLE);
            text_tariff_skipe.setText(String.format(getString(R.string.inlet_interest_rate_txt), prodectBean.getTax()));
            linear_tariff.setVisibility(View.GONE);
            text_tariff.setText(String.format(getString(R.string.inlet_interest_rate_txt), prodectBean.getTax()));
            activity_porduct_detail_tv_name.setText(prodectBean.getProductName());
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_global);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            SpannableStringBuilder ss = new SpannableStringBuilder();
            // Three spaces are added; the image span covers the first two and the third separates
            // the icon from the name. The tag-price block below builds the same layout with a
            // different icon.
            ss.append("   ");
            ss.append(prodectBean.getProductName());
            ss.setSpan(new CenterAlignImageSpan(drawable), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            activity_porduct_detail_tv_name.setText(ss);

        } else {
            text_tariff_skipe.setVisibility(View.GONE);
            linear_tariff.setVisibility(View.GONE);
            activity_porduct_detail_tv_name.setText(prodectBean.getProductName());
        }
//        标签价格必须大于商品现价
        if (prodectBean.getTagDiscount() > prodectBean.getPrice() && prodectBean.getSpike() == null) {
            tv_tag_price.setText(DoubleUtils.setPrice(prodectBean.getTagDiscount().doubleValue()));
            tv_tag_price.setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_discount_list);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            SpannableStringBuilder ss = new SpannableStringBuilder();
            ss.append("   ");
            ss.append(prodectBean.getProductName());
            ss.setSpan(new CenterAlignImageSpan(drawable), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            activity_porduct_detail_tv_name.setText(ss);
        }
        linear_choice_address.setOnClickListener(this);
        text_comment_num.setText("(" + prodectBean.getCommentCount() + ")");
        text_conment_hou.setText(String.format(getString(R.string.praise_num_txt), prodectBean.getCommentGood()));
        text_conment_hou.setText("好评" + prodectBean.getCommentGood() + "%");
        // Status 1 hides the coupon row and returns before any coupon is parsed, so couponEntities
        // keeps whatever it held before.
        if (prodectBean.getStatus() == 1) {
            linear_youhui.setVisibility(View.GONE);
            return;
        }

        if (!TextUtils.isEmpty(prodectBean.getCouponCodeResponses())) {
            linear_youhui.setVisibility(View.VISIBLE);
            text_youhui_one.setVisibility(View.GONE);
            text_youhui_two.setVisibility(View.GONE);
            text_youhui_three.setVisibility(View.GONE);
            // Only the first three coupons get chips, and each only if its entry is not null. The
            // whole list is still shown in the popup.
            couponEntities = JSONArray.parseArray(prodectBean.getCouponCodeResponses(), CouponEntity.class);
            if (couponEntities == null || couponEntities.size() == 0) {
                linear_youhui.setVisibility(View.GONE);
                return;
            }
            if (couponEntities.size() > 0 && couponEntities.get(0) != null) {
                text_youhui_one.setVisibility(View.VISIBLE);
                setYouhuiData(text_youhui_one, couponEntities.get(0));
            }
            if (couponEntities.size() > 1 && couponEntities.get(1) != null) {
                text_youhui_two.setVisibility(View.VISIBLE);
                setYouhuiData(text_youhui_two, couponEntities.get(1));
            }
            if (couponEntities.size() > 2 && couponEntities.get(2) != null) {
                text_youhui_three.setVisibility(View.VISIBLE);
                setYouhuiData(text_youhui_three, couponEntities.get(2));
            }

        } else {
            linear_youhui.setVisibility(View.GONE);
        }
    }

    /**
     * priceType 2 fills the three flash-sale labels; any other type fills the three common rows.
     * Either way only the first three article names are shown. An empty list leaves the labels and
     * rows as they were.
     */
    private void setArticlesUi() {
        if (prodectBean.getPriceType() == 2) {
            ll_common_articles.setVisibility(View.GONE);
            ll_seckill_service.setVisibility(View.VISIBLE);
            line_sec_kill.setVisibility(View.VISIBLE);
            if (articleBeanList.size() >= 3) {
                tv_seckill_article_one.setText(articleBeanList.get(0).getName());
                tv_seckill_article_two.setText(articleBeanList.get(1).getName());
                tv_seckill_article_three.setText(articleBeanList.get(2).getName());
            } else if (articleBeanList.size() == 2) {
                tv_seckill_article_one.setText(articleBeanList.get(0).getName());
                tv_seckill_article_two.setText(articleBeanList.get(1).getName());
                tv_seckill_article_three.setVisibility(View.GONE);
            } else if (articleBeanList.size() == 1) {
                tv_seckill_article_one.setText(articleBeanList.get(0).getName());
                tv_seckill_article_two.setVisibility(View.GONE);
                tv_seckill_article_three.setVisibility(View.GONE);
            }
        } else {
            ll_common_articles.setVisibility(View.VISIBLE);
            ll_seckill_service.setVisibility(View.GONE);
            line_sec_kill.setVisibility(View.GONE);
            if (articleBeanList.size() >= 3) {
                linear_artices_three.setVisibility(View.VISIBLE);
                linear_artices_two.setVisibility(View.VISIBLE);
                linear_artices_one.setVisibility(View.VISIBLE);
                text_artices_one.setText(articleBeanList.get(0).getName());
                text_artices_two.setText(articleBeanList.get(1).getName());
                text_artices_three.setText(articleBeanList.get(2).getName());
            } else if (articleBeanList.size() == 2) {
                linear_artices_three.setVisibility(View.GONE);
                linear_artices_two.setVisibility(View.VISIBLE);
                linear_artices_one.setVisibility(View.VISIBLE);
                text_artices_two.setText(articleBeanList.get(1).getName());
                text_artices_one.setText(articleBeanList.get(0).getName());
            } else if (articleBeanList.size() == 1) {
                linear_artices_three.setVisibility(View.GONE);
                linear_artices_two.setVisibility(View.GONE);
                linear_artices_one.setVisibility(View.VISIBLE);
                text_artices_one.setText(articleBeanList.get(0).getName());
            }
        }
    }

    private ImageView image_artices_one, image_artices_two, image_artices_three;

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Type "10" is a cash coupon: with a spending threshold it reads "满X减Y", with Y cut to an int
     * (so 20.9 shows as 20), and without one it shows the amount in yuan. Every other type is
     * shown as a discount ratio ending in "折" or "折券".
     */
    private void setYouhuiData(TextView view, CouponEntity couponEntity) {
        if ("10".equals(couponEntity.getType())) {
            if (couponEntity.getFullAmountUse() > 0) {
                view.setText("满" + couponEntity.getFullAmountUse() + "减" + (int) couponEntity.getAmount());
            } else {
                view.setText(couponEntity.getAmount() + " 元");
            }
        } else {
            if (couponEntity.getFullAmountUse() > 0) {
                view.setText("满" + couponEntity.getFullAmountUse() + Utils.floast2String(couponEntity.getAmount()) + "折");
            } else {
                view.setText(Utils.floast2String(couponEntity.getAmount()) + "折券");
            }
        }
    }

    /**
     * Divides x by total and formats the result as a percentage in the default locale with at
     * least two decimal places. For example, 1 and 3 give 33.33%. A total of 0 gives 0, and a null
     * argument throws when unboxed.
     */
    public String getPercent(Integer x, Integer total) {
        Double percentage = 0d;
        if (total == 0) {
            percentage = 0d;
        } else {
            percentage = x * 1.0 / total;
        }
        NumberFormat nFromat = NumberFormat.getPercentInstance();
        nFromat.setMinimumFractionDigits(2);
        return nFromat.format(percentage);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_choice_color_size:
                activity.addCart(true);
                break;

            // Going back to the detail tab repaints the tabs for index 0, shows the web fragment
            // and then records it as the current one.
            case R.id.goods_detail:
                currIndex = 0;
                scrollCursor();
                switchFragment(currFragment, goodsInfoWebFragment);
                currFragment = goodsInfoWebFragment;
                break;
            case R.id.linear_choice_address:
                // The address popup is built on the first tap with the address list as it is at
                // that moment. Later taps reuse it.
                if (choicePopup == null) {
                    choicePopup = new AddressChoicePopup(getActivity(), addressEntities, this);
                    choicePopup.setPopupAnimaStyle(R.style.mypopwindow_anim_style);
                    choicePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            Utils.backgroundAlpha(getActivity(), 1f);
                            choicePopup.dismiss();
                        }
                    });
                }
                if (addressEntities == null) {
                    choicePopup.setSelect(true);
                }
                // The window is dimmed to half alpha, and the popup's dismiss listener sets it
                // back to 1.
                Utils.backgroundAlpha(getActivity(), 0.5f);
                choicePopup.showPopupWindow();
                break;
            // The tariff row and the tariff label open the same lazily built TariffPopup, so
            // whichever is tapped first creates it.
            case R.id.linear_tariff:
                if (tariffPopup == null) {
                    tariffPopup = new TariffPopup(getActivity(), articlesGlobal);
                    tariffPopup.setPopupAnimaStyle(R.style.mypopwindow_anim_style);
                    tariffPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            Utils.backgroundAlpha(getActivity(), 1f);
                            tariffPopup.dismiss();
                        }
                    });
                }
                Utils.backgroundAlpha(getActivity(), 0.5f);
                tariffPopup.showPopupWindow();
                break;
            case R.id.linear_youhui:
                // The coupon popup opens only when LoginUtil.checkLogin returns true, and not
                // while one is already showing.
                if (LoginUtil.checkLogin(getContext())) {
                    if (window == null) {
                        showPopwindow();
                    } else if (!window.isShowing()) {
                        showPopwindow();
                    }
                }
                break;
            case R.id.linear_comment:
                activity.openFragment();
                break;
            case R.id.text_tariff_skipe:
                if (tariffPopup == null) {
                    tariffPopup = new TariffPopup(getActivity(), articlesGlobal);
                    tariffPopup.setPopupAnimaStyle(R.style.mypopwindow_anim_style);
                    tariffPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            Utils.backgroundAlpha(getActivity(), 1f);
                            tariffPopup.dismiss();
                        }
                    });
                }
                Utils.backgroundAlpha(getActivity(), 0.5f);
                tariffPopup.showPopupWindow();
                break;
            // This close button lives inside the coupon popup, whose showPopwindow sends its
            // clicks here.
            case R.id.image_close:
                window.dismiss();
                break;
            case R.id.footer_root:
                activity.openFragment();
                break;
        }
    }

    /**
     * Dims the window, fills the adapter with couponEntities in type-1 mode and shows the list in
     * a new focusable popup that spans the width and half the decor view's height, anchored at the
     * bottom. On dismiss it restores alpha and asks the host to refresh its data.
     */
    private void showPopwindow() {
        Utils.backgroundAlpha(getActivity(), 0.5f);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popwindowlayout, null);
        RecyclerView recycl_coupon = (RecyclerView) view.findViewById(R.id.recycl_coupon);
        ImageView image_close = (ImageView) view.findViewById(R.id.image_close);
        image_close.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycl_coupon.setLayoutManager(manager);
        recycl_coupon.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity(), R.drawable
                .divider_list_coupn));
        couponAdapter.setType(1);
        couponAdapter.setData(couponEntities);
        recycl_coupon.setAdapter(couponAdapter);
        window = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, getActivity().getWindow().getDecorView().getHeight() / 2);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable dw = new ColorDrawable(0x8F000000);
        // This second background replaces the BitmapDrawable set just above.
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation(linear_youhui, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.backgroundAlpha(getActivity(), 1f);
                activity.updataData();
            }
        });
    }

    //商品详情:滑动字体颜色改变
    private void scrollCursor() {
        // Paints the tab at currIndex red and every other tab black.
        for (int i = 0; i < tabTextList.size(); i++) {
            TextView textView = tabTextList.get(i);
            textView.setTextColor(i == currIndex ? getResources().getColor(R.color.red_main) : getResources()
                    .getColor(R.color.black));
        }
    }

    private void switchFragment(Fragment from, Fragment to) {
        // Does nothing when the target is already current. Otherwise it hides the source and
        // either adds the target for the first time or shows it again.
        if (currFragment != to) {
            if (!to.isAdded()) {
                getFragmentManager().beginTransaction().hide(from).add(R.id.frameLayout_content, to).commitAllowingStateLoss();
            } else {
                getFragmentManager().beginTransaction().hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onStatusChanged(SlideDetailsLayout.Status status) {
        // Status OPEN shows the go-top button and the collapse hint. Any other status hides the
        // button and shows the expand hint, and each case sets the host's title bar to a different
        // mode.
        if (status == SlideDetailsLayout.Status.OPEN) {
            iv_go_top.setVisibility(View.VISIBLE);
            pull_up_view.setText(R.string.dropdown_collapse_detail_txt);
            activity.operaTitleBar(true, true, false);
        } else {
            iv_go_top.setVisibility(View.GONE);
            pull_up_view.setText(R.string.dropup_search_detail_txt);
            activity.operaTitleBar(false, false, true);
        }
    }

    @Override
    public void resultCommmentError(String errorMsg) {

    }

    @Override
    public void resultCommentOk(JSONObject object) {
        com.calmenex.duoji.utils.Log.e("resultCommentOk", object.toJSONString());
        // Any result other than "ok" shows a failure toast. A missing "result" key throws here.
        if (!object.getString("result").equals("ok")) {
            ToastUtil.show(R.string.get_evaluation_fail_txt);
        } else {
            List<CommentEntity> entities = JSONArray.parseArray(object.getJSONObject("object").getJSONArray("comments")
                    .toJSONString(), CommentEntity.class);
            List<CommentEntity> entityList = new ArrayList<>();
            // Only comments that have pictures are kept. When at least one is kept, an itemType 2
            // entry is appended after them; getPics() must not be null.
            for (CommentEntity commentEntity : entities) {
                if (commentEntity.getPics().size() > 0) {
                    entityList.add(commentEntity);
                }
            }
            if (entityList.size() > 0) {
                CommentEntity commentEntity = new CommentEntity();
                commentEntity.setItemType(2);
                entityList.add(commentEntity);
            }
        }
    }


    @Override
    public void itemProductCartClick(EditAddressRequestEntity entity) {
        // Called by the address popup when an address is chosen. The popup is closed before the
        // label is updated.
        if (choicePopup != null) {
            choicePopup.dismiss();
        }
        StringBuilder addressStr = new StringBuilder();
        addressStr.append(entity.getProvince())
                .append(entity.getCity())
                .append(entity.getArea())
                .append(entity.getAddr());
        text_address.setText(addressStr);
    }

    @Override
    public void getAddressOnSuccess(JSONObject object) {
        if (!object.getString("result").equals("ok")) {
            return;
        }
        // A null or empty address array leaves the label and addressEntities unchanged.
        if (object.getJSONArray("object") == null || object.getJSONArray("object").size() <= 0) {
            return;
        }

        addressEntities = JSONArray.parseArray(object.getJSONArray("object").toString(), EditAddressRequestEntity.class);
        StringBuilder addressStr = new StringBuilder();
        // The first address is shown first. The loop then overwrites it with the first address
        // whose def is "1" and marks that one selected. For example, [A, B(def "1")] ends showing
        // B.
        addressStr.append(addressEntities.get(0).getProvince())
                .append(addressEntities.get(0).getCity())
                .append(addressEntities.get(0).getArea())
                .append(addressEntities.get(0).getAddr());
        text_address.setText(addressStr);

        for (int i = 0; i < addressEntities.size(); i++) {
            if (addressEntities.get(i).getDef().equals("1")) {
                addressEntities.get(i).setSelect(true);
                StringBuilder addressStr1 = new StringBuilder();
                addressStr1.append(addressEntities.get(i).getProvince())
                        .append(addressEntities.get(i).getCity())
                        .append(addressEntities.get(i).getArea())
                        .append(addressEntities.get(i).getAddr());
                text_address.setText(addressStr1);
                return;
            }
        }
    }

    @Override
    public void getAddressOnFail(String errorMsg) {

    }

    @Override
    public void deleteAddressOnSuccess(String msg) {

    }

    @Override
    public void deleteAddressOnFail(String error) {

    }

    @Override
    public void itemGraySelectAdd(int position) {

    }

    @Override
    public void onTick(View v, long millisUntilFinished) {
        // Milliseconds are cut to whole seconds before formatting. For example, 125999 ms becomes
        // 125 seconds.
        long secondsLeft = new Long((millisUntilFinished / 1000)).intValue();
        include_activity_product_detail_rush_buy_info_tv_time.setText(DateUtil.secToTime(new Long(secondsLeft).intValue()));
    }


    @Override
    public void itemCouponToUse(CouponEntity couponsBean) {
        // Only codeStatus 10 can be claimed; the coupon is remembered so the success handler can
        // find it. Any other status shows an already-claimed toast.
        if (couponsBean.getCodeStatus() == 10) {
            couponsBeanId = couponsBean;
            linquController.couponLinqu(couponsBean.getCouponId());
        } else {
            ToastUtil.show(R.string.already_get_coupons_txt);
        }
    }

    @Override
    public void itemCouponSelectAdd(int position) {

    }

    @Override
    public void itemCouponSelectRemove() {

    }

    @Override
    public void getCouponLinquOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            for (CouponEntity couponsBean : couponEntities) {
                // The matched coupon is set to status 20, so the adapter redraws it and
                // itemCouponToUse refuses to claim it again. A non-"ok" result shows the server's
                // errorMsg instead.
                if (couponsBean.getCouponId() == couponsBeanId.getCouponId()) {
                    couponsBean.setCodeStatus(20);
                }
            }
            couponAdapter.notifyDataSetChanged();
            ToastUtil.show(R.string.get_coupons_sucess_txt);
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }

    }

    @Override
    public void getCouponLinquOnFail(String error) {
        // The popup must exist here. Claims start only from its adapter, so window was set by
        // showPopwindow.
        window.dismiss();
        ToastUtil.show(getContext(), error);

    }

    @Override
    public void onFinish(View v) {

    }

    private View setCommentItem(LinearLayout root, CommentEntity commentEntity, boolean isChild) {
        View view = inflater.inflate(R.layout.prodect_item_comment_info, root, false);
        TextView item_comment_tv_nick_name = (TextView) view.findViewById(R.id.item_comment_tv_nick_name);
        LinearLayout linear_img_comment = (LinearLayout) view.findViewById(R.id.linear_img_comment);
        RatingBarView fragment_order_detail_comment_rb_beg = (RatingBarView) view.findViewById(R.id.fragment_order_detail_comment_rb_beg);
        TextView item_comment_tv_content = (TextView) view.findViewById(R.id.item_comment_tv_content);
        item_comment_tv_nick_name.setText(commentEntity.getNickName());
        item_comment_tv_content.setText(commentEntity.getContent());
        // Converts the score to stars by dividing by 20. For an integer score, 100 gives 5 and 90
        // gives 4.
        fragment_order_detail_comment_rb_beg.setStar(commentEntity.getScore() / 20);
        for (int i = 0; i < commentEntity.getPics().size(); i++) {
            linear_img_comment.addView(addImage(linear_img_comment, commentEntity.getPics().get(i), commentEntity.getPics()));
        }
        return view;
    }

    private View addImage(LinearLayout linearImgComment, final String pictureUrl, final List<String> urls) {
        int imgPos = 0;
        // Finds the picture's position by reference equality, keeping the last match.
        // setCommentItem passes elements of urls itself, so this is that element's index.
        for (int i = 0; i < urls.size(); i++) {
            if (urls.get(i) == pictureUrl) {
                imgPos = i;
            }
        }
        final View view = inflater2.inflate(R.layout.prodect_item_comment_pic, linearImgComment, false);
        final RoundedImageView iv_comment = (RoundedImageView) view.findViewById(R.id.item_comment_nest_iv_comment);
        final int finalPosition = imgPos;
        // Tapping a thumbnail opens the full picture list in ShowPhotoActivity, starting at this
        // picture's index.
        iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPhotoActivity.startActivity(getContext(), urls, finalPosition);
            }
        });
        ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + pictureUrl, iv_comment);
        return view;
    }


    private void initSlide() {

    }

    private void initRecommendView() {

    }

}
