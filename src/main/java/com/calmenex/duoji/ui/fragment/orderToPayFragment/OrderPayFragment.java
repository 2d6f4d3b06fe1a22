/*
 * Pays for one order, identified by the orderPay string taken from the fragment arguments.
 * onCreateView inflates the layout, reads the argument and calls initView. initView selects WeChat
 * by default, creates PayController, requests the pay data whose total price getPayData shows, and
 * subscribes to two RxBus topics. Tapping pay turns the checked radio button into payType, shows a
 * loading view and calls requestPay. requestPayOnSuccess then starts WeChat through WXPay, with
 * fields read from the returned info JSON, or Alipay through AliPay, with the raw info string. A
 * WeChat outcome arrives on the WEI_PAY_RESULT topic and an Alipay outcome through PayListener.
 * Each handled outcome posts ORDER_PAY, opens the order detail and finishes the activity.
 * onDestroy unregisters both topics.
 */
package com.calmenex.duoji.ui.fragment.orderToPayFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.ali.AliPay;
import com.calmenex.duoji.ali.PayListener;
import com.calmenex.duoji.controller.orderController.PayController;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.ui.usercenter.OrderManagement.OrderDetailActivity;
import com.calmenex.duoji.uiView.orderView.PayView;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.MoneyView;
import com.calmenex.duoji.wxapi.WXPay;
import com.calmenex.duoji.wxapi.WXPayBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 订单支付
 */
public class OrderPayFragment extends BaseFragment implements View.OnClickListener, PayView {
    /**
     * The order key from the arguments. It is sent with both controller requests and passed to the
     * order detail screen.
     */
    private String orderPay;

    // 支付方式选择
    private RadioGroup choosePayTypeGroup;
    //  订单的总价
    private MoneyView item_rush_content_price;

    // 加载视图
    private LoadingView loadingView;

    // 当前的支付方式，默认为微信支付
    private String payType;
    // 余额支付
    public final static String pay_type_wallet = "accountPay";
    // 微信支付
    public final static String pay_type_wexin = "wechatPay";
    // 支付宝支付
    public final static String pay_type_alipay = "alipay";

    // after the pay result.
    private Observable<String> observable = null;
    /**
     * Both observables are kept in fields so onDestroy can unregister the exact instances that
     * were registered.
     */
    private Observable<String> weiPayObservable = null;

    // 支付控制器
    private PayController payController;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs first, because initView looks up views in this layout and rootView is returned at
        // the end.
        initFragment(R.layout.fragment_order_pay, inflater);

