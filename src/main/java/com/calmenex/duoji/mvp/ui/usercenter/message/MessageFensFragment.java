/*
 * Shows one page-by-page list of users taken from the message list reply's "userList" array, with
 * pull-to-refresh, load-more and a follow button per row. onCreateView reads the message type from
 * the arguments. initView then builds the RecyclerView and an adapter over the shared datas list,
 * and initPtr wires SpringView and requests page 0 with 10 rows. The controller answers through
 * getMessageListOnSuccess or getMessageListOnFail, and isLoadMore, set before each request,
 * decides whether rows are replaced or appended. A follow tap stores the row position, sends a
 * follow request, and on success flips that row's follow flag locally.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.MessageFensAdapter;
import com.calmenex.duoji.adapter.MessageFensBean;
import com.calmenex.duoji.mvp.controller.communityController.CommunityUserController;
import com.calmenex.duoji.mvp.controller.userInfoController.MessageTypeController;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityUserView;
import com.calmenex.duoji.mvp.uiView.userInfoView.MessageTypeView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/*************************************************************
 *@describe：消息:粉丝
 *************************************************************/

public class MessageFensFragment  extends BaseFragment implements View.OnClickListener, MessageTypeView, CommunityUserView {
    private MessageTypeController typeController;//获取消息列表的模块层
    private String messageType;//消息类别
    @BindView(R.id.recycler_fens)
    RecyclerView recycler_fens;

    /**
     * Zero-based page sent with each request. It goes back to 0 on refresh, is raised before a
     * load-more, and drops by one when that load-more fails, so the next attempt asks for the same
     * page again.
     */
    private int page = 0;
    /**
     * Describes only the latest request. The reply handlers read it to choose between replacing
     * and appending, and to decide whether an empty or failed reply may show the empty view.
     */
    private boolean isLoadMore = false;
    private LoadingView loadingView;
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    /**
     * The adapter holds this same list, so the reply handler changes it in place and then notifies
     * the adapter. Assigning a new list would leave the adapter on the old one.
     */
    private List<MessageFensBean> datas = new ArrayList<>();
    private MessageFensAdapter fensAdapter;
    @BindView(R.id.state_layout)
    StateLayout state_layout;
    private CommunityUserController userController;

    /**
     * The args bundle must hold a MESSAGE_TYPE string, because onCreateView reads it with no
     * fallback.
     */
    public static MessageFensFragment newInstance(Bundle args) {
        MessageFensFragment fragment = new MessageFensFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_friend_message_type,inflater);
        // Without arguments getArguments returns null and this line throws, so the fragment has to
        // be built through newInstance.
        messageType = getArguments().getString("MESSAGE_TYPE");

        // initView runs before initPtr so the adapter exists before the first request's reply can
        // reach getMessageListOnSuccess.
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
        fensAdapter = new MessageFensAdapter(getContext(),datas);
        recycler_fens.setAdapter(fensAdapter);

        //item子view的点击事件
        fensAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_include_single_product_history_tv_find://关注
                        // The position is kept in a field because setUserAttentionOnSuccess gets
                        // no position. A second tap before the first reply overwrites it.
                        checkPostion = position;
                        attentionFens();
                        break;
                    default:break;
                }
            }
        });
    }



    private int checkPostion = 0;
    private void attentionFens() {
        MessageFensBean bean = fensAdapter.getItem(checkPostion);
        // The controller is created on the first follow tap and reused for later ones.
        if(userController == null){
            userController = new CommunityUserController(this);
        }
        // The row's current follow flag goes along with the user id. The reply carries no new
        // state, so the row is flipped locally on success.
        userController.setUserAttention(bean.getUserId(),bean.isIsFollowFans());
    }


    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void getMessageListOnFail(String errorMsg) {
        // Loading and the SpringView header or footer are stopped on every failure, whatever kind
        // of request it was.
        hideLoading();
        if (mRefresh != null) {
            mRefresh.onFinishFreshAndLoad();
        }

        // A failed first page or refresh shows the empty view. A failed load-more keeps the rows
        // already shown and steps page back.
        if (!isLoadMore) {
            if (state_layout != null) {
                state_layout.showEmptyView("不要急，守护君正在来的路上");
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
                // A refresh starts over at page 0 and replaces the list.
                page = 0;
                isLoadMore = false;
                typeController.getMessageList(messageType,page,10);
            }

            @Override
            public void onLoadmore() {
                isLoadMore = true;
                // Example: after the first page, three load-mores request pages 1, 2 and 3, each
                // with 10 rows.
                page += 1;
                typeController.getMessageList(messageType,page,10);
            }
        });
        mRefresh.setHeader(new RefreshHeader(getContext()));//初始化刷新头
        mRefresh.setFooter(new LoadMoreFooter(getContext()));//初始化加载更多
        // Only this first fetch shows the loading dialog. Later refreshes show only the SpringView
        // header.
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
            if(null != response.getJSONObject("object").getJSONArray("userList") && response.getJSONObject("object").getJSONArray("userList").size()>0) {
                state_layout.showContentView();
                // On a first page or refresh the old rows are dropped before the new ones are
                // added. A load-more keeps them and appends.
                if (!isLoadMore) {
                    datas.clear();
                }
                int nowSize = datas.size();
                JSONArray array = response.getJSONObject("object").getJSONArray("userList");
                datas.addAll(JSONArray.parseArray(array.toJSONString(), MessageFensBean.class));
                if (isLoadMore) {
                    // Example: 10 rows on screen and a load-more returns 4, so nowSize is 10 and
                    // the insert covers positions 10 to 13, a count of 4.
                    fensAdapter.notifyItemRangeInserted(nowSize, datas.size() - nowSize);
                } else {
                    fensAdapter.notifyDataSetChanged();
                }
            }else{
                // An empty page from a load-more changes nothing on screen.
                if (!isLoadMore) {
                    state_layout.showEmptyView("不要急，守护君正在来的路上");
                }
            }
        }else{
            // A non-ok result is treated like an empty first page, and the server's errorMsg is
            // also shown as a toast.
            if (!isLoadMore) {
                state_layout.showEmptyView("不要急，守护君正在来的路上");
            }
            ToastUtil.show(getContext(),response.getString("errorMsg"));
        }
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void setUserAttentionOnFail(String errorMsg) {
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void setUserAttentionOnSuccess(JSONObject response) {
        if(response.getString("result").equals("ok")){
            // The stored row's follow flag is inverted in place, and only that item is redrawn.
            fensAdapter.getItem(checkPostion).setIsFollowFans(!fensAdapter.getItem(checkPostion).isIsFollowFans());
            fensAdapter.notifyItemChanged(checkPostion);
        }else{
            ToastUtil.show(getContext(),response.getString("errorMsg"));
        }
    }


    /**
     * One LoadingView is created per fragment and reused for every later show.
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading() {
        // Does nothing if showLoading never ran.
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }
}
