/*
 * Shows a two-column staggered grid of community posts that a user has collected or liked, chosen
 * by the TYPE extra, with pull-to-refresh and paged load-more of ten items. Each fetch goes
 * through CollectParseController and comes back to getCollectParseOnSuccess or
 * getCollectParseOnFail. A non-empty list is parsed and handed to DataService with COLLECT_PARSE,
 * and dataEvent then replaces or appends the rows depending on isLoadMore. Like and collect taps
 * change the tapped post at once and send the request through CommunityLikeController, whose
 * failure callbacks undo the change on the post remembered in likeBean.
 */
package com.calmenex.duoji.mvp.ui.usercenter.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.CommunityNewAdapter;
import com.calmenex.duoji.entity.CommunityBean;
import com.calmenex.duoji.mvp.controller.communityController.CollectParseController;
import com.calmenex.duoji.mvp.controller.communityController.CommunityLikeController;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.community.CommunityDetailActivity;
import com.calmenex.duoji.mvp.uiView.communityView.CollectParseView;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityLikeView;
import com.calmenex.duoji.service.DataService;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏 我的赞
 */
public class CollectParseActivity extends BaseActivity implements View.OnClickListener, CommunityNewAdapter.ItemCommunityListListener, CollectParseView, CommunityLikeView {
    /**
     * Values of the TYPE extra; any type other than COLLECTION takes the liked-list branches.
     */
    public static final String COLLECTION = "COLLECTION";
    /**
     * Subtype tag passed to DataService; dataEvent ignores lists whose first item carries any
     * other subtype.
     */
    public static final int COLLECT_PARSE = 4;
    public static final String PRAISE = "PRAISE";

    @BindView(R.id.recycler_community)
    RecyclerView recycler_community;
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    @BindView(R.id.state_layout)
    StateLayout state_layout;

    private CommunityNewAdapter communityAdapter;
    /**
     * Backing list shared with the adapter, so it is only cleared and refilled in place, never
     * reassigned.
     */
    private List<CommunityBean> data = new ArrayList<>();

    /**
     * True while the current request is a load-more; it decides whether results are appended or
     * replace the list, and whether a failure steps the page back and skips the empty view.
     */
    private boolean isLoadMore = false;
    /**
     * Zero-based page index, sent with a page size of 10.
     */
    private int page = 0;
    private CollectParseController collectParseController;
    private CommunityLikeController likeController;

    private String type;
    private int userId;

