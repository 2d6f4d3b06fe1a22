/*
 * Offers three feedback topics: initView registers the activity as click listener on each
 * TextView, and onClick maps the tapped view's id to a tag string that it passes to
 * FeedBackActivity.start. Views are bound right after the content view is set, and initView runs
 * only once binding is done.
 */
package com.calmenex.duoji.mvp.ui.usercenter.OrderManagement;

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
import com.calmenex.duoji.mvp.ui.usercenter.FeedBackActivity;

public class ContactCustomerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.text_fucation)
    TextView text_fucation;
    @BindView(R.id.text_app)
    TextView text_app;
    @BindView(R.id.text_order)
    TextView text_order;

    public static void start(Context context) {
        Intent intent = new Intent(context, ContactCustomerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_contact_customer);

        setCenterText("意见反馈");
        setLeftImageToBack(this);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // Without these registrations onClick never fires, since the activity is the only listener
        // attached to the three views.
        text_fucation.setOnClickListener(this);
        text_app.setOnClickListener(this);
        text_order.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        // Any other id falls through the switch and nothing opens; for example, tapping text_order
        // opens feedback with the tag ORDER.
        switch (v.getId()){
            case R.id.text_app:
                FeedBackActivity.start(this,"APP");
                break;
            case R.id.text_fucation:
                FeedBackActivity.start(this,"FUCATION");
                break;
            case R.id.text_order:
                FeedBackActivity.start(this,"ORDER");
                break;
        }
    }
}
