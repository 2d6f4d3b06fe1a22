/*
 * Hosts the phone-number change flow by placing ManageSafePhoneFragment into the layout's fragment
 * container and giving the screen its title and back button.
 */
package com.calmenex.duoji.mvp.ui.usercenter.AccountManagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.ManageSafePhoneFragment;

public class ModifyPhoneNumActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyPhoneNumActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.public_fragment_layout);
        // The title is a literal string here rather than a string resource.
        setCenterText("更换手机号");
        setLeftImageToBack(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // The fragment receives an empty bundle.
        Bundle bundle = new Bundle();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment, so adding another would
        // stack a duplicate in the container.
        if (fragmentManager.findFragmentById(R.id.think_fragment) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.think_fragment, ManageSafePhoneFragment.newInstance(bundle));
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View view) {
    }

}
