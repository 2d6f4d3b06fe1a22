/*
 * Shows one product's detail page in a fragment: a picture banner, the price block, an optional
 * timed-sale block with a countdown, up to three coupon labels with a coupon popup, a default
 * address and up to three comment rows. onCreateView binds the views. initView then reads the
 * product and the sale flag from the arguments, starts the banner and requests comments. setData
 * fills the text, requests addresses and subscribes to address choices over RxBus. Controllers are
 * handed this fragment, and its callbacks (getAddressOnSuccess, resultCommentOk,
 * getCouponLinquOnSuccess and others) update the views in place. The countdown, the popup window
 * and the RxBus subscription are fields shared across these callbacks, released in onDestroyView,
 * on popup dismissal and in onDestroy.
 */
package com.calmenex.duoji.ui.index;

import android.graphics.Paint;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hitomi.tilibrary.TransferImage;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.CommentAdapter;
import com.calmenex.duoji.adapter.CommentNestAdapter;
import com.calmenex.duoji.adapter.CouponAdapter;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.controller.userInfoController.CouponLinquController;
import com.calmenex.duoji.controller.userInfoController.ManageAddressController;
import com.calmenex.duoji.controller.wingmanController.CommentController;
import com.calmenex.duoji.controller.wingmanController.ZanController;
import com.calmenex.duoji.entity.CommentEntity;
import com.calmenex.duoji.entity.CouponEntity;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.entity.ProdectDetailNewBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.ui.activity.UserCommentActivity;
import com.calmenex.duoji.ui.customView.RatingBarView;
import com.calmenex.duoji.ui.usercenter.AccountManagement.AddressManagmentActivity;
import com.calmenex.duoji.uiView.userInfoView.CouponLinquView;
import com.calmenex.duoji.uiView.userInfoView.ManageAddressView;
import com.calmenex.duoji.uiView.wingmanView.CommentListView;
import com.calmenex.duoji.uiView.wingmanView.ZanView;
import com.calmenex.duoji.utils.BannerImageLoader;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.Utils;
import com.calmenex.duoji.widgets.MoneyView;
import com.lzy.widget.vertical.VerticalScrollView;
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
 * The fragment is its own listener for clicks, adapter items and countdown ticks, and each
 * controller it creates is given this fragment, so every callback lands on the fields below.
 */
public class Fragment_ScrollView extends BaseFragment implements ManageAddressView, View.OnClickListener, CommentAdapter.ItemCommentListener, CommentNestAdapter.ItemCommentNestListener, CommentListView, ZanView, CountDownTimers.OnCountDownListener, CouponAdapter.ItemCouponListener, CouponLinquView {