        // Read before initView, which immediately sends orderPay with the pay-data request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderPay = bundle.getString("orderPay");
        }

        initView();

        initData();

        return rootView;
    }

    /**
     * Android recreates fragments through a public no-argument constructor. The order therefore
     * travels in the arguments, not in constructor parameters.
     */
    public OrderPayFragment() {
    }

    @Override
    protected void initView() {
        super.initView();

        // 立即支付
        $(R.id.pay_for_this).setOnClickListener(this);

        // 选择支付方式
        choosePayTypeGroup = (RadioGroup) $(R.id.fragment_order_pay_choose_group);

        item_rush_content_price = (MoneyView) $(R.id.item_rush_content_price);


        //微信支付
        choosePayTypeGroup.check(R.id.pay_type_wxpay);
        // Kept in step with the radio button checked above. onClick sets payType again from the
        // checked id before each request.
        payType = pay_type_wexin;

        // 初始化支付系统
        payController = new PayController(this);

        // 请求获取支付参考
        payController.getPayData(orderPay);
        // receive pay result.
        observable = RxBus.get().register("PAY_RESULT");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
            }
        });

        // receive WeChat pay result.
        weiPayObservable = RxBus.get().register("WEI_PAY_RESULT");
        // Only the strings success and fail are acted on. Any other value is ignored.
        weiPayObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                switch (s) {
                    case "success":
                        // 发送消息
                        RxBus.get().post("ORDER_PAY", "SUCCESS");
                        // 启动订单详情页
                        OrderDetailActivity.startActivityForDetail(getActivity(), orderPay);
                        // The activity is finished after the detail screen starts, so going back
                        // does not return to this payment screen.
                        getActivity().finish();
                        break;
                    case "fail":
                        // 发送消息
                        RxBus.get().post("ORDER_PAY", "SUCCESS");
                        // 启动订单详情页
                        OrderDetailActivity.startActivityForDetail(getActivity(), orderPay);
                        getActivity().finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * 显示加载视图
     */
    private void showLoading() {
        // One LoadingView is created lazily and reused on every later call.
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    /**
     * 隐藏加载视图
     */
    private void hideLoading() {
        // The null check allows hiding even if nothing was ever shown.
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    // 销毁
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering stops bus deliveries after destruction. Without it, a late WeChat result
        // could run while getActivity() returns null.
        RxBus.get().unregister("PAY_RESULT", observable);
        RxBus.get().unregister("WEI_PAY_RESULT", weiPayObservable);
    }

    /**
     * Stores the order under the same orderPay key that onCreateView reads.
     */
    public static OrderPayFragment newInstance(String orderPay) {
        OrderPayFragment orderPayFragment = new OrderPayFragment();

        Bundle bundle = new Bundle();
        bundle.putString("orderPay", orderPay);
        orderPayFragment.setArguments(bundle);

        return orderPayFragment;
    }

    /**
     * 填写完之后，请求支付功能的结果
     *
     * @param message
     */
    @Override
    public void requestPayOnFail(String message) {
        // Dismisses the loading view shown in onClick before showing the failure text.
        hideLoading();
        ToastUtil.show(getActivity(), message);
    }

    /**
     * 填写完之后，请求支付功能成功之后的返回
     *
     * @param data
     */
    @Override
    public void requestPayOnSuccess(JSONObject data) {
        hideLoading();
        // Only a result of ok proceeds to payment. Any other result shows errorMsg instead.
        if (data.getString("result").equals("ok")) {
            // info holds the payment payload. It is parsed as JSON for WeChat and handed unparsed
            // to Alipay.
            String payData = data.getJSONObject("object").getString("info");
            // Posted for every ok response before any payment starts, whichever pay type is
            // chosen.
            RxBus.get().post("CART_NUM", "updata");

            if (payType.equals(pay_type_wallet)) {
                // 余额支付

            } else if (payType.equals(pay_type_wexin)) {
                // 启动微信平台
                // 微信支付
                JSONObject object = JSON.parseObject(payData);
                WXPayBean wxPayBean = new WXPayBean();
                wxPayBean.setAppid(object.getString("appid"));
                wxPayBean.setNoncestr(object.getString("noncestr"));
                wxPayBean.setSign(object.getString("sign"));
                wxPayBean.setPackages(object.getString("packages"));
                wxPayBean.setPrepayid(object.getString("prepayid"));
                wxPayBean.setTimestamp(object.getString("timestamp"));
                wxPayBean.setPartnerid(object.getString("partnerid"));
                // pay() only starts WeChat. The outcome arrives later through the WEI_PAY_RESULT
                // subscription, not here.
                WXPay wxPay = new WXPay(getActivity(), wxPayBean);
                wxPay.pay();
            } else if (payType.equals(pay_type_alipay)) {
                // 支付宝支付
                AliPay aliPay = new AliPay(getActivity(), new PayListener() {
                    @Override
                    public void paySuccess(String moreInfo) {
                        RxBus.get().post("ORDER_PAY", "SUCCESS");
                        OrderDetailActivity.startActivityForDetail(getActivity(), orderPay);
                        getActivity().finish();
                    }

                    @Override
                    public void payCancel(String moreInfo) {
                        RxBus.get().post("ORDER_PAY", "SUCCESS");
                        OrderDetailActivity.startActivityForDetail(getActivity(), orderPay);
                        getActivity().finish();
                    }

                    @Override
                    public void payFail(String moreInfo) {
                        RxBus.get().post("ORDER_PAY", "SUCCESS");
                        OrderDetailActivity.startActivityForDetail(getActivity(), orderPay);
                        getActivity().finish();
                    }
                });
                aliPay.pay(payData);
            }

        } else {
            ToastUtil.show(getContext(), data.getString("errorMsg"));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_for_this: {// 点击立即支付
                // The pay type is decided by whichever radio button is checked at the moment of
                // the tap.
                int id = choosePayTypeGroup.getCheckedRadioButtonId();

                switch (id) {
                    case R.id.pay_type_wxpay:// 微信支付
                        // 设置支付类型
                        payType = pay_type_wexin;

                        break;

                    case R.id.pay_type_alipay:// 支付宝支付
                        // 设置支付类型
                        payType = pay_type_alipay;

                        break;

                    case R.id.pay_type_purse:// 钱包支付
                        // 设置支付类型
                        payType = pay_type_wallet;

                        // The wallet choice shows a message and returns before the loading view or
                        // any pay request.
                        ToastUtil.show(getActivity(), "\u6682\u4e0d\u652f\u6301\u4f59\u989d\u652f\u4ed8");
                        return;

                    default:
                        // getCheckedRadioButtonId returns -1 when nothing is checked, which lands
                        // here. A message is shown and no request is sent.
                        ToastUtil.show(getActivity(), "\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
                        return;

                }

                // 显示加载状态
                showLoading();

                // 提交支付请求
                payController.requestPay(orderPay, payType);
                break;
            }

            default:

                break;

        }
    }

    @Override
    public void getPayData(String message) {
        // The failure overload ignores its message and always shows the generic network-error
        // text.
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void getPayData(JSONObject data) {
        // On an ok result with an object present, totalPrice is formatted by DoubleUtils.getPrice
        // and shown in the price view. A missing object leaves the price unchanged.
        if (data.getString("result").equals("ok")) {
            if (data.getJSONObject("object") != null) {
                item_rush_content_price.setMoneyText(DoubleUtils.getPrice(data.getJSONObject("object").getDouble("totalPrice")));
            }
        } else {
            ToastUtil.show(getContext(), data.getString("errorMsg"));
        }
    }

}
