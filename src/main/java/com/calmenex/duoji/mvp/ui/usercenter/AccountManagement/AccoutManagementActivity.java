/*
 * Shows the account-management screen: a static start helper opens the activity, and onCreate sets
 * a shared layout and a back-button title bar, then calls initView. initView places a
 * ManageFragment into the R.id.think_fragment container only when that container is empty.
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
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.ManageFragment;

public class AccoutManagementActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        Intent starter = new Intent(context, AccoutManagementActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the R.id.think_fragment container, because initView adds the
        // fragment there.
        setBaseContentLineView(R.layout.public_fragment_layout);
        setCenterText("账户管理");
        setLeftImageToBack(this);
        initView();
    }


    @Override
    protected void initView() {
        super.initView();
        // The fragment always gets an empty Bundle, so ManageFragment gets no arguments from this
        // screen.
        Bundle args=new Bundle();
        // When the activity is recreated, the fragment manager has already restored the fragment,
        // so this check stops a second copy from being stacked.
        if (getSupportFragmentManager().findFragmentById(R.id.think_fragment) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.think_fragment, ManageFragment.newInstance(args));
            transaction.commit();
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View view) {

    }
}
