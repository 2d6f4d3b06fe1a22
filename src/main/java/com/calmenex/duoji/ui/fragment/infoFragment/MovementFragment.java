/*
 * Lists movements in a vertical RecyclerView. initData shows a loading dialog and asks
 * MovementController for all movements in one request, with no paging. getMovementOnSuccess
 * installs a new adapter for the returned list, getMovementOnFail shows a network error, and both
 * hide the dialog. Tapping a movement passes its id and banner file name to InfoActivity, which
 * opens the join page.
 */
package com.calmenex.duoji.ui.fragment.infoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.MovementAdapter;
import com.calmenex.duoji.controller.userInfoController.MovementController;
import com.calmenex.duoji.entity.MovementEntity;
import com.calmenex.duoji.ui.activity.InfoActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.uiView.userInfoView.MovementView;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.List;

/**
 * 类说明	 个人中心 活动的那个Fragment
 */
public class MovementFragment extends BaseFragment implements MovementAdapter.ItemMovementListener, MovementView {

    private RecyclerView rvContent;

    private LoadingView loadingView;
    private MovementController movementController;

    public static MovementFragment newInstance(Bundle args) {

        MovementFragment fragment = new MovementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_movement, inflater);
        //初始化View
        initView();
        //初始化数据
        initData();

        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        rvContent = $(R.id.fragment_movement_rv_content);
        LinearLayoutManager contentManager = new LinearLayoutManager(getActivity());
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(contentManager);
    }

    @Override
    protected void initData() {
        super.initData();

        // The controller must be created before the request below, because it delivers results
        // through this fragment's MovementView callbacks.
        movementController = new MovementController(this);

        showLoading();
        movementController.getMovement();

    }

    /**
     * The dialog is created on first use and reused afterwards.
     */
    private void showLoading(){

        if (loadingView == null){

            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading(){

        // The null check lets the callbacks hide the dialog even if it was never created.
        if (loadingView != null){

            loadingView.dimiss();
        }
    }

    @Override
    public void itemMovementClikc(String movementId, String movementBannerImage) {

        // Passes the tapped movement's id and banner file name, which the join page reads back
        // from its arguments.
        InfoActivity.startActivityForMovementJoin(getActivity(),movementId,movementBannerImage);
    }


    @Override
    public void getMovementOnFail(String message) {
        hideLoading();
        // The toast always shows the generic network-error string and ignores the message passed
        // in.
        ToastUtil.show(getActivity(),getString(R.string.net_error));
    }

    @Override
    public void getMovementOnSuccess(List<MovementEntity> data) {

        // Each success builds a new adapter around the returned list, replacing any earlier one
        // instead of appending to it.
        MovementAdapter movementAdapter = new MovementAdapter(data,this);
        rvContent.setAdapter(movementAdapter);

        hideLoading();

    }
}
