/*
 * Shows the wallet balance: start packs a price string into the intent, onCreate reads it back,
 * and initView puts ¥ in front of the value formatted by DoubleUtils.getPrice.
 */
package com.calmenex.duoji.mvp.ui.usercenter.MyWallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.utils.DoubleUtils;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.text_money)
    TextView text_money;

    private String price;

    /**
     * Callers must pass a string that Double.valueOf can parse, because initView converts it
     * without checking, and null or non-numeric text throws.
     */
    public static void start(Context context,String price) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        intent.putExtra("price",price);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_my_wallet);

        price = getIntent().getStringExtra("price");
        setCenterText("我的钱包");
        setLeftImageToBack(this);
        // Binding has to follow setBaseContentLineView so that text_money can be found, and it has
        // to come before initView, which writes to that field.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        text_money.setText("¥"+ DoubleUtils.getPrice(Double.valueOf(price)));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
    }
}
