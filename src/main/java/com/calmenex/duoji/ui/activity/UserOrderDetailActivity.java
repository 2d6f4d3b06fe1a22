/*
 * Shows the order detail layout inside the base frame under the title 详情, then runs initView and
 * initData.
 */
package com.calmenex.duoji.ui.activity;

import android.os.Bundle;

import com.calmenex.duoji.R;

public class UserOrderDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_user_order_detail);
        setCenterText("详情");
        initView();
        initData();
    }
}