    /**
     * Both inflaters come from the same context: inflater builds the comment rows and inflater2
     * builds the picture thumbnails inside them.
     */
    protected LayoutInflater inflater;
    protected LayoutInflater inflater2;
    @Bind(R.id.fragment_home_ad_top_banner)
    Banner banner;
    @Bind(R.id.scrollView)
    VerticalScrollView scrollView;
    private TransferImage transferImage;
    @Bind(R.id.activity_porduct_detail_tv_name)
    TextView activity_porduct_detail_tv_name;
    @Bind(R.id.activity_product_detail_tv_transformPrice)
    TextView activity_product_detail_tv_transformPrice;
    @Bind(R.id.activity_product_detail_tv_priceNumber)
    TextView activity_product_detail_tv_priceNumber;
    @Bind(R.id.text_price)
    MoneyView text_price;
    @Bind(R.id.text_address)
    TextView text_address;
    @Bind(R.id.linear_choice_address)
    LinearLayout linear_choice_address;
    @Bind(R.id.activity_product_detail_more_comment)
    TextView activity_product_detail_more_comment;
    @Bind(R.id.linear_comment_detail)
    LinearLayout linear_comment_detail;
    @Bind(R.id.text_comment_num)
    TextView text_comment_num;
    @Bind(R.id.text_comment_shu)
    TextView text_comment_shu;
    /**
     * Product read from the "data" argument in initView; almost every later method reads from it,
     * so it must be present in the arguments.
     */
    private ProdectDetailNewBean prodectBean;
    private List<String> imgdatas;
    private List<String> pics;
    private List<String> imgdatasBig;
    private List<ImageView> bgdatas;
    private ManageAddressController manageAddressController;
    /**
     * Subscription to the "CHOICE_ADDRESS" RxBus topic, kept so that setData can unregister it
     * before making a new one and onDestroy can unregister it at the end.
     */
    private Observable<EditAddressRequestEntity> observable = null;
    private CommentController commentController;
    private List<CommentEntity> discussBeen = new ArrayList<>();
    /**
     * Page index passed to loadComment; it stays 0 because nothing in this class changes it.
     */
    private int pageNum = 0;
    private ZanController zanController;
    @Bind(R.id.include_activity_product_detail_rush_buy_info_layout)
    LinearLayout mRushBuy;
    @Bind(R.id.linear_isSkipe)
    LinearLayout linear_isSkipe;
    @Bind(R.id.include_activity_product_detail_rush_buy_info_price_number)
    MoneyView include_activity_product_detail_rush_buy_info_price_number;
    @Bind(R.id.include_activity_product_detail_rush_buy_old_price)
    TextView include_activity_product_detail_rush_buy_old_price;
    @Bind(R.id.include_activity_product_detail_rush_buy_info_tv_getNumber)
    TextView include_activity_product_detail_rush_buy_info_tv_getNumber;
    @Bind(R.id.include_activity_product_detail_rush_buy_info_tv_p)
    TextView include_activity_product_detail_rush_buy_info_tv_p;
    @Bind(R.id.include_activity_product_detail_rush_buy_info_tv_time)
    TextView include_activity_product_detail_rush_buy_info_tv_time;
    /**
     * Set from the "SKIPE_SHOW" argument; true shows linear_isSkipe with the sale price and
     * countdown, and hides text_price.
     */
    private boolean isSkipe = false;
    /**
     * Created in initView before setData uses it, and cancelled in onDestroyView.
     */
    private CountDownTask mCountDownTaskss;
    @Bind(R.id.text_time)
    TextView
            text_time;
    @Bind(R.id.linear_youhui)
    LinearLayout
            linear_youhui;
    @Bind(R.id.text_youhui_one)
    TextView
            text_youhui_one;
    @Bind(R.id.text_youhui_two)
    TextView
            text_youhui_two;
    @Bind(R.id.text_youhui_three)
    TextView
            text_youhui_three;
    @Bind(R.id.view_ge_line)
    View
            view_ge_line;
    /**
     * Parsed from getCouponCodeResponses in setData; the same list is handed to couponAdapter and
     * edited in getCouponLinquOnSuccess.
     */
    private List<CouponEntity> couponEntities;
    /**
     * Replaced by a new PopupWindow on each showPopwindow call; the dismiss calls in onClick and
     * in the coupon callbacks act on the latest one.
     */
    private PopupWindow window;
    private RecyclerView recycler_coupon;
    private ImageView image_close;
    private CouponAdapter couponAdapter;
    private CouponLinquController linquController;
    /**
     * Coupon whose claim request is in flight; getCouponLinquOnSuccess marks the list entries with
     * the same coupon id.
     */
    private CouponEntity couponsBeanId;

