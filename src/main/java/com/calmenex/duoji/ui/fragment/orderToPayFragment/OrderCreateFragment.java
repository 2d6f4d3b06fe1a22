/*
 * Builds the order confirmation screen for a purchase that comes either from a cart submission
 * list or from a single buy-now item, and turns the user's choices into an order request.
 * onCreateView reads whichever argument the matching newInstance factory stored, then initView
 * subscribes to the address, payment-state, invoice and coupon bus events, and initData starts the
 * price and default-address requests. The success callbacks parse the reply into orderBean, fill
 * the price views, set isCanPay and build the product price map for coupon selection. The pay
 * button checks isCanPay and isChooseAddress, then submits the order on the same cart or buy-now
 * path. A successful submission opens the payment screen for the returned order id.
 */
package com.calmenex.duoji.ui.fragment.orderToPayFragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.OrderCreateAdapter;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.controller.orderController.OrderMoneyInfoController;
import com.calmenex.duoji.controller.userInfoController.ManageAddressController;
import com.calmenex.duoji.entity.AddressEntity;
import com.calmenex.duoji.entity.ChoiceCopouBean;
import com.calmenex.duoji.entity.ConpouDataBean;
import com.calmenex.duoji.entity.CouponEntity;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.entity.InvoiceBean;
import com.calmenex.duoji.entity.NowBuyBean;
import com.calmenex.duoji.entity.OrderBean;
import com.calmenex.duoji.entity.PayEntity;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.activity.ChoiceConpouActivity;
import com.calmenex.duoji.ui.activity.PersonalInvoiceActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.ui.usercenter.AccountManagement.AddressManagmentActivity;
import com.calmenex.duoji.ui.usercenter.OrderManagement.OrderToPayActivity;
import com.calmenex.duoji.uiView.orderView.OrderMoneyInfoView;
import com.calmenex.duoji.uiView.userInfoView.ManageAddressView;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 订单创建页面
 */

public class OrderCreateFragment extends BaseFragment implements View.OnClickListener, OrderCreateAdapter.ItemOrderCreateListener, OrderMoneyInfoView, ManageAddressView {

    //总价
    private TextView tvTotalMoney;
    //优惠券
    private LinearLayout fragment_order_create_ll_coupon;
    //运费
    private TextView tvConveyMoney;
    //应支付
    private TextView tvAllMoney;

    //发票
    private LinearLayout fragment_order_create_ll_fapiao;
    //发票
    private TextView fragment_order_create_tv_fapiao;

