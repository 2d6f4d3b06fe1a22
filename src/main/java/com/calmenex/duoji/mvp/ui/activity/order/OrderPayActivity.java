/*
 * Runs checkout for one order: it loads the amount and payment deadline, lets the user pick
 * WeChat, Alipay or the pay-for-me option, and starts the chosen payment. initView subscribes to
 * the bus tags and asks PayController for the order data, whose answer arrives in getPayData and
 * fills successBean, the price, the countdown and a reminder dialog. A click on the pay button
 * requests payment info, and requestPayOnSuccess hands it to WeChat, Alipay or a browser. Each
 * success path posts order updates on the bus, opens PaySuccessActivity with successBean and
 * closes this screen, while back shows a cancel dialog.
 */
package com.calmenex.duoji.mvp.ui.activity.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.ali.AliPay;
import com.calmenex.duoji.ali.PayListener;
import com.calmenex.duoji.entity.OrderOperationBean;
import com.calmenex.duoji.entity.PaySuccessBean;
import com.calmenex.duoji.mvp.controller.orderController.PayController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.common.PublicShare;
import com.calmenex.duoji.mvp.ui.usercenter.OrderManagement.OrderManageActivity;
import com.calmenex.duoji.mvp.uiView.orderView.PayView;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.dialog.OrderPayCancelDialog;
import com.calmenex.duoji.wxapi.WXPay;
import com.calmenex.duoji.wxapi.WXPayBean;

