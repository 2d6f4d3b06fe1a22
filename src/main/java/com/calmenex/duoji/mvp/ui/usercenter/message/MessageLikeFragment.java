/*
 * Shows one page-by-page list of entries from the message list reply's "list" array, with
 * pull-to-refresh and load-more but no row actions. onCreateView reads the message type from the
 * arguments. initView then sets up the RecyclerView over the shared datas list, and initPtr wires
 * SpringView and fetches page 0 with 10 entries. Replies arrive at getMessageListOnSuccess or
 * getMessageListOnFail, where isLoadMore, set just before each request, chooses between appending
 * and replacing and decides whether the empty view may appear.
 */
package com.calmenex.duoji.mvp.ui.usercenter.message;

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
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.MessageLikeAdapter;
import com.calmenex.duoji.adapter.MessageTypeBean;
import com.calmenex.duoji.mvp.controller.userInfoController.MessageTypeController;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.uiView.userInfoView.MessageTypeView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class MessageLikeFragment  extends BaseFragment implements View.OnClickListener, MessageTypeView {
    private MessageTypeController typeController;//获取消息列表的模块层
    private String messageType;//消息类别
    @BindView(R.id.recycler_fens)
    RecyclerView recycler_fens;

    /**
     * Zero-based page. It is reset to 0 on refresh, raised before a load-more, and lowered again
     * when that load-more fails.
     */
    private int page = 0;
    /**
     * Only the newest request sets this, and both reply handlers depend on it.
     */
    private boolean isLoadMore = false;
    private LoadingView loadingView;
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    /**
     * The adapter holds this list by reference, so it is changed in place and never reassigned.
     */
    private List<MessageTypeBean> datas = new ArrayList<>();
    private MessageLikeAdapter fensAdapter;
    @BindView(R.id.state_layout)
    StateLayout state_layout;

    /**
     * args must carry a MESSAGE_TYPE string for onCreateView to read.
     */
    public static MessageLikeFragment newInstance(Bundle args) {
        MessageLikeFragment fragment = new MessageLikeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_friend_message_type,inflater);
        // Throws if the fragment was created without arguments, because getArguments is then null.
        messageType = getArguments().getString("MESSAGE_TYPE");

        // The adapter is built here, before initPtr sends the first request whose reply fills it.
        initView();
        initData();
        initPtr();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_fens.setLayoutManager(linearLayoutManager);
        fensAdapter = new MessageLikeAdapter(getContext(),datas);
        recycler_fens.setAdapter(fensAdapter);
    }



    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void getMessageListOnFail(String errorMsg) {
        // Every failure stops the loading dialog and the SpringView animation.
        hideLoading();
        if (mRefresh != null) {
            mRefresh.onFinishFreshAndLoad();
        }

        // Only a failed first page or refresh shows the empty view. Rows from earlier pages stay
        // after a failed load-more, and page steps back.
        if (!isLoadMore) {
            if (state_layout != null) {
                state_layout.showEmptyView("你的认可君正在快马加鞭的来");
            }
        } else {
            page--;
        }
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    /******************************初始化下拉刷新，上拉加载****************************************/
    private void initPtr() {
        typeController = new MessageTypeController(this);
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 0, and its reply replaces all rows.
                page = 0;
                isLoadMore = false;
                typeController.getMessageList(messageType,page,10);
            }

            @Override
            public void onLoadmore() {
                isLoadMore = true;
                // Example: the first page is 0, and the next two load-mores ask for pages 1 and 2,
                // each with 10 entries.
                page += 1;
                typeController.getMessageList(messageType,page,10);
            }
        });
        mRefresh.setHeader(new RefreshHeader(getContext()));//初始化刷新头
        mRefresh.setFooter(new LoadMoreFooter(getContext()));//初始化加载更多
        // The loading dialog covers only this first fetch. Pull gestures use the SpringView header
        // and footer instead.
        showLoading();
        page = 0;
        isLoadMore = false;
        typeController.getMessageList(messageType,page,10);
    }

    @Override
    public void getMessageListOnSuccess(JSONObject response) {
        hideLoading();
        if (mRefresh != null) {
            mRefresh.onFinishFreshAndLoad();
        }
        if(response.getString("result").equals("ok")){
            if(null != response.getJSONObject("object").getJSONArray("list") && response.getJSONObject("object").getJSONArray("list").size()>0) {
                state_layout.showContentView();
                // A first page or refresh clears the old entries before new ones are added, and
                // load-more appends to them.
                if (!isLoadMore) {
                    datas.clear();
                }
                int nowSize = datas.size();
                JSONArray array = response.getJSONObject("object").getJSONArray("list");
                datas.addAll(JSONArray.parseArray(array.toJSONString(), MessageTypeBean.class));
                if (isLoadMore) {
                    // Example: 20 entries shown and 10 arrive, so nowSize is 20 and positions 20
                    // to 29 are reported as inserted.
                    fensAdapter.notifyItemRangeInserted(nowSize, datas.size() - nowSize);
                } else {
                    fensAdapter.notifyDataSetChanged();
                }
            }else{
                // A load-more that returns nothing leaves the list as it is.
                if (!isLoadMore) {
                    state_layout.showEmptyView("你的认可君正在快马加鞭的来");
                }
            }
        }else{
            // A non-ok result shows the empty view only for a first page or refresh, and the
            // server's errorMsg is always shown as a toast.
            if (!isLoadMore) {
                state_layout.showEmptyView("你的认可君正在快马加鞭的来");
            }

            ToastUtil.show(getContext(),response.getString("errorMsg"));
        }
    }

    @Override
    public void onClick(View v) {

    }




    private void showLoading() {
        // The LoadingView is created lazily once and then reused.
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading() {
        // Safe to call before showLoading has ever created the view.
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }
}
