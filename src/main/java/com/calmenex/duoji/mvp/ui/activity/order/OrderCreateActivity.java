/*
 * Runs the order confirmation screen for either a set of cart item ids or a single buy-now
 * product. It loads the shopper's addresses, fetches priced order details, and renders goods,
 * rebates, coupons, freight, tax and invoice options before submitting the order. initData asks
 * for addresses first, and both address callbacks then request pricing with an empty coupon list,
 * so pricing follows the address attempt whether it succeeds or fails. RxBus channels registered
 * in initView feed back the chosen address, invoice, coupons and payment outcome. Paying runs a
 * stock check first, and only a check with no missing goods, a successful pricing and a set
 * address leads to the create-order request, whose result opens payment or order detail.
 */
package com.calmenex.duoji.mvp.ui.activity.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.OrderCreateAdapter;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.entity.ChoiceCopouBean;
import com.calmenex.duoji.entity.ConpouDataBean;
import com.calmenex.duoji.entity.CouponEntity;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.entity.InvoiceBean;
import com.calmenex.duoji.entity.NowBuyBean;
import com.calmenex.duoji.entity.OrderBean;
import com.calmenex.duoji.entity.OrderIdBean;
import com.calmenex.duoji.entity.OrderNoGoodsBean;
import com.calmenex.duoji.entity.PayEntity;
import com.calmenex.duoji.entity.Rebate;
import com.calmenex.duoji.mvp.controller.orderController.OrderMoneyInfoController;
import com.calmenex.duoji.mvp.controller.orderController.OrderNoGoodsController;
import com.calmenex.duoji.mvp.controller.userInfoController.ManageAddressController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.activity.ChoiceConpouActivity;
import com.calmenex.duoji.mvp.ui.activity.GoodsListActivity;
import com.calmenex.duoji.mvp.ui.activity.PersonalInvoiceActivity;
import com.calmenex.duoji.mvp.ui.usercenter.AccountManagement.AddressManagmentActivity;
import com.calmenex.duoji.mvp.ui.usercenter.OrderDetailNewActivity;
import com.calmenex.duoji.mvp.uiView.orderView.OrderMoneyInfoView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderNoGoodsView;
import com.calmenex.duoji.mvp.uiView.userInfoView.ManageAddressView;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.IdCardCheckUtil;
import com.calmenex.duoji.utils.IdcardValidator;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.dialog.OrderCreateCancelDialog;
import com.calmenex.duoji.widgets.dialog.OrderNoAddressDialog;
import com.calmenex.duoji.widgets.dialog.OrderNoGoodsDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @desc 订单创建
 */
public class OrderCreateActivity extends BaseActivity implements View.OnClickListener, OrderCreateAdapter.ItemOrderCreateListener, OrderMoneyInfoView, ManageAddressView, OrderCreateCancelDialog.OrderCreateCancelListener, OrderNoGoodsView, OrderNoGoodsDialog.OrderNoGooodsListener {
    /**
     * Divider above the rebate text. The single-product layout shows it only when product 0 has an
     * active rebate, and the multi-product layout always shows it; no code here hides it again.
     */
    @BindView(R.id.view_discount)
    View view_discount;
    private LinearLayout linear_desc;
    /**
     * adapter
     */
    private OrderCreateAdapter orderCreateAdapter;

    /**
     * model
     */
    private OrderBean orderBean;
    /**
     * Delivery address sent with the order. It is set from the entry marked def "1" in
     * getAddressOnSuccess or from a CHOICE_ADDRESS event. While it is null, the address row opens
     * address management without a preselected id.
     */
    private EditAddressRequestEntity addressEntity;

    /**
     * widget
     */
    @BindView(R.id.item_order_create_price)
    TextView tv_price;
    @BindView(R.id.tv_count)
    TextView tv_count;

    private ImageView leftImage;
    private TextView tvTotalMoney;//商品总价
    private TextView tvConveyMoney;//运费
    private TextView tvAllMoney;//合计
    private TextView tvUserName;//名字
    @BindView(R.id.tv_goodsAllNum)
    TextView tv_goodsAllNum;
    private TextView tvUserPhone;//电话
    private TextView tvUserAddress;//地址
    @BindView(R.id.tv_addrInfo)
    TextView tv_addrInfo;
    private TextView tvCoupon;//优惠券
    private TextView tvUserless;//优惠券金额
    @BindView(R.id.tv_discount_info)
    TextView tv_discount_info;
    private TextView fragment_order_create_tv_fapiao;//发票
    private LinearLayout fragment_order_create_ll_coupon;
    private LinearLayout fragment_order_create_ll_fapiao;
    private RecyclerView rvContent;//RecyclerView Content
    private ImageView image_inter;
    ImageView iv_discount_one;
    ImageView iv_discount_two;
    ImageView iv_discount_three;
    ImageView iv_item_order_create_preview;
    /**
     * 商品数据
     */
    private List<OrderBean.ProductsBean> orderData = new ArrayList<>();
    /**
     * 支付实体类
     */
    private PayEntity payEntity;
    /************
     * 控制器
     **********/
    private OrderMoneyInfoController orderMoneyInfoController;
    /**
     * 个人地址管理API
     */
    private ManageAddressController manageAddressController;
    /**
     * 不满足条件的商品
     */
    private OrderNoGoodsController noGoodsController;

    /**
     * flag
     **/
    private boolean isCanPay = false;//订单信息是否已获取
    /**
     * Becomes true once any address has been applied. While false, the pay button only shows a
     * notice, and getOrderNoGoodsOnSuccess checks it again before submitting.
     */
    private boolean isChooseAddress = false;

    private boolean isRequestOrderMoneyInfo = true;

    /**
     * Intent extra keys. They carry the cart item ids as a char-sequence list, the buy-now bean,
     * and the boolean that ends up in isSkipe and is forwarded to OrderPayActivity.
     */
    public static final String ORDER_SUBMIT = "orderSubmit";
    public static final String ORDER_BUY = "order_buy";
    public static final String SECKILL = "seckill";

    /*************************
     * RxBus Start
     *******************/
    private Observable<EditAddressRequestEntity> observable = null;
    private Observable<InvoiceBean> invoiceObservable = null;
    private Observable<ConpouDataBean> conpouObservable = null;
    /*************************
     * RxBus End
     *******************/
    private Observable<String> payStates = null;//支付状态

