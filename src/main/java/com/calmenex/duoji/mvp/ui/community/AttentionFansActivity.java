/*
 * Shows a paged list of the users that a given user follows or is followed by, picked by the
 * "TYPE" extra, and lets the viewer follow or unfollow from each row. initView sets the title,
 * attaches the adapter to the shared data list and asks AttentionFansController for page 0 with 10
 * rows. The SpringView refresh and load-more callbacks set page and isLoadMore before each
 * request, and the list callbacks use those two fields to decide whether to replace or append
 * rows. A follow toggle flips its bean at once and queues it in pendingBeans. Each reply to
 * setUserAttention takes the oldest queued bean and either redraws its row or flips it back.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.AttionFansAdapter;
import com.calmenex.duoji.entity.AttentionFansBean;
import com.calmenex.duoji.mvp.controller.communityController.AttentionFansController;
import com.calmenex.duoji.mvp.controller.communityController.CommunityUserController;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.usercenter.community.UserCommunityActivity;
import com.calmenex.duoji.mvp.uiView.communityView.AttentionFansView;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityUserView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class AttentionFansActivity extends BaseActivity implements View.OnClickListener, AttionFansAdapter.ItemAttionFansListener, AttentionFansView, CommunityUserView {
    //关注
    public static final String ATTENTION = "ATTENTION";
    //粉丝
    public static final String FANS = "FANS";
    private String type;// ATTENTION:关注 FANS:粉丝
    @BindView(R.id.attentionfans_recycler)
    RecyclerView attentionfans_recycler;
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    @BindView(R.id.state_layout)
    StateLayout state_layout;//空背景
    private AttentionFansController attentionFansController;
    private CommunityUserController userController;
    /**
     * Holds the "userId" extra, or -1 when the two-argument start was used. Every list request
     * sends it, and it is compared with the logged-in user's id to pick "my" or "Ta" wording.
     */
    private int userId;

    /**
     * Sends no user id, so initView reads -1 for userId.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, AttentionFansActivity.class);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    public static void start(Context context, String type, int userId) {
        Intent intent = new Intent(context, AttentionFansActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind because binding looks the views up in it.
        // initView uses those bound fields, so it runs after the bind.
        setBaseContentLineView(R.layout.activity_attention_fans);
        setLeftImageToBack(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra gives -1, which is then passed unchanged to every list request.
        userId = getIntent().getIntExtra("userId", -1);
        type = getIntent().getStringExtra("TYPE");
        // A type that matches neither constant leaves the title unset, but the list is still
        // requested.
        switch (type) {
            case ATTENTION:
                //关注
                if (userId == UserMode.getInstance().getUser().getId()) {
                    //自己的
                    setCenterText("我的关注");
                } else {
                    //别人的
                    setCenterText("Ta的关注");
                }
                break;
            case FANS:
                //粉丝
                if (userId == UserMode.getInstance().getUser().getId()) {
                    //自己的
                    setCenterText("我的粉丝");
                } else {
                    //别人的
                    setCenterText("Ta的粉丝");
                }
                break;
        }
        // The adapter wraps the same list that the success handler clears and fills. Rows
        // therefore change through notify calls, without creating a new adapter.
        attionFansAdapter = new AttionFansAdapter(data, this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        attentionfans_recycler.setLayoutManager(llm);
        attentionfans_recycler.setAdapter(attionFansAdapter);


        attentionFansController = new AttentionFansController(this);
        // Page 0 with isLoadMore false makes the first successful response replace data instead of
        // appending to it.
        page = 0;
        isLoadMore = false;
        attentionFansController.getAttentionFans(type, page, 10, userId);
        // The refresh listener is attached only after the first request has been sent.
        initPtr();
    }


    private void initPtr() {
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0, and the success handler then clears the old rows.
                page = 0;
                isLoadMore = false;
                attentionFansController.getAttentionFans(type, page, 10, userId);
            }

            @Override
            public void onLoadmore() {
                // page is advanced before the request and rolled back in getAttentionFansOnFail.
                // For example, page 2 becomes 3, and a failure returns it to 2, so the next
                // load-more asks for page 3 again.
                isLoadMore = true;
                page++;
                attentionFansController.getAttentionFans(type, page, 10, userId);
            }
        });
        mRefresh.setHeader(new RefreshHeader(this));
        mRefresh.setFooter(new LoadMoreFooter(this));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
    }

    private List<AttentionFansBean> data = new ArrayList<>();
    private AttionFansAdapter attionFansAdapter;

    /**
     * Holds only the row of the latest toggle.
     */
    private int attentionPostion;
    /**
     * Toggled beans still waiting for a reply, oldest first.
     */
    private final List<AttentionFansBean> pendingBeans = new ArrayList<>();

    /**
     * Returns null when no toggle is waiting, and both reply handlers check for that. Replies are
     * matched to toggles only by order, so this assumes they come back in the order the requests
     * were sent.
     */
    private AttentionFansBean takePendingBean() {
        return pendingBeans.isEmpty() ? null : pendingBeans.remove(0);
    }

    @Override
    public void itemDesignCollect(AttentionFansBean bean, int position) {
        attentionPostion = position;
        // The bean is queued before the request so that the reply handler can find it.
        pendingBeans.add(bean);
        if (userController == null) {
            //创建关注控制器
            userController = new CommunityUserController(this);
        }
        // The request carries the state from before the toggle, and the local flip happens
        // afterwards. For example, a bean with isConcerns true sends true and then holds false.
        userController.setUserAttention(bean.getId(), bean.isConcerns());
        //请求网络时改变自己的关注状态
        bean.setConcerns(!bean.isConcerns());
    }

    @Override
    public void itemDesignOnClick(int id) {
        //跳转到社群个人界面
        UserCommunityActivity.start(this, id);
    }


    /**
     * The refresh listener and the list callbacks share these two fields, which describe the
     * request in flight.
     */
    private boolean isLoadMore = false;
    private int page = 0;

    @Override
    public void getAttentionFansOnFail(String msg, String from) {
        // Ends the header or footer animation whether the response is good or not.
        mRefresh.onFinishFreshAndLoad();
        if (isLoadMore) {
            //有加载加载更多时
            page--;
        }
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void getAttentionFansOnSuccess(JSONObject resultData, String from) {
        mRefresh.onFinishFreshAndLoad();
        if (resultData.getString("result").equals("ok")) {
            if (resultData.getJSONObject("object").getJSONArray("concerns") != null && resultData.getJSONObject("object").getJSONArray("concerns").size() > 0) {
                //有数据的情况
                state_layout.showContentView();
                // A refresh or the first load replaces the rows, and a load-more keeps them.
                if (!isLoadMore) {
                    //不加载更多
                    data.clear();
                }
                // Records where the new rows begin, so the adapter can be told only about the
                // appended range.
                int start = data.size();
                //添加数据
                data.addAll(JSONArray.parseArray(resultData.getJSONObject("object").getJSONArray("concerns").toJSONString(), AttentionFansBean.class));
                // With 10 rows already present and 10 more added, this notifies the range (10,
                // 10). When start is 0, the list may have been cleared and shrunk, so the whole
                // list is redrawn.
                if (start > 0) {
                    attionFansAdapter.notifyItemRangeInserted(start, data.size() - start);
                } else {
                    attionFansAdapter.notifyDataSetChanged();
                }

            } else {
                //网络请求为空
                if (!isLoadMore) {
                    // An empty page shows the empty view only when it is not a load-more. After an
                    // empty load-more the rows stay as they are and page stays advanced.
                    if (type.equals(ATTENTION)) {
                        //关注
                        if (UserMode.getInstance().getUser() != null && userId == UserMode.getInstance().getUser().getId()) {
                            state_layout.showEmptyView("您还没有关注的人呢~");
                        } else {
                            state_layout.showEmptyView("Ta还没有关注的人呢~");
                        }
                    } else {
                        //粉丝
                        if (UserMode.getInstance().getUser() != null && userId == UserMode.getInstance().getUser().getId()) {
                            state_layout.showEmptyView("去发表文章赢得粉丝吧~");
                        } else {
                            state_layout.showEmptyView("Ta还没有粉丝呢~");
                        }
                    }
                }
            }
        } else {
            //请求错误
            if (type.equals(ATTENTION)) {
                //关注
                if (UserMode.getInstance().getUser() != null && userId == UserMode.getInstance().getUser().getId()) {
                    // Unlike the empty-list case, a non-ok result shows the empty view whether or
                    // not this was a load-more. page is not rolled back here.
                    state_layout.showEmptyView("您还没有关注的人呢~");
                } else {
                    state_layout.showEmptyView("Ta还没有关注的人呢~");
                }
            } else {
                //粉丝
                if (UserMode.getInstance().getUser() != null && userId == UserMode.getInstance().getUser().getId()) {
                    state_layout.showEmptyView("去发表文章赢得粉丝吧~");
                } else {
                    state_layout.showEmptyView("Ta还没有粉丝呢~");
                }
            }
        }
    }

    @Override
    public void setUserAttentionOnFail(String errorMsg) {
        // Undoes the early flip made in itemDesignCollect for the oldest waiting toggle.
        AttentionFansBean bean = takePendingBean();
        if (bean != null) {
            bean.setConcerns(!bean.isConcerns());
        }
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void setUserAttentionOnSuccess(JSONObject resultData) {
        // The bean is taken before the result is checked, so the queue stays in step on both the
        // ok and non-ok paths.
        AttentionFansBean bean = takePendingBean();
        if (resultData.getString("result").equals("ok")) {
            // Redraws the row of the oldest pending toggle. The bean was already flipped in itemDesignCollect.
            int index = bean == null ? -1 : data.indexOf(bean);
            if (index >= 0) {
                attionFansAdapter.notifyItemChanged(index);
            }
        } else {
            // On a non-ok reply the early flip is reversed and the server's errorMsg is shown.
            if (bean != null) {
                bean.setConcerns(!bean.isConcerns());
            }
            ToastUtil.show(this, resultData.getString("errorMsg"));
        }
    }
}
