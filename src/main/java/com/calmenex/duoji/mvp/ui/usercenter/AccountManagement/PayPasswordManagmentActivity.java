/*
 * Hosts one ManageSafeFragment in the shared fragment container of a plain layout titled with the
 * account-safety string. start() launches it, and onCreate sets the layout, title and back button
 * before initView() adds the fragment, but only when the container is still empty.
 */
package com.calmenex.duoji.mvp.ui.usercenter.AccountManagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.ManageSafeFragment;

public class PayPasswordManagmentActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {

        Intent intent = new Intent(context, PayPasswordManagmentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.public_fragment_layout);

        setCenterText(R.string.account_safe_label);
        setLeftImageToBack(this);


        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // The bundle is passed to the fragment empty, and it goes unused when the early return
        // below is taken.
        Bundle bundle = new Bundle();
        // After recreation the fragment manager restores the earlier fragment into this container,
        // so adding another one here would stack a second copy over it.
        if (getSupportFragmentManager().findFragmentById(R.id.think_fragment) != null) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.think_fragment, ManageSafeFragment.newInstance(bundle));
        transaction.commit();
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    public void onClick(View v) {


    }
}
