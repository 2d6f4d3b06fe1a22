/*
 * Shows the under-review screen with a back arrow and reads an integer type passed by start under
 * the key TYPE.
 */
package com.calmenex.duoji.ui.home.designhall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.ui.activity.BaseActivity;

public class UnderReviewActivity extends BaseActivity implements View.OnClickListener {

    private int type;

    /**
     * Launches the screen with the given type stored as the TYPE extra.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, UnderReviewActivity.class);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_under_review);
        setCenterText("审核中");
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        // initData runs before initView here, so the type has not been read yet while initData
        // executes.
        initData();
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // Reads the type, falling back to -1 when the extra is absent.
        type = getIntent().getIntExtra("TYPE", -1);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {

    }
}
