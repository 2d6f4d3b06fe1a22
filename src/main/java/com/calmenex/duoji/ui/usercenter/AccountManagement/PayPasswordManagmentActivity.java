/*
 * Shows the account-and-security screen by hosting a ManageSafeFragment, given an empty argument
 * Bundle, in the shared fragment container. The activity itself only supplies the title and back
 * button.
 */
package com.calmenex.duoji.ui.usercenter.AccountManagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.calmenex.duoji.R;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.fragment.infoFragment.ManageSafeFragment;

public class PayPasswordManagmentActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        Intent starter = new Intent(context, PayPasswordManagmentActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.public_fragment_layout);
        setCenterText("账户与安全");
        setLeftImageToBack(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle args=new Bundle();
        FragmentManager fm=getSupportFragmentManager();
        // Adds only when the container is empty, because a restored fragment would otherwise be
        // duplicated after a configuration change. Otherwise nothing is committed.
        if (fm.findFragmentById(R.id.think_fragment) == null) {
            FragmentTransaction ft=fm.beginTransaction();
            ft.add(R.id.think_fragment,ManageSafeFragment.newInstance(args));
            ft.commit();
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {

    }
}
