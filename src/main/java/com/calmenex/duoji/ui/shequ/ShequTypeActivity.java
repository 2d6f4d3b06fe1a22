/*
 * Shows one community topic's posts in a pull-to-refresh list, under a header with the title, the
 * popularity and the logged-in user's avatar. onCreate binds views, initView builds the adapter
 * and header, and initData reads the topic type, requests page 0 through ShareController and sets
 * up refresh and load-more. Results come back through the ShareView callbacks, which replace or
 * append to beanList according to the shared pageNum and isLoadMore fields. Tapping a post opens
 * its detail screen, and the like button sends a praise request.
 */
package com.calmenex.duoji.ui.shequ;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.EssayAdapter;
import com.calmenex.duoji.adapter.EssayNestAdapter;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.controller.discoverController.ShareController;
import com.calmenex.duoji.entity.ShareEntity;
import com.calmenex.duoji.entity.ShequBean;
import com.calmenex.duoji.model.UserMode;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.uiView.discoverView.ShareView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区—主题
 */
public class ShequTypeActivity extends BaseActivity implements View.OnClickListener, EssayAdapter.ItemEssayListener, EssayNestAdapter.ItemEssayNestListener, ShareView {

    /**
     * Created in initData; the refresh handlers and itemEssayLikeClick call it, so it must exist
     * before they run.
     */
    private ShareController shareController;
    private EssayAdapter essayAdapter;

    /**
     * Values carried in the "TYPE" extra; any value other than SHEJI gets the photography title.
     */
    public static final int SHEJI = 10;
    public static final int SHEYING = 20;
    private int type;

    private ImageView image_back;
    private TextView text_title;
    private TextView text_renqi;

    private List<ShequBean> beanList = new ArrayList<>();
    /**
     * Zero-based index of the last requested page; isLoadMore tells the callbacks whether that
     * response appends to the list or replaces it.
     */
    private int pageNum = 0;
    private boolean isLoadMore = false;

    private LoadingView loadingView;
    private CircleImageView info_topbar_civ_userhead;

    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;//刷新控件

    //随笔数据
    @Bind(R.id.fragment_discover_rv_essay)
    RecyclerView rvEssay;

    /**
     * Entry point for other screens; the type goes into the "TYPE" extra that initData reads.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ShequTypeActivity.class);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shequ_type);
        ButterKnife.bind(this);
        // initView must run before initData: it creates essayAdapter and inflates the header that
        // sets text_title, and initData writes to text_title.
        initView();
        initData();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initView() {
        //初始化随笔适配器和样式
        LinearLayoutManager essayManager = new GridLayoutManager(this, 1);
        essayManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEssay.setLayoutManager(essayManager);
        rvEssay.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(this));//随笔条目分割线
        essayAdapter = new EssayAdapter(beanList, this, this, this);
        rvEssay.setAdapter(essayAdapter);

        // setHeader attaches the header to essayAdapter, so it must follow the adapter's creation.
        setHeader(rvEssay);
    }

    //初始化控件
    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isLoadMore = true;
                // Load more asks for the next page, e.g. pageNum 0 becomes 1; getShareOnFail rolls
                // it back if the request fails.
                pageNum++;
                shareController.getShare(pageNum, type);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down refresh restarts at page 0, and isLoadMore false makes the success
                // callback clear the old items.
                pageNum = 0;
                isLoadMore = false;
                shareController.getShare(pageNum, type);
            }
        });
        /**
         * 阻尼系数，越大，感觉下拉时越吃力
         */
        mRefresh.setResistance(1.7f);

