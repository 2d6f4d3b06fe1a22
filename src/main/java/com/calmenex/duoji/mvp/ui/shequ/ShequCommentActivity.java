/*
 * Shows the comments of one community post, with pull-to-refresh, paged loading, a popup for
 * writing a comment and a like toggle. initData creates three controllers, and each reports back
 * to this activity through its view interface. Detail results fill the like count and checkbox.
 * List results replace or append pages in beanList. Like results confirm or roll back a change
 * already shown on screen. pageNum, total and isLoadMore are shared by onRefresh, doLoadMore and
 * getCommentListOnSuccess, and the like button does nothing until the detail bean has arrived.
 */
package com.calmenex.duoji.mvp.ui.shequ;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ShequCommentAdapter;
import com.calmenex.duoji.entity.ShequCommentBean;
import com.calmenex.duoji.entity.ShequDetailBean;
import com.calmenex.duoji.mvp.controller.shequ.ShequCommentListController;
import com.calmenex.duoji.mvp.controller.shequ.ShequDetailController;
import com.calmenex.duoji.mvp.controller.shequ.ShequZanController;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadMoreRecyclerView;
import com.calmenex.duoji.mvp.ui.customView.LoadeMoreFooterView;
import com.calmenex.duoji.mvp.uiView.shequView.ShequCommetListView;
import com.calmenex.duoji.mvp.uiView.shequView.ShequDetailView;
import com.calmenex.duoji.mvp.uiView.shequView.ShequZanView;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for clicks, refresh, load-more, adapter item events, popup
 * results and all three controllers, so every callback updates the fields of this one instance.
 */
