/*
 * Shows a paged list of users matching a search keyword and lets the user follow a listed user or
 * open their community page. The keyword comes from the "KEYWORD" argument, and initData requests
 * page 0 through AttentionFansController. Pull-to-refresh, load-more and setSerachWord all send
 * new requests. The replies arrive in getAttentionFansOnSuccess or getAttentionFansOnFail, which
 * either replace the list or append to it, depending on isLoadMore. A follow tap stores the row in
 * checkPostion and sets attentionPending, which blocks further follow taps until
 * setUserAttentionOnSuccess or setUserAttentionOnFail clears it.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SerachUserAdapter;
import com.calmenex.duoji.entity.SerachUserBean;
import com.calmenex.duoji.mvp.controller.communityController.AttentionFansController;
import com.calmenex.duoji.mvp.controller.communityController.CommunityUserController;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.ui.usercenter.community.UserCommunityActivity;
import com.calmenex.duoji.mvp.uiView.communityView.AttentionFansView;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityUserView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class SerachUserFragment extends BaseFragment implements View.OnClickListener, AttentionFansView, CommunityUserView {
    @BindView(R.id.attentionfans_recycler)
    RecyclerView attentionfans_recycler;

    private LoadingView loadingView;
    private SerachUserAdapter fensAdapter;
    private AttentionFansController controller;
    /**
     * True while the pending request is a load-more. Replies then append rows and roll page back
     * on failure, instead of replacing the list.
     */
    private boolean isLoadMore = false;
    /**
     * Zero-based page index sent with every search request. Refresh and new keywords reset it to
     * 0.
     */
    private int page = 0;
    private String keyWord;
    private List<SerachUserBean> datas = new ArrayList<>();
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    @BindView(R.id.state_layout)
    StateLayout state_layout;
    private CommunityUserController userController;
    /**
     * Adapter position of the row whose follow request is in flight. The reply handler reads it
     * back to update that same row.
     */
    private int checkPostion = 0;
    /**
     * Guards against overlapping follow requests, so checkPostion cannot be overwritten before the
     * reply arrives.
     */
    private boolean attentionPending = false;

    public static SerachUserFragment newInstance(Bundle bundle) {
        SerachUserFragment fragment = new SerachUserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Restarts the search from page 0 with a new keyword. It must not run before onCreateView,
     * because the controller it uses is created in initData.
     */
    public void setSerachWord(String keyord) {
        this.keyWord = keyord;
        page = 0;
        isLoadMore = false;
        this.controller.getSerachUser(this.keyWord, this.page);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_collect_fens, inflater);
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        keyWord = getArguments().getString("KEYWORD");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        attentionfans_recycler.setLayoutManager(manager);
        fensAdapter = new SerachUserAdapter(getContext(), datas);
        attentionfans_recycler.setAdapter(fensAdapter);
        fensAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the follow button reacts, and only while no follow request is outstanding.
                // Users already followed are ignored, so this screen never sends an unfollow.
                if (view.getId() == R.id.text_tag && !attentionPending) {
                    SerachUserBean bean = fensAdapter.getItem(position);
                    if (!bean.isFollow()) {
                        checkPostion = position;
                        attentionPending = true;
                        attentionFens();
                    }
                }
            }
        });
        fensAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserCommunityActivity.start(getContext(), fensAdapter.getItem(position).getUserId());
            }
        });
    }

    /**
     * Lazily creates the user controller on first use. It sends the current follow flag of the row
     * at checkPostion, which is always false here.
     */
    private void attentionFens() {
        SerachUserBean bean = fensAdapter.getItem(checkPostion);
        if (userController == null) {
            userController = new CommunityUserController(this);
        }
        userController.setUserAttention(bean.getUserId(), bean.isFollow());
    }

    @Override
    public void setUserAttentionOnSuccess(JSONObject jsonObject) {
        // Cleared before the result is checked, so a refused request still lets the user tap
        // again.
        attentionPending = false;
        // On "ok" the follow flag is flipped locally and only that row is redrawn, without
        // reloading the page. For example, a tap on row 3 sets its flag to true and calls
        // notifyItemChanged(3).
        if (jsonObject.getString("result").equals("ok")) {
            SerachUserBean bean = fensAdapter.getItem(checkPostion);
            bean.setFollow(!bean.isFollow());
            fensAdapter.notifyItemChanged(checkPostion);
        } else {
            ToastUtil.show(getContext(), jsonObject.getString("errorMsg"));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        initPtr();
        showLoading();
        controller = new AttentionFansController(this);
        page = 0;
        isLoadMore = false;
        controller.getSerachUser(this.keyWord, this.page);
    }

    @Override
    public void getAttentionFansOnFail(String message, String messageDetail) {
        // The views may already be unbound and null when a late reply arrives, hence the null
        // checks.
        if (mRefresh != null) {
            mRefresh.onFinishFreshAndLoad();
        }
        hideLoading();
        // A failed load-more steps page back, so the next load-more asks for the same page again.
        // A failed first page shows the empty state.
        if (isLoadMore) {
            page -= 1;
        } else if (state_layout != null) {
            state_layout.showEmptyView();
        }
    }

    @Override
    public void getAttentionFansOnSuccess(JSONObject jsonObject, String isIsitating) {
        if (mRefresh != null) {
            mRefresh.onFinishFreshAndLoad();
        }
        hideLoading();
        if (jsonObject.getString("result").equals("ok")) {
            // The list is treated as empty when it is missing or has zero entries.
            if (jsonObject.getJSONObject("object").getJSONArray("list") != null && jsonObject.getJSONObject("object").getJSONArray("list").size() > 0) {
                state_layout.showContentView();
                List<SerachUserBean> newDatas = JSONArray.parseArray(jsonObject.getJSONObject("object").getJSONArray("list").toJSONString(), SerachUserBean.class);
                if (!isLoadMore) {
                    fensAdapter.setNewData(newDatas);
                    fensAdapter.notifyDataSetChanged();
                } else {
                    // Rows are appended to the adapter's own list and inserted after any header
                    // views. For example, 20 existing rows and 1 header give an insert start of 21
                    // with newDatas.size() items.
                    int posiotn = fensAdapter.getData().size();
                    fensAdapter.getData().addAll(newDatas);
                    fensAdapter.notifyItemRangeInserted(posiotn + fensAdapter.getHeaderLayoutCount(), newDatas.size());
                }
            } else {
                // An empty first page clears the list and shows the empty state. An empty further
                // page only undoes the page increment, so nothing is appended.
                if (!isLoadMore) {
                    state_layout.showEmptyView();
                    fensAdapter.getData().clear();
                    fensAdapter.notifyDataSetChanged();
                } else {
                    page -= 1;
                }
            }
        } else {
            // When the result is not "ok", the rows already shown stay in place. Only a load-more
            // rolls page back, and the server's errorMsg is shown.
            if (isLoadMore) {
                page -= 1;
            }
            ToastUtil.show(getContext(), jsonObject.getString("errorMsg"));
        }
    }

    /**
     * The listener reads controller only when it fires, so it may be installed before initData
     * creates the controller.
     */
    private void initPtr() {
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isLoadMore = false;
                controller.getSerachUser(keyWord, page);
            }

            @Override
            public void onLoadmore() {
                isLoadMore = true;
                // page is raised before the request; a failed or empty reply undoes this.
                page += 1;
                controller.getSerachUser(keyWord, page);
            }
        });
        mRefresh.setHeader(new RefreshHeader(getContext()));
        mRefresh.setFooter(new LoadMoreFooter(getContext()));
    }

    @Override
    public void onClick(View v) {

    }

    private void showLoading() {
        // The loading view is created once and then reused for later shows.
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void setUserAttentionOnFail(String message) {
        attentionPending = false;
    }
}
