/*
 * Shows the comments for one product in a refreshable list, with five filter tabs: all, good,
 * average, bad and with pictures. Pull down reloads page 0, pull up asks for the next page, and
 * each tab click reloads page 0 for its filter. Each of these goes through loadComment, and the
 * answer comes back through resultCommentOk or resultCommmentError. The fields pageNum, type and
 * isLoadMore are shared across these paths and decide whether a reply replaces or extends the
 * list. Picture taps open the photo viewer, and like taps are passed on to ZanController.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.CommentAdapter;
import com.calmenex.duoji.adapter.CommentNestAdapter;
import com.calmenex.duoji.entity.CommentBean;
import com.calmenex.duoji.entity.CommentEntity;
import com.calmenex.duoji.mvp.controller.wingmanController.CommentController;
import com.calmenex.duoji.mvp.controller.wingmanController.ZanController;
import com.calmenex.duoji.mvp.ui.customView.LoadMoreRecyclerView;
import com.calmenex.duoji.mvp.uiView.wingmanView.CommentListView;
import com.calmenex.duoji.mvp.uiView.wingmanView.ZanView;
import com.calmenex.duoji.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评论
 */

public class UserCommentActivity extends BaseActivity
        implements CommentAdapter.ItemCommentListener, CommentNestAdapter.ItemCommentNestListener
        , CommentListView,LoadMoreRecyclerView.LoadMoreRecyclerViewListener, ZanView, View.OnClickListener {

    /**
     * Intent extra key that startActivity writes and onCreate reads back.
     */
    private static final String PRODUCT_ID = "product_id";
    private RecyclerView rvComment;
    private CommentAdapter commentAdapter;
    /**
     * The one list instance the adapter is built over. It is changed in place with clear and
     * addAll, so each change must be followed by notifyDataSetChanged.
     */
    private List<CommentEntity> discussBeen = new ArrayList<>();
    private String productId;//商品ID
    /**
     * Zero-based page index. Load more raises it before the request, and a failed load more lowers
     * it again, so a retry asks for the same page.
     */
    private int pageNum = 0;
    private CommentController commentController;//加载评论
    private int total = 0;
    private CommentBean bean;
    private ZanController zanController;//点赞
    /**
     * True only while a pull-up load is in flight. On success it makes the reply append instead of
     * replace, and on failure it makes pageNum roll back.
     */
    private boolean isLoadMore = false;//记录是否加载更多

    @BindView(R.id.linear_all)
    LinearLayout linear_all;
    @BindView(R.id.linear_good)
    LinearLayout linear_good;
    @BindView(R.id.linear_average)
    LinearLayout linear_average;
    @BindView(R.id.linear_bad)
    LinearLayout linear_bad;
    @BindView(R.id.linear_add)
    LinearLayout linear_add;

    @BindView(R.id.text_all_title)
    TextView text_all_title;
    @BindView(R.id.text_good_title)
    TextView text_good_title;
    @BindView(R.id.text_average_title)
    TextView text_average_title;
    @BindView(R.id.text_bad_title)
    TextView text_bad_title;
    @BindView(R.id.text_add_title)
    TextView text_add_title;
    @BindView(R.id.text_all_num)
    TextView text_all_num;
    @BindView(R.id.text_good_num)
    TextView text_good_num;
    @BindView(R.id.text_average_num)
    TextView text_average_num;
    @BindView(R.id.text_bad_num)
    TextView text_bad_num;
    @BindView(R.id.text_add_num)
    TextView text_add_num;


    /**
     * Only the tab clicks change this, and each click also resets paging to page 0.
     */
    private int type = 0;//0:所有评论 1:好评 2:中评 3:差评 4:带图

    @BindView(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no product id the screen closes before any controller or view exists. The return is
        // needed because finish does not stop onCreate from running on.
        productId = getIntent().getStringExtra(PRODUCT_ID);
        if (TextUtils.isEmpty(productId)) {
            finish();
            return;
        }
        // The controllers are built before initView because initPtr starts a refresh, and that
        // refresh calls loadComment.
        commentController = new CommentController();
        commentController.setCommentListView(this);
        zanController = new ZanController(this);
        // The layout must be in place before ButterKnife.bind, and the bound fields must exist
        // before initView uses them.
        setBaseContentLineView(R.layout.activity_user_comment);
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        setCenterText("全部评论");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        rvComment = (RecyclerView) $(R.id.activity_user_comment_rv_comment);
        // Adds 20 px of spacing around items, as laid out in SpacesItemDecoration.
        rvComment.addItemDecoration(new SpacesItemDecoration(20));
        // A grid with one span works as a single-column vertical list. It can be held as
        // LinearLayoutManager because GridLayoutManager extends it.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvComment.setLayoutManager(linearLayoutManager);
        rvComment.setHasFixedSize(true);
        rvComment.setNestedScrollingEnabled(false);

        // Highlights the All tab at start, to match the initial type of 0.
        text_all_title.setTextColor(getResources().getColor(R.color.red_main));
        text_all_num.setTextColor(getResources().getColor(R.color.red_main));

        linear_all.setOnClickListener(this);
        linear_good.setOnClickListener(this);
        linear_average.setOnClickListener(this);
        linear_bad.setOnClickListener(this);
        linear_add.setOnClickListener(this);
        // Runs last, after every view and listener it relies on has been set up.
        initPtr();
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter starts out empty and fills only when resultCommentOk adds comments.
        commentAdapter = new CommentAdapter(discussBeen, this, this);
        rvComment.setAdapter(commentAdapter);
    }

    /**
     * 列表刷新初始化
     */

    private void initPtr() {
        // Shows the spinner for the first load. Both result callbacks hide it.
        showLoading();
        mRefresh.setLastUpdateTimeRelateObject(UserCommentActivity.this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {

            // Pull up asks for the next page. For example, with page 0 shown, pageNum becomes 1;
            // if that load fails, it goes back to 0.
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isLoadMore = true;
                pageNum++;
                loadComment();

            }

            // Pull down starts over from page 0, and the reply replaces the list.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isLoadMore = false;
                pageNum = 0;
                loadComment();
            }
        });

        // Sets the drag resistance and the header height ratio needed to trigger a refresh. With
        // setPullToRefresh(false), the refresh starts when the finger is released, not while
        // pulling.
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
        // Starts the first page-0 load through the refresh handler, without any user pull.
        mRefresh.autoRefresh(100);
    }


    /**
     * Every tab follows the same steps: clear all highlights, highlight its own title and count,
     * reset to page 0 with isLoadMore false so the reply replaces the list, set the filter, then
     * load. The cases differ only in the views they touch and the type value.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_all:
                clenUI();
                text_all_title.setTextColor(getResources().getColor(R.color.red_main));
                text_all_num.setTextColor(getResources().getColor(R.color.red_main));
                pageNum = 0;
                isLoadMore = false;
                type = 0;
                showLoading();
                loadComment();
                break;
            case R.id.linear_good:
                clenUI();
                text_good_title.setTextColor(getResources().getColor(R.color.red_main));
                text_good_num.setTextColor(getResources().getColor(R.color.red_main));
                pageNum = 0;
                isLoadMore = false;
                type = 1;
                showLoading();
                loadComment();
                break;
            case R.id.linear_average:
                clenUI();
                text_average_title.setTextColor(getResources().getColor(R.color.red_main));
                text_average_num.setTextColor(getResources().getColor(R.color.red_main));
                pageNum = 0;
                isLoadMore = false;
                type = 2;
                showLoading();
                loadComment();
                break;
            case R.id.linear_bad:
                clenUI();
                text_bad_title.setTextColor(getResources().getColor(R.color.red_main));
                text_bad_num.setTextColor(getResources().getColor(R.color.red_main));
                pageNum = 0;
                isLoadMore = false;
                type = 3;
                showLoading();
                loadComment();
                break;
            case R.id.linear_add:
                clenUI();
                text_add_title.setTextColor(getResources().getColor(R.color.red_main));
                text_add_num.setTextColor(getResources().getColor(R.color.red_main));
                pageNum = 0;
                isLoadMore = false;
                type = 4;
                showLoading();
                loadComment();
                break;
        }
    }

    @Override
    public boolean canMoreData() {
        return discussBeen.size() < total;
    }

    @Override
    public void doLoadMore() {

    }

    /**
     * 加载评论
     */

    private void loadComment() {
        // Asks for 10 comments per page for the current filter and page. The reply arrives
        // asynchronously in one of the two result callbacks.
        commentController.loadComment(productId, type, pageNum, 10);
    }

    /**
     * Launch helper. The product id must be non-empty, or onCreate closes the screen at once.
     */
    public static void startActivity(Context context, String productId) {
        Intent intent = new Intent(context, UserCommentActivity.class);
        intent.putExtra(PRODUCT_ID, productId);
        context.startActivity(intent);
    }

    @Override
    public void itemCommentOnClick() {

    }

    @Override
    public void itemCommentNestOnClikc(List<String> pictures, int position) {
        // Opens the photo viewer on the tapped picture out of that comment's picture list.
        ShowPhotoActivity.startActivity(this, pictures, position);
    }

    /**
     * 评论加载完成回调
     *
     * @param result
     */

    @Override
    public void resultCommentOk(JSONObject result) {
        // The spinner and the refresh animation are released first, so they stop even when the
        // result is not ok.
        hideLoading();
        mRefresh.refreshComplete();
        // Only a result of "ok" updates the counts and the list. Any other value leaves the screen
        // as it was and, during load more, steps pageNum back.
        if (result.getString("result").equals("ok")) {
            bean = JSONObject.parseObject(result.getJSONObject("object").toJSONString(), CommentBean.class);
            CommentBean data = JSONObject.parseObject(result.getJSONObject("object").toJSONString(), CommentBean.class);
            // Tab counts change only when the total is above zero. A reply with a total of 0 keeps
            // the counts shown before.
            if (data.getTotalCount() > 0) {
                setUI(data);
            }

            // A refresh or tab switch clears the list, even when the comments array is absent or
            // empty.
            if (!isLoadMore) {
                discussBeen.clear();
                commentAdapter.notifyDataSetChanged();
            }
            // Appends the parsed comments. During load more, a third page of 10 on top of 20 shown
            // gives 30 items.
            if (result.getJSONObject("object").getJSONArray("comments") != null && result.getJSONObject("object").getJSONArray("comments").size() > 0) {
                List<CommentEntity> discuss = JSONArray.parseArray(result.getJSONObject("object").getJSONArray("comments").toJSONString(), CommentEntity.class);
                discussBeen.addAll(discuss);
                commentAdapter.notifyDataSetChanged();
            }

        } else if (isLoadMore) {
            pageNum--;
        }
    }

    /**
     * Maps the reply's counts onto the tabs: highGrade to good, positiveGrade to average, badGrade
     * to bad and hasPic to with pictures. Adding an empty string turns each number into text, so
     * setText does not read an int as a resource id.
     */
    private void setUI(CommentBean data) {
        text_all_num.setText(data.getTotalCount() + "");
        text_good_num.setText(data.getHighGrade() + "");
        text_average_num.setText(data.getPositiveGrade() + "");
        text_bad_num.setText(data.getBadGrade() + "");
        text_add_num.setText(data.getHasPic() + "");
    }

    /**
     * Sets all ten tab labels back to black. Each tab click calls this before painting its own
     * pair red.
     */
    private void clenUI() {
        text_all_num.setTextColor(getResources().getColor(R.color.black));
        text_good_num.setTextColor(getResources().getColor(R.color.black));
        text_average_num.setTextColor(getResources().getColor(R.color.black));
        text_bad_num.setTextColor(getResources().getColor(R.color.black));
        text_add_num.setTextColor(getResources().getColor(R.color.black));

        text_add_title.setTextColor(getResources().getColor(R.color.black));
        text_all_title.setTextColor(getResources().getColor(R.color.black));
        text_average_title.setTextColor(getResources().getColor(R.color.black));
        text_bad_title.setTextColor(getResources().getColor(R.color.black));
        text_good_title.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Failure path: the same release of spinner and refresh as on success, a page rollback for
     * load more, and a toast with the controller's message.
     */
    @Override
    public void resultCommmentError(String msg) {
        hideLoading();
        mRefresh.refreshComplete();
        if (isLoadMore) pageNum--;
        ToastUtil.show(this, msg);
    }


    /**
     * 点赞回调成功
     *
     * @param result
     */

    @Override
    public void zanSuccess(JSONObject result) {

    }

    @Override
    public void zanOnFail(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void itemCommentZanOnClick(int position) {
        // Passes the tapped item's position on to the like controller.
        zanController.zan(position);
    }


    /**
     * RecyclerView item_decoration  设置左 右 下边距，第一项另设上边距
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        /**
         * Gives every item left, right and bottom spacing, but top spacing only to the item at
         * position 0. The gap between two items is then a single space. For example, with 20, the
         * first item has 20 above it and each later item has 20 between it and the one before.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

}
