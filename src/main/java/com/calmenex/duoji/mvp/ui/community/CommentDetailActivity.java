/*
 * Shows one community comment as a list header, with its replies paged below, and lets the user
 * like, reply to or open the profile of that comment's author or any reply's author. onCreate
 * binds the views, then initView reads the ids from the intent, builds the list and requests page
 * 0; initData adds pull-to-refresh, load-more and the send button. Controller results come back
 * through the view callbacks. getCommentListOnSuccess refills the header and replaces or extends
 * the replies. The send and like callbacks work from state kept in the fields page, isLoadMore,
 * checkPostion, likePosition and isRecycle. A successful reply reloads from page 0 and posts a
 * "refresh" event under "COMMUNITY_COMMENT" on RxBus.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.CommentDetailAdapter;
import com.calmenex.duoji.adapter.CommunityCommentNestAdapter;
import com.calmenex.duoji.entity.CommunityCommentBean;
import com.calmenex.duoji.entity.CommunityCommentNewBean;
import com.calmenex.duoji.mvp.controller.communityController.CommentLikeController;
import com.calmenex.duoji.mvp.controller.communityController.CommunityCommentController;
import com.calmenex.duoji.mvp.controller.communityController.SendCommentController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.usercenter.community.UserCommunityActivity;
import com.calmenex.duoji.mvp.uiView.communityView.CommentLikeView;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityCommentView;
import com.calmenex.duoji.mvp.uiView.communityView.SendCommentView;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/*
* 评论二级详情
* */
public class CommentDetailActivity extends BaseActivity implements View.OnClickListener, CommunityCommentView
, CommentPopupWindow.CommentListener, SendCommentView, CommentDetailAdapter.ItemCommentListener, CommentLikeView {
    @BindView(R.id.recycler_comment)
    RecyclerView recycler_comment;
    private CommunityCommentNestAdapter adapter;
    /**
     * Replies shown under the header; cleared when a first page arrives and extended when a later
     * page arrives.
     */
    private List<CommunityCommentNewBean.ForumCommentExtBean> data = new ArrayList<>();
    private CommunityCommentController commentController;
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    /**
     * Zero-based page last requested: load-more raises it and a failed load-more lowers it again.
     * For example, page 2 fails and drops back to 1, so the next load-more asks for 2 again.
     */
    private int page = 0;
    /**
     * Id of the top comment from the intent, 0 if missing; sent with every list request and used
     * as the parent id when replying to the top comment.
     */
    private int commentId;
    private int communityId;
    /**
     * True while the latest list request is a load-more. Results are then appended instead of
     * replacing data, and a failure rolls page back.
     */
    private boolean isLoadMore = false;
    /**
     * Taken from the intent; when true, each list response that reaches getCommentListOnSuccess
     * focuses the input box and opens the keyboard, including responses whose result is not "ok".
     */
    private boolean isInput = false;

    private LinearLayout linear_zan;
    private ImageView item_product_cart_cb_choose;
    private RelativeLayout realat_user;
    private ImageView ivUserHead;
    private TextView tvUserName;
    private TextView tvCommentContent;
    private TextView tvCommentTime;
    private TextView text_zan_num;
    private TextView text_back;

    /**
     * Created on the first showPopup call and reused after that, reset through its initView before
     * each later showing.
     */
    private CommentPopupWindow commentPopupWindow;

    /**
     * Parent id used by replies sent through getCommentList; set by ItemHuifuOnclick and 0 until
     * then.
     */
    private int communityCommentId = 0;
    @BindView(R.id.linear_root)
    LinearLayout linear_root;
    @BindView(R.id.edit_input)
    EditText edit_input;
    @BindView(R.id.text_ok)     //发表按钮
            TextView text_ok;
    private SendCommentController sendCommentController;
    /**
     * Reply target. -1 sends the reply under the top comment (commentId); 0 or more is the adapter
     * position of the reply being answered.
     */
    private int checkPostion = -1;
    /**
     * Adapter position of the list item whose like request is pending; read by a like success.
     */
    private int likePosition = -1;

    private CommentLikeController likeController;

    /**
     * Top comment from the latest successful list response; null before the first one arrives, so
     * header like and avatar clicks return early until then.
     */
    private CommunityCommentNewBean commentBean;
    private CommunityCommentBean.ChildResponsesBean likeBean;
    /**
     * Decides what a like success updates: true updates the list item at likePosition, false
     * updates the header comment.
     */
    private boolean isRecycle = false;

    /**
     * Opens the screen for one comment without the isInput extra, so the keyboard is not opened
     * automatically.
     */
    public static void start(Context context, int communityId, int commentId) {
        Intent starter = new Intent(context, CommentDetailActivity.class);
        starter.putExtra("commentId", commentId);
        starter.putExtra("communityId", communityId);
        context.startActivity(starter);
    }

    public static void start(Context context, int communityId, int commentId, boolean isInput) {
        Intent starter = new Intent(context, CommentDetailActivity.class);
        starter.putExtra("commentId", commentId);
        starter.putExtra("communityId", communityId);
        starter.putExtra("isInput", isInput);
        context.startActivity(starter);
    }

    /**
     * The order matters: the layout must be set and ButterKnife.bind run before initView, which
     * uses the bound recycler_comment and sends the first request. initData then adds the refresh
     * listener and the send button's click handler.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBaseContentLineView(R.layout.activity_comment_detail);
        setLeftImageToBack(this);
        setCenterText("评论");
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();

        initPtr();

        text_ok.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        super.initView();

        // Missing extras fall back to 0 and false.
        commentId = getIntent().getIntExtra("commentId", 0);
        communityId = getIntent().getIntExtra("communityId", 0);
        isInput = getIntent().getBooleanExtra("isInput", false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_comment.setLayoutManager(layoutManager);

        data.clear();

        // Inflated against recycler_comment without attaching it, so it gets list layout params
        // and is then added as the adapter's header.
        View header = LayoutInflater.from(this).inflate(R.layout.header_community_comment_detail, recycler_comment, false);
        ivUserHead = header.findViewById(R.id.ivUserHead);
        item_product_cart_cb_choose = header.findViewById(R.id.item_product_cart_cb_choose);
        tvUserName = header.findViewById(R.id.tvUserName);
        tvCommentContent = header.findViewById(R.id.tvCommentContent);
        tvCommentTime = header.findViewById(R.id.tvCommentTime);
        text_back = header.findViewById(R.id.text_back);        //回复二级

        linear_zan = header.findViewById(R.id.linear_zan);          //喜欢
        realat_user = header.findViewById(R.id.realat_user);    //头像

        // The header's like, reply and avatar views all go to onClick, which tells them apart by
        // view id.
        linear_zan.setOnClickListener(this);
        text_back.setOnClickListener(this);
        realat_user.setOnClickListener(this);

        text_zan_num = header.findViewById(R.id.text_zan_num);      //喜欢数

        adapter = new CommunityCommentNestAdapter(this, data);
        adapter.addHeaderView(header);
        recycler_comment.setAdapter(adapter);

        // Child clicks inside reply rows are dispatched by view id; position selects the reply in
        // the adapter.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_zan: {
                        // 防止重复点击
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        // Only a tap more than 1000 ms after the last accepted tap gets through.
                        // With lastClickTime 5000, a tap at 5600 returns, a tap at 6000 also
                        // returns (the difference is not greater than 1000), and a tap at 6001 is
                        // accepted and becomes the new lastClickTime.
                        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                            lastClickTime = currentTime;
                        } else {
                            return;
                        }
                        isRecycle = true;
                        likePosition = position;
                        if (likeController == null) {
                            likeController = new CommentLikeController(CommentDetailActivity.this);
                        }
                        // The item's current isLike is sent as is; the item itself is only flipped
                        // in commentLikeOnSuccess, which finds it through likePosition.
                        likeController.commentLike(CommentDetailActivity.this.adapter.getItem(position).getId(), CommentDetailActivity.this.adapter.getItem(position).getIsLike());
                        break;
                    }
                    case R.id.realtive_back_user: {
                        UserCommunityActivity.start(CommentDetailActivity.this, CommentDetailActivity.this.adapter.getItem(position).getUserId());
                        break;
                    }
                    // Remembering the position makes the send button reply to this reply, using
                    // its parent comment id and user id.
                    case R.id.text_back: {
                        checkPostion = position;
                        edit_input.setFocusable(true);
                        edit_input.setFocusableInTouchMode(true);
                        edit_input.requestFocus();
                        // Focus alone does not open the soft keyboard, so it is shown explicitly.
                        InputMethodManager imm = (InputMethodManager) edit_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(edit_input, 0);
                        break;
                    }
                }
            }
        });

        // Made once here and reused by refresh, load-more and the reload after a successful reply.
        if (commentController == null) {
            commentController = new CommunityCommentController(this);
        }
        // The loading indicator stays until a list callback calls hideLoading.
        showLoading();
        page = 0;
        isLoadMore = false;
        commentController.getCommentSingle(communityId, commentId, page);
    }

    //弹出回复框
    private void showPopup() {
        // Nothing happens unless LoginUtil.checkLogin returns true. The popup is shown at the
        // bottom, centered, over linear_root.
        if (LoginUtil.checkLogin(this)) {
            if (commentPopupWindow == null) {
                commentPopupWindow = new CommentPopupWindow(this, this, "回复");
            } else {
                commentPopupWindow.initView();
            }
            commentPopupWindow.showAtLocation(linear_root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Refresh restarts at page 0 and replaces the replies; load-more asks for the next page and
     * appends. Both go through getCommentSingle with the same community and comment ids.
     */
    private void initPtr() {
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isLoadMore = false;
                commentController.getCommentSingle(communityId, commentId, page);
            }

            @Override
            public void onLoadmore() {
                // isLoadMore is set before the request so that its success appends and its failure
                // undoes page++.
                isLoadMore = true;
                page++;
                commentController.getCommentSingle(communityId, commentId, page);
            }
        });

        mRefresh.setHeader(new RefreshHeader(this));
        mRefresh.setFooter(new LoadMoreFooter(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_zan: { //喜欢
                if (commentBean == null) {
                    return;
                }
                if (likeController == null) {
                    likeController = new CommentLikeController(CommentDetailActivity.this);
                }
                // isRecycle is not set here, so the success callback updates the header only if no
                // list like has left isRecycle true.
                likeController.commentLike(commentBean.getId(), commentBean.getIsLike());
                break;
            }
            case R.id.text_back: { //回复二级
                // -1 makes the next send reply to the top comment under commentId.
                checkPostion = -1;
                edit_input.setFocusable(true);
                edit_input.setFocusableInTouchMode(true);
                edit_input.requestFocus();
                InputMethodManager imm = (InputMethodManager) edit_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit_input, 0);
                break;
            }
            case R.id.realat_user: { //用户
                if (commentBean == null) {
                    return;
                }
                UserCommunityActivity.start(CommentDetailActivity.this, commentBean.getUserId());
                break;
            }
            case R.id.linear_user: {
                UserCommunityActivity.start(CommentDetailActivity.this, commentBean.getUserId());
                break;
            }

            case R.id.text_ok:{ //发表按钮
                if (sendCommentController == null) {
                    sendCommentController = new SendCommentController(this);
                }
                if (checkPostion > -1) {
                    // Replying to a reply sends that reply's parent comment id and its user id;
                    // the text is trimmed before sending.
                    sendCommentController.sendComment(communityId, edit_input.getText().toString().trim(), adapter.getItem(checkPostion).getParentCommentId(), adapter.getItem(checkPostion).getUserId());
                } else {
                    sendCommentController.sendComment(communityId, edit_input.getText().toString().trim(), commentId);
                }
                hideSoftKeyboard();
                // hideLoading is called from sendCommentOnSuccess or sendCommentOnFail.
                showLoading();
                break;
            }

        }
    }

    /**
     * Minimum gap in milliseconds between accepted like taps on list items.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last accepted list like tap; it starts at 0, so the first tap always passes.
     */
    private long lastClickTime = 0;

    @Override
    public void reportCommentOnFail(String errorMsg) {

    }

    @Override
    public void reportCommentOnSuccess(JSONObject object) {

    }

    @Override
    public void deleteCommentOnFail(String errorMsg) {

    }

    @Override
    public void deleteCommentOnSuccess(JSONObject object) {

    }

    /**
     * Stops the spring indicators and, for a failed load-more, takes back the page increment. For
     * example, page 3 fails and page returns to 2.
     */
    @Override
    public void getCommentListOnFail(String errorMsg) {
        hideLoading();
        mRefresh.onFinishFreshAndLoad();
        if (isLoadMore) {
            page--;
        }
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    /**
     * Sends the given text as a reply under communityCommentId, dismissing the popup first if it
     * is showing.
     */
    @Override
    public void getCommentList(String content) {        //文本框 发表按钮
        if (commentPopupWindow.isShowing()) {
            commentPopupWindow.dismiss();
        }
        if (sendCommentController == null) {
            sendCommentController = new SendCommentController(this);
        }
        sendCommentController.sendComment(communityId, content, communityCommentId);
    }

    /**
     * The typed text stays in edit_input, so the user can send it again.
     */
    @Override
    public void sendCommentOnFail(String errorMsg) {
        hideLoading();
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    /**
     * On an "ok" result the input is cleared, the reply target goes back to the top comment and
     * the list reloads from page 0. Any other result shows the server's errorMsg.
     */
    @Override
    public void sendCommentOnSuccess(JSONObject object) {
        hideLoading();
        if (object.getString("result").equals("ok")) {
            ToastUtil.show(this, "发表评价成功");
            edit_input.setText("");
            checkPostion = -1;
            page = 0;
            isLoadMore = false;
            commentController.getCommentSingle(communityId, commentId, page);
            RxBus.get().post("COMMUNITY_COMMENT", "refresh");
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    @Override
    public void getCommentListOnSuccess(JSONObject object) {        //获取评论列表
        hideLoading();
        mRefresh.onFinishFreshAndLoad();
        if (object.getString("result").equals("ok")) {
            // The header is rebuilt from forumSingleComment on every page, load-more included; a
            // response without that object changes neither header nor list.
            if (object.getJSONObject("object").getJSONObject("forumSingleComment") != null) {
                commentBean = JSONObject.parseObject(object.getJSONObject("object").getJSONObject("forumSingleComment").toJSONString(), CommunityCommentNewBean.class);
                tvUserName.setText(commentBean.getNickName());
                tvCommentContent.setText(commentBean.getContent());
                tvCommentTime.setText(commentBean.getDisplayDate());
                text_zan_num.setText("" + commentBean.getCommentLikeCount());      //喜欢数
                // isLike 1 shows the red icon and disables the count text; any other value shows
                // the gray icon and enables it.
                if (commentBean.getIsLike() == 1) {
                    item_product_cart_cb_choose.setImageResource(R.mipmap.icon_zan_red);
                    text_zan_num.setEnabled(false);
                } else {
                    item_product_cart_cb_choose.setImageResource(R.mipmap.icon_zan_gray);
                    text_zan_num.setEnabled(true);
                }

                // The avatar file name is appended to a fixed base address, the image is cropped
                // to a circle, and the default head is shown until it loads.
                Glide.with(this).load("https://cdn.shop.example/photos/" + commentBean.getAvastar())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .bitmapTransform(new CropCircleTransformation(this))
                        .placeholder(R.drawable.ic_default_head).into(ivUserHead);

                // A first page empties the list before adding; a later page keeps what is already
                // there.
                if (!isLoadMore) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                // Rows are appended only when "list" is present and non-empty, so an empty page
                // leaves data as it was.
                if (object.getJSONObject("object").getJSONObject("forumSingleComment").getJSONArray("list") != null &&
                        object.getJSONObject("object").getJSONObject("forumSingleComment").getJSONArray("list").size() > 0) {
                    data.addAll(JSONArray.parseArray(object.getJSONObject("object").getJSONObject("forumSingleComment").getJSONArray("list").toJSONString(), CommunityCommentNewBean.ForumCommentExtBean.class));
                    adapter.notifyDataSetChanged();
                }

            }

        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
        // checkPostion -1 aims the opened input at the top comment.
        if (isInput) {
            checkPostion = -1;
            edit_input.setFocusable(true);
            edit_input.setFocusableInTouchMode(true);
            edit_input.requestFocus();
            InputMethodManager imm = (InputMethodManager) edit_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edit_input, 0);
        }
    }

    private void onLick() {
        if (likeController == null) {
            likeController = new CommentLikeController(CommentDetailActivity.this);
        }
    }

    /**
     * Flips the bean's liked state and count at once and sends the new state. For example, liked 0
     * with count 4 becomes liked 1 with count 5, and 1 is sent.
     */
    @Override
    public void ItemLikeOnclick(CommunityCommentBean.ChildResponsesBean bean) {
        isRecycle = true;
        if (likeController == null) {
            likeController = new CommentLikeController(CommentDetailActivity.this);
        }
        if (bean.getLiked() == 0) {
            bean.setLiked(1);
            bean.setLikeCount(bean.getLikeCount() + 1);
            likeController.commentLike(bean.getId(), 1);
        } else {
            bean.setLiked(0);
            bean.setLikeCount(bean.getLikeCount() - 1);
            likeController.commentLike(bean.getId(), 0);
        }

    }

    @Override
    public void ItemHuifuOnclick(CommunityCommentBean.ChildResponsesBean bean) {
        // The tapped reply's id becomes the parent for text sent from the popup.
        communityCommentId = bean.getId();
        showPopup();
    }

    @Override
    public void commentLikeOnFail(String errorMsg) {
        // Clearing isRecycle here means the next like success is applied to the header unless
        // another list like sets it again.
        isRecycle = false;
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    /**
     * The stored like state is flipped locally rather than read from the response.
     */
    @Override
    public void commentLikeOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            if (isRecycle) {
                // For example, a reply with isLike 1 and count 3 becomes isLike 0 with count 2.
                if (adapter.getItem(likePosition).getIsLike() == 1) {
                    adapter.getItem(likePosition).setIsLike(0);
                    adapter.getItem(likePosition).setCommentLikeCount(adapter.getItem(likePosition).getCommentLikeCount() - 1);
                } else {
                    adapter.getItem(likePosition).setIsLike(1);
                    adapter.getItem(likePosition).setCommentLikeCount(adapter.getItem(likePosition).getCommentLikeCount() + 1);
                }
                isRecycle = false;
            } else {
                // For example, a header with isLike 0 and count 7 becomes isLike 1 with count 8, a
                // red icon and a disabled count text.
                if (commentBean.getIsLike() == 0) {
                    commentBean.setIsLike(1);
                    item_product_cart_cb_choose.setImageResource(R.mipmap.icon_zan_red);
                    text_zan_num.setEnabled(false);
                    commentBean.setCommentLikeCount(commentBean.getCommentLikeCount() + 1);
                } else {
                    commentBean.setIsLike(0);
                    item_product_cart_cb_choose.setImageResource(R.mipmap.icon_zan_gray);
                    text_zan_num.setEnabled(true);
                    commentBean.setCommentLikeCount(commentBean.getCommentLikeCount() - 1);
                }
                text_zan_num.setText("" + commentBean.getCommentLikeCount());   //更新喜欢数
            }

            // Redraws the list whichever branch ran.
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    @Override
    public void ItemUserOnclick(int userid) {
        // The user page opens only when LoginUtil.checkLogin returns true.
        if (LoginUtil.checkLogin(this)) {
            UserCommunityActivity.start(CommentDetailActivity.this, userid);
        }
    }
}
