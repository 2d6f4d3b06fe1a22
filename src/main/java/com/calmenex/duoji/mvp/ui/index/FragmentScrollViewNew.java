/*
 * Builds a product detail screen: it reads a parcelable product and a display flag from the
 * fragment arguments and places a picture banner header and a content view inside a pull-to-zoom
 * scroll view. It then fills in the name, prices, sold count, comment totals, coupon labels, the
 * default address and the first comments. Controllers report back through the view callbacks this
 * fragment implements: addresses, comments, likes and coupon claims. The coupon list and the
 * coupon whose claim is pending are shared between setData, the coupon popup and the claim
 * callbacks. onCreateView must bind views before initView, and initView must run before setData,
 * because each step reads what the previous one set up.
 */
package com.calmenex.duoji.mvp.ui.index;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hitomi.tilibrary.TransferImage;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.CommentAdapter;
import com.calmenex.duoji.adapter.CommentNestAdapter;
import com.calmenex.duoji.adapter.CouponAdapter;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.entity.CommentEntity;
import com.calmenex.duoji.entity.CouponEntity;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.entity.ProdectDetailNewBean;
import com.calmenex.duoji.mvp.controller.userInfoController.CouponLinquController;
import com.calmenex.duoji.mvp.controller.userInfoController.ManageAddressController;
import com.calmenex.duoji.mvp.controller.wingmanController.CommentController;
import com.calmenex.duoji.mvp.controller.wingmanController.ZanController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.mvp.ui.activity.UserCommentActivity;
import com.calmenex.duoji.mvp.ui.customView.RatingBarView;
import com.calmenex.duoji.mvp.ui.usercenter.AccountManagement.AddressManagmentActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.CouponLinquView;
import com.calmenex.duoji.mvp.uiView.userInfoView.ManageAddressView;
import com.calmenex.duoji.mvp.uiView.wingmanView.CommentListView;
import com.calmenex.duoji.mvp.uiView.wingmanView.ZanView;
import com.calmenex.duoji.utils.BannerImageLoader;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.Utils;
import com.calmenex.duoji.widgets.MoneyView;
import com.calmenex.duoji.widgets.pullview.PullToZoomScrollViewEx;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.erehmi.countdown.CountDownTask;
import io.github.erehmi.countdown.CountDownTimers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the view for the address, comment, like and coupon-claim controllers and as the listener
 * for the adapters and the countdown. Several interface callbacks have empty bodies, so only the
 * implemented ones change the screen.
 */