    /**
     * The Bundle needs a Parcelable under "data" and may carry a boolean under "SKIPE_SHOW", which
     * reads as false when absent; initView reads both.
     */
    public static Fragment_ScrollView newInstance(Bundle args) {
        Fragment_ScrollView fragment = new Fragment_ScrollView();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Cancelling here stops the timer from driving onTick, which writes to a view of the layout
     * that is being torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCountDownTaskss != null) {
            mCountDownTaskss.cancel();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must come first because initView and setData use the bound fields.
        // initView must come before setData because it sets prodectBean, isSkipe and
        // mCountDownTaskss, which setData reads.
        View rootView = inflater.inflate(R.layout.fragment_scrollview, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        setData();
        return rootView;
    }

    private void initView() {
        inflater = LayoutInflater.from(getContext());
        inflater2 = LayoutInflater.from(getContext());
        // transferImage is consulted only by the back-key listener in getFocus.
        transferImage = TransferImage.getDefault(getContext());

        // Arguments are required: getArguments and getShowPics are dereferenced directly, so a
        // fragment with no arguments or no "data" entry throws a NullPointerException here.
        Bundle bundle = getArguments();
        prodectBean = bundle.getParcelable("data");
        isSkipe = bundle.getBoolean("SKIPE_SHOW");
        imgdatas = new ArrayList<>();
        imgdatasBig = new ArrayList<>();
        bgdatas = new ArrayList<>();
        // Fills the two URL lists in the same order, so index i in imgdatas (the suffixed form
        // shown in the banner) and index i in imgdatasBig (the plain form for full view) refer to
        // the same picture. An empty getShowPics leaves the banner with no images.
        for (int i = 0; i < prodectBean.getShowPics().size(); i++) {
            imgdatas.add("https://cdn.example/photos/" + prodectBean.getShowPics().get(i).getPicture() + "!750x550");
            imgdatasBig.add("https://cdn.example/photos/" + prodectBean.getShowPics().get(i).getPicture());
        }

        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerStyle(4);
        banner.setImages(imgdatas);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Auto-play moves to the next page every 3000 ms; onStart and onStop start and stop it
        // again as the fragment starts and stops.
        banner.setDelayTime(3000);
        //设置点击事件
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes imgdatas, and imgdatasBig shares the same indexes.
                ShowPhotoActivity.startActivity(getContext(), imgdatasBig, position);
            }
        });
        banner.setIndicatorGravity(6);
        banner.start();

        activity_product_detail_more_comment.setOnClickListener(this);
        commentController = new CommentController();
        // The answer arrives in resultCommentOk or resultCommmentError, which fill
        // linear_comment_detail.
        commentController.loadComment(prodectBean.getProductNumber(), 0, pageNum, 3, this);
        mCountDownTaskss=CountDownTask.create();
        linear_youhui.setOnClickListener(this);
        linquController = new CouponLinquController(this);
        // linquController and couponAdapter both call back into this fragment. The adapter is
        // built once here and reused by every popup.
        couponAdapter = new CouponAdapter(this);

    }

    @Override
    public void goTop() {
        // Scrolls the VerticalScrollView back to its top whenever goTop is called on this
        // fragment.
        scrollView.goTop();
    }

    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
        // getFocus runs on each start, so the root view regains focus and gets its back-key
        // listener again when the fragment returns.
        getFocus();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    private void getFocus() {
        // Focus in touch mode lets the root view receive key events, so the OnKeyListener below
        // sees the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean goback = false;

                //返回键抬起且图片放大显示时，关闭放大并消费事件
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK
                        && null != transferImage && transferImage.isShown()) {
                    transferImage.dismiss();//取消ImageView放大
                    goback = true;
                }
                // Returning false leaves the event unconsumed, so other keys, and a back press
                // with no enlarged image, pass on.
                return goback;
            }
        });
    }

    /**
     * Formats num1 as a share of num2 with two decimals in the default locale. For example, 1 and
     * 3 give 0.333…, shown in an English locale as "33.33%". A num2 of 0 skips the division and
     * gives "0.00%".
     */
    public String getPercent(Integer num1, Integer num2) {
        Double p = 0.0;
        if (num2 == 0) {
            p = 0.0;
        } else {
            p = num1 * 1.0 / num2;
        }

        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        String percent = nf.format(p);
        return percent;
    }

    @Override
    public void onTick(View view, long millisUntilFinished) {
        // Shows the remaining whole seconds: a millisUntilFinished of 90500 becomes 90 through
        // integer division, and that is passed to DateUtil.secToTime.
        include_activity_product_detail_rush_buy_info_tv_time.setText(DateUtil.secToTime(new Long(millisUntilFinished / 1000).intValue()));
    }

    /**
     * Nothing happens when the countdown ends; the last text set by onTick stays on screen.
     */
    @Override
    public void onFinish(View view) {

    }

    /**
     * 数据加载
     */
    private void setData() {
        /*是否有活动显示活动视图否则不显示*/
        if (isSkipe) {
            // With the sale flag set, the sale block replaces text_price. Its price comes from
            // getRobResponse, while the old price and the percent use the product price and the
            // sale's buy and total counts.
            linear_isSkipe.setVisibility(View.VISIBLE);
            text_price.setVisibility(View.GONE);
            include_activity_product_detail_rush_buy_info_price_number.setMoneyText(DoubleUtils.getPrice(prodectBean.getRobResponse().getRobPrice()));
            include_activity_product_detail_rush_buy_old_price.setText("¥" + DoubleUtils.getPrice(prodectBean.getPrice()));
            // Strike-through is added to the paint's existing flags.
            include_activity_product_detail_rush_buy_old_price.getPaint().setFlags(include_activity_product_detail_rush_buy_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            include_activity_product_detail_rush_buy_info_tv_getNumber.setText(prodectBean.getRobResponse().getBuyCount() + "");
            include_activity_product_detail_rush_buy_info_tv_p.setText(getPercent(prodectBean.getRobResponse().getBuyCount(), prodectBean.getRobResponse().getCount()));

            // The remaining time is the server's endTime minus its systemTime, so the device clock
            // does not shift it. It is added to elapsedRealtime, so both values are in
            // milliseconds; for 60000 left, the countdown targets now plus one minute and ticks
            // every 1000 ms.
            if (prodectBean.getRobResponse().getEndTime() - prodectBean.getRobResponse().getSystemTime() > 0) {
                if (mCountDownTaskss != null) {
                    mCountDownTaskss.until(include_activity_product_detail_rush_buy_info_tv_time, CountDownTask.elapsedRealtime() + (prodectBean.getRobResponse().getEndTime() - prodectBean.getRobResponse().getSystemTime()), 1000, this);
                }
            } else {
                // An ended or zero-length sale starts no countdown, and the time text is never set
                // from code.
                if (mCountDownTaskss != null) {
                    mCountDownTaskss.cancel();
                }

            }
        } else {
            linear_isSkipe.setVisibility(View.GONE);

        }
        // These fields are filled whether or not the sale flag is set; text_price gets its value
        // even when it was hidden above.
        activity_porduct_detail_tv_name.setText(prodectBean.getProductName());
        /*中转价*/
        activity_product_detail_tv_transformPrice.setText(DoubleUtils.getPrice(prodectBean.getCarryPrice()));
        /*已拼数量*/
        activity_product_detail_tv_priceNumber.setText("" + prodectBean.getBuyedCount());
        text_price.setMoneyText(DoubleUtils.getPrice(prodectBean.getPrice()));
        linear_choice_address.setOnClickListener(this);//地址选择
        // The count is wrapped in parentheses and the good-comment value gets a percent sign, so
        // 12 and 98 show as "(12)" and "98%".
        text_comment_num.setText("(" + prodectBean.getCommentCount() + ")");
        text_comment_shu.setText(prodectBean.getCommentGood() + "%");

        manageAddressController = new ManageAddressController(this);
        // Addresses are requested only when a token is stored; getAddressOnSuccess then fills
        // text_address with the default address.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            manageAddressController.getAddress(1);
        }
        zanController = new ZanController(this);
        /**
         * 监听地址选择返回数据
         */
        if (observable != null) {
            // setData runs again for the same fragment instance when its view is recreated, so the
            // old subscription is dropped first and one address choice never updates the text
            // twice.
            RxBus.get().unregister("CHOICE_ADDRESS", observable);
        }
        // Each entity posted on "CHOICE_ADDRESS" replaces text_address with getProvince, getCity,
        // getArea and getAddr joined without separators.
        observable = RxBus.get().register("CHOICE_ADDRESS");
        observable
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EditAddressRequestEntity>() {
                    @Override
                    public void call(EditAddressRequestEntity personBean) {
                        text_address.setText(personBean.getProvince() + personBean.getCity() + personBean.getArea() + personBean.getAddr());
                    }
                });

        //优惠券数据加载
        if(prodectBean.getStatus()==1){
            // Status 1 hides the coupon row, its divider line and the address chooser together.
            linear_youhui.setVisibility(View.GONE);
            view_ge_line.setVisibility(View.GONE);
            linear_choice_address.setVisibility(View.GONE);
        }else{
            // A null or empty coupon string hides the row. Otherwise the three labels start
            // hidden, and each is shown only if its slot in the list exists and is not null.
            if(!TextUtils.isEmpty(prodectBean.getCouponCodeResponses())){
                linear_youhui.setVisibility(View.VISIBLE);
                text_youhui_one.setVisibility(View.GONE);
                text_youhui_two.setVisibility(View.GONE);
                text_youhui_three.setVisibility(View.GONE);
                couponEntities=JSONArray.parseArray(prodectBean.getCouponCodeResponses(), CouponEntity.class);
                if(couponEntities==null||couponEntities.size()==0){
                    linear_youhui.setVisibility(View.GONE);
                }else{

                    // Only the first three coupons get a label. A list of five shows labels one to
                    // three, while the popup still lists all five through couponAdapter.
                    if(couponEntities.size()>0&&couponEntities.get(0)!=null){
                        text_youhui_one.setVisibility(View.VISIBLE);
                        setYouhuiData(text_youhui_one,couponEntities.get(0));
                    }
                    if(couponEntities.size()>1&&couponEntities.get(1)!=null){
                        text_youhui_two.setVisibility(View.VISIBLE);
                        setYouhuiData(text_youhui_two,couponEntities.get(1));
                    }
                    if(couponEntities.size()>2&&couponEntities.get(2)!=null){
                        text_youhui_three.setVisibility(View.VISIBLE);
                        setYouhuiData(text_youhui_three,couponEntities.get(2));
                    }

                }
            }else{
                linear_youhui.setVisibility(View.GONE);
            }
        }
    }

    private void setYouhuiData(TextView textView,CouponEntity couponsBean) {
        // The label is the character 满, then getFullAmountUse, then the character 减, then
        // getAmount, joined with no spaces.
        textView.setText("满"+couponsBean.getFullAmountUse()+"减"+
                couponsBean.getAmount());
    }


    @Override
    public void getAddressOnFail(String message) {

    }

    @Override
    public void getAddressOnSuccess(JSONObject object) {
        // Nothing changes unless result is "ok" and the object array is non-empty.
        if (object.getString("result").equals("ok")) {
            if (object.getJSONArray("object") != null && object.getJSONArray("object").size() > 0) {
                List<EditAddressRequestEntity> data = JSONArray.parseArray(object.getJSONArray("object").toString(), EditAddressRequestEntity.class);
                /*设置默认收获地址*/
                for (int i = 0; i < data.size(); i++) {
                    // Every entry whose def is "1" writes text_address, so with several such
                    // entries the last one in the list wins; with none, the text stays as it was.
                    if (data.get(i).getDef().equals("1")) {
                        text_address.setText(data.get(i).getProvince() + data.get(i).getCity() + data.get(i).getArea() + data.get(i).getAddr());

                    }
                }
            }
        }
    }

    @Override
    public void deleteAddressOnSuccess(String message) {

    }

    @Override
    public void deleteAddressOnFail(String message) {

    }

    @Override
    public void onClick(View v) {
        // Every view given this fragment as its listener lands here: the comment link, the coupon
        // row, the address row and the popup's close button.
        switch (v.getId()) {
            case R.id.activity_product_detail_more_comment://更多评论
                UserCommentActivity.startActivity(getContext(), prodectBean.getProductNumber());
                break;
            case R.id.linear_youhui:
                // The popup opens only when LoginUtil.checkLogin returns true. The line below is
                // this if's only body.
                if(LoginUtil.checkLogin(getContext()))
                showPopwindow();
                break;
            case R.id.linear_choice_address:
                if (LoginUtil.checkLogin(getContext()))
                    AddressManagmentActivity.start(getContext(), true);
                break;
            case R.id.image_close:
                // image_close gets this listener only inside showPopwindow, which assigns window
                // in the same call, so window is set whenever this case runs.
                window.dismiss();
                break;

        }

    }

    @Override
    public void getCouponLinquOnFail(String message) {
        // A failed claim closes the popup and shows the controller's message.
        window.dismiss();
        ToastUtil.show(getContext(), message);
    }

    @Override
    public void getCouponLinquOnSuccess(JSONObject object) {
        window.dismiss();
        if (object.getString("result").equals("ok")) {
            // Sets status 20 on every entry sharing the claimed coupon id. couponAdapter holds the
            // same list, so notifyDataSetChanged shows the new state the next time the list is
            // drawn.
            for(CouponEntity  entity:couponEntities ){
                if(entity.getCouponId()==couponsBeanId.getCouponId()){
                    entity.setCodeStatus(20);
                }
            }
            couponAdapter.notifyDataSetChanged();
            ToastUtil.show(getContext(), "获取优惠券成功");
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    /**
     * item点击事件
     */
    @Override
    public void itemCouponToUse(CouponEntity couponsBean) {
        // Only status 10 starts a claim; any other status closes the popup and shows a toast.
        // After a successful claim sets 20, tapping that coupon again shows the toast and sends no
        // request.
        if(couponsBean.getCodeStatus()==10){
            couponsBeanId=couponsBean;
            linquController.couponLinqu(couponsBean.getCouponId());
        }else{
            window.dismiss();
            ToastUtil.show(getContext(),"已经领取该优惠券");
        }
    }

    @Override
    public void itemCouponSelectAdd(int postion) {

    }

    @Override
    public void itemCouponSelectRemove() {

    }

    private void showPopwindow() {
        /* 设置背景颜色变暗 */
        Utils.backgroundAlpha(getActivity(), 0.5f);
        // The activity was just dimmed to half alpha; the dismiss listener below sets it back to 1
        // however the window closes.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popwindowlayout, null);
        // Each call inflates a new layout and RecyclerView, so the divider decoration is added
        // once to each new list. The shared couponAdapter is set to type 1 and refilled with the
        // current couponEntities.
        recycler_coupon = (RecyclerView) view.findViewById(R.id.recycl_coupon);
        image_close = (ImageView) view.findViewById(R.id.image_close);
        image_close.setOnClickListener(this);
        LinearLayoutManager contentManager = new LinearLayoutManager(getActivity());
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_coupon.setLayoutManager(contentManager);
        recycler_coupon.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));
        couponAdapter.setType(1);
        couponAdapter.setData(couponEntities);
        recycler_coupon.setAdapter(couponAdapter);
        // The window fills the width, wraps its content height and is shown at the bottom of the
        // window that holds linear_youhui.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        /* 设置弹出窗口特征 */
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        /*设置背景色*/
        ColorDrawable dw = new ColorDrawable(0x8f000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation(linear_youhui, Gravity.BOTTOM, 0, 0);

        // The listener is attached after showAtLocation because it fires only when the window is
        // dismissed.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                Utils.backgroundAlpha(getActivity(), 1f);
                System.out.println("popWindow消失");
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the RxBus subscription made in setData, which stays registered across view
        // recreation until this point.
        RxBus.get().unregister("CHOICE_ADDRESS", observable);
    }

    @Override
    public void itemCommentOnClick() {

    }

    @Override
    public void itemCommentNestOnClikc(List<String> images, int position) {

    }

    @Override
    public void resultCommentOk(JSONObject object) {
        // A result other than "ok" shows a toast and adds no rows.
        if (object.getString("result").equals("ok")) {

            List<CommentEntity> discuss = JSONArray.parseArray(object.getJSONObject("object").getJSONArray("comments").toJSONString(), CommentEntity.class);
            // With more than three comments, only the first three get rows, and the third is
            // marked last so it hides its divider line. For example, five comments add rows 0, 1
            // and 2.
            if (discuss.size() > 3) {
                for (int j = 0; j < 3; j++) {
                    boolean iszuihou = false;
                    if (j == 2)
                        iszuihou = true;
                    else
                        iszuihou = false;

                    linear_comment_detail.addView(setCommentItem(linear_comment_detail, discuss.get(j), iszuihou));
                }
            } else {
                // One to three comments make the more-comments link visible and add every row,
                // with the last one hiding its divider; zero comments hide the link and add
                // nothing.
                if (discuss.size() > 0) {
                    activity_product_detail_more_comment.setVisibility(View.VISIBLE);
                    for (int j = 0; j < discuss.size(); j++) {
                        boolean iszuihou;
                        if (j == (discuss.size() - 1))
                            iszuihou = true;
                        else
                            iszuihou = false;

                        linear_comment_detail.addView(setCommentItem(linear_comment_detail, discuss.get(j), iszuihou));
                    }
                } else
                    activity_product_detail_more_comment.setVisibility(View.GONE);

            }


        } else {
            ToastUtil.show(getContext(), "获取评论失败");
        }


    }

    @Override
    public void resultCommmentError(String message) {

    }

    @Override
    public void itemCommentZanOnClick(int commentId) {

    }

    @Override
    public void zanOnFail(String message) {

    }

    @Override
    public void zanSuccess(JSONObject object) {

    }

    /**
     * Builds one comment row from entity. It inflates with linear_comment_detail as the parent for
     * layout params but does not attach the row; the caller adds it.
     */
    private View setCommentItem(LinearLayout linear_comment_detail, CommentEntity entity, boolean iszuihou) {
        View view = inflater.inflate(R.layout.prodect_item_comment, linear_comment_detail, false);
        CircleImageView imageView = (CircleImageView) view.findViewById(R.id.item_comment_civ_header);
        TextView item_comment_tv_nick_name = (TextView) view.findViewById(R.id.item_comment_tv_nick_name);
        LinearLayout linear_img_comment = (LinearLayout) view.findViewById(R.id.linear_img_comment);
        LinearLayout linear_zan = (LinearLayout) view.findViewById(R.id.linear_zan);
        TextView item_comment_tv_time = (TextView) view.findViewById(R.id.item_comment_tv_time);
        TextView item_comment_tv_baozhuang = (TextView) view.findViewById(R.id.item_comment_tv_baozhuang);
        RatingBarView fragment_order_detail_comment_rb_beg = (RatingBarView) view.findViewById(R.id.fragment_order_detail_comment_rb_beg);
        View view_line = (View) view.findViewById(R.id.view_line);
        TextView text_see_num = (TextView) view.findViewById(R.id.text_see_num);
        TextView text_zan_num = (TextView) view.findViewById(R.id.text_zan_num);
        final CheckBox item_product_cart_cb_choose = (CheckBox) view.findViewById(R.id.item_product_cart_cb_choose);
        TextView item_comment_tv_content = (TextView) view.findViewById(R.id.item_comment_tv_content);
        // The avatar URL uses the same prefix as the product pictures, followed by getAvastar.
        ImageLoader.loadImageByUrl(getContext(), "https://cdn.example/photos/" + entity.getAvastar(), imageView);
        item_comment_tv_time.setText(DateUtil.stampToyyMMdd(entity.getCreateTime() + ""));
        item_comment_tv_nick_name.setText(entity.getNickName());
        item_comment_tv_content.setText(entity.getContent());
        text_see_num.setText(entity.getSeeCount());
        text_zan_num.setText(entity.getGoodCount() + "");
        item_product_cart_cb_choose.setChecked(entity.isClickLike());
        item_comment_tv_baozhuang.setText(entity.getPropertyName());
        // The score is divided by 20 for the star bar, so a score of 80 shows 4 stars.
        fragment_order_detail_comment_rb_beg.setStar(entity.getScore() / 20);
        linear_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged in, the count, the checkbox and the entity flag change locally
                // before zanController.zan sends the id. An entity with isClickLike true and
                // goodCount 7 goes to 6 and is unchecked. zanSuccess and zanOnFail change nothing,
                // so the local state stands either way.
                if (LoginUtil.checkLogin(getContext())) {
                    if (entity.isClickLike()) {
                        entity.setGoodCount(entity.getGoodCount() - 1);
                        text_zan_num.setText(entity.getGoodCount() + "");
                        item_product_cart_cb_choose.setChecked(false);
                        entity.setClickLike(false);
                    } else {
                        entity.setGoodCount(entity.getGoodCount() + 1);
                        text_zan_num.setText(entity.getGoodCount() + "");
                        item_product_cart_cb_choose.setChecked(true);
                        entity.setClickLike(true);
                    }
                    zanController.zan(entity.getId());
                } else
                    item_product_cart_cb_choose.setChecked(item_product_cart_cb_choose.isChecked());
            }
        });
        // iszuihou hides the divider line below the last row.
        if (iszuihou)
            view_line.setVisibility(View.GONE);
        else
            view_line.setVisibility(View.VISIBLE);
        // Adds one thumbnail per picture, and each is given the whole getPics list so a tap opens
        // the full set.
        for (int i = 0; i < entity.getPics().size(); i++) {
            linear_img_comment.addView(addImage(linear_img_comment, entity.getPics().get(i), entity.getPics()));
        }
        return view;
    }

    /**
     * Returns one thumbnail view; tapping it opens ShowPhotoActivity on urls, starting at the
     * position of pics.
     */
    private View addImage(LinearLayout comment, String pics, List<String> urls) {
        int position = 0;
        // The loop keeps scanning after a match, so the last matching index wins; with no match,
        // the position stays 0.
        for (int i = 0; i < urls.size(); i++) {
            if (urls.get(i) == pics) position = i;
        }
        // A final copy is needed because position is reassigned in the loop and the click listener
        // below captures the value.
        final int finalPosition = position;
        // Inflated with comment as the parent for layout params but left unattached;
        // setCommentItem adds it to linear_img_comment.
        View view = inflater2.inflate(R.layout.item_comment_nest, comment, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_comment_nest_iv_comment);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPhotoActivity.startActivity(getContext(), urls, finalPosition);
            }
        });
        ImageLoader.loadImageByUrl(getContext(), "https://cdn.example/photos/" + pics, imageView);
        return view;
    }
}
