/*
 * Opens a screen that carries no extras. It inflates a layout into the base frame, binds views,
 * sets a centered title and a back action, then runs the base initView and initData, which its
 * overrides only pass on to.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

/**
 * 查看大图
 */

public class ViewPictureActivity extends BaseActivity {


    public static void start(Context context){
        Intent intent = new Intent(context, ViewPictureActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_message_centor);
        ButterKnife.bind(this);
        setCenterText("消息中心");
        setLeftImageToBack(this);

        initView();
        initData();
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