public class FragmentScrollViewNew extends BaseFragment implements ManageAddressView, View.OnClickListener, CommentAdapter.ItemCommentListener, CommentNestAdapter.ItemCommentNestListener, CommentListView, ZanView, CountDownTimers.OnCountDownListener, CouponAdapter.ItemCouponListener, CouponLinquView {
    @BindView(R.id.scrollView)
    PullToZoomScrollViewEx scrollView;
    /**
     * ButterKnife does not bind the fields from here down to view_ge_line; loadViewForCode looks
     * them up in layouts it inflates itself, so they stay null until that method runs.
     */
    Banner banner;
    TextView activity_porduct_detail_tv_name;
    TextView activity_product_detail_tv_transformPrice;
    TextView activity_product_detail_tv_priceNumber;
    TextView text_address;
    MoneyView text_price;
    LinearLayout linear_choice_address;
    LinearLayout linear_comment_detail;
    LinearLayout linear_youhui;
    LinearLayout linear_isSkipe;
    TextView activity_product_detail_more_comment;
    TextView text_comment_num;
    TextView text_comment_shu;
    TextView text_youhui_one;
    TextView text_youhui_two;
    View view_ge_line;
    TextView text_youhui_three;
    /**
     * A new popup is built on every showPopwindow; the claim callbacks and itemCouponToUse dismiss
     * it, so they depend on the popup having been shown first.
     */
    private PopupWindow window;
    private RecyclerView recycler_coupon;
    private CouponAdapter couponAdapter;
    /**
     * Parsed in setData and handed to couponAdapter as its data, so the status changes made after
     * a claim show up once the adapter is notified.
     */
    private List<CouponEntity> couponEntities;
    private ImageView image_close;
    /**
     * Set in itemCouponToUse just before the claim request; getCouponLinquOnSuccess matches
     * coupons against its id.
     */
    private CouponEntity couponsBeanId;
    protected LayoutInflater inflater;
    protected LayoutInflater inflater2;
    MoneyView include_activity_product_detail_rush_buy_info_price_number;
    TextView include_activity_product_detail_rush_buy_info_tv_getNumber;
    TextView include_activity_product_detail_rush_buy_old_price;
    TextView include_activity_product_detail_rush_buy_info_tv_p;
    TextView include_activity_product_detail_rush_buy_info_tv_time;
    /**
     * Banner URLs and full-size URLs are filled in the same loop, so index i in both lists refers
     * to the same picture.
     */
    private List<String> imgdatas;
    private List<String> imgdatasBig;
    private List<ImageView> bgdatas;
    /**
     * Read from the "data" argument in initView; setData, the click handlers and the comment load
     * all read it, so it must be present before they run.
     */
    private ProdectDetailNewBean prodectBean;
    private ManageAddressController manageAddressController;
    private ZanController zanController;
    private CommentController commentController;
    private CommentAdapter commentAdapter;
    /**
     * Stays null until the first setData registers on the "CHOICE_ADDRESS" bus topic.
     */
    private Observable<EditAddressRequestEntity> observable = null;
    private List<CommentEntity> discussBeen = new ArrayList<>();
    /**
     * Passed as the page argument to the first comment load; no method in this class changes it,
     * so it stays 0.
     */
    private int pageNum = 0;
    /**
     * The back key handler set up in getFocus closes this viewer while it is showing.
     */
    private TransferImage transferImage;
    /**
     * Comes from the "SKIPE_SHOW" argument; Bundle.getBoolean returns false when the key is
     * absent. When true, linear_isSkipe is shown and the plain price is hidden.
     */
    private boolean isSkipe = false;
    /**
     * Created in initView and cancelled in onDestroyView.
     */
    private CountDownTask mCountDownTaskss;
    private CouponLinquController linquController;

