/*
 * Opens the shipping-address management screen by hosting one ManageAddressFragment in the shared
 * fragment layout, and passes it a choice flag. The flag goes from start through the launching
 * Intent into the activity, then into the fragment's argument Bundle, using the same "IS_CHOICE"
 * key each time.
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
import com.calmenex.duoji.ui.fragment.infoFragment.ManageAddressFragment;

public class AddressManagmentActivity extends BaseActivity implements View.OnClickListener {

    private boolean isChoice;

    /**
     * Callers set isChoice to open the list in choice mode, and onCreate reads the value back.
     */
    public static void start(Context context,boolean isChoice) {
        Intent starter = new Intent(context, AddressManagmentActivity.class);
        starter.putExtra("IS_CHOICE",isChoice);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.public_fragment_layout);
        // Defaults to false when the activity is launched without the extra.
        isChoice=getIntent().getBooleanExtra("IS_CHOICE",false);
        setCenterText("收货地址管理");
        setLeftImageToBack(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle args=new Bundle();
        args.putBoolean("IS_CHOICE",isChoice);
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        // After a configuration change the FragmentManager restores the earlier fragment, so
        // adding another one here would stack a second copy in the container.
        if (fm.findFragmentById(R.id.think_fragment) == null) {
            ft.add(R.id.think_fragment,ManageAddressFragment.newInstance(args));
        }
        // This is committed even when nothing was added, and an empty transaction has no effect.
        ft.commit();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {

    }
}