    private TextView tvUserName;
    private TextView tvUserPhone;
    private TextView tvUserAddress;
    private TextView tvCoupon;
    private RecyclerView rvContent;
    private TextView tvUserless;
    private TextView text_moren;
    /**
     * Read only by createPayEntity, which adds one item per entry here.
     */
    private List<OrderBean.ProductsBean> orderData = new ArrayList<>();
    private OrderMoneyInfoController orderMoneyInfoController;
    /**
     * Set only by the cart factory; when non-null every price and submit request takes the cart
     * path, otherwise buyBean drives the buy-now path.
     */
    private ArrayList<CharSequence> orderSubmit;
    private NowBuyBean buyBean;
    /**
     * Receives the address id and coupon id from the EventBus handlers; it is separate from the
     * local PayEntity built in createPayEntity.
     */
    private PayEntity payEntity = new PayEntity();
    /**
     * Source of the receiver name and phone sent on submission; set by the CHOICE_ADDRESS
     * subscription or by the default entry in getAddressOnSuccess.
     */
    private EditAddressRequestEntity addressEntity;
    private String orderId;
    private ManageAddressController manageAddressController;
    /**
     * Becomes true only when a price reply has result "ok"; the pay button refuses while it is
     * false.
     */
    private boolean isCanPay = false;
    /**
     * Set when an address is picked or a default address arrives; the pay button checks it after
     * isCanPay.
     */
    private boolean isChooseAddress = false;
    private boolean isRequestOrderMoneyInfo = true;
    private Observable<EditAddressRequestEntity> observable = null;//监听地址修改状况，以改变界面展示
    private Observable<InvoiceBean> invoiceObservable = null;
    private Observable<ConpouDataBean> conpouObservable = null;//监听优惠券信息
    private Observable<String> payStates = null;
    /**
     * Copied from the price reply and passed on to the invoice screen.
     */
    private boolean isQualification;
    /**
     * Starts as an empty InvoiceBean, so the invoice screen and order submission get a non-null
     * value before any INVOICE event arrives.
     */
    private InvoiceBean invoiceBeans = new InvoiceBean();
    private OrderBean orderBean;
    /**
     * Replaced only when a price reply carries non-empty coupon data; otherwise the previous list,
     * possibly null, is kept.
     */
    private ArrayList<CouponEntity> couponEntities;
    /**
     * Ids of the coupons marked selected in the latest COUPAN event; sent with the order on both
     * submit paths.
     */
    private List<Integer> conpouIds = new ArrayList<>();
    private LoadingView loadingView;
    /**
     * Created in initView and later given the product price map by the success callbacks, so
     * initView must run before any reply is handled.
     */
    private ChoiceCopouBean choiceCopouBean;
    private ImageView image_inter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated before initView looks up views with $.
        initFragment(R.layout.fragment_order_create, inflater);
        Bundle bundle = getArguments();
        // Each factory stores only one key, so the other field stays null and that null decides
        // the path in initData.
        if (bundle != null) {
            orderSubmit = bundle.getCharSequenceArrayList("orderSubmit");
            buyBean = bundle.getParcelable("order_buy");
        }
        // initView goes first because it creates choiceCopouBean and the bus subscriptions that
        // the replies from initData use.
        initView();
        initData();
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RxBus.get().unregister("CHOICE_ADDRESS", observable);
        RxBus.get().unregister("ORDER_PAY", payStates);
        RxBus.get().unregister("INVOICE", invoiceObservable);
        RxBus.get().unregister("COUPAN", conpouObservable);
    }

    /**
     * Stores the picked address id in payEntity and marks an address as chosen; the addressEntity
     * field used for submission is not updated here.
     */
    public void onEventMainThread(AddressEntity addressEntity) {
        payEntity.setAddressId(addressEntity.getId());
        isChooseAddress = true;
    }

    //选择优惠卷
    public void onEventMainThread(CouponEntity couponsBean) {
        //优惠金额
        tvUserless.setText(couponsBean.getName());
        // Picking a coupon clears isCanPay, so the pay button refuses until the money-info
        // request sent here succeeds and sets it back to true.
        isCanPay = false;
        // The new coupon id goes into payEntity, and the price request below is resent on the same
        // cart or buy-now path as initData.
        payEntity.setCouponId(couponsBean.getId());
        // Shown here and hidden by the success or fail callback of the request.
        showLoading();
        if (orderSubmit != null) {
            orderMoneyInfoController.getOrderMoneyInfo(orderSubmit);
        } else {
            orderMoneyInfoController.getBuyNow(buyBean.getProductNumber(), buyBean.getPropertyCollection(), buyBean.getConut());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        //去付款
        $(R.id.fragment_order_create_tv_pay).setOnClickListener(this);
        //收货地址
        $(R.id.fragment_order_create_ll_address).setOnClickListener(this);
        //优惠券
        $(R.id.fragment_order_create_ll_coupon).setOnClickListener(this);
        //商品总价
        tvTotalMoney = (TextView) $(R.id.fragment_order_create_total_money);
        //优惠券
        fragment_order_create_ll_coupon = (LinearLayout) $(R.id.fragment_order_create_ll_coupon);
        //运费
        tvConveyMoney = (TextView) $(R.id.fragment_order_create_convey_money);
        //应付
        tvAllMoney = (TextView) $(R.id.fragment_order_create_all_money);
        //发票
        fragment_order_create_tv_fapiao = (TextView) $(R.id.fragment_order_create_tv_fapiao);
        //发票
        fragment_order_create_ll_fapiao = (LinearLayout) $(R.id.fragment_order_create_ll_fapiao);
        //默认标签
        text_moren = (TextView) $(R.id.text_moren);
        fragment_order_create_ll_fapiao.setOnClickListener(this);
        //收货人姓名
        tvUserName = (TextView) $(R.id.fragment_order_create_user_name);
        //收货人号码
        tvUserPhone = (TextView) $(R.id.fragment_order_create_user_phone);
        //收货地址
        tvUserAddress = (TextView) $(R.id.fragment_order_create_user_address);
        image_inter = (ImageView) $(R.id.image_inter);
        tvCoupon = (TextView) $(R.id.fragment_order_create_coupon);
        //商品内容
        rvContent = (RecyclerView) $(R.id.fragment_order_create_rv_content);
        // Products are listed vertically, and nested scrolling is turned off below so the list
        // scrolls with the rest of the page.
        LinearLayoutManager contentManager = new LinearLayoutManager(getActivity());
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(contentManager);
        //不可滑动
        rvContent.setNestedScrollingEnabled(false);
        //优惠
        tvUserless = (TextView) $(R.id.fragment_order_create_tv_useless);
        //用户选中地址信息
        observable = RxBus.get().register("CHOICE_ADDRESS");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<EditAddressRequestEntity>() {
            @Override
            public void call(final EditAddressRequestEntity addressEntity) {
                // Keeping the whole entity matters because the submit step reads its name, phone
                // and the entity itself.
                OrderCreateFragment.this.addressEntity = addressEntity;
                isChooseAddress = true;
                //默认地址
                if (addressEntity.getDef().equals("1")) {
                    text_moren.setVisibility(View.VISIBLE);
                } else {
                    text_moren.setVisibility(View.GONE);
                }
                //识别用户信息
                tvUserName.setText(addressEntity.getName());
                tvUserPhone.setText(addressEntity.getPhone());
                // The address line is province, city, area and street joined with no separator.
                tvUserAddress.setText(addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getArea() + addressEntity.getAddr());
            }
        });
        //支付状态
        payStates = RxBus.get().register("ORDER_PAY");
        payStates.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String state) {
                // Only "SUCCESS" closes the screen; "FAIL" and any other state leave the page as
                // it is.
                switch (state) {
                    case "SUCCESS":
                        getActivity().finish();
                        break;
                    case "FAIL":
                        break;
                }
            }
        });

        //发票
        invoiceObservable = RxBus.get().register("INVOICE");
        invoiceObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<InvoiceBean>() {
            @Override
            public void call(InvoiceBean invoiceBean) {
                // Stored first so the invoice screen reopens with this choice and submission sends
                // it.
                invoiceBeans = invoiceBean;
                // Types map to labels: -1 no invoice, 0 paper personal, 1 paper with the given
                // title, 2 VAT invoice, 3 electronic personal, 4 electronic with the title; any
                // other type leaves the label unchanged.
                switch (invoiceBean.getType()) {
                    case  -1:
                        fragment_order_create_tv_fapiao.setText("不开发票");
                        break;
                    case 0:
                        fragment_order_create_tv_fapiao.setText("纸质发票-个人");
                        break;
                    case 1:
                        fragment_order_create_tv_fapiao.setText("纸质发票-" + invoiceBean.getTitle());
                        break;
                    case 2:
                        fragment_order_create_tv_fapiao.setText("增值发票");
                        break;
                    case 3:
                        fragment_order_create_tv_fapiao.setText("电子发票-个人");
                        break;
                    case 4:
                        fragment_order_create_tv_fapiao.setText("电子发票-" + invoiceBean.getTitle());
                        break;
                }
            }
        });

        conpouObservable = RxBus.get().register("COUPAN");
        choiceCopouBean = new ChoiceCopouBean();
        conpouObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ConpouDataBean>() {
            @Override
            public void call(ConpouDataBean conpouDataBean) {
                // clear and addAll refill the same list instance that onClick hands to
                // ChoiceConpouActivity instead of replacing it.
                couponEntities.clear();
                couponEntities.addAll(conpouDataBean.getCouponEntities());
                // The coupon discount total is kept as an int, so the compound += truncates any
                // fractional coupon amount.
                int temp = 0;
                conpouIds.clear();
                // Collects the ids and sums the amounts of selected coupons; for example, selected
                // coupons of 10 and 5 give temp 15 and conpouIds holding both ids.
                for (CouponEntity couponEntity : couponEntities) {
                    if (couponEntity.getCouponSelectedResonse().isSelected()) {
                        conpouIds.add(couponEntity.getId());
                        temp += couponEntity.getAmount();
                    }
                }
                if (temp > 0) {
                    tvUserless.setText("-¥" + temp); //当改变优惠劵时调用此方法
                    // Uses the price from the last reply: with amountPrice "100" and temp 15, the
                    // payable shown is the formatted 85.
                    tvAllMoney.setText(DoubleUtils.getPrice(Double.valueOf(orderBean.getAmountPrice()) - temp));
                } else {
                    // With nothing selected, the discount label goes back to the available-coupon
                    // count, or "无" with the arrow hidden when the count is zero, and the full
                    // amount is shown again.
                    if (Integer.valueOf(orderBean.getCoupons()) > 0) {
                        tvUserless.setText(orderBean.getCoupons());
                        image_inter.setVisibility(View.VISIBLE);
                    } else {
                        tvUserless.setText("无");
                        image_inter.setVisibility(View.INVISIBLE);
                    }
                    tvAllMoney.setText(DoubleUtils.getPrice(Double.valueOf(orderBean.getAmountPrice())));
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Dismissed by whichever price callback answers first.
        showLoading();
        orderMoneyInfoController = new OrderMoneyInfoController(this);
        manageAddressController = new ManageAddressController(this);
        // The same branching is used by the coupon handler and the pay button, so the request path
        // stays consistent for the whole screen.
        if (orderSubmit != null) {
            orderMoneyInfoController.getOrderMoneyInfo(orderSubmit);
        } else {
            orderMoneyInfoController.getBuyNow(buyBean.getProductNumber(), buyBean.getPropertyCollection(), buyBean.getConut());
        }
        // The default address is looked up in parallel with the price request; getAddressOnSuccess
        // handles the reply.
        manageAddressController.getAddress(1);
    }

    /**
     * Cart entry point: only "orderSubmit" is stored, so the buy-now fields stay null.
     */
    public static OrderCreateFragment newInstance(ArrayList<CharSequence> orderSubmit) {
        OrderCreateFragment fragment = new OrderCreateFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequenceArrayList("orderSubmit", orderSubmit);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Buy-now entry point: only "order_buy" is stored, so orderSubmit stays null and the buy-now
     * requests are used.
     */
    public static OrderCreateFragment newInstance(NowBuyBean buyBean) {
        OrderCreateFragment fragment = new OrderCreateFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("order_buy", buyBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 收货地址
            case R.id.fragment_order_create_ll_address:
                // The true flag opens address management in picking mode; the choice comes back
                // through the CHOICE_ADDRESS subscription.
                AddressManagmentActivity.start(getContext(), true);
                break;
            //发票
            case R.id.fragment_order_create_ll_fapiao:
                // Passes the current invoice choice and the qualification flag from the last price
                // reply.
                PersonalInvoiceActivity.start(getContext(), invoiceBeans,isQualification);
                break;
            //优惠劵
            case R.id.fragment_order_create_ll_coupon:
                // Opens the coupon picker only after a price reply has loaded orderBean and
                // reported at least one coupon; before that, or with zero coupons, only a toast is
                // shown.
                if (orderBean != null && Integer.valueOf(orderBean.getCoupons()) > 0) {
                    ChoiceConpouActivity.start(getContext(), couponEntities, choiceCopouBean);
                } else {
                    ToastUtil.show(getContext(), "暂无可用的优惠券");
                }
                break;
            //支付
            case R.id.fragment_order_create_tv_pay:
                // Order matters: a missing or failed price reply is reported before a missing
                // address.
                if (!isCanPay) {
                    ToastUtil.show(getActivity(), "订单基础信息请求失败, 请重新下单");
                    return;
                }
                if (!isChooseAddress) {
                    ToastUtil.show(getActivity(), "请选择收货地址");
                    return;
                }
                if (orderSubmit != null) {
                    ArrayList<Integer> productIdList = new ArrayList<>();
                    for (int i = 0; i < orderBean.getProducts().size(); i++) {
                        productIdList.add(orderBean.getProducts().get(i).getProductId());
                    }
                    // Cart submission sends the original submit list with the selected coupon ids,
                    // the receiver details from addressEntity and the invoice choice.
                    orderMoneyInfoController.getOrderAccout(orderSubmit, conpouIds, addressEntity.getName(), addressEntity, addressEntity.getPhone(),invoiceBeans);
                } else {
                    // Buy-now submission sends the product number, property collection and count
                    // from buyBean with the same coupon, address and invoice data.
                    orderMoneyInfoController.getPayOrderAccout(buyBean.getProductNumber(), buyBean.getPropertyCollection(), buyBean.getConut(), conpouIds, addressEntity.getName(), addressEntity, addressEntity.getPhone(),invoiceBeans);
                }
                break;
        }
    }

    private void showLoading() {
        // One LoadingView is created lazily and reused for every later request.
        if (loadingView == null)
            loadingView = new LoadingView(getActivity());
        loadingView.show();
    }

    private void hideLoading() {
        // Safe to call before any loading was shown, since it does nothing while loadingView is
        // null.
        if (loadingView != null)
            loadingView.dimiss();
    }

    //------------------------------------------------------------------------------item 监听
    @Override
    public void itemOrderCreateClick() {
    }

    /**
     * 拼装开始支付请求的参数
     */
    private PayEntity createPayEntity() {
        // Returns null when no user is logged in; otherwise the customer id is set and one item
        // per orderData entry carries that entry's count as its amount.
        if (DuoJiApp.loginUser == null) {
            return null;
        }
        PayEntity payEntity = new PayEntity();
        payEntity.setCustomerId(DuoJiApp.loginUser.getId());
        List<PayEntity.ItemsBean> payEntityChild = new ArrayList<>();
        for (int i = 0; i < orderData.size(); i++) {
            PayEntity.ItemsBean bean = new PayEntity.ItemsBean();
            bean.setAmount(orderData.get(i).getCount());
            payEntityChild.add(bean);
        }
        payEntity.setItems(payEntityChild);
        return payEntity;
    }

    /**
     * 订单信息回调
     *
     * @param message
     */
    @Override
    public void getOrderMoneyInfoOnFail(String message) {
        // isCanPay is not touched, so a failure after a coupon change keeps the pay button
        // blocked.
        hideLoading();
        ToastUtil.show(getActivity(), message);
    }

    /**
     * 订单信息回调
     *
     * @param object
     */
    @Override
    public void getOrderMoneyInfoOnSuccess(JSONObject object) {
        hideLoading();
        // Any result other than "ok" only shows errorMsg and leaves the previous prices and
        // isCanPay as they were.
        if (object.getString("result").equals("ok")) {
            orderBean = JSON.parseObject(object.getJSONObject("object").toJSONString(), OrderBean.class);
            isCanPay = true;
            isQualification = orderBean.isQualification();
            // An empty coupon string keeps the existing couponEntities instead of clearing it.
            if(!TextUtils.isEmpty(orderBean.getCouponCodeResponses())){
                couponEntities = (ArrayList<CouponEntity>) JSONArray.parseArray(orderBean.getCouponCodeResponses(), CouponEntity.class);
            }
            OrderCreateAdapter orderCreateAdapter = new OrderCreateAdapter(orderBean.getProducts(), this);
            rvContent.setAdapter(orderCreateAdapter);
            // Builds productId to (propertiesId to price) with string keys, for example products
            // (7, 3, "20.00") and (7, 4, "25.00") give {"7": {"3": "20.00", "4": "25.00"}}; a
            // repeated product and property pair keeps the later price.
            HashMap<String, HashMap<String, String>> cop = new HashMap<>();
            for (OrderBean.ProductsBean bean : orderBean.getProducts()) {
                if (cop.get(""+bean.getProductId()) == null) {
                    cop.put(""+bean.getProductId(),new HashMap<String, String>());
                }
                cop.get(""+bean.getProductId()).put(""+bean.getPropertiesId(),bean.getPrice());
            }
            choiceCopouBean.setProductPriceMap(cop);
            // All three amounts arrive as strings and are parsed with Double.valueOf before
            // formatting.
            tvTotalMoney.setText(DoubleUtils.getPrice(Double.valueOf(orderBean.getTotalPrice())));
            tvConveyMoney.setText(DoubleUtils.getPrice(Double.valueOf(orderBean.getCarrierPrice())));
            tvAllMoney.setText(DoubleUtils.getPrice(Double.valueOf(orderBean.getAmountPrice())));
            // The coupon count is parsed as an integer; with zero only the arrow is hidden and the
            // discount label keeps its earlier text.
            if (Integer.valueOf(orderBean.getCoupons()) > 0){
                image_inter.setVisibility(View.VISIBLE);
                tvUserless.setText(orderBean.getCoupons());
            }else{
                image_inter.setVisibility(View.INVISIBLE);
            }
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    @Override
    public void noStock(String message) {
        hideLoading();
        // The dialog cannot be cancelled, so its only button closes the screen and the user must
        // go back and choose again.
        new AlertDialog.Builder(getActivity()).setTitle("抱歉").setMessage("存在库存量不足的商品").setPositiveButton("重新选择", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OrderCreateFragment.this.getActivity().finish();
                dialog.dismiss();
            }
        }).setCancelable(false).show();
    }

    /**
     * 支付信息回调
     *
     * @param object
     */
    @Override
    public void getOrderCountInfoOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            // The new order id is read from the reply, the cart is told on the CART tag to
            // refresh, and the payment screen is opened with that id.
            orderId = object.getJSONObject("object").getString("orderId");
            RxBus.get().post("CART","updata");
            getActivity().finish();
            OrderToPayActivity.startActivityForPay(getActivity(), orderId);
        } else
            ToastUtil.show(getActivity(), object.getString("errorMsg"));
    }

    /***
     * 支付信息回调
     *
     * @param message
     */
    @Override
    public void getOrderCountInfoOnFail(String message) {
        // The server message is ignored and the generic network error string is shown instead.
        ToastUtil.show(getActivity(), getResources().getString(R.string.net_error));
    }

    /**
     * 默认地址回调
     *
     * @param message
     */
    @Override
    public void getAddressOnFail(String message) {
        // Without a default address, isChooseAddress stays false until the user picks one.
        ToastUtil.show(getActivity(), message);
    }

    /**
     * 默认地址回调
     *
     * @param object
     */
    @Override
    public void getAddressOnSuccess(JSONObject object) {
        // Only an "ok" reply with a non-empty address array is used; anything else leaves the
        // address area unchanged.
        if (object.getString("result").equals("ok") && object.getJSONArray("object") != null && object.getJSONArray("object").size() > 0) {
            List<EditAddressRequestEntity> data = JSONArray.parseArray(object.getJSONArray("object").toString(), EditAddressRequestEntity.class);
            for (int i = 0; i < data.size(); i++) {
                // Every entry with def "1" is applied in turn, so if more than one is marked
                // default the last one in the array wins.
                if (data.get(i).getDef().equals("1")) {
                    addressEntity = data.get(i);
                    isChooseAddress = true;
                    tvUserName.setText(addressEntity.getName());
                    tvUserPhone.setText(addressEntity.getPhone());
                    tvUserAddress.setText(addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getArea() + addressEntity.getAddr());
                    text_moren.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void getBuyNowNumOnFail(String s) {
        // Buy-now counterpart of getOrderMoneyInfoOnFail, with the same effect on loading and
        // isCanPay.
        hideLoading();
        ToastUtil.show(getContext(), s);
    }

    @Override
    public void getBuyNowOnSuccess(JSONObject object) {
        hideLoading();
        if (object.getString("result").equals("ok")) {
            orderBean = JSON.parseObject(object.getJSONObject("object").toJSONString(), OrderBean.class);
            isCanPay = true;
            isQualification = orderBean.isQualification();
            if(!TextUtils.isEmpty(orderBean.getCouponCodeResponses())){
                couponEntities = (ArrayList<CouponEntity>) JSONArray.parseArray(orderBean.getCouponCodeResponses(), CouponEntity.class);
            }
            // Unlike the cart path, the product list is parsed directly from the raw "products"
            // field of the reply instead of orderBean.getProducts().
            List<OrderBean.ProductsBean> data = JSON.parseArray(object.getJSONObject("object").getString("products"), OrderBean.ProductsBean.class);
            OrderCreateAdapter orderCreateAdapter = new OrderCreateAdapter(data, this);
            rvContent.setAdapter(orderCreateAdapter);
            HashMap<String, HashMap<String, String>> cop = new HashMap<>();
            // Same productId to propertiesId to price map as in the cart callback, built from the
            // separately parsed list.
            for (OrderBean.ProductsBean bean : data) {
                if (cop.get(""+bean.getProductId()) == null) {
                    cop.put(""+bean.getProductId(),new HashMap<String, String>());
                }
                cop.get(""+bean.getProductId()).put(""+bean.getPropertiesId(),bean.getPrice());
            }
            choiceCopouBean.setProductPriceMap(cop);
            tvTotalMoney.setText(DoubleUtils.getPrice(Double.valueOf(orderBean.getTotalPrice())));
            tvConveyMoney.setText(DoubleUtils.getPrice(Double.valueOf(orderBean.getCarrierPrice())));
            tvAllMoney.setText(DoubleUtils.getPrice(Double.valueOf(orderBean.getAmountPrice())));
            if (Integer.valueOf(orderBean.getCoupons()) > 0){
                image_inter.setVisibility(View.VISIBLE);
                tvUserless.setText(orderBean.getCoupons());
            }else{
                image_inter.setVisibility(View.INVISIBLE);
            }
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    @Override
    public void deleteAddressOnFail(String s) {

    }

    @Override
    public void deleteAddressOnSuccess(String s) {

    }
}
