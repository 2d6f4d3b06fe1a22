/*
 * Lists the comments of one community post ten at a time, with pull-to-refresh, load-more, likes,
 * replies, delete and report. The post id comes from the "communitId" extra, and every request
 * goes through a controller whose result arrives in one of the OnSuccess/OnFail callbacks below.
 * Page 0 replaces the list, while load-more appends and rolls page back if it fails. The position
 * fields record which row a tap concerned, so the matching callback can update that row later. An
 * RxBus "COMMUNITY_COMMENT" subscription reloads page 0 on "refresh" and is unregistered in
 * onDestroy.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.CommunityCommentNewAdapter;
import com.calmenex.duoji.entity.CommunityCommentNewBean;
import com.calmenex.duoji.mvp.controller.communityController.CommentLikeController;
import com.calmenex.duoji.mvp.controller.communityController.CommunityCommentController;
import com.calmenex.duoji.mvp.controller.communityController.SendCommentController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.usercenter.community.UserCommunityActivity;
import com.calmenex.duoji.mvp.uiView.communityView.CommentLikeView;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityCommentView;
import com.calmenex.duoji.mvp.uiView.communityView.SendCommentView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.calmenex.duoji.widgets.dialog.CommentDialog;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/********************
 * 用户评论评论列表
 ********************/

public class CommunityCommentActivity extends BaseActivity implements View.OnClickListener, CommunityCommentView, CommentLikeView, SendCommentView {
    /**
     * The extra key "communitId" must match the read in initView; if it is missing, the id falls
     * back to 0.
     */
    public static void start(Context context, int communityId) {
        Intent intent = new Intent(context, CommunityCommentActivity.class);
        intent.putExtra("communitId", communityId);
        context.startActivity(intent);
    }

