/*
 * Screen for changing the user name. It takes over the host's right-hand bar button, and pressing
 * that button only shows a toast.
 */
package com.calmenex.duoji.ui.fragment.infoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.calmenex.duoji.R;
import com.calmenex.duoji.ui.activity.InfoActivity;
import com.calmenex.duoji.ui.fragment.BaseFragment;

public class ManageUserNameFragment extends BaseFragment {

    private InfoActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_manage_user_name, inflater);
        // The cast requires the host to be InfoActivity. It must run before initView, which uses
        // the activity for the bar button.
        activity = (InfoActivity) getActivity();
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        activity.tvBarRight.setText("确定");
        // setOnClickListener replaces any listener the bar button had before.
        activity.tvBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity,
                        "提交用户名修改", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
