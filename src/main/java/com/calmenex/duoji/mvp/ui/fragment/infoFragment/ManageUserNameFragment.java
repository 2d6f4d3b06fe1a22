/*
 * Shows the nickname edit screen inside InfoActivity. It turns the activity's right bar button
 * into a confirm button, which only shows a toast and submits nothing.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.InfoActivity;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;

public class ManageUserNameFragment extends BaseFragment {
    private InfoActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_manage_user_name, inflater);
        // The activity has to be set before initView, which uses its tvBarRight.
        activity = (InfoActivity) getActivity();
        initView();
        initData();
        return rootView;

    }

    @Override
    protected void initView() {
        super.initView();
        activity.tvBarRight.setText("确定");
        // This replaces any listener set earlier on the shared bar button.
        activity.tvBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(activity, "提交用户名修改", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }


}