    /**
     * Starts as an empty InvoiceBean, so the invoice screen and order submission get an instance
     * before any invoice is chosen. Each INVOICE event replaces it.
     */
    private InvoiceBean invoiceBeans = new InvoiceBean();
    /**
     * Cart item ids as strings. A non-null value selects the cart flow in every branch of this
     * class; null selects the buy-now flow driven by buyBean. okNoGoodsOnClick removes unavailable
     * items from this list in place.
     */
    private ArrayList<CharSequence> orderSubmit;
    private NowBuyBean buyBean;
    private String orderId;
    private boolean isFirst = true;//是否第一进入
    /**
     * While true, a failed pricing response closes the screen after two seconds. initView sets it
     * and okNoGoodsOnClick clears it, so a failed re-price after removing items keeps the page
     * open.
     */
    private boolean isFristNet = true;
    /**
     * Coupon identifiers currently chosen. Each COUPAN event replaces the contents, and the list
     * is sent with re-pricing, with the coupon picker and with order submission. It is cleared
     * before re-pricing once cart items are removed.
     */
    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<CouponEntity> couponEntities;
    /**
     * Created when the coupon channel is registered. After each successful pricing it receives a
     * productId to (propertiesId to price) map.
     */
    private ChoiceCopouBean choiceCopouBean;
    /**
     * Read from the SECKILL extra, which defaults to false when absent, and passed to
     * OrderPayActivity after a successful order.
     */
    private boolean isSkipe = false;
    private List<Integer> conpouIds = new ArrayList<>();

    /**
     * Both dialogs are created lazily. noGoodsDialog is reused across pay attempts once built.
     */
    private OrderNoAddressDialog noAddressDialog;
    private OrderNoGoodsDialog noGoodsDialog;
    /**
     * Goods reported unavailable by the latest stock check. The list is rebuilt on every check,
     * and okNoGoodsOnClick matches their cart ids against orderSubmit.
     */
    private List<OrderNoGoodsBean> noGoodsBeanList;
    /**
     * Backing list handed to OrderCreateAdapter. Both pricing callbacks clear and refill it in
     * place, so the adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<OrderBean.ProductsBean> productsData = new ArrayList<>();

    @BindView(R.id.et_userId)
    EditText et_userId;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.et_userName)
    EditText et_userName;
    @BindView(R.id.item_order_create_amount)
    TextView tv_goodsColor;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.iv_goodsIcon1)
    ImageView iv_goodsIcon1;
    @BindView(R.id.iv_goodsIcon2)
    ImageView iv_goodsIcon2;
    @BindView(R.id.iv_goodsIcon3)
    ImageView iv_goodsIcon3;
    @BindView(R.id.tv_saveUserInfo)
    TextView tv_saveUserInfo;
    @BindView(R.id.tv_globalShoppingTax)
    TextView tv_globalShoppingTax;
    @BindView(R.id.NestedScrollView)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.ll_globalShoppingTips)
    LinearLayout ll_globalShoppingTips;
    @BindView(R.id.ll_addr)
    LinearLayout ll_addr;
    @BindView(R.id.ll_userID)
    LinearLayout ll_userID;
    @BindView(R.id.ll_onlyOne)
    LinearLayout ll_onlyOne;
    @BindView(R.id.ll_globalShoppingTax)
    LinearLayout ll_globalShoppingTax;
    @BindView(R.id.ll_globalShoppingAgreement)
    LinearLayout ll_globalShoppingAgreement;
    /**
     * Copied from each priced order and passed to the invoice screen when the invoice row is
     * tapped.
     */
    private boolean isQualification;
    @BindView(R.id.iv_icon_right)
    ImageView iv_icon_right;
    @BindView(R.id.ll_goodsList)
    LinearLayout ll_goodsList;
    @BindView(R.id.item_order_create_name)
    TextView tv_goodsName;
    @BindView(R.id.item_order_create_preview)
    RoundedImageView item_order_create_preview;

    @BindView(R.id.cl_many)
    ConstraintLayout cl_many;
    @BindView(R.id.cb)
    CheckBox cb;
    /**
     * The three thumbnail views of the multi-product layout, in display order. Index i shows
     * product i for i below 3, which is why the thumbnail loop stops at three.
     */
    private List<ImageView> listGoodsIcon;//商品小图标列表

    /**
     * 显示页面方法
     *
     * @param context
     * @param orderSubmit
     */

    public static void start(Context context, ArrayList<OrderIdBean> orderSubmit) {
        Intent intent = new Intent(context, OrderCreateActivity.class);
        ArrayList<CharSequence> list = new ArrayList<>();
        // Each id is turned into a string with + "" so the ids fit a CharSequence list extra. For
        // ids 12 and 34 the extra holds "12" and "34". The same string form is compared with cart
        // ids in okNoGoodsOnClick.
        for (int i = 0; i < orderSubmit.size(); i++) {
            list.add(orderSubmit.get(i).getId() + "");
        }
        intent.putCharSequenceArrayListExtra(ORDER_SUBMIT, list);
        context.startActivity(intent);
    }

    public static void start(Context context, NowBuyBean buyBean) {
        // Buy-now entry without the SECKILL extra, so onCreate reads isSkipe as false.
        Intent intent = new Intent(context, OrderCreateActivity.class);
        intent.putExtra(ORDER_BUY, buyBean);
        context.startActivity(intent);
    }

    public static void start(Context context, NowBuyBean buyBean, boolean isSkipe) {
        // Buy-now entry that also stores the flag under SECKILL.
        Intent intent = new Intent(context, OrderCreateActivity.class);
        intent.putExtra(ORDER_BUY, buyBean);
        intent.putExtra(SECKILL, isSkipe);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.fragment_order_create);
        ButterKnife.bind(this);
        /************************
         * 设置标题信息
         *****************/
        setCenterText(R.string.confirm_order_title);

