/*
 * Shows the fixed "where the money went" screen. onCreate sets the layout, title and back action,
 * then runs the inherited view and data hooks, which add nothing here.
 */
package com.calmenex.duoji.mvp.ui.usercenter.OrderManagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;

public class OrderReturnDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_order_return_detail);
        setCenterText("钱款去向");
        setLeftImageToBack(this);

        initView();
        initData();
    }

    /**
     * Starts this screen without extras, so it shows only its layout.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OrderReturnDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
