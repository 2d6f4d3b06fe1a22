/*
 * Shows the comments of one product in a paged list, with five filter tabs and a pull-to-refresh
 * frame. onCreate closes at once when no product id came in the Intent; otherwise it builds the
 * controllers, binds the views and calls initView, which arms pull-to-refresh and starts the first
 * load, then initData, which attaches the adapter. Each load sends productId, the current type,
 * pageNum and a page size of 10 to CommentController, which answers through resultCommentOk or
 * resultCommmentError. pageNum, isLoadMore and type are shared between the refresh handler, the
 * tab clicks and those two callbacks.
 */
package com.calmenex.duoji.ui.activity;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.CommentAdapter;
import com.calmenex.duoji.adapter.CommentNestAdapter;
import com.calmenex.duoji.controller.wingmanController.CommentController;
import com.calmenex.duoji.controller.wingmanController.ZanController;
import com.calmenex.duoji.entity.CommentBean;
import com.calmenex.duoji.entity.CommentEntity;
import com.calmenex.duoji.ui.customView.LoadMoreRecyclerView;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.uiView.wingmanView.CommentListView;
import com.calmenex.duoji.uiView.wingmanView.ZanView;
import com.calmenex.duoji.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UserCommentActivity extends BaseActivity implements CommentAdapter.ItemCommentListener, CommentNestAdapter.ItemCommentNestListener, CommentListView, LoadMoreRecyclerView.LoadMoreRecyclerViewListener,ZanView,View.OnClickListener {
    private static final String PRODUCT_ID="product_id";
    private CommentAdapter commentAdapter;
    private RecyclerView rvComment;
    /**
     * Rows handed to CommentAdapter in initData; resultCommentOk clears and appends to this same
     * list, then notifies the adapter.
     */
    private List<CommentEntity> discussBeen = new ArrayList<>();
    /**
     * Zero-based page index sent with each request; refresh and tab clicks set it to 0, load-more
     * adds 1, and a failed load-more takes the 1 back.
     */
    private int pageNum=0;
    /**
     * Compared with the list size in canMoreData.
     */
    private int total=0;
    private int page = 0;
    /**
     * True while the pending request should append a page; false means its result replaces the
     * list.
     */
    private boolean isLoadMore = false;
    private CommentController commentController;
    private LoadingView loadingView;

    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;

    private String productId;
    private ZanController zanController;
    /**
     * Filter code sent with each request, set in onClick: 0 linear_all, 1 linear_good, 2
     * linear_average, 3 linear_bad, 4 linear_add.
     */
    private int type = 0;

    @Bind(R.id.linear_all)
    LinearLayout linear_all;
    @Bind(R.id.linear_good)
    LinearLayout linear_good;
    @Bind(R.id.linear_average)
    LinearLayout linear_average;
    @Bind(R.id.linear_bad)
    LinearLayout linear_bad;
    @Bind(R.id.linear_add)
    LinearLayout linear_add;

    @Bind(R.id.text_all_title)
    TextView text_all_title;
    @Bind(R.id.text_good_title)
    TextView text_good_title;
    @Bind(R.id.text_average_title)
    TextView text_average_title;
    @Bind(R.id.text_bad_title)
    TextView text_bad_title;
    @Bind(R.id.text_add_title)
    TextView text_add_title;

    @Bind(R.id.text_all_num)
    TextView text_all_num;
    @Bind(R.id.text_good_num)
    TextView text_good_num;
    @Bind(R.id.text_average_num)
    TextView text_average_num;
    @Bind(R.id.text_bad_num)
    TextView text_bad_num;
    @Bind(R.id.text_add_num)
    TextView text_add_num;


    /**
     * Summary parsed from the latest successful response.
     */
    private CommentBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productId=getIntent().getStringExtra(PRODUCT_ID);
        // An empty or missing id closes the screen before any layout is inflated, so none of the
        // bound views exist on that path.
        if(TextUtils.isEmpty(productId)){
            finish();
        }else{
            commentController=new CommentController();
            zanController=new ZanController(this);
            setBaseContentLineView(R.layout.activity_user_comment);
            // Binding must follow the content layout so the @Bind ids can be found; initView below
            // already uses those fields.
            ButterKnife.bind(this);
            setLeftImageToBack(this);
            setCenterText("全部评论");
            initView();
            initData();
        }
    }
    @Override
    protected void initView() {
        super.initView();
        rvComment = (RecyclerView) $(R.id.activity_user_comment_rv_comment);
        // Raw pixels, not dp, so the visible gap changes with screen density.
        int spacingInPixels = 20;
        rvComment.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        // A grid with a single column, which lays the items out as a vertical list.
        LinearLayoutManager commentManager=new GridLayoutManager(this,1);
        commentManager.setOrientation(OrientationHelper.VERTICAL);
        commentManager.setSmoothScrollbarEnabled(true);
        commentManager.setAutoMeasureEnabled(true);
        rvComment.setLayoutManager(commentManager);
        rvComment.setHasFixedSize(true);
        rvComment.setNestedScrollingEnabled(false);
        // The 'all' pair starts highlighted to match the initial type 0.
        text_all_title.setTextColor(getResources().getColor(R.color.red));
        text_all_num.setTextColor(getResources().getColor(R.color.red));
        linear_all.setOnClickListener(this);
        linear_good.setOnClickListener(this);
        linear_average.setOnClickListener(this);
        linear_bad.setOnClickListener(this);
        linear_add.setOnClickListener(this);
        initPtr();
    }

    /**
     * Pads every item on the left, right and bottom, and only the first item on top. With a space
     * of 20, the list opens with a 20-pixel gap and neighbours are also 20 pixels apart, not 40.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            // Only position 0 gets top padding; the others rely on the bottom padding of the item
            // above.
            if (parent.getChildPosition(view) == 0)
                outRect.top = space;
        }
    }



    @Override
    protected void initData() {
        super.initData();
        // The activity serves as both the comment and nested-image listener for the adapter.
        commentAdapter=new CommentAdapter(discussBeen,this,this);
        rvComment.setAdapter(commentAdapter);
    }

    private void initPtr() {
        // The dialog is shown before the automatic refresh so it covers the first load; either
        // result callback hides it.
        showLoading();
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Pulling up after page 0 sets pageNum to 1, and the result is appended below the
                // rows already shown.
                isLoadMore = true;
                pageNum++;

                loadComment();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down restarts at page 0, and the result replaces the list.
                isLoadMore = false;
                pageNum = 0;

                loadComment();
            }
        });
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
        // Starts the first load through onRefreshBegin without the user pulling.
        mRefresh.autoRefresh(100);
    }

    /**
     * 显示loading
     */
    private void showLoading() {
        // The dialog is created once and reused by every later load.
        if (loadingView == null) {
            loadingView = new LoadingView(this);
        }
        loadingView.show();
    }
    /**
     * 隐藏loading
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }


    @Override
    public void onClick(View v) {
        // Each tab turns all ten texts black, marks its own title and count red, restarts at page
        // 0 with its type and reloads. For example, linear_bad sends type 3 for page 0, and the
        // result replaces the list.
        switch (v.getId()){
            case R.id.linear_all:
                clenUI();
                text_all_title.setTextColor(getResources().getColor(R.color.red));
                text_all_num.setTextColor(getResources().getColor(R.color.red));
                pageNum = 0;
                isLoadMore = false;
                type = 0;
                showLoading();
                loadComment();
                break;
            case R.id.linear_good:
                clenUI();
                text_good_title.setTextColor(getResources().getColor(R.color.red));
                text_good_num.setTextColor(getResources().getColor(R.color.red));
                pageNum = 0;
                isLoadMore = false;
                type = 1;
                showLoading();
                loadComment();
                break;
            case R.id.linear_average:
                clenUI();
                text_average_title.setTextColor(getResources().getColor(R.color.red));
                text_average_num.setTextColor(getResources().getColor(R.color.red));
                pageNum = 0;
                isLoadMore = false;
                type = 2;
                showLoading();
                loadComment();
                break;
            case R.id.linear_bad:
                clenUI();
                text_bad_title.setTextColor(getResources().getColor(R.color.red));
                text_bad_num.setTextColor(getResources().getColor(R.color.red));
                pageNum = 0;
                isLoadMore = false;
                type = 3;
                showLoading();
                loadComment();
                break;
            case R.id.linear_add:
                clenUI();
                text_add_title.setTextColor(getResources().getColor(R.color.red));
                text_add_num.setTextColor(getResources().getColor(R.color.red));
                pageNum = 0;
                isLoadMore = false;
                type = 4;
                showLoading();
                loadComment();
                break;
            default:
                break;
        }
    }

    private void loadComment(){
        // The page size is fixed at 10, and this activity receives the answer as the
        // CommentListView.
        commentController.loadComment(productId,type,pageNum,10,this);
    }

    public static void startActivity(Context context,String productId){
        Intent intent=new Intent(context,UserCommentActivity.class);
        intent.putExtra(PRODUCT_ID,productId);
        context.startActivity(intent);
    }

    @Override
    public void itemCommentOnClick() {

    }

    @Override
    public void itemCommentNestOnClikc(List<String> images, int position) {
        // Opens the tapped comment's images, starting at the tapped position.
        ShowPhotoActivity.startActivity(this,images,position);
    }

    @Override
    public void resultCommentOk(JSONObject commentEntity) {
        // Both spinners stop first, whatever the result turns out to be.
        hideLoading();
        mRefresh.refreshComplete();
        // Results other than "ok" stop the spinners and, during load-more, lower the page again.
        // The list and the counts stay as they were.
        if(commentEntity.getString("result").equals("ok")) {
            // The same object is parsed twice: bean is stored in the field, and the local beans
            // copy feeds setUI.
            bean= JSONObject.parseObject(commentEntity.getJSONObject("object").toJSONString(),CommentBean.class);
            CommentBean beans= JSONObject.parseObject(commentEntity.getJSONObject("object").toJSONString(),CommentBean.class);
            // Counts are updated only when totalCount is above 0, so a zero total keeps the
            // previous numbers on the tabs.
            if (beans.getTotalCount() > 0) {
                setUI(beans);
            }
            // A missing or empty "comments" array during load-more leaves the list untouched;
            // during a refresh the branch below empties it.
            if (commentEntity.getJSONObject("object").getJSONArray("comments") != null && commentEntity.getJSONObject("object").getJSONArray("comments").size() > 0){
                List<CommentEntity> discuss = JSONArray.parseArray(commentEntity.getJSONObject("object").getJSONArray("comments").toJSONString(), CommentEntity.class);
                // For page 0 the old rows are cleared before adding; for page 1 and later the new
                // rows are appended after the existing ones.
                if(!isLoadMore){
                    discussBeen.clear();
                }
                discussBeen.addAll(discuss);
                commentAdapter.notifyDataSetChanged();
            } else if (!isLoadMore) {
                // 新的筛选没有评论时清空旧列表
                discussBeen.clear();
                commentAdapter.notifyDataSetChanged();
            }
        } else if (isLoadMore) {
            pageNum--;
        }
    }

    private void setUI(CommentBean bean)
    {
        // Concatenating with "" turns each count into text, whatever type the getter returns.
        text_all_num.setText(""+bean.getTotalCount());
        text_good_num.setText(""+bean.getHighGrade());
        // getPositiveGrade fills the count under linear_average, and getHasPic the one under
        // linear_add.
        text_average_num.setText(""+bean.getPositiveGrade());
        text_bad_num.setText(""+bean.getBadGrade());
        text_add_num.setText(""+bean.getHasPic());
    }

    private void clenUI(){
        // Resets all ten title and count texts to black, so only the pair that the caller colours
        // afterwards stays red.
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

    @Override
    public void resultCommmentError(String message) {
        hideLoading();
        mRefresh.refreshComplete();
        // A failed load-more returns pageNum to the last page loaded; if page 2 fails, it drops
        // back to 1 and the next pull asks for 2 again.
        if(isLoadMore){
            pageNum--;
        }
        // The controller's message is shown as it was given.
        ToastUtil.show(this,message);
    }

    @Override
    public void doLoadMore() {

    }

    @Override
    public boolean canMoreData() {
        // Reports more data only while the list holds fewer rows than total.
        return discussBeen.size()<total;
    }

    @Override
    public void zanOnFail(String message) {
        ToastUtil.show(this,message);
    }

    @Override
    public void zanSuccess(JSONObject object) {

    }

    @Override
    public void itemCommentZanOnClick(int commentId) {
        // Sends the like for this comment; the outcome comes back through zanSuccess or zanOnFail.
        zanController.zan(commentId);
    }
}
