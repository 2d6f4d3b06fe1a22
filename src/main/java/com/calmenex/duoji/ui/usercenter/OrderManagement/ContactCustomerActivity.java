/*
 * Presents three tappable text entries, each opening FeedBackActivity with a different category
 * tag. onCreate sets the layout and the back-arrow title bar and binds the views with ButterKnife.
 * initView then registers this activity as the click listener for all three, and onClick picks the
 * tag from the tapped view's id.
 */
package com.calmenex.duoji.ui.usercenter.OrderManagement;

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
import com.calmenex.duoji.ui.usercenter.FeedBackActivity;

public class ContactCustomerActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.text_fucation)
    TextView text_fucation;
    @Bind(R.id.text_app)
    TextView text_app;
    @Bind(R.id.text_order)
    TextView text_order;
    public static void start(Context context){
        Intent starter = new Intent(context, ContactCustomerActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_contact_customer);
        setCenterText("意见反馈");
        setLeftImageToBack(this);
        // Must run before initView, which calls setOnClickListener on the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        text_fucation.setOnClickListener(this);
        text_app.setOnClickListener(this);
        text_order.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Maps text_fucation to "FUCATION", text_app to "APP" and text_order to "ORDER"; a click from
     * any other view id matches no case and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_fucation:
                FeedBackActivity.start(ContactCustomerActivity.this,"FUCATION");
                break;
            case R.id.text_app:
                FeedBackActivity.start(ContactCustomerActivity.this,"APP");
                break;
            case R.id.text_order:
                FeedBackActivity.start(ContactCustomerActivity.this,"ORDER");

                break;
        }
    }
}