        /**
         * 触发刷新时移动的位置比例，移动达到头部高度1.2倍时可触发刷新操作
         */
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);

        /**
         * 回弹延时 200ms，回弹到刷新高度所用时间
         */
        mRefresh.setDurationToClose(200);

        /**
         * 头部回弹时间 1000ms
         */
        mRefresh.setDurationToCloseHeader(1000);

        /**
         * 下拉刷新 / 释放刷新，此处为释放刷新
         */
        mRefresh.setPullToRefresh(false);

        mRefresh.setKeepHeaderWhenRefresh(true);

        mRefresh.setmOnlyShowHeaderOrFooter(true);

        /**
         * 是否为横向滑动禁用刷新事件
         */
        mRefresh.disableWhenHorizontalMove(true);

    }

    private void showLoading() {
        // One LoadingView is created on first use and reused afterwards.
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
        // Falls back to SHEJI when the extra is missing.
        type = getIntent().getIntExtra("TYPE", SHEJI);
        shareController = new ShareController(this);
        // The first load is not started from the pull header, so the loading dialog shows progress
        // instead.
        showLoading();
        pageNum = 0;
        isLoadMore = false;
        shareController.getShare(pageNum, type);

        // Set up after shareController exists, because the handlers call it.
        initPtr();

        if (type == SHEJI) {
            text_title.setText("设计爱好者");
        } else {
            text_title.setText("摄影爱好者");
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;

        }
    }

    private void setHeader(RecyclerView view) {
        // Passing the list as parent while not attaching lets the header keep its layout params;
        // the adapter places it as the list's header.
        View header = LayoutInflater.from(this).inflate(R.layout.activity_shequ_type_header, view, false);

        image_back = (ImageView) header.findViewById(R.id.image_back);
        text_title = (TextView) header.findViewById(R.id.text_title);
        text_renqi = (TextView) header.findViewById(R.id.text_renqi);
        info_topbar_civ_userhead = (CircleImageView) header.findViewById(R.id.info_topbar_civ_userhead);

        //已登录时加载用户头像
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            ImageLoader.loadImageHeader(this, "https://cdn.app.example/photos/" + UserMode.getInstance().getUser().getAvastar(), info_topbar_civ_userhead);
        }


        //监听==============================
        image_back.setOnClickListener(this);

        essayAdapter.setHeaderView(header);
    }

    @Override
    public void itemEssayUserInfoClick() {

    }

    @Override
    public void itemEssayNestClick(String[] imageUrls, int position) {

    }

    @Override
    public void itemEssayProductClick(int productId) {

    }

    /**
     * Opens the detail screen for the tapped post's id.
     */
    @Override
    public void itemEssayClick(int id) {
        ShequDetailActivity.start(this, id);
    }

    @Override
    public void itemEssayUnlikeClick(int shareId, ShareEntity.ProductSharesBean data, int position) {

    }

    @Override
    public void itemEssayLikeClick(int shareId, boolean likeCommunity) {
        // Sends the like or unlike; the list repaints in praiseOnSuccess.
        shareController.doPraise(shareId, likeCommunity);
    }

    @Override
    public void getShareOnFail(String msg) {
        hideLoading();
        // Undoes the increment from onLoadMoreBegin, e.g. 3 back to 2, so the next load-more asks
        // for page 3 again.
        if (isLoadMore) {
            pageNum--;
        }
        // Closes the header or footer whether or not the request succeeded.
        mRefresh.refreshComplete();
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void getShareOnSuccess(JSONObject jsonObject) {
        hideLoading();
        mRefresh.refreshComplete();
        // Nothing changes unless result is "ok"; popularity is shown only when the field is
        // non-empty.
        if (jsonObject.getString("result").equals("ok")) {
            if (!TextUtils.isEmpty(jsonObject.getJSONObject("object").getString("popularity"))) {
                text_renqi.setText("人气：" + jsonObject.getJSONObject("object").getString("popularity"));
            }
            // A missing or empty communitys array leaves the list as it was, even on a refresh.
            if (jsonObject.getJSONObject("object").getJSONArray("communitys") != null && jsonObject.getJSONObject("object").getJSONArray("communitys").size() > 0) {
                List<ShequBean> been = JSONArray.parseArray(jsonObject.getJSONObject("object").getJSONArray("communitys").toJSONString(), ShequBean.class);
                // Refresh replaces the items; load more keeps them and appends the new page.
                if (!isLoadMore) {
                    beanList.clear();
                }
                beanList.addAll(been);
                essayAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void praiseOnFail(String msg) {
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void praiseOnSuccess(JSONObject jsonObject) {
        // Repaints the list only when the server answers "ok".
        if (jsonObject.getString("result").equals("ok")) {
            essayAdapter.notifyDataSetChanged();
        }
    }
}
