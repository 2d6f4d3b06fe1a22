/*
 * Shows a community post's comment list with pull-to-refresh and paged loading, plus a like toggle
 * and a button for writing a comment. onCreate binds the views, initView wires the list and
 * listeners, and initData asks one controller for the post detail and another for comment page 0.
 * The controllers answer through the view-interface callbacks here: comment pages fill beanList
 * behind the adapter, the detail fills bean and the like widgets, and like results either keep or
 * undo the local toggle. Paging state lives in pageNum, total and isLoadMore, which onRefresh
 * resets.
 */
package com.calmenex.duoji.ui.shequ;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ShequCommentAdapter;
import com.calmenex.duoji.controller.shequ.ShequCommentListController;
import com.calmenex.duoji.controller.shequ.ShequDetailController;
import com.calmenex.duoji.controller.shequ.ShequZanController;
import com.calmenex.duoji.entity.ShequCommentBean;
import com.calmenex.duoji.entity.ShequDetailBean;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.customView.LoadMoreRecyclerView;
import com.calmenex.duoji.ui.customView.LoadeMoreFooterView;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.uiView.shequView.ShequCommetListView;
import com.calmenex.duoji.uiView.shequView.ShequDetailView;
import com.calmenex.duoji.uiView.shequView.ShequZanView;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShequCommentActivity extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener,
        LoadMoreRecyclerView.LoadMoreRecyclerViewListener,
        ShequCommetListView,ShequCommentAdapter.ItemCommentListener,SignPopupWindow.CommentListener,ShequDetailView,ShequZanView{
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.fragment_discover_rv_essay)
    LoadMoreRecyclerView rvEssay;
    @Bind(R.id.linear_comment)
    LinearLayout linear_comment;
    @Bind(R.id.linear_comment_all)
    LinearLayout linear_comment_all;
    @Bind(R.id.item_product_cart_cb_choose)
    CheckBox item_product_cart_cb_choose;
    @Bind(R.id.text_zan_num)
    TextView text_zan_num;
    @Bind(R.id.linea_shoucang)
    LinearLayout linea_shoucang;

    /**
     * Backs the adapter directly, so it is cleared and appended in place and the adapter keeps the
     * same reference.
     */
    private List<ShequCommentBean> beanList = new ArrayList<>();
    /**
     * Page index for the next request; it starts at 0 and advances only after an ok, non-empty
     * page.
     */
    private int pageNum = 0;
    private ShequCommentAdapter adapter;
    /**
     * Size of the last non-empty page received, or 0 after an empty page or a refresh; canMoreData
     * reads it.
     */
    private int total = 0;
    /**
     * False makes the next successful page replace beanList; true appends the page to it.
     */
    private boolean isLoadMore = false;
    private SignPopupWindow popupWindow;
    /**
     * Read from the intent in initView; it is -1 when the extra is missing.
     */
    private int communityId;
    private ShequDetailController controller;
    /**
     * Post detail, null until getDetailOnSuccess parses an ok response; the like handlers read and
     * change it.
     */
    private ShequDetailBean bean;
    /**
     * Milliseconds that must pass between two like requests.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    private LoadingView loadingView;
    private ShequZanController zanController;


    /**
     * Passes the post id under the same key that initView reads back.
     */
    public static void start (Context context,int communityId){
        Intent intent = new Intent(context,ShequCommentActivity.class);
        intent.putExtra("communityId",communityId);
        context.startActivity(intent);
    }

    private ShequCommentListController commentListController;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_shequ_comment);
        setCenterText("评论");
        // Must follow setBaseContentLineView so the layout views exist to be bound, and initView
        // then relies on the bound fields.
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        // initData runs after initView because it uses the communityId read there, and its
        // callbacks fill the adapter and views set up there.
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        communityId = getIntent().getIntExtra("communityId",-1);

        // A grid with one span lays the comments out as a single vertical column.
        LinearLayoutManager essayManager = new GridLayoutManager(this, 1);
        essayManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEssay.setLayoutManager(essayManager);
        rvEssay.setFooterView(new LoadeMoreFooterView(this));
        // rvEssay calls doLoadMore and canMoreData on this activity through this listener.
        rvEssay.setListener(this);
        adapter = new ShequCommentAdapter(beanList,this);
        rvEssay.setAdapter(adapter);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.red));
        swipeRefreshLayout.setOnRefreshListener(this);
        linear_comment.setOnClickListener(this);
        linea_shoucang.setOnClickListener(this);
    }

    @Override
    public void setCommentClickSuccess() {
        // Reloads from page 0 with the paging state reset.
        onRefresh();
    }

    private void showLoading(){
        if(loadingView==null){
            loadingView = new LoadingView(this);
        }
        loadingView.show();
    }

    private void hideLoading(){
        if(loadingView!=null){
            loadingView.dimiss();
        }
    }
    @Override
    protected void initData() {
        super.initData();
        commentListController = new ShequCommentListController(this);
        controller = new ShequDetailController(this);
        zanController = new ShequZanController(this);
        controller.getShequDetail(communityId);
        // The loading view is hidden only by the comment-list callbacks, not by the detail
        // response.
        showLoading();
        // Set to false so the first page replaces the list rather than appending to it.
        isLoadMore = false;
        loadShareList();
    }

    private void loadShareList(){
        commentListController.getCommentList(communityId,pageNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.linear_comment:
                if(LoginUtil.checkLogin(this)) {
                    // A new popup is made on each tap; it is given communityId and this activity
                    // as its listener.
                    popupWindow = new SignPopupWindow(this, communityId, this);
                    popupWindow.showAtLocation(linear_comment_all, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.linea_shoucang:
                if(LoginUtil.checkLogin(this)) {
                    // bean is set only after a detail response with result "ok"; until then a tap
                    // changes nothing. The count is adjusted locally before any server call.
                    if(bean == null){
                        break;
                    }
                    long currentTime=System.currentTimeMillis();
                    Log.d("currentTime",""+currentTime);
                    // A tap within 1000 ms of the last sent request changes nothing, so the heart
                    // and count keep what the server was sent. lastClickTime starts at 0, so the
                    // first tap always passes.
                    if((currentTime-lastClickTime)<=MIN_CLICK_DELAY_TIME){
                        break;
                    }
                    lastClickTime=System.currentTimeMillis();
                    Log.d("lastClickTime",""+lastClickTime);
                    // Example: a liked post with 5 likes becomes unliked with 4 and sends
                    // setZan(communityId, false); the other branch adds 1 and sends true.
                    if(bean.isLikeCommunity()){
                        bean.setLikeCommunity(false);
                        bean.setLikeCount(bean.getLikeCount()-1);
                        text_zan_num.setText(bean.getLikeCount()+"");
                    } else {
                        bean.setLikeCommunity(true);
                        bean.setLikeCount(bean.getLikeCount()+1);
                        text_zan_num.setText(bean.getLikeCount()+"");
                    }
                    item_product_cart_cb_choose.setChecked(bean.isLikeCommunity());
                    zanController.setZan(communityId,item_product_cart_cb_choose.isChecked());
                } else {
                    // When the user is not logged in, only the checkbox is inverted; bean, the
                    // count and the server are left alone.
                    item_product_cart_cb_choose.setChecked(item_product_cart_cb_choose.isChecked()?false:true);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        isLoadMore = false;
        pageNum = 0;
        total = 0;
        // Clearing before the request empties the list on screen while page 0 loads.
        beanList.clear();
        adapter.notifyDataSetChanged();
        loadShareList();
    }

    @Override
    public void getDetailOnFail(String message) {

    }

    @Override
    public void getDetailOnSuccess(JSONObject object) {
        // Any other result leaves bean unchanged, so while it is null, like taps keep doing
        // nothing.
        if(object.getString("result").equals("ok")){
            bean = JSON.parseObject(object.getJSONObject("object").toJSONString(),ShequDetailBean.class);
            text_zan_num.setText(bean.getLikeCount()+"");
            item_product_cart_cb_choose.setChecked(bean.isLikeCommunity());

        }
    }


    @Override
    public void setZanOnFail(String message) {
        // Undoes the toggle, then shows the controller's message.
        revertZan();
        ToastUtil.show(this,message);
    }

    @Override
    public void setZanOnSuccess(JSONObject object) {
        // Only a non-ok result is undone; an ok result keeps the state set on tap. Unlike
        // setZanOnFail, no message is shown here.
        if(object.getString("result").equals("ok")){

        } else {
            revertZan();
        }
    }

    // A refused or failed like request flips back the heart and count set on tap.
    private void revertZan(){
        bean.setLikeCommunity(!bean.isLikeCommunity());
        // After the flip, a post that is now liked gains 1 and one that is now unliked loses 1, so
        // a failed unlike from 5 to 4 returns to liked with 5.
        bean.setLikeCount(bean.getLikeCount()+(bean.isLikeCommunity()?1:-1));
        text_zan_num.setText(bean.getLikeCount()+"");
        item_product_cart_cb_choose.setChecked(bean.isLikeCommunity());
    }

    @Override
    public void doLoadMore() {
        // Requests pageNum, which already points past the last page received, and appends its
        // result.
        isLoadMore = true;
        loadShareList();
    }

    @Override
    public boolean canMoreData() {
        // More pages are assumed only when the last page held exactly 10 comments; a page of 7, an
        // empty page or a fresh refresh stops further loading.
        return total == 10;
    }

    @Override
    public void getCommentListOnFail(String message) {
        hideLoading();
        // The list's loading state and the refresh spinner are ended on failure just as on
        // success. pageNum and beanList are left as they were, so the next load asks for the same
        // page again.
        rvEssay.resetLoading();
        if(swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
        ToastUtil.show(this,message);
    }

    @Override
    public void getCommentListOnSuccess(JSONObject object) {
        hideLoading();
        if(object.getString("result").equals("ok")){
            // An ok result with a missing or empty array counts as the end: total 0 turns off
            // canMoreData, and resetLoading(false) is passed to the list.
            if(object.getJSONArray("object") !=null && object.getJSONArray("object").size()>0) {
                List<ShequCommentBean> been = JSONArray.parseArray(object.getJSONArray("object").toJSONString(), ShequCommentBean.class);
                if (!isLoadMore) {
                    beanList.clear();
                }
                beanList.addAll(been);
                adapter.notifyDataSetChanged();
                // Example: after page 0 returns 10 comments, pageNum becomes 1 and total becomes
                // 10, so the next load-more asks for page 1.
                pageNum++;
                rvEssay.resetLoading();
                total = been.size();
            } else {
                total = 0;
                rvEssay.resetLoading(false);
                adapter.notifyDataSetChanged();
            }
        }
        // Runs for any result, non-ok ones included, so a response of any kind stops the
        // pull-to-refresh spinner.
        if(swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void itemCommentOnClick() {
        // A comment item action reloads the whole list from page 0, the same as a pull-to-refresh.
        onRefresh();
    }
}
