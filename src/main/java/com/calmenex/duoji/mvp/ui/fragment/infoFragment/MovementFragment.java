/*
 * Shows a vertical list of movement entries fetched through a controller, with a loading dialog
 * while the request is out. onCreateView inflates the layout, sets up the RecyclerView, then asks
 * the controller for data. The controller answers through getMovementOnSuccess, which builds a
 * fresh adapter with this fragment as click listener, or through getMovementOnFail. Tapping an
 * item opens InfoActivity with that item's url and title.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.MovementAdapter;
import com.calmenex.duoji.entity.MovementEntity;
import com.calmenex.duoji.mvp.controller.userInfoController.MovementController;
import com.calmenex.duoji.mvp.ui.activity.InfoActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.uiView.userInfoView.MovementView;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.List;

public class MovementFragment extends BaseFragment implements MovementAdapter.ItemMovementListener, MovementView {

    private RecyclerView rvContent;
    private MovementController movementController;
    private LoadingView loadingView;

    public static MovementFragment newInstance(Bundle args) {
        MovementFragment fragment = new MovementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_movement, inflater);
        // initView must come before initData, because the success callback sets an adapter on
        // rvContent, which only initView creates.
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        rvContent = (RecyclerView) $(R.id.fragment_movement_rv_content);
        LinearLayoutManager contentManager = new LinearLayoutManager(getActivity());
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(contentManager);
    }

    @Override
    protected void initData() {
        super.initData();
        // The controller gets this fragment as its MovementView, so its results come back through
        // the two callbacks below.
        movementController = new MovementController(this);
        showLoading();
        movementController.getMovement();
    }

    /**
     * The dialog is created on first use and then reused, so repeated calls show the same
     * instance.
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    /**
     * Does nothing when no dialog was ever created.
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void itemMovementClikc(String url,String title) {
        InfoActivity.startActivityForMovementJoin(getActivity(),url,title);
    }

    @Override
    public void getMovementOnFail(String msg) {
        hideLoading();
        ToastUtil.show(getActivity(),getString(R.string.net_error));
    }

    @Override
    public void getMovementOnSuccess(List<MovementEntity> data) {
        // A new adapter is built for each result rather than updating an old one, so each success
        // replaces the whole list.
        MovementAdapter adapter = new MovementAdapter(data, this);
        rvContent.setAdapter(adapter);
        hideLoading();
    }



}