        // Extras are read before initView and initData run. Later branches test orderSubmit for
        // null to pick the cart flow and otherwise read buyBean.
        orderSubmit = getIntent().getCharSequenceArrayListExtra(ORDER_SUBMIT);
        buyBean = getIntent().getParcelableExtra(ORDER_BUY);
        isSkipe = getIntent().getBooleanExtra(SECKILL, false);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        // Releases the four RxBus registrations made in initView, using the same tag names they
        // were registered with.
        super.onDestroy();
        RxBus.get().unregister("CHOICE_ADDRESS", observable);
        RxBus.get().unregister("ORDER_PAY", payStates);
        RxBus.get().unregister("INVOICE", invoiceObservable);
        RxBus.get().unregister("COUPAN", conpouObservable);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly. Only the positive button of the leave dialog
        // finishes it.
        showLeaveDialog();
    }

    private void showLeaveDialog() {
        // The dialog is not cancelable, so touching outside or pressing back cannot dismiss it.
        // One of the two buttons must be chosen.
        new AlertDialog.Builder(this)
                .setMessage(R.string.cheap_product_ops_txt)
                .setNegativeButton(R.string.think_moment_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        di.dismiss();
                    }
                })
                .setPositiveButton(R.string.confirm_leave_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        di.dismiss();
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    protected void initData() {
        super.initData();
        //创建对象
        showLoading();
        // The controllers must exist before getAddress, because the address callbacks call
        // orderMoneyInfoController right away. noGoodsController is created only when still null.
        orderMoneyInfoController = new OrderMoneyInfoController(this);
        manageAddressController = new ManageAddressController(this);
        if (noGoodsController == null) {
            noGoodsController = new OrderNoGoodsController(this);

        }
        manageAddressController.getAddress(1);
    }

    @Override
    protected void initView() {
        super.initView();
        // Reset on every initView, so a failed first pricing closes the screen until items are
        // removed.
        isFristNet = true;
        leftImage = getLeftImageView();
        // The title bar's back arrow shows the same leave dialog as the hardware back key.
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeaveDialog();
            }
        });

        // Fixed order matters: index 0 to 2 must match the product order used when thumbnails are
        // filled.
        listGoodsIcon = new ArrayList<>();
        listGoodsIcon.add(iv_goodsIcon1);
        listGoodsIcon.add(iv_goodsIcon2);
        listGoodsIcon.add(iv_goodsIcon3);
        //付款布局
        $(R.id.fragment_order_create_tv_pay).setOnClickListener(this);
        $(R.id.fragment_order_create_ll_address).setOnClickListener(this);
        $(R.id.fragment_order_create_ll_coupon).setOnClickListener(this);
        tvTotalMoney = (TextView) $(R.id.fragment_order_create_total_money);
        fragment_order_create_ll_coupon = (LinearLayout) $(R.id.fragment_order_create_ll_coupon);
        tvConveyMoney = (TextView) $(R.id.fragment_order_create_convey_money);
        tvAllMoney = (TextView) $(R.id.fragment_order_create_all_money);
        //发票相关
        fragment_order_create_tv_fapiao = (TextView) $(R.id.fragment_order_create_tv_fapiao);
        fragment_order_create_ll_fapiao = (LinearLayout) $(R.id.fragment_order_create_ll_fapiao);
        linear_desc = (LinearLayout) $(R.id.linear_desc);
        fragment_order_create_ll_fapiao.setOnClickListener(this);
        //地址
        tvUserName = (TextView) $(R.id.fragment_order_create_user_name);
        tvUserPhone = (TextView) $(R.id.fragment_order_create_user_phone);
        tvUserAddress = (TextView) $(R.id.fragment_order_create_user_address);
        //接入优惠券后展示内容
        image_inter = (ImageView) $(R.id.image_inter);
        iv_discount_one = (ImageView) $(R.id.iv_discount_one);
        iv_discount_two = (ImageView) $(R.id.iv_discount_two);
        iv_discount_three = (ImageView) $(R.id.iv_discount_three);
        //商品信息
        iv_item_order_create_preview = (ImageView) $(R.id.iv_item_order_create_preview);
        tvCoupon = (TextView) $(R.id.fragment_order_create_coupon);
        rvContent = (RecyclerView) $(R.id.fragment_order_create_rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list scrolls with the surrounding NestedScrollView
        // rather than on its own.
        rvContent.setNestedScrollingEnabled(false);
        tvUserless = (TextView) $(R.id.fragment_order_create_tv_useless);
        /*************************
         * 选择地址
         **************************/
        observable = RxBus.get().register("CHOICE_ADDRESS");
        observable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EditAddressRequestEntity>() {
                    @Override
                    public void call(EditAddressRequestEntity o) {//接收选择了个人地址

                        OrderCreateActivity.this.addressEntity = o;
                        if (addressEntity.isFirst()) {
                            if (orderSubmit != null) {
                                orderMoneyInfoController.getOrderMoneyInfo(orderSubmit, new ArrayList<>());
                            } else {
                                orderMoneyInfoController.getBuyNow(buyBean.getProductNumber(), buyBean.getPropertyCollection(), buyBean.getConut(),new ArrayList<>());
                            }
                        }
                        isChooseAddress = true;
                        /**显示信息**/
                        tvUserPhone.setVisibility(View.VISIBLE);
                        tvUserAddress.setVisibility(View.VISIBLE);
                        tvUserName.setText(o.getName());
                        // Masks the middle four digits of an 11-digit phone number. For example,
                        // "12345678901" becomes "123****8901"; a string without that digit pattern
                        // is shown unchanged.
                        String mPhone = o.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                        tvUserPhone.setText(mPhone);
                        tvUserAddress.setText(o.getProvince() + o.getCity() + o.getArea() + o.getTown() + o.getAddr());
                        // The compact address line leaves out the town part that the full address
                        // above includes.
                        tv_addrInfo.setText(String.format(getString(R.string.product_send_address_txt),o.getProvince() + o.getCity() + o.getArea() + o.getAddr()));
                    }
                });
        /*************************
         * 支付状态回调
         **************************/
        payStates = RxBus.get().register("ORDER_PAY");
        payStates.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        switch (s) {
                            case "SUCCESS":

                                finish();
                                break;
                            case "FAIL":

                                break;
                            case "noAdressfinish":
                                finish();
                                break;
                        }
                    }
                });

        /*************************
         * 发票信息回调
         **************************/
        invoiceObservable = RxBus.get().register("INVOICE");
        invoiceObservable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InvoiceBean>() {
                    @Override
                    public void call(InvoiceBean o) {
                        invoiceBeans = o;
                        switch (o.getType()) {
                            case -1:
                                fragment_order_create_tv_fapiao.setText(R.string.no_invoice_txt);
                                break;
                            case 0:
                                fragment_order_create_tv_fapiao.setText(R.string.paper_invoice_personal_txt);
                                break;
                            case 1:
                                fragment_order_create_tv_fapiao.setText(String.format(getString(R.string.paper_invoice_some_txt), o.getTitle()));
                                break;
                            case 2:
                                fragment_order_create_tv_fapiao.setText(R.string.value_invoice_txt);
                                break;
                            case 3:
                                fragment_order_create_tv_fapiao.setText(R.string.electronic_invoice_personal_txt);
                                break;
                            case 4:
                                fragment_order_create_tv_fapiao.setText(String.format(getString(R.string.electronic_invoice_some_txt), o.getTitle()));
                                break;
                        }
                    }
                });


        /*************************
         * 优惠券选择回调
         **************************/
        conpouObservable = RxBus.get().register("COUPAN");
        choiceCopouBean = new ChoiceCopouBean();
        conpouObservable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ConpouDataBean>() {
                    @Override
                    public void call(ConpouDataBean o) {
                        isFirst = false;
                        showLoading();
                        list.clear();
                        list.addAll(o.getCouponEntities());
                        if (orderSubmit == null) {
                            orderMoneyInfoController.getBuyNow(buyBean.getProductNumber(), buyBean.getPropertyCollection(), buyBean.getConut(), list);
                        } else {
                            orderMoneyInfoController.getOrderMoneyInfo(orderSubmit, list);
                        }

                    }
                });
        /**
         * 滑动监听
         */

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Rect scrollBounds = new Rect();
                mNestedScrollView.getHitRect(scrollBounds);
                // getLocalVisibleRect overwrites scrollBounds with the card's visible area and
                // returns whether any of it is visible.
                if (ll_addr.getLocalVisibleRect(scrollBounds)) {
                    tv_addrInfo.setVisibility(View.GONE);
                } else {
                    tv_addrInfo.setVisibility(View.VISIBLE);
                }
            }
        });

        // Enables the save button only when the name is not blank, the id text is exactly 18
        // characters and IdcardValidator accepts it; otherwise the button is greyed and
        // unclickable. The name watcher below applies the same test, so editing either field
        // re-evaluates the button.
        et_userId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_userName.getText().toString().trim().length() != 0 && et_userId.getText().toString().length() == 18 && IdcardValidator.isValidatedAllIdcard(et_userId.getText().toString())) {
                    tv_saveUserInfo.setBackgroundResource(R.color.red_main);
                    tv_saveUserInfo.setClickable(true);

                } else {
                    tv_saveUserInfo.setClickable(false);
                    tv_saveUserInfo.setBackgroundResource(R.color.save_user_idcard_color);

                }
            }
        });

        et_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_userName.getText().toString().trim().length() != 0 && et_userId.getText().toString().length() == 18 && IdcardValidator.isValidatedAllIdcard(et_userId.getText().toString())) {
                    tv_saveUserInfo.setBackgroundResource(R.color.color_FF5A5A);
                    tv_saveUserInfo.setClickable(true);

                } else {
                    tv_saveUserInfo.setClickable(false);
                    tv_saveUserInfo.setBackgroundResource(R.color.save_user_idcard_color);

                }
            }
        });
        // The adapter shares productsData, which stays empty until the first successful pricing.
        orderCreateAdapter = new OrderCreateAdapter(productsData, this);
        rvContent.setAdapter(orderCreateAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_order_create_tv_pay:
                // Without an address, paying only shows a notice. With one, the stock check runs
                // first, and the actual submission happens in getOrderNoGoodsOnSuccess.
                if (!isChooseAddress) {
                    new AlertDialog.Builder(this).setMessage(R.string.no_take_product_info_txt)
                            .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    showLoading();
                    if (orderSubmit != null) {
                        // The cart flow checks by item ids. The buy-now flow checks the single
                        // product by number, property collection and count.
                        noGoodsController.getNoGoods(orderSubmit);
                    } else {
                        noGoodsController.getNoGoods(buyBean.getProductNumber(),buyBean.getPropertyCollection(),buyBean.getConut());
                    }
                }
                break;
            case R.id.fragment_order_create_ll_fapiao://开发票
                // isQualification is set during pricing, so before pricing succeeds the field's
                // default false is passed.
                PersonalInvoiceActivity.start(this, invoiceBeans, isQualification);
                break;
            case R.id.fragment_order_create_ll_address:
                // With an existing address, its id is passed so the management screen can mark it;
                // otherwise the overload without an id is used.
                if (addressEntity == null) {
                    AddressManagmentActivity.start(this, true, true);
                } else {
                    AddressManagmentActivity.start(this, true, addressEntity.getId(), true);
                }
                break;
            case R.id.fragment_order_create_ll_coupon:
                //显示选择优惠券列表
                if (orderBean != null && Integer.valueOf(orderBean.getCoupons()) > 0) {
                    if (orderSubmit != null) {
                        ChoiceConpouActivity.start(this, orderSubmit, list);
                    } else {
                        ChoiceConpouActivity.start(this, buyBean, list);
                    }
                } else {
                    ToastUtil.show(R.string.user_no_use_coupons_txt);
                }
                break;
        }
    }

    /**
     * 生成支付实体类
     * @return
     */
    private PayEntity createPayEntity() {
        // Returns null when no user is logged in. Otherwise it builds one item per orderData
        // entry, each holding only that entry's count, so an empty orderData gives an empty item
        // list.
        PayEntity entity = null;
        if (DuoJiApp.loginUser == null) {
            return null;
        } else {
            entity = new PayEntity();
            entity.setCustomerId(DuoJiApp.loginUser.getId());
            List<PayEntity.ItemsBean> items = new ArrayList<>();
            for (int i = 0; i < orderData.size(); i++) {
                PayEntity.ItemsBean bean = new PayEntity.ItemsBean();
                bean.setAmount(orderData.get(i).getCount());
                items.add(bean);
            }
            entity.setItems(items);
        }
        return entity;
    }

    @Override
    public void getOrderMoneyInfoOnFail(String msg) {
        // Only the loading indicator is cleared and the message shown; the screen stays open with
        // its previous values.
        hideLoading();
        ToastUtil.show(this, msg);
    }

    @Override
    public void getOrderMoneyInfoOnSuccess(JSONObject jsonObject) {
        hideLoading();
        // isCanPay is set once an "ok" money-info response arrives. The pay flow tests it in
        // getOrderNoGoodsOnSuccess.
        if (jsonObject.getString("result").equals("ok")) {
            isCanPay = true;
            orderBean = JSON.parseObject(jsonObject.getJSONObject("object").toJSONString(), OrderBean.class);
            // The invoice row is shown or hidden on each pricing, so a later response can change
            // it.
            if (orderBean.isInvoice()) {
                fragment_order_create_ll_fapiao.setVisibility(View.VISIBLE);
            } else {
                fragment_order_create_ll_fapiao.setVisibility(View.GONE);
            }

            //判断是否跨境直购
            if (orderBean.isGlobal()) {
                fragment_order_create_ll_fapiao.setClickable(false);
                fragment_order_create_tv_fapiao.setText(R.string.world_product_no_invoice_txt);
                iv_icon_right.setVisibility(View.INVISIBLE);
                ll_globalShoppingTips.setVisibility(View.VISIBLE);
                ll_userID.setVisibility(View.VISIBLE);
                ll_globalShoppingTax.setVisibility(View.VISIBLE);
                ll_globalShoppingAgreement.setVisibility(View.VISIBLE);

                /**
                 *
                 * 信息都有了，直接显示
                 */
                if (!TextUtils.isEmpty(orderBean.getTrueName())) {
                    et_userName.setText(orderBean.getTrueName());
                    et_userId.setText(orderBean.getIdCard());
                    tv_saveUserInfo.setText(R.string.edit_btn);
                    tv_saveUserInfo.setBackgroundResource(R.color.color_FF5A5A);
                    tv_saveUserInfo.setClickable(true);
                    notCanEdit();
                }
                tv_globalShoppingTax.setText("+¥" + DoubleUtils.getPrice(orderBean.getTotalTaxPrice()));
            }
            // Fewer than two products selects the single-product layout, which reads product 0
            // directly. Two or more products use the thumbnail strip and the total count.
            if (orderBean != null && orderBean.getProducts() != null && orderBean.getProducts().size() < 2) {
                ll_onlyOne.setVisibility(View.VISIBLE);
                cl_many.setVisibility(View.GONE);
                ll_goodsList.setClickable(false);
                Glide.with(this)
                        .load("https://cdn.shop.example/photos/" +  orderBean.getProducts().get(0).getCover())
                        .placeholder(R.mipmap.icon_home_skipe_place)
                        .into(item_order_create_preview);
                tv_goodsName.setText(orderBean.getProducts().get(0).getProductName());
                tv_goodsColor.setText(orderBean.getProducts().get(0).getProperties());
                tv_count.setText("x" + orderBean.getProducts().get(0).getCount());
                tv_price.setText(DoubleUtils.getPrice(orderBean.getProducts().get(0).getSingleProductPrice()));
                // With an active rebate on product 0, the badge, divider and rebate text are shown
                // and filled by setRebateInfo. Otherwise only the rebate text is hidden.
                if (orderBean.getProducts().get(0).getRebate()!=null&&orderBean.getProducts().get(0).getRebate().isRebate()){
                    iv_item_order_create_preview.setVisibility(View.VISIBLE);
                    view_discount.setVisibility(View.VISIBLE);
                    tv_discount_info.setVisibility(View.VISIBLE);
                    setRebateInfo(orderBean.getProducts().get(0).getRebate());

                }else {
                    tv_discount_info.setVisibility(View.GONE);
                }
            } else if (orderBean != null && orderBean.getProducts() != null) {
                ll_onlyOne.setVisibility(View.GONE);
                cl_many.setVisibility(View.VISIBLE);
                view_discount.setVisibility(View.VISIBLE);
                ll_goodsList.setClickable(true);
                //先初始化视图
                for (ImageView goodsIcon : listGoodsIcon) {
                    goodsIcon.setVisibility(View.GONE);
                }
                iv_discount_one.setVisibility(View.GONE);
                iv_discount_two.setVisibility(View.GONE);
                iv_discount_three.setVisibility(View.GONE);
                // num sums the rebate counts over all rebated products, while discount keeps the
                // ratio of the last rebated one. For example, products 0 and 2 rebated with counts
                // 2 and 1 and ratios "9" and "8" give num 3, discount "8", and badges one and
                // three shown.
                boolean isHaveRebate=false;
                int num=0;
                String discount="";
                for (int i=0;i<orderBean.getProducts().size();i++){
                    if (orderBean.getProducts().get(i).getRebate()!=null&&orderBean.getProducts().get(i).getRebate().isRebate()){
                        isHaveRebate=true;
                        num+=orderBean.getProducts().get(i).getRebate().getNum();
                        discount=orderBean.getProducts().get(i).getRebate().getRebateRatio();
                        switch (i){
                            case 0:
                                iv_discount_one.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                iv_discount_two.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                iv_discount_three.setVisibility(View.VISIBLE);
                                break;
                        }

                    }
                }
                if (isHaveRebate){
                    SpannableStringBuilder style=new SpannableStringBuilder();
                    style.append("共有").append(String.valueOf(num)).append("件商品享受").append(discount).append("折优惠");
                    // The first span colours the number right after the two leading characters,
                    // and the second colours the ratio just before the three trailing characters.
                    // With num 5 and discount "8.5", the text has 14 characters, the number spans
                    // 2 to 3 and the ratio spans 8 to 11.
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),2,2+String.valueOf(num).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_smaller)),style.length()-3-discount.length(),style.length()-3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_discount_info.setText(style);
                    tv_discount_info.setVisibility(View.VISIBLE);
                }else {
                    tv_discount_info.setVisibility(View.GONE);
                }
                // At most three thumbnails are filled, matching the three views in listGoodsIcon.
                for (int i = 0; i < orderBean.getProducts().size(); i++) {
                    if (i == 3) {
                        break;
                    }
                    Glide.with(this)
                            .load("https://cdn.shop.example/photos/" +  orderBean.getProducts().get(i).getCover())
                            .placeholder(R.mipmap.icon_home_skipe_place)
                            .into(listGoodsIcon.get(i));
                    listGoodsIcon.get(i).setVisibility(View.VISIBLE);
                }
                // The total is the sum of the item counts, not the number of lines. Counts 2, 1
                // and 3 show 6.
                int counts = 0;
                for (OrderBean.ProductsBean bean : orderBean.getProducts()) {
                    counts += bean.getCount();
                }
                tv_goodsAllNum.setText(String.format(getString(R.string.product_toal_txt), counts));
            }
            isQualification = orderBean.isQualification();
            // The coupon list is parsed only when the response string is non-empty; otherwise the
            // previous couponEntities stays.
            if (!TextUtils.isEmpty(orderBean.getCouponCodeResponses())) {
                couponEntities = (ArrayList<CouponEntity>) JSONArray.parseArray(orderBean.getCouponCodeResponses(), CouponEntity.class);
            }
            //数据
            productsData.clear();
            productsData.addAll(orderBean.getProducts());

            orderCreateAdapter.notifyDataSetChanged();
            // Builds productId to (propertiesId to price), with every key and price stored as a
            // string. Two lines of product 7 with properties 1 and 2 give {"7": {"1": p1, "2":
            // p2}}, and a repeated properties id keeps the later price.
            HashMap<String, HashMap<String, String>> ProductIDs = new HashMap<>();
            for (OrderBean.ProductsBean bean : orderBean.getProducts()) {
                if (ProductIDs.get(bean.getProductId() + "") == null) {
                    ProductIDs.put(bean.getProductId() + "", new HashMap<String, String>());
                }
                ProductIDs.get(bean.getProductId() + "").put(bean.getPropertiesId() + "", String.valueOf(bean.getPrice()));
            }
            choiceCopouBean.setProductPriceMap(ProductIDs);
            tvTotalMoney.setText(DoubleUtils.getPrice(orderBean.getProductPrice()));//商品总价
            // carrierPrice is parsed as a double. A value of zero or below shows 0.00 instead of
            // the formatted amount.
            if (Double.valueOf(orderBean.getCarrierPrice()) > 0) {
                tvConveyMoney.setText(DoubleUtils.getPrice(Double.valueOf(orderBean.getCarrierPrice())));//运费,

            } else {
                tvConveyMoney.setText("0.00");//运费,
            }
            tvAllMoney.setText(DoubleUtils.getPrice(Double.valueOf(orderBean.getTotalPrice())));//合计金额
            // When coupons exist, a positive cutPrice shows the coupon deduction, and otherwise
            // the number of usable coupons is shown. With none, the arrow is made INVISIBLE, so it
            // keeps its layout space.
            if (Integer.valueOf(orderBean.getCoupons()) > 0) {
                image_inter.setVisibility(View.VISIBLE);
                if (orderBean.getCutPrice() > 0) {
                    tvUserless.setText("-¥" + DoubleUtils.getPrice(orderBean.getCouponPrice()));//优惠卷
                } else {
                    tvUserless.setText(String.format(getString(R.string.coupon_can_use_txt), orderBean.getCoupons()));
                }
            } else {
                image_inter.setVisibility(View.INVISIBLE);
            }
            tv_discount.setText("-¥" + DoubleUtils.getPrice(orderBean.getCutPrice()));//优惠

        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));

            // After a failed pricing, the screen closes two seconds after the toast only while
            // isFristNet is still true. After items have been removed, the page stays.
            if (isFristNet) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
            }
        }
    }
    public void setRebateInfo(Rebate rebate){
        SpannableStringBuilder style=new SpannableStringBuilder();
        // Same layout as the multi-product text, but for one rebate. A rebate with num 2 and ratio
        // "9" yields 12 characters, and the spans cover index 2 to 3 and 8 to 9.
        style.append("共有").append(String.valueOf(rebate.getNum())).append("件商品享受").append(rebate.getRebateRatio()).append("折优惠");
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),2,2+String.valueOf(rebate.getNum()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_smaller)),style.length()-3-rebate.getRebateRatio().length(),style.length()-3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_discount_info.setText(style);
    }

    @Override
    public void noStock(String msg) {
        hideLoading();
        // The dialog is not cancelable, and its only button closes the order screen, so the user
        // must go back and choose again.
        new AlertDialog.Builder(this)
                .setTitle(R.string.sorry_btn)
                .setMessage(R.string.product_not_enough_txt)
                .setPositiveButton(R.string.select_again_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(false)
                .show();

    }

    @Override
    public void getOrderCountInfoOnSuccess(JSONObject jsonObject) {
        // "ok" posts a cart refresh, closes this screen and opens payment with isSkipe. "over"
        // posts the same refresh but opens the order detail instead. Any other result shows the
        // error and keeps the screen open.
        if (jsonObject.getString("result").equals("ok")) {
            orderId = jsonObject.getJSONObject("object").getString("orderId");
            RxBus.get().post("CART", "updata");
            finish();
            OrderPayActivity.start(this, orderId, isSkipe);

        } else if (jsonObject.getString("result").equals("over")) {

            orderId = jsonObject.getJSONObject("object").getString("orderId");
            RxBus.get().post("CART", "updata");
            finish();
            OrderDetailNewActivity.startActivity(this, orderId);
        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void getOrderCountInfoOnFail(String msg) {
        // A generic network error is shown instead of msg.
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void getAddressOnFail(String msg) {
        // Pricing still runs after the address request fails, so the order can be shown before an
        // address is picked.
        ToastUtil.show(this, msg);
        if (orderSubmit != null) {
            orderMoneyInfoController.getOrderMoneyInfo(orderSubmit, new ArrayList<>());
        } else {
            orderMoneyInfoController.getBuyNow(buyBean.getProductNumber(), buyBean.getPropertyCollection(), buyBean.getConut(),new ArrayList<>());
        }
    }

    @Override
    public void getAddressOnSuccess(JSONObject jsonObject) {
        // Pricing is requested before the address list is parsed, whatever the result. Each entry
        // with def "1" is applied in turn, so the last marked entry wins. If none is marked,
        // isChooseAddress stays false and the row keeps its previous text.
        if (orderSubmit != null) {
            orderMoneyInfoController.getOrderMoneyInfo(orderSubmit, new ArrayList<>());
        } else {
            orderMoneyInfoController.getBuyNow(buyBean.getProductNumber(), buyBean.getPropertyCollection(), buyBean.getConut(),new ArrayList<>());
        }

        if (jsonObject.getString("result").equals("ok")) {
            if (jsonObject.getJSONArray("object") != null && jsonObject.getJSONArray("object").size() > 0) {
                List<EditAddressRequestEntity> beanList = JSONArray.parseArray(jsonObject.getJSONArray("object").toString(), EditAddressRequestEntity.class);
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).getDef().equals("1")) {

                        addressEntity = beanList.get(i);
                        isChooseAddress = true;
                        tvUserPhone.setVisibility(View.VISIBLE);
                        tvUserAddress.setVisibility(View.VISIBLE);
                        tvUserName.setText(addressEntity.getName());
                        String mPhone = addressEntity.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                        tvUserPhone.setText(mPhone);
                        tvUserAddress.setText(addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getArea() + addressEntity.getTown() + addressEntity.getAddr());
                        tv_addrInfo.setText(String.format(getString(R.string.product_send_address_txt),addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getArea() + addressEntity.getAddr()));
                    }
                }
            } else {
                // An empty or absent list turns the name line into an add-address prompt and hides
                // phone and address.
                tvUserName.setText(getString(R.string.add_addr));
                tvUserPhone.setVisibility(View.GONE);
                tvUserAddress.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public void getBuyNowNumOnFail(String msg) {
        // Only the loading indicator is cleared and the message shown.
        hideLoading();
        ToastUtil.show(this, msg);
    }

    /**
     * 立即购买
     *
     * @param jsonObject
     */
    @Override
    public void getBuyNowOnSuccess(JSONObject jsonObject) {
        // Buy-now pricing always uses the single-product layout. It parses the products straight
        // from the raw "products" field and shows getPrice rather than getSingleProductPrice.
        hideLoading();
        if (jsonObject.getString("result").equals("ok")) {
            isCanPay = true;
            orderBean = JSON.parseObject(jsonObject.getJSONObject("object").toJSONString(), OrderBean.class);
            if (orderBean.isInvoice()) {
                fragment_order_create_ll_fapiao.setVisibility(View.VISIBLE);
            } else {
                fragment_order_create_ll_fapiao.setVisibility(View.GONE);
            }
            isQualification = orderBean.isQualification();
            if (!TextUtils.isEmpty(orderBean.getCouponCodeResponses())) {
                couponEntities = (ArrayList<CouponEntity>) JSONArray.parseArray(orderBean.getCouponCodeResponses(), CouponEntity.class);
            }
            //数据
             productsData .clear();
            // The adapter list comes from the raw JSON products array, not from
            // orderBean.getProducts().
            productsData.addAll( JSON.parseArray(jsonObject.getJSONObject("object").getString("products"), OrderBean.ProductsBean.class));
            orderCreateAdapter.notifyDataSetChanged();

            // Same productId to (propertiesId to price) map as in the cart flow, built here from
            // productsData.
            HashMap<String, HashMap<String, String>> ProductIDs = new HashMap<>();
            for (OrderBean.ProductsBean bean : productsData) {
                if (ProductIDs.get(bean.getProductId() + "") == null) {
                    ProductIDs.put(bean.getProductId() + "", new HashMap<String, String>());
                }
                ProductIDs.get(bean.getProductId() + "").put(bean.getPropertiesId() + "", String.valueOf(bean.getPrice()));
            }
            ll_onlyOne.setVisibility(View.VISIBLE);
            cl_many.setVisibility(View.GONE);
            Glide.with(this)
                    .load("https://cdn.shop.example/photos/" +  orderBean.getProducts().get(0).getCover())
                    .placeholder(R.mipmap.icon_home_skipe_place)
                    .into(item_order_create_preview);
            tv_goodsName.setText(orderBean.getProducts().get(0).getProductName());
            tv_goodsColor.setText(orderBean.getProducts().get(0).getProperties());
            tv_count.setText("x" + orderBean.getProducts().get(0).getCount());
            tv_price.setText(DoubleUtils.getPrice(orderBean.getProducts().get(0).getPrice()));

            // Unlike the cart flow, a rebate here only toggles the badge and hides it otherwise;
            // the rebate text is not filled.
            if (orderBean.getProducts().get(0).getRebate()!=null&&orderBean.getProducts().get(0).getRebate().isRebate()){
                iv_item_order_create_preview.setVisibility(View.VISIBLE);

            }else {
                iv_item_order_create_preview.setVisibility(View.GONE);

            }


            choiceCopouBean.setProductPriceMap(ProductIDs);
            tvTotalMoney.setText(DoubleUtils.getPrice(orderBean.getProductPrice()));//商品总价
            // Freight is shown as formatted, without the zero check used in the cart flow.
            tvConveyMoney.setText(DoubleUtils.getPrice(Double.valueOf(orderBean.getCarrierPrice())));//运费,
            tvAllMoney.setText(DoubleUtils.getPrice(Double.valueOf(orderBean.getTotalPrice())));//合计金额
            // Coupon display follows the same rule as the cart flow: the deduction when cutPrice
            // is positive, otherwise the count, and an INVISIBLE arrow when there are none.
            if (orderBean.getCoupons() > 0) {
                image_inter.setVisibility(View.VISIBLE);
                if (orderBean.getCutPrice() > 0) {
                    tvUserless.setText("-¥" + DoubleUtils.getPrice(orderBean.getCouponPrice()));//优惠卷
                } else {
                    tvUserless.setText(String.format(getString(R.string.coupon_can_use_txt), orderBean.getCoupons()));
                }
            } else {
                image_inter.setVisibility(View.INVISIBLE);
            }
            // Same cross-border handling as the cart flow, including prefilling and locking known
            // buyer details.
            if (orderBean.isGlobal()) {
                fragment_order_create_ll_fapiao.setClickable(false);
                fragment_order_create_tv_fapiao.setText(R.string.world_product_no_invoice_txt);
                iv_icon_right.setVisibility(View.INVISIBLE);
                ll_globalShoppingTips.setVisibility(View.VISIBLE);
                ll_userID.setVisibility(View.VISIBLE);
                ll_globalShoppingTax.setVisibility(View.VISIBLE);
                ll_globalShoppingAgreement.setVisibility(View.VISIBLE);

                /**
                 *
                 * 信息都有了，直接显示
                 */
                if (!TextUtils.isEmpty(orderBean.getTrueName())) {
                    et_userName.setText(orderBean.getTrueName());
                    et_userId.setText(orderBean.getIdCard());
                    tv_saveUserInfo.setText(R.string.edit_btn);
                    tv_saveUserInfo.setBackgroundResource(R.color.red_main);
                    tv_saveUserInfo.setClickable(true);
                    notCanEdit();
                }
                tv_globalShoppingTax.setText("+¥" + DoubleUtils.getPrice(orderBean.getTotalTaxPrice()));
            }
            tv_discount.setText("-¥" + DoubleUtils.getPrice(orderBean.getCutPrice()));//优惠

        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void setUserIdCardOnSuccess(String s) {
        // The response is read with org.json rather than fastjson. On "ok" the fields are locked
        // and the button shows edit; a parse error is only printed.
        try {
            org.json.JSONObject object = new org.json.JSONObject(s);
            if ("ok".equals(object.getString("result"))) {
                ToastUtil.show(R.string.idcard_save_sucess_txt);
                notCanEdit();
                tv_saveUserInfo.setText(R.string.edit_btn);
            } else {
                ToastUtil.show(this, object.getString("errorMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserIdCardOnFail(String s) {
        ToastUtil.show(this, s);
    }

    @Override
    public void itemOrderCreateClick() {
    }

    @Override
    public void deleteAddressOnFail(String msg) {

    }

    @Override
    public void deleteAddressOnSuccess(String msg) {

    }

    @OnClick({R.id.ll_goodsList, R.id.tv_saveUserInfo, R.id.tv_userAgreement, R.id.ll_tax})
    public void onClic(View view) {
        switch (view.getId()) {
            case R.id.ll_goodsList:
                // The full goods list opens only in the multi-product layout and receives the
                // whole orderBean.
                if (ll_onlyOne.getVisibility() != View.VISIBLE) {
                    Intent intent = new Intent(this, GoodsListActivity.class);
                    intent.putExtra("productData",orderBean);
                    startActivity(intent);
                }
                break;
            case R.id.tv_saveUserInfo:

                // The button text acts as the mode. While it reads save, a non-empty name and a
                // validated id are sent to the server; otherwise the toast asks for a real id. In
                // edit mode a tap switches the text to save and unlocks both fields.
                if (getString(R.string.save_btn).equals(tv_saveUserInfo.getText().toString())) {
                    if (et_userName.getText().toString().length() == 0 || !IdcardValidator.isValidatedAllIdcard(et_userId.getText().toString())) {
                        ToastUtil.show(R.string.please_input_true_idcard_txt);
                    } else {
                        orderMoneyInfoController.setUserIdCard(et_userName.getText().toString(), et_userId.getText().toString());
                    }
                } else {
                    tv_saveUserInfo.setText(R.string.save_btn);
                    setCanEdit();
                }
                break;
            case R.id.tv_userAgreement:
                LoadUrlActivity.start(this, "https://cdn.shop.example/static/global/buy_note.html");
                break;
            case R.id.ll_tax:
                LoadUrlActivity.start(this, "https://cdn.shop.example/static/global/tax_note.html");
                break;
        }
    }


    private void setCanEdit() {
        // The id field takes focus first and the name field last, so the name field ends focused
        // with the cursor placed after its text.
        et_userId.setFocusable(true);//设置输入框可聚集
        et_userId.setFocusableInTouchMode(true);//设置触摸聚焦
        et_userId.requestFocus();//请求焦点
        et_userName.setFocusable(true);//设置输入框可聚集
        et_userName.setFocusableInTouchMode(true);//设置触摸聚焦
        et_userName.requestFocus();//请求焦点
        et_userName.setSelection(et_userName.getText().toString().length());
    }

    private void notCanEdit() {
        // Removing focusability, including in touch mode, keeps the fields from being edited until
        // setCanEdit runs.
        et_userName.setFocusable(false);
        et_userName.setFocusableInTouchMode(false);
        et_userId.setFocusable(false);
        et_userId.setFocusableInTouchMode(false);

    }

    @Override
    public void okCancelOnClick() {
        // Confirming the cancel dialog closes the screen.
        finish();
    }

    @Override
    public void getOrderNoGoodsOnFail(String msg) {
        hideLoading();
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void getOrderNoGoodsOnSuccess(JSONObject jsonObject) {
        hideLoading();
        // The cart response lists unavailable goods as an array under "product", while buy-now
        // returns a single object. The list is cleared on every call so earlier results do not
        // linger.
        if ("ok".equals(jsonObject.getString("result"))) {
            if (orderSubmit != null) {
                if (noGoodsBeanList == null) {
                    noGoodsBeanList = new ArrayList<>();
                }
                noGoodsBeanList.clear();
                if (jsonObject.getJSONObject("object").getJSONArray("product") != null && jsonObject.getJSONObject("object").getJSONArray("product").size() > 0) {
                    noGoodsBeanList.addAll(JSONArray.parseArray(jsonObject.getJSONObject("object").getJSONArray("product").toJSONString(), OrderNoGoodsBean.class));
                }
            } else {
                if (noGoodsBeanList == null) {
                    noGoodsBeanList = new ArrayList<>();
                }
                noGoodsBeanList.clear();
                if (jsonObject.getJSONObject("object").getJSONObject("product") != null) {

                    noGoodsBeanList.add(JSONObject.parseObject(jsonObject.getJSONObject("object").getJSONObject("product").toJSONString(), OrderNoGoodsBean.class));
                }
            }
            // Any unavailable item shows the dialog and stops submission. Mode 2 is passed for the
            // cart flow and mode 1 for buy-now.
            if (noGoodsBeanList != null && noGoodsBeanList.size() > 0) {
                if (noGoodsDialog == null) {
                    noGoodsDialog = new OrderNoGoodsDialog(this, this);
                }
                if (orderSubmit != null) {
                    noGoodsDialog.setNoGoods(noGoodsBeanList,2);
                } else {
                    noGoodsDialog.setNoGoods(noGoodsBeanList,1);

                }

            } else {
                // Checks run in order: pricing success, then address, then the cross-border
                // fields. The first failing check shows its message and nothing is submitted.
                if (!isCanPay) {
                    ToastUtil.show(R.string.order_info_error_txt);
                } else if (!isChooseAddress) {
                    ToastUtil.show(R.string.please_select_address_txt);
                } else {
                	// Cross-border orders need a non-empty name, an id for which IdCardCheckUtil
                	// returns an empty message, and the agreement box ticked. Any non-empty
                	// message is shown and stops the submission.
                	if (orderBean.isGlobal()) {
                		 if(TextUtils.isEmpty(et_userName.getText())) {
                 			ToastUtil.show(R.string.please_input_idcard_txt);
                             return;
                 		}
                 		String msg = IdCardCheckUtil.IDCardValidate(et_userId.getText().toString().trim());
                 		if(!TextUtils.isEmpty(msg)) {
                 			ToastUtil.show(OrderCreateActivity.this, msg);
                 			return;
                 		}
                 		
                 		if(!cb.isChecked()) {
                 			ToastUtil.show(R.string.please_agree_user_protocol_txt);
                 			return;
                 		}
                	}
                	
                	
                    if (orderSubmit != null) {
                        ArrayList<Integer> productIds = new ArrayList<>();
                        for (int i = 0; i < orderBean.getProducts().size(); i++) {
                            productIds.add(orderBean.getProducts().get(i).getProductId());
                        }
                        // The cross-border variants also send the buyer's name and id number. Both
                        // variants send the selected coupons, address, invoice, message and
                        // orderBean's su value.
                        if (orderBean.isGlobal()) {
                            orderMoneyInfoController.getOrderAccout(orderSubmit, list, addressEntity.getName(), addressEntity, addressEntity.getPhone(), invoiceBeans, et_userName.getText().toString(), et_userId.getText().toString(), et_message.getText().toString(), orderBean.getSu());
                        } else {
                            orderMoneyInfoController.getOrderAccout(orderSubmit, list, addressEntity.getName(), addressEntity, addressEntity.getPhone(), invoiceBeans, et_message.getText().toString(), orderBean.getSu());
                        }
                    } else {
                        if (orderBean.isGlobal()) {
                            // Buy-now submission sends the product number, property collection and
                            // count from buyBean in place of cart ids.
                            orderMoneyInfoController.getPayOrderAccout(buyBean.getProductNumber(), buyBean.getPropertyCollection(), buyBean.getConut(), list, addressEntity.getName(), addressEntity, addressEntity.getPhone(), invoiceBeans, et_userName.getText().toString(), et_userId.getText().toString(), et_message.getText().toString(), orderBean.getSu());
                        } else {
                            orderMoneyInfoController.getPayOrderAccout(buyBean.getProductNumber(), buyBean.getPropertyCollection(), buyBean.getConut(), list, addressEntity.getName(), addressEntity, addressEntity.getPhone(), invoiceBeans, et_message.getText().toString(), orderBean.getSu());
                        }
                    }
                }
            }
        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }


    }

    @Override
    public void okNoGoodsOnClick(int id) {
        // A buy-now order has only one product, so an unavailable item closes the screen.
        if (orderSubmit == null) {
            finish();
        } else {
            // 从后往前删除缺货的购物车条目
            for (int i = orderSubmit.size() - 1; i >= 0; i--) {
                for (OrderNoGoodsBean goodsBean : noGoodsBeanList) {
                    if (orderSubmit.get(i).equals(goodsBean.getCartId() + "")) {
                        orderSubmit.remove(i);
                        break;
                    }
                }
            }
            isFristNet = false;
            // If any items remain, the coupon selection is dropped and pricing runs again without
            // coupons; when none remain the screen closes.
            if (orderSubmit.size() > 0) {
                noGoodsDialog.dismiss();

                showLoading();
                list.clear();
                orderMoneyInfoController.getOrderMoneyInfo(orderSubmit, new ArrayList<>());
            } else {
                finish();
            }
        }
    }

    @Override
    public void cancelNoGoodsOnClick(int id) {
        // Declining the dialog abandons the order and closes the screen.
        noGoodsDialog.dismiss();
        finish();
    }
}