import io.github.erehmi.countdown.CountDownTask;
import io.github.erehmi.countdown.CountDownTimers;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class OrderPayActivity extends BaseActivity implements View.OnClickListener,
        PayView, OrderPayCancelDialog.OrderPayCancelListener {


    /**
     * Latest remaining-time text from the countdown, shown by the cancel dialog; it stays null
     * until the first tick, and for good when payTime is not positive.
     */
    String timeText;
    //支付宝支付标识
    public static final String pay_type_alipay = "alipay";

    //微信支付标识
    public static final String pay_type_wexin = "wechatPay";

    //贷付标识
    public static final String pay_type_other = "accountPay";

    //传递参数标识
    public static final String ORDER_PAY = "orderPay";

    //选择支付方式标识
    private String payType;

    //dialog
    private OrderPayCancelDialog cancelDialog;

    @BindView(R.id.pay_for_this)
    TextView pay_for_this;

    private ImageView leftImage;

    @BindView(R.id.pay_type_purse)
    RadioButton pay_type_purse;

    @BindView(R.id.tv_price)
    TextView tv_price;

    private LinearLayout lienar_daifu;
    //选择支付方式
    private RadioGroup choosePayTypeGroup;

    //支付页面传递标识
    private String orderPay;

    //支付Observable
    private Observable<String> observable = null;

    //微信支付回调Observable
    private Observable<String> weiPayObservable = null;

    //支付控制器
    private PayController payController;

    //支付成功实体
    private PaySuccessBean successBean;

    //分享页面
    private PublicShare publicShare = null;

    //分享页面回调
    private Observable<String> shareObservable = null;

    /**
     * Countdown started from payTime in getPayData and cancelled in onDestroy.
     */
    private CountDownTask mCountDownTask;

    /**
     * Set from the order data in getPayData; when true, each onResume asks the server for the
     * payment state, which covers returning from the browser or from WeChat.
     */
    private boolean isGlobal = false;

    // 跳转方式
    private boolean isSkipe = false;

    /**
     * Intent extra key for the rush flag: the three-argument start writes it and onCreate reads it
     * into isSkipe.
     */
    public static final String SECKILL = "seckill";//跳转标识

    /**
     * Milliseconds left to pay, taken from payTime and added directly to the countdown clock.
     */
    private long time; // 倒数时间

    /**
     * 启动当前页面
     *
     * @param context
     * @param orderNo 订单号
     */
    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra(ORDER_PAY, orderNo);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument start, plus the rush flag under SECKILL; without that extra,
     * onCreate reads false.
     */
    public static void start(Context context, String orderNo, boolean isRush) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra(ORDER_PAY, orderNo);
        intent.putExtra(SECKILL, isRush);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.fragment_order_pay);
        ButterKnife.bind(this);
        setCenterText(R.string.select_pay_type_label);
        orderPay = getIntent().getStringExtra(ORDER_PAY);
        isSkipe = getIntent().getBooleanExtra(SECKILL, false); //跳转标识
        // The base class's left title image; initView routes its click to the cancel dialog.
        leftImage = getLeftImageView();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        $(R.id.pay_for_this).setOnClickListener(this);
        choosePayTypeGroup = (RadioGroup) $(R.id.fragment_order_pay_choose_group);
        lienar_daifu = (LinearLayout) $(R.id.lienar_daifu);
        lienar_daifu.setOnClickListener(this);
        //选中微信支付渠道
        choosePayTypeGroup.check(R.id.pay_type_wxpay);
        payType = pay_type_wexin;
        //获取支付数据
        payController = new PayController(this);
        // Starts the order-data request; the answer comes back through one of the getPayData
        // overloads.
        payController.getPayData(orderPay);

        //支付回调
        observable = RxBus.get().register("PAY_RESULT");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
            }
        });

        // successBean is shared by every success path and is filled by getPayData and the pay
        // button.
        if (successBean == null) {
            successBean = new PaySuccessBean();
        }

        weiPayObservable = RxBus.get().register("WEI_PAY_RESULT");
        weiPayObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // "fail" and "success" post the same ORDER_PAY value; only "success" also sends
                // status code 10 for this order on ORDER_LIST, opens the success page and closes
                // the screen.
                switch (s) {
                    case "fail":
                        RxBus.get().post("ORDER_PAY","SUCCESS");
                        break;
                    case "success":
                        RxBus.get().post("ORDER_PAY","SUCCESS");
                        RxBus.get().post("ORDER_LIST",new OrderOperationBean(10,orderPay));
                        PaySuccessActivity.startAcitity(OrderPayActivity.this,successBean);
                        finish();
                        break;
                }
            }
        });

        // The title-bar back image goes through the same cancel dialog as the back key.
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so leaving this way goes only through okCancelOnClick.
        showCancelDialog();
    }

    private void showCancelDialog() {
        // The dialog is created once, but its text is refreshed on every show so it carries the
        // latest timeText.
        if (cancelDialog == null) {
            cancelDialog = new OrderPayCancelDialog(this, this);
        }
        cancelDialog.setText(timeText);
        cancelDialog.show();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters both tags registered in initView, and stops the countdown so it no longer
        // ticks.
        RxBus.get().unregister("PAY_RESULT", observable);
        RxBus.get().unregister("WEI_PAY_RESULT", weiPayObservable);
        if (mCountDownTask != null){
            mCountDownTask.cancel();
        }
    }

    @Override
    public void requestPayOnFail(String msg) {
        hideLoading();
        ToastUtil.show(this, msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only orders flagged isGlobal by getPayData are polled; others get their result from the
        // WeChat bus result or the Alipay listener.
        if (isGlobal){
            payController.getPayState(orderPay);
        }

    }

    @Override
    public void requestPayOnSuccess(JSONObject result) {
        hideLoading();
        // Any result other than "ok" shows the server's errorMsg instead.
        if (result.getString("result").equals("ok")) {
            String payInfo = result.getJSONObject("object").getString("info");
            Log.e("info",payInfo);
            //清购物车
            RxBus.get().post("CART_NUM","updata");
            // This local flag comes from the payment response rather than from the field set in
            // getPayData; cross-border orders take the first branch.
            boolean isGlobal = result.getJSONObject("object").getBoolean("isGlobal"); //是否跨境商品
            if (isGlobal){
                // Cross-border orders still give WeChat its JSON info, while any other type treats
                // info as a URL and opens it with a VIEW intent, leaving the outcome to the
                // onResume state check.
                if (payType.equals(pay_type_wexin)) {
                    wechatPay(payInfo);
                }else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(payInfo);
                    intent.setData(content_url);
                    startActivity(intent);
                }


            }else {
                // Domestic orders: Alipay gets a listener whose success path matches the WeChat
                // one, and WeChat parses info as JSON. The accountPay case does nothing, since the
                // pay button sends that choice to OrderOtherPayActivity instead of requesting
                // payment.
                switch (payType) {
                    case pay_type_alipay:

                        AliPay aliPay = new AliPay(this, new PayListener() {
                            @Override
                            public void paySuccess(String resultInfo) {
                                RxBus.get().post("ORDER_PAY","SUCCESS");
                                RxBus.get().post("ORDER_LIST",new OrderOperationBean(10,orderPay));
                                PaySuccessActivity.startAcitity(OrderPayActivity.this,successBean);
                                finish();
                            }

                            @Override
                            public void payCancel(String resultInfo) {
                                // Cancel and failure only post to ORDER_PAY, and the screen stays
                                // open.
                                RxBus.get().post("ORDER_PAY","SUCCESS");
                            }

                            @Override
                            public void payFail(String failId) {
                                RxBus.get().post("ORDER_PAY","SUCCESS");
                            }
                        });
                        aliPay.pay(payInfo);

                        break;
                    case pay_type_wexin:
                        wechatPay(payInfo);

                        break;
                    case pay_type_other:
                        break;
                }
            }



        } else {
            ToastUtil.show(this, result.getString("errorMsg"));
        }
    }

    //吊起微信支付
    private void wechatPay(String payInfo) {
        // payInfo must be a JSON object; each WeChat field is copied by its key, with "package"
        // going to setPackages.
        com.alibaba.fastjson.JSONObject wechatInfo = JSON.parseObject(payInfo);
        WXPayBean wxPayBean = new WXPayBean();

        wxPayBean.setAppid(wechatInfo.getString("appid"));
        wxPayBean.setNoncestr(wechatInfo.getString("noncestr"));
        wxPayBean.setSign(wechatInfo.getString("sign"));
        wxPayBean.setPackages(wechatInfo.getString("package"));
        wxPayBean.setPrepayid(wechatInfo.getString("prepayid"));
        wxPayBean.setTimestamp(wechatInfo.getString("timestamp"));
        wxPayBean.setPartnerid(wechatInfo.getString("partnerid"));
        WXPay wxPay = new WXPay(this, wxPayBean);
        wxPay.pay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_for_this:

                // The checked radio button decides payType at click time; if none of the three ids
                // is checked, payType keeps its previous value, which starts as WeChat.
                switch (choosePayTypeGroup.getCheckedRadioButtonId()) {
                    case R.id.pay_type_alipay:
                        payType = pay_type_alipay;
                        break;
                    case R.id.pay_type_wxpay:
                        payType = pay_type_wexin;
                        break;
                    case R.id.pay_type_purse:
                        payType = pay_type_other;
                        break;

                }


                // The third option opens the pay-for-me screen with successBean's price. The other
                // options show loading and request payment info, recording the type on successBean
                // for the success page.
                if (payType.equals(pay_type_other)){
                    OrderOtherPayActivity.start(this,successBean.getPrice(),orderPay);
                }else {
                    showLoading();
                    successBean.setPayType(payType);
                    payController.requestPay(orderPay, payType);
                }
                break;

            // The separate pay-for-me row does the same as choosing the third option.
            case R.id.lienar_daifu:
                OrderOtherPayActivity.start(this,successBean.getPrice(),orderPay);
                break;
        }
    }


    @Override
    public void getPayData(String msg) {
        // Failure overload: the message is not shown; a generic network error is shown instead.
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void getPayData(JSONObject result) {
        if (result.getString("result").equals("ok")) {
            if (result.getJSONObject("object") != null) {
                // totalPrice, subtractPrice and no are kept in successBean for the success page,
                // and tv_price shows totalPrice without extra formatting.
                successBean.setPrice(result.getJSONObject("object").getDouble("totalPrice"));
                successBean.setParsePrice(result.getJSONObject("object").getDouble("subtractPrice"));
                successBean.setOrderNo(result.getJSONObject("object").getString("no"));
                time = result.getJSONObject("object").getLong("payTime");
                tv_price.setText("￥"+ result.getJSONObject("object").getDouble("totalPrice"));
                // A zero or negative payTime starts no countdown, so timeText stays null.
                if (time > 0){
                    startTask(time);
                }
                isGlobal = result.getJSONObject("object").getBoolean("isGlobal");
                // Cross-border orders hide both pay-for-me entries, leaving only WeChat and Alipay
                // to choose from.
                if (isGlobal){
                    lienar_daifu.setVisibility(View.GONE);
                    pay_type_purse.setVisibility(View.GONE);
                }else {
                    lienar_daifu.setVisibility(View.VISIBLE);
                    pay_type_purse.setVisibility(View.VISIBLE);
                }
                SpannableStringBuilder style = new SpannableStringBuilder();
                style.append("请在");
                // Orders with isRush above 0 get the 5-minute text, others the 2-hour text. The
                // span from index 2 to 3 falls right after the two-character prefix, so it colors
                // only the digit 5.
                if (result.getJSONObject("object").getInteger("isRush") > 0){
                    style.append("5");
                    style.append("分钟内完成支付，否则将自动取消订单");
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5a5a")),2,3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }else {
                    style.append("2");
                    style.append("小时内完成支付，否则将自动取消订单");
                }
                // The reminder appears each time order data loads with "ok", and its only button
                // just dismisses it.
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")//设置对话框标题
                        .setMessage(style)//设置显示的内容
                        .setNegativeButton("知道啦", new DialogInterface.OnClickListener() {//添加确定按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        } else {
            ToastUtil.show(this, result.getString("errorMsg"));
        }
    }

    @Override
    public void okCancelOnClick() {
        // Confirming cancel refreshes the cart count, opens OrderManageActivity with index 0 and
        // closes this screen.
        cancelDialog.dismiss();
        //清购物车
        RxBus.get().post("CART_NUM","updata");
        OrderManageActivity.startActivity(this, 0);
        finish();
    }

    private void startTask(long millisInFuture) {
        mCountDownTask = CountDownTask.create();
        // When create gives null, no countdown runs and timeText stays null.
        if (mCountDownTask != null) {
            // The deadline is the countdown clock plus the remaining milliseconds, with a tick
            // every 1000 ms on tv_price. For example, 90000 ms left gives a first tick near 90
            // seconds, which is formatted into timeText.
            mCountDownTask.until(tv_price, CountDownTask.elapsedRealtime() + millisInFuture, 1000,
                    new CountDownTimers.OnCountDownListener() {
                        @Override
                        public void onTick(View view, long millisUntilFinished) {
                            timeText = DateUtil.secToTimeChinaMinute(new Long(millisUntilFinished / 1000).intValue());
                        }

                        @Override
                        public void onFinish(View view) {
                        }
                    });
        }
    }

    @Override
    public void getPayStateFail(String msg) {
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void getPayStataSuccess(JSONObject result) {
        if (result.getString("result").equals("ok")){
            RxBus.get().post("ORDER_PAY","SUCCESS");
            // Every "ok" reply posts to ORDER_PAY, but only status 10 counts as paid and runs the
            // success path; the error branch posts the same value.
            if (result.getJSONObject("object").getInteger("status") == 10){

                RxBus.get().post("ORDER_LIST",new OrderOperationBean(10,orderPay));
                PaySuccessActivity.startAcitity(OrderPayActivity.this,successBean);
                finish();
            }
        }else {
            RxBus.get().post("ORDER_PAY","SUCCESS");
        }
    }
}