    /**
     * Type should be COLLECTION or PRAISE; id is the user whose list is shown, compared later with
     * the signed-in user to pick the empty-state wording.
     */
    public static void start(Context context, String type, int id) {
        Intent intent = new Intent(context, CollectParseActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_collection_parse);
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // initView must run before initData, which sends type and userId with the first request; a
        // missing ID extra defaults to 0.
        type = getIntent().getStringExtra("TYPE");
        userId = getIntent().getIntExtra("ID", 0);
        // type must not be null, since switching on a null String throws; any other unknown value
        // leaves the title unset.
        switch (type) {
            case COLLECTION:
                setCenterText("我的收藏");
                break;
            case PRAISE:
                setCenterText("我的赞");
                break;
        }
        data.clear();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops items from being moved between columns to fill gaps, and with
        // animations off, inserts and single-row refreshes redraw without animating.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycler_community.setLayoutManager(staggeredGridLayoutManager);
        recycler_community.setItemAnimator(null);
        communityAdapter = new CommunityNewAdapter(data, this);
        // Tells the adapter whether it is showing the collected list.
        if (type.equals(COLLECTION)) {
            communityAdapter.setCollect(true);
        } else {
            communityAdapter.setCollect(false);
        }
        recycler_community.setAdapter(communityAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        collectParseController = new CollectParseController(this);
        page = 0;
        isLoadMore = false;
        // First page request; the refresh listener below repeats the same reset for
        // pull-to-refresh.
        collectParseController.getCollectParse(userId, page, 10, type);
        initPtr();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * 刷新加载更多
     */
    private void initPtr() {
        // Registered here and unregistered in onDestroy, so dataEvent receives lists only while
        // the screen exists.
        EventBus.getDefault().register(this);
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isLoadMore = false;
                collectParseController.getCollectParse(userId, page, 10, type);
            }

            @Override
            public void onLoadmore() {
                isLoadMore = true;
                // The page is advanced before the request and the failure paths step it back, so a
                // failed load of page 2 returns page to 1 and the next pull asks for page 2 again.
                page++;
                collectParseController.getCollectParse(userId, page, 10, type);
            }
        });
        mRefresh.setHeader(new RefreshHeader(this));
        mRefresh.setFooter(new LoadMoreFooter(this));
    }

    /**
     * Post and position of the most recent like or collect tap; only this latest tap can be rolled
     * back by the failure callbacks.
     */
    private int likePostion;
    private CommunityBean likeBean;

    @Override
    public void itemCommunityLikeOnClick(CommunityBean communityBean, int position) {
        likePostion = position;
        likeBean = communityBean;
        if (likeController == null) {
            likeController = new CommunityLikeController(this);
        }
        if (type.equals(PRAISE)) {
            // Sends the new like state, then adjusts the count from the old state: a liked post
            // with 5 likes is sent false, drops to 4 and becomes unliked.
            likeController.setLike(communityBean.getId(), !communityBean.isLikeCommunity());
            if (communityBean.isLikeCommunity()) {
                communityBean.setLikeCount(communityBean.getLikeCount() - 1);
            } else {
                communityBean.setLikeCount(communityBean.getLikeCount() + 1);
            }
            communityBean.setLikeCommunity(!communityBean.isLikeCommunity());
        } else {
            // Sends the current collect flag, then flips it and moves the collect count by one, as
            // in the like branch.
            likeController.setCollect(communityBean.getId(), communityBean.isCollect());
            if (communityBean.isCollect()) {
                communityBean.setCollectNum(communityBean.getCollectNum() - 1);
            } else {
                communityBean.setCollectNum(communityBean.getCollectNum() + 1);
            }
            communityBean.setCollect(!communityBean.isCollect());
        }
    }

    @Override
    public void itemCommunityCancelLikeOnClick(CommunityBean communityBean, int position) {
        if (likeController == null) {
            likeController = new CommunityLikeController(this);
        }
        likePostion = position;
        likeBean = communityBean;
        if (type.equals(PRAISE)) {
            likeController.setLike(communityBean.getId(), !communityBean.isLikeCommunity());
            if (communityBean.isLikeCommunity()) {
                communityBean.setLikeCount(communityBean.getLikeCount() - 1);
            } else {
                communityBean.setLikeCount(communityBean.getLikeCount() + 1);
            }
            communityBean.setLikeCommunity(!communityBean.isLikeCommunity());
        } else {
            likeController.setCollect(communityBean.getId(), communityBean.isCollect());
            if (communityBean.isCollect()) {
                communityBean.setCollectNum(communityBean.getCollectNum() - 1);
            } else {
                communityBean.setCollectNum(communityBean.getCollectNum() + 1);
            }
            communityBean.setCollect(!communityBean.isCollect());
        }
    }

    @Override
    public void itemOnclick(CommunityBean communityBean) {
        // Opens the post's detail screen by its id.
        CommunityDetailActivity.start(this, communityBean.getId());
    }

    //获取我的赞 我的收藏失败
    @Override
    public void getCollectParseOnFail(String error) {
        // Stops the refresh or load-more indicator on every outcome. A failed load-more keeps the
        // rows already shown, and steps the page back.
        if (isLoadMore) {
            page--;
        }
        mRefresh.onFinishFreshAndLoad();
        if (type.equals(COLLECTION)) {
            if (!isLoadMore) {
                // The empty view with its icon appears only when the failed request was a first
                // page or a refresh.
                state_layout.showEmptyView("您还没有任何收藏记录~", R.mipmap.icon_no_shoucang);
            }

        } else {
            if (!isLoadMore) {
                state_layout.showEmptyView("您暂时还没有赞呢~", R.mipmap.icon_no_zan);
            }

        }
    }

    @Override
    public void getCollectParseOnSuccess(JSONObject result) {
        // Stops the indicator first so it ends whether or not rows follow.
        mRefresh.onFinishFreshAndLoad();
        // A result other than ok falls through to the else branch, which is handled like a
        // failure.
        if (result.getString("result").equals("ok")) {
            if (type.equals(COLLECTION)) {
                if (result.getJSONObject("object").getJSONArray("collect") != null && result.getJSONObject("object").getJSONArray("collect").size() > 0) {
                    state_layout.showContentView();
                    // The collect array is serialized again and parsed into CommunityBean objects,
                    // then handed off with COLLECT_PARSE; the rows reach the adapter later in
                    // dataEvent, not here.
                    DataService.startService(this, JSONArray.parseArray(result.getJSONObject("object").getJSONArray("collect").toJSONString(), CommunityBean.class), COLLECT_PARSE);
                } else {
                    if (!isLoadMore) {
                        // The wording depends on whether the list belongs to the signed-in user;
                        // with no signed-in user the other-user text is used.
                        if (UserMode.getInstance().getUser() != null && userId == UserMode.getInstance().getUser().getId()) {
                            state_layout.showEmptyView("您还没有任何收藏记录~");
                        } else {
                            state_layout.showEmptyView("Ta还任何收藏记录~");
                        }
                    }
                }
            } else {
                // The praise list reads the like array in place of collect and otherwise takes the
                // same path.
                if (result.getJSONObject("object").getJSONArray("like") != null && result.getJSONObject("object").getJSONArray("like").size() > 0) {
                    state_layout.showContentView();
                    DataService.startService(this, JSONArray.parseArray(result.getJSONObject("object").getJSONArray("like").toJSONString(), CommunityBean.class), COLLECT_PARSE);
                } else {
                    if (!isLoadMore) {
                        if (UserMode.getInstance().getUser() != null && userId == UserMode.getInstance().getUser().getId()) {
                            state_layout.showEmptyView("您暂时还没有赞呢~");
                        } else {
                            state_layout.showEmptyView("Ta暂时还没有赞呢~");
                        }
                    }
                }
            }
        } else {
            // Steps back a load-more page, as in getCollectParseOnFail.
            if (isLoadMore) {
                page--;
            }
            if (type.equals(COLLECTION)) {
                if (!isLoadMore) {
                    if (UserMode.getInstance().getUser() != null && userId == UserMode.getInstance().getUser().getId()) {
                        state_layout.showEmptyView("您还没有任何收藏记录~");
                    } else {
                        state_layout.showEmptyView("Ta还任何收藏记录~");
                    }
                }
            } else {
                if (!isLoadMore) {
                    if (UserMode.getInstance().getUser() != null && userId == UserMode.getInstance().getUser().getId()) {
                        state_layout.showEmptyView("您暂时还没有赞呢~");
                    } else {
                        state_layout.showEmptyView("Ta暂时还没有赞呢~");
                    }
                }
            }

        }
    }

    //处理获取数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataEvent(List<CommunityBean> dataList) {
        // A load-more appends and notifies just the new range, so 10 existing rows plus 10 new
        // ones insert at positions 10 to 19, while a refresh replaces everything.
        if (dataList.get(0).getSubtype() == COLLECT_PARSE) {
            if (isLoadMore) {
                int sizeStart = data.size();
                data.addAll(dataList);
                communityAdapter.notifyItemRangeInserted(sizeStart, dataList.size());
            } else {
                data.clear();
                data.addAll(dataList);
                communityAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setLikeOnFail(String error) {
        ToastUtil.show(this, getResources().getString(R.string.net_error));
        if (likeBean != null) {
            // Undoes the local toggle on the remembered post: an unliked post goes back to liked
            // with one added to the count, the reverse subtracts one, and then that row is
            // redrawn.
            likeBean.setLikeCount(likeBean.isLikeCommunity() ? likeBean.getLikeCount() - 1 : likeBean.getLikeCount() + 1);
            likeBean.setLikeCommunity(!likeBean.isLikeCommunity());
            communityAdapter.notifyItemChanged(likePostion);
        }
    }

    @Override
    public void setLikeOnSuccess(JSONObject result) {
        if (result.getString("result").equals("ok")) {
            // The praise toggle changes the post without notifying the adapter, so the row is
            // redrawn only here once the server accepts.
            communityAdapter.notifyItemChanged(likePostion);
        }
    }

    @Override
    public void setCollectOnSuccess(JSONObject result) {

    }

    @Override
    public void setCollectOnFail(String error) {
        ToastUtil.show(this, getResources().getString(R.string.net_error));
        if (likeBean != null) {
            // Same rollback for the collect flag and collect count.
            likeBean.setCollectNum(likeBean.isCollect() ? likeBean.getCollectNum() - 1 : likeBean.getCollectNum() + 1);
            likeBean.setCollect(!likeBean.isCollect());
            communityAdapter.notifyItemChanged(likePostion);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initPtr.
        EventBus.getDefault().unregister(this);
    }
}
