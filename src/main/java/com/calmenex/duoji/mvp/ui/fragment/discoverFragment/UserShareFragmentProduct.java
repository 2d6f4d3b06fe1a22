/*
 * Shows a history list of shares, either for a customer or for an owner, depending on a type
 * passed in the arguments. newInstance packs customerId, owner and typeId into the arguments.
 * onCreateViewLazy reads them back with -1 as the default, then initView builds the list and
 * initData attaches the adapter, shows a loading dialog and asks ShareController for the history.
 * The ShareView callbacks hide the dialog again, and tapping a row opens ProductDetailActivity.
 */
package com.calmenex.duoji.mvp.ui.fragment.discoverFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductDiscoverShareAdapter;
import com.calmenex.duoji.mvp.controller.discoverController.ShareController;
import com.calmenex.duoji.entity.ShareEntity;
import com.calmenex.duoji.mvp.ui.activity.ProductDetailActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.uiView.discoverView.ShareView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.List;

public class UserShareFragmentProduct extends BaseFragmentV4 implements ProductDiscoverShareAdapter.ItemProductDiscoverShareListener, ShareView {

    /**
     * This key is used by both newInstance and onCreateViewLazy. The "customerId" and "owner" keys
     * are written as literals in both places and have to stay the same.
     */
    private static final String TYPE_ID = "typeId";
    private RecyclerView rvContent;
    private int customerId;
    private int owner;
    private LoadingView loadingView;
    private ShareController shareController;
    private ProductDiscoverShareAdapter productDiscoverShareAdapter;
    private int typeId;
    /**
     * These are the only two typeId values that initData acts on.
     */
    public static final int TYPE_SEND = 1;
    public static final int TYPE_PRAISE = 2;
    private List<ShareEntity.ProductSharesBean> dataShare;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_user_history);
        Bundle bundle = this.getArguments();
        // Without arguments all three ints stay 0. With arguments, a missing key gives -1. Neither
        // value matches TYPE_SEND or TYPE_PRAISE, so in both cases no request is made.
        if (bundle != null) {
            customerId = bundle.getInt("customerId", -1);
            owner = bundle.getInt("owner", -1);
            typeId = bundle.getInt(TYPE_ID, -1);
        }
        initView();
        initData();
    }

    /**
     * Values go through the argument Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static UserShareFragmentProduct newInstance(int customerId, int owner, int typeId) {
        UserShareFragmentProduct fragment = new UserShareFragmentProduct();
        Bundle args = new Bundle();
        args.putInt("customerId", customerId);
        args.putInt("owner", owner);
        args.putInt(TYPE_ID, typeId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        super.initView();
        rvContent = (RecyclerView) $(R.id.fragment_user_history_rv_content);
        LinearLayoutManager contentManager = new LinearLayoutManager(getActivity());
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(contentManager);
        rvContent.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));
    }

    @Override
    protected void initData() {
        super.initData();
        shareController = new ShareController(this);
        productDiscoverShareAdapter = new ProductDiscoverShareAdapter(this);
        rvContent.setAdapter(productDiscoverShareAdapter);
        showLoading();
        // For example, newInstance(12, 7, TYPE_SEND) leads to getHistoryShare(12, NO_ID), while
        // TYPE_PRAISE leads to getHistoryShare(NO_ID, 7). Any other typeId sends nothing, and the
        // dialog stays shown.
        switch (typeId) {
            case TYPE_SEND:
                shareController.getHistoryShare(customerId, ShareController.NO_ID);
                break;
            case TYPE_PRAISE:
                shareController.getHistoryShare(ShareController.NO_ID, owner);
                break;
        }

    }

    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void itemProductDiscoverShareClikc() {
        // The click callback carries no item, so the detail screen is started with nothing but the
        // context.
        ProductDetailActivity.startActivity(getActivity());
    }

    @Override
    public void getShareOnFail(String errorMsg) {
        // A generic network error string is shown, and errorMsg is ignored.
        hideLoading();
        ToastUtil.show(getActivity(), getString(R.string.net_error));
    }

    @Override
    public void getShareOnSuccess(JSONObject data) {
        hideLoading();

    }

    @Override
    public void praiseOnFail(String errorMsg) {

    }

    @Override
    public void praiseOnSuccess(JSONObject data) {

    }
}
