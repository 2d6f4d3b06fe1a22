/*
 * Shows a detail screen: puts its layout inside the base frame, sets a title and runs the base
 * init steps.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.os.Bundle;

import com.calmenex.duoji.R;

//订单详情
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
