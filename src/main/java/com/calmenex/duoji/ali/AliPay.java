/*
 * Runs an Alipay payment off the calling thread and reports the outcome to a PayListener. pay
 * starts a new thread that calls the SDK's PayTask, then posts the result string through handler.
 * The handler parses it with PayResult and calls one listener method chosen by the status.
 */
package com.calmenex.duoji.ali;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.calmenex.duoji.alipay.PayResult;

public class AliPay {

    private static final int PAY_FLAG = 1;

    // 支付返回 code
    private static final String PAY_SUCCESS = "9000";

    private final String TAG_LOG = "AliPay";

    private Activity activity;
    private PayListener payListener;
    private Handler handler;

    public AliPay(Activity activity, PayListener payListener) {
        this.activity = activity;
        this.payListener = payListener;

        // Created with no Looper argument, the Handler binds to the constructing thread's Looper,
        // so the listener runs on that thread; constructing it on a thread without a Looper
        // throws.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == PAY_FLAG) {
                    // A null result is reported as a cancel with a fixed message.
                    if (msg.obj == null) {
                        payListener.payCancel("pay is cancel");
                        return;
                    }
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, PAY_SUCCESS)) {
                        payListener.paySuccess(resultInfo);
                    } else {
                        // Status "8000" is reported through payCancel; every other status, null
                        // included, goes to payFail.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            payListener.payCancel(resultInfo);
                        } else {
                            payListener.payFail(resultInfo);
                        }
                    }
                }
            }
        };
    }

    /**
     * 支付宝支付业务
     *
     * @param payInfo
     */
    public void pay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                if (activity == null) return;
                PayTask alipay = new PayTask(activity);
                // This call blocks until the payment flow returns, so it runs on payThread rather
                // than on the caller's thread.
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
