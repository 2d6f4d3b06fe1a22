/*
 * Shows the payment-success screen with the paid price, taken from the PaySuccessBean passed under
 * the DATA extra. initView sets up the title bar, and initData then reads the bean, shows the
 * price and wires the buttons. That order matters because initData uses okText, which initView
 * assigns. The home and back actions start MainActivity, while "check order" opens order
 * management and closes this screen.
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
import com.calmenex.duoji.entity.PaySuccessBean;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.usercenter.OrderManagement.OrderManageActivity;
import com.calmenex.duoji.utils.DoubleUtils;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent key shared by startAcitity and initData for the parcelable bean.
     */
    private static final String DATA = "DATA";

    public static void startAcitity(Context activity, PaySuccessBean successBean) {
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra(DATA, successBean);
        activity.startActivity(intent);
    }

    private PaySuccessBean successBean;
    /**
     * Right-hand title-bar text view, assigned in initView; its click only finishes this activity.
     */
    TextView okText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        setCenterText("订单支付成功");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        okText = getRightTextView();
        okText.setText("完成");
        getLeftImageView().setVisibility(View.VISIBLE);
        getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity.startActivity(PaySuccessActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        successBean = getIntent().getParcelableExtra(DATA);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaySuccessActivity.this.finish();
            }
        });
        findViewById(R.id.tv_back_index_page).setOnClickListener(this);
        findViewById(R.id.tv_check_order).setOnClickListener(this);
        // text_price is already bound by ButterKnife.bind in onCreate, even though its field is
        // declared further down; the price is formatted by DoubleUtils.getPrice and prefixed with
        // the yuan sign.
        text_price.setText("￥" + DoubleUtils.getPrice(successBean.getPrice()));

    }

    @BindView(R.id.text_price)
    TextView text_price;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_index_page://返回首页
                MainActivity.startActivity(this);//进入首页
                break;
            case R.id.tv_check_order:
                // Opens order management at index 0 and finishes this screen, unlike the home
                // button, which leaves it on the back stack.
                OrderManageActivity.startActivity(this,0);
                finish();
                break;
        }
    }
}
