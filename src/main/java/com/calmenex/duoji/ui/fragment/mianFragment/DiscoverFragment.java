/*
 * Shows a paged feed of community posts in a single-column list, topped by a header with two
 * category shortcuts. Pages are requested through ShareController, and the results come back
 * through the ShareView callbacks. pageNum and isLoadMore are shared by the pull handlers and
 * those callbacks. A refresh asks for page 0 and replaces the list. A load-more asks for the next
 * page and appends it, and a failed or empty load-more steps the page back. Item taps open detail
 * or photo screens, and praise taps go through the controller, which redraws the list on success.
 */
package com.calmenex.duoji.ui.fragment.mianFragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.EssayAdapter;
import com.calmenex.duoji.adapter.EssayNestAdapter;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.controller.discoverController.ShareController;
import com.calmenex.duoji.controller.shequ.ShequZanController;
import com.calmenex.duoji.entity.ShareEntity;
import com.calmenex.duoji.entity.ShequBean;
import com.calmenex.duoji.ui.activity.MainActivity;
import com.calmenex.duoji.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.ui.shequ.ShequDetailActivity;
import com.calmenex.duoji.ui.shequ.ShequTypeActivity;
import com.calmenex.duoji.uiView.discoverView.ShareView;
import com.calmenex.duoji.uiView.shequView.ShequZanView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseFragmentV4 implements View.OnClickListener, ShareView, EssayAdapter.ItemEssayListener, EssayNestAdapter.ItemEssayNestListener, ShequZanView {

    private RecyclerView rvEssay;
    private MainActivity activity;
    private EssayAdapter essayAdapter;
    private ShequZanController shequZanController;
    private ShareController shareController;
    /**
     * Zero-based page index sent with each request; refresh resets it to 0 and load-more
     * increments it before asking.
     */
    private int pageNum = 0;
    /**
     * Backing list owned here and handed to the adapter, so edits show only after
     * notifyDataSetChanged.
     */
    private List<ShequBean> beanList = new ArrayList<ShequBean>();
    /**
     * Marks whether the latest request was a load-more; the callbacks read it to choose between
     * appending and replacing, and whether to roll back pageNum.
     */
    private boolean isLoadMore = false;
    PtrClassicFrameLayout mRefresh;
    private FrameLayout image_type_left, image_type_right;
    private LoadingView loadingView;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before initView looks views up with $.
        setContentView(R.layout.fragment_discover);
        activity = (MainActivity) getActivity();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        rvEssay = $(R.id.fragment_discover_rv_essay);
        mRefresh = $(R.id.refresh_public_view);
        shareController = new ShareController(this);

        // A GridLayoutManager with one span lays items out like a plain vertical list.
        LinearLayoutManager managerEssay = new GridLayoutManager(getActivity(), 1);
        managerEssay.setOrientation(LinearLayoutManager.VERTICAL);
        rvEssay.setLayoutManager(managerEssay);
        rvEssay.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));

        // The fragment serves as both the item listener and the nested-image listener for the
        // adapter.
        essayAdapter = new EssayAdapter(beanList, this, this, getActivity());
        essayAdapter.setShowTime(false);
        rvEssay.setAdapter(essayAdapter);
        // Must follow adapter creation, because setHeader installs the header on essayAdapter.
        setHeader(rvEssay);
        pageNum = 0;
        isLoadMore = false;
        shareController.getShare(pageNum, -1);
        initPtr();
    }

    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        // Load-more advances pageNum before requesting, e.g. from page 2 it asks for page 3; if
        // that fails or returns nothing, the callbacks put it back to 2 so the next pull retries
        // page 3.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isLoadMore = true;
                pageNum++;
                shareController.getShare(pageNum, -1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNum = 0;
                isLoadMore = false;
                shareController.getShare(pageNum, -1);
            }
        });
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh fires on release rather than as soon as the pull
        // distance is reached.
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
    }

    private void setHeader(RecyclerView view) {
        // Inflated against the RecyclerView for its layout params but not attached, since the
        // adapter places the header itself.
        View headerEssay = LayoutInflater.from(getContext()).inflate(R.layout.header_discover, view, false);
        image_type_left = (FrameLayout) headerEssay.findViewById(R.id.image_type_left);
        image_type_right = (FrameLayout) headerEssay.findViewById(R.id.image_type_right);
        image_type_left.setOnClickListener(this);
        image_type_right.setOnClickListener(this);
        essayAdapter.setHeaderView(headerEssay);

    }

    @Override
    protected void initData() {
        super.initData();
        shareController = new ShareController(this);
        // The loading view shown here is dismissed by whichever share callback arrives first.
        showLoading();
        loadShareList();
    }

    private void loadShareList() {
        shareController.getShare(pageNum, -1);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    public void onClick(View v) {
        // Both shortcuts open the same type screen and differ only in the type value they pass.
        switch (v.getId()) {
            case R.id.image_type_left:
                ShequTypeActivity.start(getContext(), 20);
                break;
            case R.id.image_type_right:
                ShequTypeActivity.start(getContext(), 10);
                break;
        }
    }

    private void showLoading() {
        // Created lazily once and reused for later shows.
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
    public void getShareOnFail(String msg) {
        hideLoading();
        // Ends the pull so the header or footer collapses even though no data arrived.
        mRefresh.refreshComplete();
        // Rolling back only on load-more keeps the next load-more on the page that failed; a
        // refresh is already at 0.
        if (isLoadMore) pageNum--;
        ToastUtil.show(getActivity(), getString(R.string.net_error));
    }

    @Override
    public void getShareOnSuccess(JSONObject data) {
        mRefresh.refreshComplete();
        hideLoading();
        boolean added = false;
        // Data is used only when result is "ok" and communitys is non-empty. A refresh returning
        // 10 posts clears the list and adds those 10. A load-more returning an empty array leaves
        // the list unchanged and triggers the rollback below.
        if (data.getString("result").equals("ok")) {
            if (data.getJSONObject("object").getJSONArray("communitys") != null && data.getJSONObject("object").getJSONArray("communitys").size() > 0) {
                List<ShequBean> temp = JSONArray.parseArray(data.getJSONObject("object").getJSONArray("communitys").toJSONString(), ShequBean.class);
                // A refresh replaces the old posts; a load-more appends to them.
                if (!isLoadMore) beanList.clear();
                beanList.addAll(temp);
                essayAdapter.notifyDataSetChanged();
                added = true;
            }
        }
        if (!added && isLoadMore) pageNum--;
    }

    @Override
    public void setZanOnFail(String msg) {

    }

    @Override
    public void setZanOnSuccess(JSONObject object) {

    }

    @Override
    public void itemEssayClick(int obj) {
        // The int passed by the adapter is used as the post id for the detail screen.
        ShequDetailActivity.start(getContext(), obj);
    }

    @Override
    public void itemEssayUserInfoClick() {
    }

    @Override
    public void itemEssayProductClick(int productKey) {

    }

    @Override
    public void itemEssayLikeClick(int key, boolean isLike) {
        // The outcome arrives through praiseOnSuccess or praiseOnFail.
        shareController.doPraise(key, isLike);
    }

    @Override
    public void itemEssayUnlikeClick(int shareId, ShareEntity.ProductSharesBean shareId1, int positon) {
        if (LoginUtil.checkLogin(getActivity())) {

        } else if (DuoJiApp.loginUser != null) {

        }
    }

    @Override
    public void itemEssayNestClick(String[] obj, int position) {
        // Each entry is a file name that gets the photo base URL prefixed; position picks which
        // photo opens first.
        List<String> photos = new ArrayList<>();
        for (int i = 0; i < obj.length; i++) {
            photos.add("https://cdn.example/photos/" + obj[i]);
        }
        ShowPhotoActivity.startActivity(getActivity(), photos, position);
    }

    @Override
    public void praiseOnFail(String msg) {
        ToastUtil.show(getContext(), getString(R.string.net_error));
    }

    @Override
    public void praiseOnSuccess(JSONObject data) {
        // Only redraws the list on an ok result; beanList itself is not changed here.
        if (data.getString("result").equals("ok")) {
            essayAdapter.notifyDataSetChanged();
        }
    }

}
