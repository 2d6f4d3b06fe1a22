/*
 * Lists the users who liked one community post, paged, with pull-to-refresh and load-more.
 * onCreate sets the base layout with a title and back button, binds views, then initView reads
 * communityId, builds the adapter and sets up refresh, and initData creates ShequUserController
 * and requests page 0. Results arrive through the ShequUserView callbacks, which replace or append
 * to beanList according to isLoadMore.
 */
package com.calmenex.duoji.ui.shequ;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ShequUserAdapter;
import com.calmenex.duoji.adapter.ShequUserBean;
import com.calmenex.duoji.controller.shequ.ShequUserController;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.uiView.shequView.ShequUserView;
import com.calmenex.duoji.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区—喜欢过的用户
 */
public class ShequUserActivity extends BaseActivity implements View.OnClickListener, ShequUserView, ShequUserAdapter.ItemCommentListener {

    private ShequUserController userController;
    private ShequUserAdapter adapter;
    /**
     * -1 when the extra is missing; it is passed to the controller unchanged.
     */
    private int communityId;

    private List<ShequUserBean> beanList = new ArrayList<>();
    /**
     * Zero-based index of the last requested page.
     */
    private int pageNum = 0;
    private int total = 0;
    private boolean isLoadMore = false;

    private LoadingView loadingView;

    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;//刷新控件

    @Bind(R.id.fragment_discover_rv_essay)
    RecyclerView rvEssay;

    /**
     * Stores the post id in the "communityId" extra that initView reads.
     */
    public static void start(Context context, int communityId) {
        Intent intent = new Intent(context, ShequUserActivity.class);
        intent.putExtra("communityId", communityId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_shequ_user);

        setCenterText("喜欢过的用户");
        ButterKnife.bind(this);
        setLeftImageToBack(this);

        initView();
        initData();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initView() {
        super.initView();
        // Read before initPtr, because the refresh handlers send it with every request.
        communityId = getIntent().getIntExtra("communityId", -1);

        //初始化适配器和样式
        LinearLayoutManager essayManager = new GridLayoutManager(this, 1);
        essayManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEssay.setLayoutManager(essayManager);
        adapter = new ShequUserAdapter(beanList, this);
        rvEssay.setAdapter(adapter);

        // userController does not exist yet; it is created in initData and used only once a
        // handler fires.
        initPtr();
    }

    //初始化控件
    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isLoadMore = true;
                // Load more requests the next page, e.g. page 0 becomes 1.
                pageNum++;
                userController.getUserList(communityId, pageNum);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh goes back to page 0 and makes the success callback replace the list.
                pageNum = 0;
                isLoadMore = false;
                userController.getUserList(communityId, pageNum);
            }
        });

        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        /**
         * 下拉刷新 / 释放刷新，此处为释放刷新
         */
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
        // Starts a refresh from code, which calls onRefreshBegin and asks for page 0 as well as
        // the request made in initData.
        mRefresh.autoRefresh(100);
    }

    @Override
    public void itemCommentOnClick() {

    }

    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(this);
        }
        loadingView.show();
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        userController = new ShequUserController(this);
        showLoading();
        loadShareList();

    }

    private void loadShareList() {
        // Requests the page held in pageNum, which is 0 on the first call.
        userController.getUserList(communityId, pageNum);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void getUserOnFail(String msg) {
        // Hides the dialog, closes the header or footer, and shows the controller's message.
        hideLoading();
        mRefresh.refreshComplete();
        ToastUtil.show(this, msg);
    }

    @Override
    public void getUserOnSuccess(JSONObject jsonObject) {
        hideLoading();
        mRefresh.refreshComplete();
        // The list changes only for an "ok" result with a non-empty object array; an empty page
        // leaves it as it was.
        if (jsonObject.getString("result").equals("ok")) {
            if (jsonObject.getJSONArray("object") != null && jsonObject.getJSONArray("object").size() > 0) {
                List<ShequUserBean> been = JSONArray.parseArray(jsonObject.getJSONArray("object").toJSONString(), ShequUserBean.class);
                // Refresh clears old users first; load more appends.
                if (!isLoadMore) {
                    beanList.clear();
                }
                beanList.addAll(been);
                adapter.notifyDataSetChanged();
            }
        }

    }

}