public class ShequCommentActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.LoadMoreRecyclerViewListener, ShequCommetListView, ShequCommentAdapter.ItemCommentListener, SignPopupWindow.CommentListener, ShequDetailView, ShequZanView {
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.linear_comment_all)
    LinearLayout linear_comment_all;
    @BindView(R.id.linear_comment)
    LinearLayout linear_comment;
    @BindView(R.id.item_product_cart_cb_choose)
    CheckBox item_product_cart_cb_choose;
    @BindView(R.id.fragment_discover_rv_essay)
    LoadMoreRecyclerView rvEssay;
    @BindView(R.id.linea_shoucang)
    LinearLayout linea_shoucang;
    @BindView(R.id.text_zan_num)
    TextView text_zan_num;
    //adapter
    private ShequCommentAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never
     * reassigned; a new list would leave the adapter showing stale rows.
     */
    private List<ShequCommentBean> beanList = new ArrayList<>();
    //列表页数
    private int pageNum = 0;
    //最近一次加载的条数
    private int total = 0;
    //是否是加载更多
    private boolean isLoadMore = false;
    /**
     * Is -1 when the start intent carried no "communityId" extra; it is still sent to every
     * request.
     */
    private int communityId;//社区id

    private SignPopupWindow popupWindow;
    private ShequCommentListController commentListController;
    private ShequDetailController controller;
    /**
     * Stays null until a detail request succeeds with "ok"; the like click and revertZan check for
     * null before touching it.
     */
    private ShequDetailBean bean;
    private ShequZanController zanController;

    /**
     * Stores the id under "communityId", the key initView reads back.
     */
    public static void start(Context context, int communityId) {
        Intent intent = new Intent(context, ShequCommentActivity.class);
        intent.putExtra("communityId", communityId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_shequ_comment);
        setCenterText("评论");
        // Binding must come before initView, which calls methods on the bound views, and initView
        // must come before initData so that adapter exists when the list callback arrives.
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();
    }


    @Override
    protected void initView() {
        super.initView();
        communityId = getIntent().getIntExtra("communityId", -1);
        // A GridLayoutManager with one span is a LinearLayoutManager subclass, so it lays rows out
        // as a plain vertical list.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvEssay.setLayoutManager(linearLayoutManager);
        rvEssay.setFooterView(new LoadeMoreFooterView(this));
        rvEssay.setListener(this);
        adapter = new ShequCommentAdapter(beanList, this);
        rvEssay.setAdapter(adapter);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.red_main));
        swipeRefreshLayout.setOnRefreshListener(this);
        linear_comment.setOnClickListener(this);
        linea_shoucang.setOnClickListener(this);
    }

    @Override
    public void setCommentClickSuccess() {
        // Reloads from page 0 with the paging state reset.
        onRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        commentListController = new ShequCommentListController(this);
        controller = new ShequDetailController(this);
        zanController = new ShequZanController(this);
        // The detail and list requests run independently; the loading indicator shown next is
        // hidden only by the comment-list callbacks.
        controller.getShequDetail(communityId);
        showLoading();
        isLoadMore = false;
        loadShareList();
    }

    /**
     * 请求当前页的评论列表
     */
    private void loadShareList() {
        commentListController.getCommentList(communityId, pageNum);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_comment:
                // The popup opens only when checkLogin returns true.
                if (LoginUtil.checkLogin(this)) {
                    popupWindow = new SignPopupWindow(this, communityId, this);
                    popupWindow.showAtLocation(linear_comment_all, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                }
                break;
            case R.id.linea_shoucang:
                if (LoginUtil.checkLogin(this)) {
                    // 详情尚未加载成功时无法点赞
                    if (bean == null) {
                        break;
                    }
                    long currentTime = System.currentTimeMillis();
                    Log.d("currentTime", currentTime + "");
                    // 防止频繁点击重复请求
                    if ((currentTime - lastClickTime) <= MIN_CLICK_DELAY_TIME) {
                        break;
                    }
                    // The count and checkbox change locally before the server answers.
                    // setZanOnFail rolls them back.
                    if (bean.isLikeCommunity()) {
                        bean.setLikeCommunity(false);
                        bean.setLikeCount(bean.getLikeCount() - 1);
                        text_zan_num.setText(bean.getLikeCount() + "");
                    } else {
                        bean.setLikeCommunity(true);
                        bean.setLikeCount(bean.getLikeCount() + 1);
                        text_zan_num.setText(bean.getLikeCount() + "");
                    }
                    item_product_cart_cb_choose.setChecked(bean.isLikeCommunity());
                    lastClickTime = currentTime;
                    Log.d("lastClickTime", lastClickTime + "");
                    // Sends the new state, so liking sends true and unliking sends false.
                    zanController.setZan(communityId, item_product_cart_cb_choose.isChecked());
                } else {
                    // Keeps the checkbox on the known like state.
                    item_product_cart_cb_choose.setChecked(bean != null && bean.isLikeCommunity());
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        isLoadMore = false;
        pageNum = 0;
        total = 0;
        // The list is emptied before the request, so rows disappear during a reload even if the
        // request then fails.
        beanList.clear();
        adapter.notifyDataSetChanged();
        loadShareList();
    }

    @Override
    public void getDetailOnSuccess(JSONObject shequDetailBean) {
        // Any result other than "ok" leaves bean unchanged, so an earlier detail or null stays in
        // place.
        if (shequDetailBean.getString("result").equals("ok")) {
            bean = JSON.parseObject(shequDetailBean.getJSONObject("object").toJSONString(), ShequDetailBean.class);
            text_zan_num.setText(bean.getLikeCount() + "");
            item_product_cart_cb_choose.setChecked(bean.isLikeCommunity());
        }
    }

    @Override
    public void getDetailOnFail(String error) {

    }

    /**
     * Minimum gap in milliseconds between two accepted like clicks.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void setZanOnSuccess(JSONObject object) {
        // Only a non-"ok" result undoes the change; on "ok" the values already shown are kept.
        if(object.getString("result").equals("ok")){
        } else {
            revertZan();
        }
    }

    @Override
    public void setZanOnFail(String error) {
        revertZan();
        ToastUtil.show(this, error);
    }

    private void revertZan() {
        if (bean == null) {
            return;
        }
        // Example: liked with count 5, a click shows unliked and 4, and a failure here flips the
        // flag back to liked and adds 1, giving 5.
        bean.setLikeCommunity(!bean.isLikeCommunity());
        bean.setLikeCount(bean.getLikeCount() + (bean.isLikeCommunity() ? 1 : -1));
        text_zan_num.setText(bean.getLikeCount() + "");
        item_product_cart_cb_choose.setChecked(bean.isLikeCommunity());
    }

    @Override
    public void doLoadMore() {
        //加载更多
        isLoadMore = true;
        loadShareList();
    }

    @Override
    public boolean canMoreData() {
        // 上一页满10条时认为还有更多
        return (total == 10);
    }

    @Override
    public void getCommentListOnFail(String error) {
        hideLoading();
        rvEssay.resetLoading();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        ToastUtil.show(this, error);
    }

    @Override
    public void getCommentListOnSuccess(JSONObject jsonObject) {
        hideLoading();
        if (jsonObject.getString("result").equals("ok")) {
            // A missing or empty array sets total to 0 and leaves pageNum unchanged, which ends
            // paging.
            if (jsonObject.getJSONArray("object") != null && jsonObject.getJSONArray("object").size() > 0) {
                List<ShequCommentBean> beanList1 = JSONArray.parseArray(jsonObject.getJSONArray("object").toJSONString(), ShequCommentBean.class);
                // A refresh replaces the rows and a load-more appends them; onRefresh has already
                // cleared the list, and this clear covers the first load from initData.
                if (!isLoadMore)
                    beanList.clear();
                beanList.addAll(beanList1);
                adapter.notifyDataSetChanged();
                // pageNum advances only after a non-empty page, so the next doLoadMore asks for
                // the page after the last one received.
                pageNum++;
                rvEssay.resetLoading();
                total = beanList1.size();
            } else {
                total = 0;
                rvEssay.resetLoading(false);
                adapter.notifyDataSetChanged();
            }
        } else {
            // A non-"ok" result keeps the rows and pageNum as they were and only re-enables
            // loading.
            rvEssay.resetLoading();
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void itemCommentOnClick() {
        // Any item-level comment action reloads the whole list from page 0.
        onRefresh();
    }
}
