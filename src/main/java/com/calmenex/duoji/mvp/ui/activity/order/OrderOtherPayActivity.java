/*
 * Shows an order's amount and lets the user share a WeChat link that asks someone else to pay for
 * the order. The caller passes the order number and price through start, and onCreate reads them
 * back from the intent. initView prints the price, and initData subscribes to the WeChat result
 * bus tag and wires the button. A "wechat_success" result shows a toast while the screen is alive,
 * and onDestroy drops that subscription again. The share helper is built on the first button
 * click.
 */
package com.calmenex.duoji.mvp.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.common.PublicShare;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ToastUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 代付页面
 */

public class OrderOtherPayActivity extends BaseActivity implements View.OnClickListener{



    @BindView(R.id.text_price)
    TextView text_price;

    @BindView(R.id.pay_for_this)
    TextView pay_for_this;

    private String orderPay ;

    private double price;

    private PublicShare publicShare = null;

    private Observable<String> weiPayObservable = null;

    /**
     * 启动当前页面
     * @param context
     * @param orderNp
     */
    public static void start(Context context, double price , String orderNp){
        Intent intent = new Intent(context , OrderOtherPayActivity.class);
        // These extra keys must match the ones onCreate reads; if PRICE is missing, getDoubleExtra
        // falls back to 0.
        intent.putExtra("ORDERNO" , orderNp);
        intent.putExtra("PRICE" , price);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_order_other_pay);
        ButterKnife.bind(this);
        orderPay = getIntent().getStringExtra("ORDERNO");
        price = getIntent().getDoubleExtra("PRICE" , 0);
        setCenterText(R.string.request_money_help_txt);
        setLeftImageToBack(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // DoubleUtils.getPrice formats the stored double, and the currency sign is prepended to
        // its result.
        text_price.setText("¥"+ DoubleUtils.getPrice(price));
    }

    @Override
    protected void initData() {
        super.initData();
        weiPayObservable = RxBus.get().register("WEI_PAY_RESULT");
        weiPayObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Only "wechat_success" is handled; any other string posted on this tag is
                // ignored.
                switch (s){
                    case "wechat_success":
                        ToastUtil.show(R.string.request_money_sucess_txt);
                        break;
                }
            }
        });

        pay_for_this.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the registration made in initData, using the same tag and the same observable
        // instance.
        RxBus.get().unregister("WEI_PAY_RESULT", weiPayObservable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pay_for_this:
                // The share helper is created once and reused on later clicks.
                if (publicShare == null) {
                    publicShare = new PublicShare(this);
                }
                // The shared link carries orderPay as its orderId query value, so it points at
                // this order; the first argument is passed as an empty string.
                publicShare.shareWechat(
                        "",
                        getString(R.string.request_money_title_txt),
                        getString(R.string.request_money_content_txt),
                        "https://api.shop.example/pay/payother/wechat/oauthUrl?orderId=" +orderPay
                );
                break;
        }
    }
}
