/*
 * Shows a wallet screen whose only content is a balance, which start passes in as a string extra
 * and which is rendered with a yuan sign in front of the value returned by DoubleUtils.getPrice.
 * onCreate sets the layout and title bar, reads the extra, binds views, then calls initView, which
 * writes the text.
 */
package com.calmenex.duoji.ui.usercenter.MyWallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.utils.DoubleUtils;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.text_money)
    TextView text_money;
    private String price;
    public static void start(Context context,String price){
        Intent starter = new Intent(context, MyWalletActivity.class);
        starter.putExtra("price",price);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_my_wallet);
        price=getIntent().getStringExtra("price");
        setCenterText("我的钱包");
        setLeftImageToBack(this);
        // Binding has to come before initView, which writes to text_money.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // Double.valueOf needs price to be a numeric string such as "12.5"; a missing extra or
        // non-numeric text makes it throw.
        text_money.setText("¥"+DoubleUtils.getPrice(Double.valueOf(price)));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {

    }
}