    /**
     * Zero-based page index sent with every list request; it is reset to 0 on refresh and
     * incremented on load-more.
     */
    private int page = 0;
    /**
     * Decides whether a successful load appends or replaces, and whether a failed load rolls page
     * back.
     */
    private boolean isLoadMore = false;// 正在加載更多
    @BindView(R.id.comment_recycler)
    RecyclerView comment_recycler;// 评论列表
    private CommunityCommentNewAdapter commentAdapter;
    private CommunityCommentController commentController;
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    /**
     * Handed to the adapter when it is built. Loads edit this list and then send adapter
     * notifications.
     */
    private List<CommunityCommentNewBean> datas = new ArrayList<>();
    private int communitId;
    private CommentLikeController likeController;
    /**
     * checkPostion is set by like, reply and item taps alike, so deleteCommentOnSuccess removes
     * the row of the most recent of those taps.
     */
    private int checkPostion = 0;// 选择的那一项
    private int likePostion = 0;// 点赞的那一项
    private int replyPostion = 0;// 回复的那一项
    @BindView(R.id.linear_comment)
    LinearLayout linear_comment;// 评论布局
    @BindView(R.id.edit_input)
    EditText edit_input;// 评论输入框
    @BindView(R.id.comment_root)
    LinearLayout comment_root;
    /**
     * Set by a reply tap and cleared only by a successful send; while true, the send button posts
     * a reply to the row at replyPostion.
     */
    private boolean isRecycler = false;// 是否需要评论二级评论
    @BindView(R.id.text_ok)
    TextView text_ok;// 评论发送按钮
    private SendCommentController sendCommentController;
    /**
     * Kept so onDestroy can unregister the same instance that was registered.
     */
    private Observable<String> observable = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, which uses the bound views; initData then
        // adds the refresh listeners and the send button.
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_community_comment);
        setLeftImageToBack(this);
        ButterKnife.bind(this);
        setCenterText(R.string.all_evaluation_label);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        communitId = getIntent().getIntExtra("communitId", 0);
        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(this);
        commentLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        comment_recycler.setLayoutManager(commentLayoutManager);
        commentAdapter = new CommunityCommentNewAdapter(this, datas);
        // Change animations are turned off so that notifyItemChanged after a like redraws the row
        // in place.
        comment_recycler.setAdapter(commentAdapter);
        ((SimpleItemAnimator) comment_recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        //item内部控件的点击事件
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Debounce state shared by like taps on all rows. A tap counts only if more than 1000
            // ms have passed since the last counted one; with taps at 5000, 5600 and 6100 ms, the
            // second is ignored and the third goes through. The first tap always passes because
            // lastClickTime starts at 0.
            private long lastClickTime = 0;
            public static final int MIN_CLICK_DELAY_TIME = 1000;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_user:
                        // 个人中心
                        UserCommunityActivity.start(CommunityCommentActivity.this, commentAdapter.getItem(position).getUserId());
                        break;
                    case R.id.linear_zan:
                        // 点赞
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                            lastClickTime = currentTime;
                            // commentLikeOnSuccess updates the row at likePostion. A later like tap
                            // before the response arrives changes which row is toggled.
                            checkPostion = position;
                            likePostion = position;
                            if (likeController == null) {
                                likeController = new CommentLikeController(CommunityCommentActivity.this);
                            }
                            // The current isLike value is sent with the id; the row itself is only
                            // toggled in commentLikeOnSuccess.
                            likeController.commentLike(commentAdapter.getItem(position).getId(), commentAdapter.getItem(position).getIsLike());
                        }
                        break;
                    case R.id.text_back:
                        // 回复
                        isRecycler = true;// 需要加对评论的回复
                        checkPostion = position;
                        replyPostion = position;
                        // The field must be focusable and focused before showSoftInput can open
                        // the keyboard for it.
                        edit_input.setFocusable(true);
                        edit_input.setFocusableInTouchMode(true);
                        edit_input.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) edit_input.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(edit_input, 0);
                        break;
                }
            }
        });
        // A row tap opens a CommentDialog showing "nickname:content". Its buttons depend on
        // whether the comment's user id matches the logged-in user. For your own comment, button
        // one deletes and button two opens the detail screen. For someone else's, button one opens
        // the detail screen with the extra true flag, button two reports, and button three opens
        // the detail screen.
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkPostion = position;
                final CommunityCommentNewBean model = commentAdapter.getItem(position);
                new CommentDialog(CommunityCommentActivity.this, model.getNickName() + ":" + model.getContent(), true, model.getUserId(), new CommentDialog.CommentListener() {
                    @Override
                    public void onClickOne() {
                        if (model.getUserId() == UserMode.getInstance().getUser().getId()) {
                            // 删除
                            if (commentController == null) {
                                return;
                            }
                            commentController.deleteComment(model.getId());
                        } else {
                            // 回复
                            CommentDetailActivity.start(CommunityCommentActivity.this, communitId, model.getId(), true);
                        }
                    }

                    @Override
                    public void onClickTwo() {
                        if (model.getUserId() == UserMode.getInstance().getUser().getId()) {
                            // 评论
                            CommentDetailActivity.start(CommunityCommentActivity.this, communitId, model.getId());
                        } else {
                            // 举报
                            if (commentController == null) {
                                return;
                            }
                            commentController.reportComment(model.getId());
                        }
                    }

                    @Override
                    public void onClickThree() {
                        if (model.getUserId() != UserMode.getInstance().getUser().getId()) {
                            // 评论
                            CommentDetailActivity.start(CommunityCommentActivity.this, communitId, model.getId());
                        }
                    }
                }).show();
            }
        });
        // Created before the first request; initPtr's listeners and the RxBus handler rely on it
        // being set.
        if (commentController == null) {
            commentController = new CommunityCommentController(this);
        }
        // The loading indicator is hidden by either list callback, success or failure.
        showLoading();
        page = 0;
        isLoadMore = false;
        commentController.getCommentList(communitId, 0, page, 10);
    }

    /**
     * Reveals the input row, then focuses the field and opens the keyboard, in the same order as a
     * reply tap.
     */
    public void showInput() {
        linear_comment.setVisibility(View.VISIBLE);
        edit_input.setFocusable(true);
        edit_input.setFocusableInTouchMode(true);
        edit_input.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) edit_input.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edit_input, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("COMMUNITY_COMMENT", observable);
    }

    @Override
    protected void initData() {
        super.initData();
        initPtr();
        text_ok.setOnClickListener(this);
        //返回主线
        observable = RxBus.get().register("COMMUNITY_COMMENT");
        // Only the "refresh" event does anything: it reloads page 0 and replaces the list.
        observable
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String type) {
                        switch (type) {
                            case "refresh":
                                //刷新
                                if (commentController == null) {
                                    return;
                                }
                                page = 0;
                                isLoadMore = false;// 不是正在加载更多
                                commentController.getCommentList(communitId, 0, page, 10);
                                break;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_ok:
                if (sendCommentController == null) {
                    sendCommentController = new SendCommentController(this);
                }
                // The reply target's id is read at send time from whatever row is now at
                // replyPostion.
                if (isRecycler) {
                    sendCommentController.sendComment(communitId, edit_input.getText().toString().trim(), commentAdapter.getItem(replyPostion).getId());
                } else {
                    sendCommentController.sendComment(communitId, edit_input.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * 下拉刷新
     */
    private void initPtr() {
        // 设置刷新view
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0 and replaces the list on success.
                page = 0;
                isLoadMore = false;// 不是正在加载更多
                commentController.getCommentList(communitId, 0, page, 10);
            }

            @Override
            public void onLoadmore() {
                // page is advanced before the request; if the request fails, getCommentListOnFail
                // steps it back, so page 2 goes to 3 and returns to 2.
                isLoadMore = true;// 正在加载更多
                page++;
                commentController.getCommentList(communitId, 0, page, 10);
            }
        });

        mRefresh.setHeader(new RefreshHeader(this));
        mRefresh.setFooter(new LoadMoreFooter(this));
    }

    @Override
    public void getCommentListOnFail(String message) {
        hideLoading();
        mRefresh.onFinishFreshAndLoad();
        if (isLoadMore) {
            page--;
        }
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void getCommentListOnSuccess(JSONObject data) {
        hideLoading();
        mRefresh.onFinishFreshAndLoad();
        if (data.getString("result").equals("ok")) {
            if (data.getJSONObject("object").getJSONObject("forumComment").getJSONArray("list") != null && data.getJSONObject("object").getJSONObject("forumComment").getJSONArray("list").size() > 0) {// 当前帖子有评论 或者当前有回复
                if (!isLoadMore) {
                    datas.clear();
                }
                // Size before appending, used to notify only the new range; for example, 10 rows
                // plus 10 new ones gives notifyItemRangeInserted(10, 10).
                int before = datas.size();
                // The JSON array is serialised back to text and parsed into
                // CommunityCommentNewBean objects.
                datas.addAll(JSONArray.parseArray(data.getJSONObject("object").getJSONObject("forumComment").getJSONArray("list").toJSONString(), CommunityCommentNewBean.class));
                if (isLoadMore) {
                    commentAdapter.notifyItemRangeInserted(before, datas.size() - before);
                } else {
                    commentAdapter.notifyDataSetChanged();
                }
            }
        } else {
            ToastUtil.show(this, data.getString("errorMsg"));
        }
    }

    @Override
    public void deleteCommentOnFail(String message) {
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void deleteCommentOnSuccess(JSONObject data) {
        if (data.getString("result").equals("ok")) {
            // Removes the row at checkPostion, the last row tapped.
            commentAdapter.remove(checkPostion);
        } else {
            ToastUtil.show(this, data.getString("errorMsg"));
        }
    }

    @Override
    public void reportCommentOnFail(String message) {
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void reportCommentOnSuccess(JSONObject data) {
        if (data.getString("result").equals("ok")) {
            ToastUtil.show(R.string.report_sucess_txt);
        } else {
            ToastUtil.show(this, data.getString("errorMsg"));
        }
    }

    @Override
    public void commentLikeOnFail(String message) {
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void commentLikeOnSuccess(JSONObject data) {
        // Toggles the row from its local state: isLike 1 becomes 0 with the count reduced by one,
        // and any other value becomes 1 with the count raised by one. For example, 0 with 4 likes
        // becomes 1 with 5.
        if (data.getString("result").equals("ok")) {
            if(commentAdapter.getItem(likePostion).getIsLike()==1){
                commentAdapter.getItem(likePostion).setIsLike(0);
                commentAdapter.getItem(likePostion).setCommentLikeCount(commentAdapter.getItem(likePostion).getCommentLikeCount() - 1);
            }else {
                commentAdapter.getItem(likePostion).setIsLike(1);
                commentAdapter.getItem(likePostion).setCommentLikeCount(commentAdapter.getItem(likePostion).getCommentLikeCount() + 1);
            }
            // Only the liked row is redrawn.
            commentAdapter.notifyItemChanged(likePostion);
        } else {
            ToastUtil.show(this, data.getString("errorMsg"));
        }
    }

    @Override
    public void sendCommentOnFail(String message) {
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void sendCommentOnSuccess(JSONObject data) {
        // After a successful send, page 0 is reloaded, the field is cleared and isRecycler is
        // reset so the next send is a top-level comment, and the keyboard is hidden.
        if (data.getString("result").equals("ok")) {
            // 评论成功
            page = 0;
            isLoadMore = false;// 不是正在加载更多
            commentController.getCommentList(communitId, 0, page, 10);
            edit_input.setText("");
            isRecycler = false;
            ToastUtil.show(R.string.publish_sucess_txt);
            hideSoftKeyboard();
        } else {
            ToastUtil.show(this, data.getString("errorMsg"));
        }
    }
}
