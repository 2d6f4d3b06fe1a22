/*
 * Shows the waiting page after a designer application is sent. It reads a type code from the
 * launching intent and offers a button that starts a tel: intent using the action returned by
 * Utils.callAction.
 */
package com.calmenex.duoji.mvp.ui.home.designhall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.utils.Utils;

/**
 * 描述：申请设计师待审批页
 */

public class UnderReviewActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.text_call)
    TextView text_call;
    /**
     * Set from the "TYPE" extra, or -1 when it is absent; DesignerSubmitActivity passes 1.
     */
    private int type;//1,申请设计师
    public static void start(Context context,int type) {
        Intent intent = new Intent(context, UnderReviewActivity.class);
        intent.putExtra("TYPE",type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_under_review);
        setCenterText(R.string.under_review_txt);
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        // The listener is set after binding so that text_call is not null.
        text_call.setOnClickListener(this);
        initData();
        // initData does nothing beyond the base class here before initView reads the type.
        initView();
    }
    @Override
    protected void initView() {
        super.initView();
        type = getIntent().getIntExtra("TYPE",-1);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.text_call){
            // ACTION_CALL dials directly and needs the CALL_PHONE permission; without it the
            // dialer opens with the number instead.
            Intent intent = new Intent(Utils.callAction(this));
            // The action comes from Utils.callAction, and the tel: uri supplies the number to
            // dial.
            intent.setData(Uri.parse("tel:4000000000"));
            startActivity(intent);
        }
    }
}
