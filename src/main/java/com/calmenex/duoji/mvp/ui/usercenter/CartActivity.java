/*
 * Hosts CartFragment in the R.id.think_fragment container and starts it with TYPE set to 1 in its
 * arguments. onCreate sets the shared fragment layout and then calls initView. initView adds the
 * fragment only while the container is still empty, so a fragment the FragmentManager has already
 * restored after recreation is not added a second time.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.fragment.mianFragment.CartFragment;

/**
 * 购物车
 */
public class CartActivity extends BaseActivity implements View.OnClickListener{
    private static final String DUO_BEANS="DUO_BEANS";
    /**
     * Starts the activity with no extras; the fragment's TYPE comes from initView, not from the
     * intent.
     */
    public static void start(Context context) {

        context.startActivity(new Intent(context, CartActivity.class));
    }

    private int duobeans=0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_fragment_layout);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle=new Bundle();
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.think_fragment) != null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        CartFragment cartFragment=new CartFragment();
        // The fragment reads TYPE from its arguments, and this activity always passes 1.
        bundle.putInt("TYPE",1);
        cartFragment.setArguments(bundle);
        transaction.add(R.id.think_fragment, cartFragment);
        transaction.commit();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View view) {

    }


}
