/*
 * Shows a paged, pull-to-refresh feed of community posts below a header holding two category
 * tiles. Lazy view creation builds the list, header and refresh handler, then requests page 0
 * through ShareController, whose replies return to getShareOnSuccess or getShareOnFail. The
 * refresh handler and those callbacks share pageNum and isLoadMore: a refresh resets to page 0 and
 * replaces the list, while a load-more advances the page and appends to it. Item clicks open a
 * detail screen or a photo viewer, or send a praise request whose reply redraws the list.
 */
package com.calmenex.duoji.mvp.ui.fragment.mianFragment;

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
import com.calmenex.duoji.entity.ShareEntity;
import com.calmenex.duoji.entity.ShequBean;
import com.calmenex.duoji.mvp.controller.discoverController.ShareController;
import com.calmenex.duoji.mvp.controller.shequ.ShequZanController;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.ui.shequ.ShequDetailActivity;
import com.calmenex.duoji.mvp.ui.shequ.ShequTypeActivity;
import com.calmenex.duoji.mvp.uiView.discoverView.ShareView;
import com.calmenex.duoji.mvp.uiView.shequView.ShequZanView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页
 *
 */
public class DiscoverFragment extends BaseFragmentV4 implements View.OnClickListener, EssayAdapter.ItemEssayListener, EssayNestAdapter.ItemEssayNestListener,
        ShareView, ShequZanView {
   private RecyclerView rvEssay;
   private EssayAdapter essayAdapter;
   private MainActivity activity;
   private LoadingView loadingView;
   private FrameLayout image_type_left;
   private FrameLayout image_type_right;
   private ShareController shareController;
   /**
    * Page of the feed most recently requested; the refresh handler and the failure paths in the
    * callbacks move it.
    */
   private int pageNum = 0;
   /**
    * The list given to the adapter when it is created; the success callback refills it in place
    * and then calls notifyDataSetChanged.
    */
   private List<ShequBean> beanList=new ArrayList<>();
   PtrClassicFrameLayout mRefresh;
   private ShequZanController shequZanController;
    /**
     * Mode of the pending request, read by the callbacks: true appends the reply and rolls the
     * page back on failure, false replaces the list.
     */
    private boolean isLoadMore=false;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_discover);
        activity = (MainActivity) getActivity();
        // initView must run before initData because initData relies on the views and the refresh
        // layout that initView sets up.
        initView();
        initData();
    }
    @Override
    protected void initView() {
        super.initView();
        rvEssay = (RecyclerView) $(R.id.fragment_discover_rv_essay);
        mRefresh = (PtrClassicFrameLayout) $(R.id.refresh_public_view);
        shareController=new ShareController(this);
        // A grid with a span count of 1 lays the posts out as a single vertical column.
        LinearLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEssay.setLayoutManager(manager);
        rvEssay.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));
        essayAdapter = new EssayAdapter(beanList, this, this, getActivity());
        essayAdapter.setShowTime(false);
        rvEssay.setAdapter(essayAdapter);
        // This must come after the adapter is created, because setHeader calls
        // essayAdapter.setHeaderView.
        setHeader(rvEssay);
        pageNum=0;
        isLoadMore=false;
        shareController.getShare(pageNum,-1);
        initPtr();
    }
    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isLoadMore=true;
                // Pages count from 0. The page number is advanced before the request, stepped back
                // if that request fails, and otherwise only reset by a refresh.
                pageNum++;
                shareController.getShare(pageNum,-1);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A refresh always starts over from page 0, and clearing isLoadMore makes the
                // success callback replace the list instead of appending to it.
                pageNum=0;
                isLoadMore=false;
                shareController.getShare(pageNum,-1);
            }
        });

        // The header must be pulled 1.2 times its own height before a refresh starts, and it
        // closes over 1000 ms. With pull-to-refresh off, the refresh starts when the finger is
        // released, not while the header is still being pulled.
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        // Horizontal drags are ignored, so sideways swipes inside the feed do not start a refresh.
        mRefresh.disableWhenHorizontalMove(true);
    }
    private void setHeader(RecyclerView view) {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_discover, view, false);
        image_type_left = (FrameLayout) header.findViewById(R.id.image_type_left);
        image_type_right = (FrameLayout) header.findViewById(R.id.image_type_right);
        image_type_left.setOnClickListener(this);
        image_type_right.setOnClickListener(this);
        essayAdapter.setHeaderView(header);
    }

    @Override
    protected void initData() {
        super.initData();
        shareController=new ShareController(this);
        // The loading view is hidden again by either share callback, whichever one the request
        // ends in.
        showLoading();
        loadShareList();
    }
    private void loadShareList() {
        shareController.getShare(pageNum,-1);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_type_left:
                // Each header tile opens the same type screen, passing a different category
                // constant.
                ShequTypeActivity.start(getContext(),ShequTypeActivity.SHEYING);
                break;
            case R.id.image_type_right:
                ShequTypeActivity.start(getContext(),ShequTypeActivity.SHEJI);
                break;
        }
    }

    /**
     * 显示加载等待界面
     */
    private void showLoading() {
        // A single LoadingView is created on first use and reused for every later show or hide.
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    /**
     * 隐藏加载等待界面
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void itemEssayClick(int position) {
        // Forwards the adapter's position as it stands.
        ShequDetailActivity.start(getContext(),position);
    }
    @Override
    public void itemEssayProductClick(int position) {
    }
    @Override
    public void itemEssayLikeClick(int communityReplyId, boolean yes) {
        // The result of this request arrives in praiseOnSuccess or praiseOnFail.
        shareController.doPraise(communityReplyId, yes);
    }

    @Override
    public void itemEssayUnlikeClick(int shareId, ShareEntity.ProductSharesBean sharesBean, int position) {
        if (!LoginUtil.checkLogin(getActivity())) {
            if (DuoJiApp.loginUser == null) {
                return;
            }
        }
    }

    @Override
    public void itemEssayNestClick(String[] datas, int position) {
        List<String> urls = new ArrayList<>();
        // Each name in datas is appended to the fixed base address. For example, datas
        // {"a.jpg","b.jpg"} with position 1 gives two URLs, and the viewer opens on the second
        // one.
        for (int i = 0; i < datas.length; i++) {
            urls.add("https://cdn.shop.example/photos/" + datas[i]);
        }
        ShowPhotoActivity.startActivity(getActivity(), urls, position);
    }

    @Override
    public void getShareOnFail(String errMsg) {
           // Steps run in this order: hide the spinner, roll back the page, finish the pull
           // animation, then toast. For example, a failed load-more of page 3 brings pageNum back
           // to 2, so the next pull asks for page 3 again. The pageNum > 0 check keeps the value
           // from going below 0.
           hideLoading();
        if(isLoadMore&&pageNum>0){
            pageNum--;
        }
        mRefresh.refreshComplete();
          ToastUtil.show(getActivity(),getString(R.string.net_error));

    }
    @Override
    public void getShareOnSuccess(JSONObject result) {
        // The refresh header or footer is closed whatever the reply contains, so the layout never
        // stays stuck in its loading state.
        mRefresh.refreshComplete();
           hideLoading();
        // A reply whose result is not "ok", or whose communitys array is missing or empty, leaves
        // the list untouched, on refresh as well as on load-more; a load-more then asks for the
        // same page again.
        if(result.getString("result").equals("ok")&&result.getJSONObject("object").getJSONArray("communitys")!=null&&result.getJSONObject("object").getJSONArray("communitys").size()>0){
            //说明是有晒单的
            List<ShequBean>beanListTemp=JSONArray.parseArray(result.getJSONObject("object").getJSONArray("communitys").toJSONString(),ShequBean.class);
            if(!isLoadMore){
                beanList.clear();
            }

            beanList.addAll(beanListTemp);
            essayAdapter.notifyDataSetChanged();
        }else if(isLoadMore&&pageNum>0){
            pageNum--;
        }
    }

    @Override
    public void praiseOnFail(String errMsg) {
        ToastUtil.show(getContext(),getString(R.string.net_error));
    }

    @Override
    public void praiseOnSuccess(JSONObject result) {
// This only redraws the rows. Nothing in this method changes beanList, so the rows show whatever
// state the adapter's items already hold.
if(result.getString("result").equals("ok")){
    essayAdapter.notifyDataSetChanged();
}
    }

    @Override
    public void setZanOnFail(String errMsg) {

    }

    @Override
    public void setZanOnSuccess(JSONObject result) {

    }

    @Override
    public void itemEssayUserInfoClick() {
    }
}
