/*
 * Shows a paged, pull-to-refresh list of community posts and lets the user like, collect, open or
 * comment on each one. initData sets up the RecyclerView and the adapter over the shared data
 * list, then initPtr wires the SpringView and requests page 0 behind a loading dialog. List
 * replies arrive in getCommunityListOnSuccess or getCommunityListOnFail, which append to or
 * replace data depending on isLoadMore, or roll back page. Row taps record the tapped item and
 * send a like or collect request; the matching success callback flips the flag, moves the count by
 * one and redraws that row.
 */
package com.calmenex.duoji.mvp.ui.fragment.mianFragment.community;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.CommunityDynamicAdapter;
import com.calmenex.duoji.entity.CommunityNewBean;
import com.calmenex.duoji.mvp.controller.communityController.CommunityLikeController;
import com.calmenex.duoji.mvp.controller.communityController.CommunityListController;
import com.calmenex.duoji.mvp.ui.community.CommunityDetailNewActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.ui.usercenter.community.UserCommunityActivity;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityLikeView;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityListView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class CommunityDynamicFragment extends BaseFragment implements CommunityListView, CommunityLikeView {
    @BindView(R.id.fragment_coupon_manage_rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    @BindView(R.id.state_layout)
    StateLayout state_layout;
    private CommunityDynamicAdapter adapter;
    private CommunityListController listController;
    private CommunityLikeController likeController;
    private LoadingView loadingView;
    /**
     * Zero-based page index sent with each list request; it is raised before a load-more request
     * and lowered again if that request fails.
     */
    private int page = 0;
    /**
     * Decides how the next list reply is applied: true appends to data, false replaces it.
     */
    private boolean isLoadMore = false;
    /**
     * Backing list passed to the adapter; replies change it in place and then notify the adapter.
     */
    private List<CommunityNewBean> data = new ArrayList<>();
    /**
     * Only the most recently tapped row is kept. The collect reply is applied to whatever
     * item sits at this index when the reply arrives.
     */
    private int checkPostion = 0;
    /**
     * The item whose like was last sent; the like reply is applied to this item.
     */
    private CommunityNewBean likeBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData works on rvContent and mRefresh, so the layout is set up here before it runs.
        initFragment(R.layout.fragment_community_dynamic, inflater);
        initView();
        initData();
        return rootView;
    }

    public static CommunityDynamicFragment newInstance() {
        return new CommunityDynamicFragment();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        //设置为竖向布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        //添加分割线
        rvContent.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));
        //防闪烁
        ((SimpleItemAnimator) rvContent.getItemAnimator()).setSupportsChangeAnimations(false);

        initPtr();

        adapter = new CommunityDynamicAdapter(getContext(), data);
        rvContent.setAdapter(adapter);
        // The empty view starts hidden and is shown only when a refresh returns no posts, so it
        // does not appear during the first load.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view_common, null, false);
        adapter.setEmptyView(view);
        adapter.getEmptyView().setVisibility(View.GONE);

        // Dispatches on the tapped child's id: the user area opens that author's community page,
        // the like and collect buttons send requests, and the comment button opens the detail page
        // with its flag set to true.
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            switch (view1.getId()) {
                case R.id.linear_user:
                    //进入个人社区页
                    UserCommunityActivity.start(getContext(), adapter.getItem(position).getUserId());
                    break;
                case R.id.linear_zan:
                    // Like sets both checkPostion and likeBean, while collect below sets only
                    // checkPostion; each success callback reads its own field.
                    checkPostion = position;
                    likeBean = adapter.getItem(position);
                    collectLike(adapter.getItem(position), true);
                    break;
                case R.id.linear_shoucang:
                    checkPostion = position;
                    collectLike(adapter.getItem(position), false);
                    break;
                case R.id.linear_comment:
                    CommunityDetailNewActivity.start(getContext(), adapter.getItem(position).getId(), true);
                    break;
            }
        });

        // A tap elsewhere on the row opens the detail page without the comment flag.
        adapter.setOnItemClickListener((adapter1, view1, position) -> CommunityDetailNewActivity.start(getContext(), adapter.getItem(position).getId()));
    }

    /**
     * Sends the post id with its current like or collect flag; the local flag is flipped only
     * after a success reply. Null items are ignored, and the controller is created on first use.
     */
    private void collectLike(CommunityNewBean bean, boolean isLike) {
        if (bean == null) {
            return;
        }
        if (likeController == null) {
            likeController = new CommunityLikeController(this);
        }
        if (isLike) {
            likeController.setLike(bean.getId(), bean.isIsLike());
        } else {
            likeController.setCollect(bean.getId(), bean.isIsCollect());
        }
    }

    /**
     * 初始化下拉刷新
     */
    private void initPtr() {
        mRefresh.setType(SpringView.Type.FOLLOW);
        //添加事件
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts from page 0 in replace mode.
                page = 0;
                isLoadMore = false;
                listController.getCommunityList(0, page, 10, true);
            }

            @Override
            public void onLoadmore() {
                // Example: with pages 0 and 1 loaded, page becomes 2; if that request fails,
                // getCommunityListOnFail sets it back to 1, so the next pull asks for page 2
                // again.
                isLoadMore = true;
                page = page + 1;
                listController.getCommunityList(0, page, 10, true);
            }
        });
        //添加头部和底部
        mRefresh.setHeader(new RefreshHeader(getContext()));
        mRefresh.setFooter(new LoadMoreFooter(getContext()));
        // Initial load works like a refresh but also shows the loading dialog, which either list
        // callback dismisses.
        page = 0;
        isLoadMore = false;
        if (listController == null) {
            listController = new CommunityListController(this);
        }
        listController.getCommunityList(0, page, 10, true);
        showLoading();
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Reloads page 0 in replace mode without the loading dialog, creating the controller if
        // initPtr has not run yet.
        page = 0;
        isLoadMore = false;
        if (listController == null) {
            listController = new CommunityListController(this);
        }
        listController.getCommunityList(0, page, 10, true);
    }

    private void showLoading() {
        if (this.loadingView == null) {
            this.loadingView = new LoadingView(getActivity());
        }
        this.loadingView.show();
    }

    private void hideLoading() {
        if (this.loadingView != null) {
            this.loadingView.dimiss();
        }
    }

    @Override
    public void getCommunityListOnFail(String msg) {
        ToastUtil.show(R.string.net_error);
        // Only a failed load-more is rolled back; a failed refresh leaves page at 0.
        if (isLoadMore && page > 0) {
            page = page - 1;
        }
        hideLoading();
        // Ends both the header and footer animations, whichever one started the request.
        mRefresh.onFinishFreshAndLoad();
    }

    @Override
    public void getCommunityListOnSuccess(JSONObject object) {
        hideLoading();
        mRefresh.onFinishFreshAndLoad();
        // A reply whose result is "ok" carries its posts under object.forumResponses; any other
        // result shows the reply's errorMsg.
        if (object.getString("result").equals("ok")) {
            if (object.getJSONObject("object").getJSONArray("forumResponses") != null && object.getJSONObject("object").getJSONArray("forumResponses").size() > 0) {
                List<CommunityNewBean> list = JSONArray.parseArray(object.getJSONObject("object").getJSONArray("forumResponses").toJSONString(), CommunityNewBean.class);
                if (isLoadMore) {
                    // count is the old size, so with 10 rows shown and 10 new posts only positions
                    // 10 to 19 are announced as inserted.
                    int count = data.size();
                    data.addAll(list);
                    adapter.notifyItemRangeInserted(count, list.size());
                } else {
                    data.clear();
                    data.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            } else if (!isLoadMore) {
                data.clear();
                adapter.notifyDataSetChanged();
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    @Override
    public void setLikeOnFail(String msg) {
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void setLikeOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            CommunityNewBean bean = likeBean;
            if (bean != null) {
                // The flag is flipped first and the count then follows the new state: a liked post
                // with 5 likes becomes unliked with 4.
                bean.setIsLike(!bean.isIsLike());
                if (bean.isIsLike()) {
                    bean.setLikeCount(bean.getLikeCount() + 1);
                } else {
                    bean.setLikeCount(bean.getLikeCount() - 1);
                }
                // The row is found again by looking the bean up in data; if it is no longer there,
                // no row is redrawn.
                int index = data.indexOf(bean);
                if (index >= 0) {
                    adapter.notifyItemChanged(index);
                }
            }
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    @Override
    public void setCollectOnFail(String msg) {
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void setCollectOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            // Applies the same flip and one-step count change as likes, but to the item at
            // checkPostion.
            adapter.getItem(checkPostion).setIsCollect(!adapter.getItem(checkPostion).isIsCollect());
            if (adapter.getItem(checkPostion).isIsCollect()) {
                adapter.getItem(checkPostion).setCollectCount(adapter.getItem(checkPostion).getCollectCount() + 1);
            } else {
                adapter.getItem(checkPostion).setCollectCount(adapter.getItem(checkPostion).getCollectCount() - 1);
            }
            adapter.notifyItemChanged(checkPostion);
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }
}
