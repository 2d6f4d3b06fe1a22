package com.calmenex.duoji.wxapi;

import android.content.Context;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.utils.ToastUtil;

/**
 * Stand-in for WeChat Pay (a billing service that is not rebuilt): there is no WeChat client to
 * hand the order to, so every payment is unpaid. pay() answers through the app's own channel for
 * the WeChat result, RxBus WEI_PAY_RESULT, with "fail".
 */
public class WXPay {

    private final Context context;

    public WXPay(Context context, WXPayBean payBean) {
        this.context = context;
    }

    public void pay() {
        ToastUtil.show(context, "微信支付不可用");
        RxBus.get().post(Constants.WEI_PAY_RESULT, "fail");
    }
}