    /**
     * Inflates the header (banner) and the content layout with no parent, looks up their child
     * views, and then gives both to scrollView. It must run after ButterKnife.bind, because
     * scrollView is the only bound field.
     */
    private void loadViewForCode() {
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_fragment_new_scollview, null, false);
        banner = (Banner) headView.findViewById(R.id.fragment_home_ad_top_banner);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_scrollview_content, null, false);
        activity_porduct_detail_tv_name= (TextView) contentView.findViewById(R.id.activity_porduct_detail_tv_name);
        activity_product_detail_tv_transformPrice= (TextView) contentView.findViewById(R.id.activity_product_detail_tv_transformPrice);
        activity_product_detail_tv_priceNumber= (TextView) contentView.findViewById(R.id.activity_product_detail_tv_priceNumber);
        text_address= (TextView) contentView.findViewById(R.id.text_address);
        text_price= (MoneyView) contentView.findViewById(R.id.text_price);
        include_activity_product_detail_rush_buy_info_price_number= (MoneyView) contentView.findViewById(R.id.include_activity_product_detail_rush_buy_info_price_number);
        linear_choice_address= (LinearLayout) contentView.findViewById(R.id.linear_choice_address);
        linear_comment_detail= (LinearLayout) contentView.findViewById(R.id.linear_comment_detail);
        linear_isSkipe= (LinearLayout) contentView.findViewById(R.id.linear_isSkipe);
        linear_youhui= (LinearLayout) contentView.findViewById(R.id.linear_youhui);
        activity_product_detail_more_comment= (TextView) contentView.findViewById(R.id.activity_product_detail_more_comment);
        text_comment_num= (TextView) contentView.findViewById(R.id.text_comment_num);
        text_comment_shu= (TextView) contentView.findViewById(R.id.text_comment_shu);
        include_activity_product_detail_rush_buy_old_price= (TextView) contentView.findViewById(R.id.include_activity_product_detail_rush_buy_old_price);
        include_activity_product_detail_rush_buy_info_tv_getNumber= (TextView) contentView.findViewById(R.id.include_activity_product_detail_rush_buy_info_tv_getNumber);
        include_activity_product_detail_rush_buy_info_tv_p= (TextView) contentView.findViewById(R.id.include_activity_product_detail_rush_buy_info_tv_p);
        include_activity_product_detail_rush_buy_info_tv_time= (TextView) contentView.findViewById(R.id.include_activity_product_detail_rush_buy_info_tv_time);
        text_youhui_one= (TextView) contentView.findViewById(R.id.text_youhui_one);
        text_youhui_two= (TextView) contentView.findViewById(R.id.text_youhui_two);
        text_youhui_three= (TextView) contentView.findViewById(R.id.text_youhui_three);
        view_ge_line=  contentView.findViewById(R.id.view_ge_line);
        scrollView.setZoomView(headView);
        scrollView.setScrollContentView(contentView);
    }

    /**
     * The arguments are expected to hold a parcelable under "data" and, if wanted, a boolean under
     * "SKIPE_SHOW"; initView reads both.
     */
    public static FragmentScrollViewNew newInstance(Bundle args)
    {
        FragmentScrollViewNew fragment = new FragmentScrollViewNew();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The countdown task is cancelled here, together with the view; initView creates a new one the
     * next time a view is created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCountDownTaskss != null) {
            mCountDownTaskss.cancel();
        }
    }

    /**
     * The order matters: bind sets scrollView, initView needs scrollView and the arguments, and
     * setData needs prodectBean and the views that initView set up.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scrollview_new, container, false);
        ButterKnife.bind(this, view);
        initView();
        setData();
        return view;
    }

    /**
     * init
     */
    private void initView() {
        // Runs first because the banner setup and click listeners below use the fields it assigns.
        loadViewForCode();
        inflater = LayoutInflater.from(getContext());
        inflater2 = LayoutInflater.from(getContext());
        transferImage = TransferImage.getDefault(getContext());
        // getArguments is dereferenced directly, so the fragment has to be created with arguments,
        // as newInstance does.
        Bundle bundle = getArguments();
        prodectBean = bundle.getParcelable("data");
        isSkipe = bundle.getBoolean("SKIPE_SHOW");
        imgdatas = new ArrayList<>();
        imgdatasBig = new ArrayList<>();
        bgdatas = new ArrayList<>();
        for (int i = 0; i < prodectBean.getShowPics().size(); i++) {
            // Banner images use the "!750x550" suffixed URLs, and imgdatasBig holds the same
            // pictures without the suffix. A banner click passes imgdatasBig, the full-size list,
            // to ShowPhotoActivity.
            imgdatas.add("https://cdn.shop.example/photos/" + prodectBean.getShowPics().get(i).getPicture() + "!750x550");
            imgdatasBig.add("https://cdn.shop.example/photos/" + prodectBean.getShowPics().get(i).getPicture());
        }
        // The banner pages every 3000 ms once started; onStart resumes auto play and onStop pauses
        // it.
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerStyle(4);
        banner.setImages(imgdatas);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                ShowPhotoActivity.startActivity(getContext(),imgdatasBig,position);
            }
        });
        banner.setIndicatorGravity(6);
        banner.start();
        activity_product_detail_more_comment.setOnClickListener(this);
        commentController = new CommentController();
        commentController.setCommentListView(this);
        // Results arrive in resultCommentOk or resultCommmentError; the product number identifies
        // which comments to fetch.
        commentController.loadComment(prodectBean.getProductNumber(), 0, pageNum, 3);
        mCountDownTaskss = CountDownTask.create();
        linear_youhui.setOnClickListener(this);
        // The adapter is created once and reused by every popup, with this fragment as its item
        // listener, so coupon taps reach itemCouponToUse.
        linquController =new CouponLinquController(this);
        couponAdapter = new CouponAdapter(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
        getFocus();
    }

    @Override
    public void onStop() {
        super.onStop();

        banner.stopAutoPlay();

    }


    /**
     * Makes the root view focusable in touch mode and gives it focus so its key listener receives
     * the back key. Releasing back while the image viewer is showing closes the viewer and
     * consumes the event; in every other case it returns false and the back press goes on to the
     * activity.
     */
    private void getFocus() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release is checked, so the press half of the back key always passes
                // through unconsumed.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (transferImage != null && transferImage.isShown()) {
                        transferImage.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Divides m by n as a double and formats it with the default locale's percent format, keeping
     * at least two fraction digits. For example, m=1 and n=4 give 0.25, which is "25.00%" in an
     * English locale. When n is 0 the result is a formatted 0. A null argument throws on unboxing.
     */
    public String getPercent(Integer m, Integer n) {
        Double baifenbi = 0.0;
        if (n == 0) {
            baifenbi =  0.0;
        } else {
            baifenbi = m * 1.0 / n;
        }
        NumberFormat format = NumberFormat.getPercentInstance();
        format.setMinimumFractionDigits(2);
        return format.format(baifenbi);
    }


    @Override
    public void onTick(View view, long millUntilFinished) {
        include_activity_product_detail_rush_buy_info_tv_time.setText(DateUtil.secToTime(new Long((millUntilFinished) / 1000).intValue()));
    }

    /**
     * setData
     */
    private void setData() {
        // The flag only switches visibility: the block in linear_isSkipe is shown and the plain
        // price hidden, or the block is hidden.
        if (isSkipe) {
            linear_isSkipe.setVisibility(View.VISIBLE);
            text_price.setVisibility(View.GONE);
        } else {
            linear_isSkipe.setVisibility(View.GONE);
        }
        activity_porduct_detail_tv_name.setText(prodectBean.getProductName());
        activity_product_detail_tv_transformPrice.setText(DoubleUtils.getPrice(prodectBean.getCarryPrice()));
        // Concatenating with a string literal turns the count into text, so setText shows it
        // rather than treating an int as a resource id.
        activity_product_detail_tv_priceNumber.setText(prodectBean.getBuyedCount() + "");
        text_price.setMoneyText(DoubleUtils.getPrice(prodectBean.getPrice()));
        linear_choice_address.setOnClickListener(this);
        // A count of 12 shows as "(12)", and a good rating of 98 as "98%".
        text_comment_num.setText("(" + prodectBean.getCommentCount() + ")");
        text_comment_shu.setText(prodectBean.getCommentGood() + "%");
        manageAddressController = new ManageAddressController(this);
        // The default address is requested only while a token is set; the reply is handled in
        // getAddressOnSuccess.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            manageAddressController.getAddress(1);
        }
        zanController = new ZanController(this);
        // Chosen addresses arrive through this bus topic. A registration left from an earlier
        // view is released first, and onDestroy unregisters the current instance.
        if (observable != null) {
            RxBus.get().unregister("CHOICE_ADDRESS", observable);
        }
        // Each bus event writes province, city, area and street, joined with no separators, into
        // the address label.
        observable = RxBus.get().register("CHOICE_ADDRESS");
        observable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EditAddressRequestEntity>() {
                    @Override
                    public void call(EditAddressRequestEntity o) {
                        text_address.setText(o.getProvince() + o.getCity() + o.getArea() + o.getAddr());
                    }
                });
        // With status 1, the coupon row, its divider and the address picker are all hidden, and no
        // coupons are parsed.
        if (prodectBean.getStatus() ==1) {
            linear_youhui.setVisibility(View.GONE);
            view_ge_line.setVisibility(View.GONE);
            linear_choice_address.setVisibility(View.GONE);
        } else {
            // The coupon row needs non-empty coupon JSON that parses to at least one entry. All
            // three labels are hidden first, then one is shown for each entry at index 0–2 that
            // exists and is not null; for example, two coupons show labels one and two and leave
            // label three hidden.
            if (!TextUtils.isEmpty(prodectBean.getCouponCodeResponses())) {
                linear_youhui.setVisibility(View.VISIBLE);
                text_youhui_one.setVisibility(View.GONE);
                text_youhui_two.setVisibility(View.GONE);
                text_youhui_three.setVisibility(View.GONE);
                couponEntities = JSONArray.parseArray(prodectBean.getCouponCodeResponses(), CouponEntity.class);
                // The null check covers a parse that returns no list; either way the row is
                // hidden.
                if (couponEntities == null || couponEntities.size() == 0) {
                    linear_youhui.setVisibility(View.GONE);
                } else {
                    if (couponEntities.size() > 0 && couponEntities.get(0) != null) {
                        text_youhui_one.setVisibility(View.VISIBLE);
                        setYouhuiData(text_youhui_one, couponEntities.get(0));
                    }
                    if (couponEntities.size() > 1 && couponEntities.get(1) != null) {
                        text_youhui_two.setVisibility(View.VISIBLE);
                        setYouhuiData(text_youhui_two, couponEntities.get(1));
                    }
                    if (couponEntities.size() >2 && couponEntities.get(2) != null) {
                        text_youhui_three.setVisibility(View.VISIBLE);
                        setYouhuiData(text_youhui_three, couponEntities.get(2));
                    }
                }
            } else {
                linear_youhui.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Builds the label from a fixed prefix, the full-use amount, a fixed infix and the amount; for
     * example, amounts 100 and 20 give prefix + "100" + infix + "20".
     */
    private void setYouhuiData(TextView text_youhui_one, CouponEntity couponEntity) {
        text_youhui_one.setText("\u6ee1" + couponEntity.getFullAmountUse() + "\u51cf" + couponEntity.getAmount());
    }

    /**
     * Choosing an address and opening coupons both require LoginUtil.checkLogin to pass.
     * image_close is only registered inside the popup, so window is set whenever that branch runs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_choice_address:
                if (LoginUtil.checkLogin(getContext())) {
                    AddressManagmentActivity.start(getContext(), true);
                }
                break;
            case R.id.linear_youhui:
                if (LoginUtil.checkLogin(getContext())) {
                    showPopwindow();
                }
                break;
            case R.id.image_close:
                window.dismiss();
                break;
            case R.id.activity_product_detail_more_comment:
                UserCommentActivity.startActivity(getContext(), prodectBean.getProductNumber());
                break;
        }
    }

    @Override
    public void getCouponLinquOnFail(String error) {
        window.dismiss();
        ToastUtil.show(getContext(), error);
    }

    @Override
    public void getCouponLinquOnSuccess(JSONObject result) {
        window.dismiss();
        if (result.getString("result").equals("ok")) {
            // Every matching coupon is updated, so if the list has the same id more than once, all
            // those entries change.
            for (CouponEntity c:couponEntities) {
                if (c.getCouponId() == couponsBeanId.getCouponId() ) {
                    // mark the coupon as claimed
                  c.setCodeStatus(20);
                }
            }
            couponAdapter.notifyDataSetChanged();
            ToastUtil.show(getContext(), "\u83b7\u53d6\u4f18\u60e0\u5238\u6210\u529f");
        } else {
            ToastUtil.show(getContext(), result.getString("errorMsg"));
        }
    }

    @Override
    public void itemCouponToUse(CouponEntity couponsBeanId) {
        if (couponsBeanId.getCodeStatus() == 10) {
            this.couponsBeanId = couponsBeanId;
            linquController.couponLinqu(couponsBeanId.getCouponId());
        } else {
            window.dismiss();
            ToastUtil.show(getContext(), "\u5df2\u7ecf\u9886\u53d6\u8be5\u4f18\u60e0\u5238");
        }
    }

    /**
     * Dims the activity to alpha 0.5, inflates new popup content, and loads the shared adapter in
     * type 1 with the current coupon list. The popup is shown at the bottom of the window that
     * holds linear_youhui.
     */
    private void showPopwindow() {
        Utils.backgroundAlpha(getActivity(), 0.5f);
        View popWindowView = LayoutInflater.from(getContext()).inflate(
                R.layout.popwindowlayout, null);
        recycler_coupon = (RecyclerView) popWindowView.findViewById(R.id.recycl_coupon);
        image_close = (ImageView) popWindowView.findViewById(R.id.image_close);
        image_close.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_coupon.setLayoutManager(linearLayoutManager);
        // The divider decoration goes on a freshly inflated RecyclerView each time, so dividers do
        // not stack up over repeated openings.
        recycler_coupon.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));
        couponAdapter.setType(1);
        couponAdapter.setData(couponEntities);
        recycler_coupon.setAdapter(couponAdapter);
        window = new PopupWindow(popWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is focusable and has a background; the second setBackgroundDrawable replaces
        // the first with black at alpha 0x8F out of 0xFF.
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable dw = new ColorDrawable(0x8F000000);
        window.setBackgroundDrawable(dw);

        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation(linear_youhui, Gravity.BOTTOM, 0, 0);

        // The listener is attached after showing, but it still runs when the popup is later
        // dismissed and puts the activity alpha back.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // restore the window background alpha
                Utils.backgroundAlpha(getActivity(), 1f);
                System.out.println("popWindow\u6d88\u5931");
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("CHOICE_ADDRESS", observable);

    }

    @Override
    public void getAddressOnFail(String error) {

    }

    @Override
    public void deleteAddressOnFail(String error) {

    }

    @Override
    public void deleteAddressOnSuccess(String result) {

    }

    @Override
    public void getAddressOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            if (jsonObject.getJSONArray("object") != null && jsonObject.getJSONArray("object").size() > 0) {
                List<EditAddressRequestEntity> data = JSONArray.parseArray(jsonObject.getJSONArray("object").toString(), EditAddressRequestEntity.class);
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getDef().equals("1")) {
                        text_address.setText(data.get(i).getProvince() + data.get(i).getCity() + data.get(i).getArea() + data.get(i).getAddr());
                    }
                }
            }
        }
    }

    @Override
    public void resultCommmentError(String error) {

    }

    @Override
    public void resultCommentOk(JSONObject result) {
        if (result.getString("result").equals("ok")) {
            List<CommentEntity> liststar = JSONArray.parseArray(result.getJSONObject("object").getJSONArray("comments").toJSONString(), CommentEntity.class);
            if (liststar.size() > 3) {
                // show at most three comments
                for (int i = 0; i < 3; i++) {
                    boolean isLast = (i == 2);
                    linear_comment_detail.addView(setCommentItem(linear_comment_detail, liststar.get(i), isLast));
                }

            } else if (liststar.size() > 0) {
                activity_product_detail_more_comment.setVisibility(View.VISIBLE);
                for (int i = 0; i < liststar.size(); i++) {
                    boolean isLast = (i == liststar.size() - 1);
                    linear_comment_detail.addView(setCommentItem(linear_comment_detail, liststar.get(i), isLast));
                }
            } else {
                activity_product_detail_more_comment.setVisibility(View.GONE);
            }
        } else {
            // A result other than "ok" shows a fixed failure message.
            ToastUtil.show(getContext(), "\u83b7\u53d6\u8bc4\u8bba\u5931\u8d25");
        }
    }

    @Override
    public void itemCommentOnClick() {

    }

    @Override
    public void itemCommentNestOnClikc(List<String> list, int position) {

    }

    @Override
    public void goTop() {

    }

    @Override
    public void itemGraySelectAdd(int position) {

    }

    @Override
    public void itemCouponSelectRemove() {

    }


    @Override
    public void itemCouponSelectAdd(int position) {

    }

    /**
     * Inflates a comment row with the container as parent but not attached; the caller adds it.
     * The row shows the avatar, date, name, text, view count, property name, star rating and like
     * state, followed by one thumbnail per picture.
     */
    private View setCommentItem(LinearLayout linear_comment_detail, final CommentEntity commentEntityBean, boolean isLast) {
        View view = inflater.inflate(R.layout.prodect_item_comment, linear_comment_detail, false);
        CircleImageView item_comment_civ_header = (CircleImageView) view.findViewById(R.id.item_comment_civ_header);
        TextView item_comment_tv_nick_name = (TextView) view.findViewById(R.id.item_comment_tv_nick_name);
        LinearLayout linear_img_comment = (LinearLayout) view.findViewById(R.id.linear_img_comment);
        LinearLayout linear_zan = (LinearLayout) view.findViewById(R.id.linear_zan);
        TextView item_comment_tv_time = (TextView) view.findViewById(R.id.item_comment_tv_time);
        TextView item_comment_tv_baozhuang = (TextView) view.findViewById(R.id.item_comment_tv_baozhuang);
        RatingBarView fragment_order_detail_comment_rb_beg = (RatingBarView) view.findViewById(R.id.fragment_order_detail_comment_rb_beg);
        View view_line = view.findViewById(R.id.view_line);
        TextView text_see_num = (TextView) view.findViewById(R.id.text_see_num);
        TextView text_zan_num = (TextView) view.findViewById(R.id.text_zan_num);
        CheckBox item_product_cart_cb_choose = (CheckBox) view.findViewById(R.id.item_product_cart_cb_choose);
        TextView item_comment_tv_content = (TextView) view.findViewById(R.id.item_comment_tv_content);
        ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + commentEntityBean.getAvastar(), item_comment_civ_header);
        item_comment_tv_time.setText(DateUtil.stampToyyMMdd(commentEntityBean.getCreateTime() + ""));
        item_comment_tv_nick_name.setText(commentEntityBean.getNickName());
        item_comment_tv_content.setText(commentEntityBean.getContent());
        text_see_num.setText(commentEntityBean.getSeeCount());
        text_zan_num.setText(commentEntityBean.getGoodCount() + "");
        item_product_cart_cb_choose.setChecked(commentEntityBean.isClickLike());
        item_comment_tv_baozhuang.setText(commentEntityBean.getPropertyName());

        int score = 0;
        // Integer division turns the score into whole stars: 100 gives 5, 90 gives 4, and 19 gives
        // 0.
        score = commentEntityBean.getScore() / 20;

        fragment_order_detail_comment_rb_beg.setStar(score);
        linear_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like toggle runs only when LoginUtil.checkLogin returns true. The count and
                // checkbox change locally first, and the same zan request is sent for both like
                // and unlike.
                if (LoginUtil.checkLogin(getContext())) {
                    // The like count, checkbox and entity flag change before the request is sent,
                    // and zanSuccess and zanOnFail do nothing, so the local change stays whatever
                    // the server replies.
                    if (commentEntityBean.isClickLike()) {
                        commentEntityBean.setGoodCount(commentEntityBean.getGoodCount() - 1);
                        text_zan_num.setText(commentEntityBean.getGoodCount() + "");
                        item_product_cart_cb_choose.setChecked(false);
                        commentEntityBean.setClickLike(false);
                    } else {
                        commentEntityBean.setGoodCount(commentEntityBean.getGoodCount() + 1);
                        text_zan_num.setText(commentEntityBean.getGoodCount() + "");
                        item_product_cart_cb_choose.setChecked(true);
                        commentEntityBean.setClickLike(true);
                    }
                    zanController.zan(commentEntityBean.getId());
                } else {
                    item_product_cart_cb_choose.setChecked(item_product_cart_cb_choose.isChecked());
                }
            }
        });

        if(isLast) {
            // the last item has no divider
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }
        // Each thumbnail gets the whole picture list, so the photo viewer can page through every
        // picture of the comment.
        for (int i = 0; i < commentEntityBean.getPics().size(); i++) {
            linear_img_comment.addView(addImage(linear_img_comment, commentEntityBean.getPics().get(i), commentEntityBean.getPics()));
        }
        return view;
    }

    /**
     * imgPos is the last index holding the same String object as pic, or 0 if there is none; the
     * viewer opens at that index with the full list.
     */
    private View addImage(LinearLayout linear_img_comment, final String pic, final List<String> urls) {
        int imgPos = 0;
        for (int i = 0; i < urls.size(); i++) {
            if (urls.get(i) == pic) {
                imgPos = i;
            }
        }
        final int finalPosition = imgPos;
        View view = inflater2.inflate(R.layout.item_comment_nest, linear_img_comment, false);
        ImageView item_comment_nest_iv_comment = (ImageView) view.findViewById(R.id.item_comment_nest_iv_comment);
        item_comment_nest_iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPhotoActivity.startActivity(getContext(), urls, finalPosition);
            }
        });
        ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + pic, item_comment_nest_iv_comment);
        return view;
    }

    @Override
    public void itemCommentZanOnClick(int position) {

    }

    @Override
    public void zanOnFail(String error) {

    }

    @Override
    public void zanSuccess(JSONObject result) {

    }

    @Override
    public void onFinish(View view) {

    }
}
