/*
 * Shows a paged list of users for the user id and list type given in the arguments, with
 * SpringView pull-to-refresh and load-more, a StateLayout empty view, and a tag on each row that
 * sends a follow request. initData reads the arguments and sets up the refresh listener,
 * onViewCreated asks for page 0, and the getAttentionFans callbacks replace or append rows,
 * stamping each with the type the reply carries. page and isLoadMore are the shared paging state,
 * and a failed load-more steps page back so the same page is asked for again. checkPostion and
 * attentionPending tie a tap on a row's tag to its single outstanding follow request.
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
import com.calmenex.duoji.adapter.CollectFensAdapter;
import com.calmenex.duoji.entity.CollectFensBean;
import com.calmenex.duoji.mvp.base.BaseNewFragment;
import com.calmenex.duoji.mvp.controller.communityController.CollectFensController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.uiView.communityView.CollectFensView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class CollectFensFragment extends BaseNewFragment<CollectFensView, CollectFensController> implements View.OnClickListener, CollectFensView {


    @BindView(R.id.attentionfans_recycler)
    RecyclerView attentionfans_recycler;
    @BindView(R.id.state_layout)
    StateLayout state_layout;
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    private CollectFensAdapter fensAdapter;
    private String type;
    private int userId;
    private LoadingView loadingView;
    /**
     * False for the first load and refresh, so a reply replaces the rows; true after onLoadmore,
     * so a reply is appended.
     */
    private boolean isLoadMore = false;
    /**
     * Index of the page last requested, 10 users per page; onLoadmore advances it before the
     * request, and a failure during load-more steps it back.
     */
    private int page = 0;
    private List<CollectFensBean> datas = new ArrayList<>();
    /**
     * Index of the last tapped row. The attention response updates whatever row this holds when it
     * arrives, and further taps are ignored until that response arrives.
     */
    private int checkPostion = 0;
    /**
     * Set on a tag tap and cleared by both setUserAttention callbacks, on success or failure.
     */
    private boolean attentionPending = false;

    /**
     * A bundle is required, because initData reads TYPE and USER_ID from the arguments.
     */
    public static CollectFensFragment newInstance(Bundle bundle) {
        CollectFensFragment fragment = new CollectFensFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before initView and initData, which use the bound views and rootView.
        initFragment(R.layout.fragment_collect_fens, inflater);
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        attentionfans_recycler.setLayoutManager(linearLayoutManager);
        fensAdapter = new CollectFensAdapter(getContext(), datas);
        attentionfans_recycler.setAdapter(fensAdapter);
        // Only taps on a row's text_tag start a request, and only when none is pending; the row
        // index is saved for the reply.
        fensAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.text_tag && !attentionPending) {
                    checkPostion = position;
                    attentionPending = true;
                    attentionFens();
                }
            }
        });
    }

    //关注
    private void attentionFens() {
        CollectFensBean bean = fensAdapter.getItem(checkPostion);
        // Rows of type FANS send their current follow flag with the request; every other row sends
        // true.
        if (bean.getType().equals("FANS")) {
            presenter.setUserAttention(bean.getUserId(), bean.isIsFollowFans());
        } else {
            presenter.setUserAttention(bean.getUserId(), true);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        type = getArguments().getString("TYPE");
        userId = getArguments().getInt("USER_ID");
        initPtr();
        showLoading();
        // Paging starts at page 0 as a fresh load; the first request is sent in onViewCreated.
        page = 0;
        isLoadMore = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.getAttentionFans(type, page, 10, userId); //访问网络获取关注或者粉丝的数据
    }


    /**
     * 关注网络请求失败
     * @param data
     */
    @Override
    public void setUserAttentionOnFail(String data) {
        attentionPending = false;
        ToastUtil.show(getContext(), data);
    }

    /**
     * 关注网络请求成功
     * @param data
     */
    @Override
    public void setUserAttentionOnSuccess(JSONObject data) {  //取到: OK or ERROR
        attentionPending = false;
        if (data.getString("result").equals("ok")) { //如果取到是OK
            // On ok, an RxBus event is posted and the saved row is updated: a FANS row flips its
            // follow flag and is redrawn, any other row is removed, and the empty view appears
            // once no rows are left.
            RxBus.get().post("COMMUNITY_LIST", "userData");
            CollectFensBean bean = fensAdapter.getItem(checkPostion); //获取点击位置的Bean属性
            if (bean.getType().equals("FANS")) {
                bean.setIsFollowFans(!bean.isIsFollowFans());
                fensAdapter.notifyItemChanged(checkPostion);
            } else {
                fensAdapter.getData().remove(checkPostion);
                fensAdapter.notifyItemRemoved(checkPostion);
                if (fensAdapter.getData().size() == 0) {
                    state_layout.showEmptyView(R.string.no_collection_txt);
                }
            }
        } else {
            ToastUtil.show(getContext(), data.getString("errorMsg"));
        }
    }

    @Override
    public void getAttentionFansOnFail(String data, String fansType) {
        if (mRefresh != null) {
            mRefresh.onFinishFreshAndLoad();
        }
        hideLoading();
        // On a first load or refresh the empty view replaces the list; on a load-more the rows
        // stay and page is stepped back, so the next load-more asks for the same page.
        if (!isLoadMore) {
            if (fansType.equals("FANS")) {
                state_layout.showEmptyView(R.string.no_fans_txt);
            } else {
                state_layout.showEmptyView(R.string.no_collection_txt);
            }
        } else {
            page--;
        }
    }

    /**
     * 获取 关注 和 粉丝的网络请求成功后的方法
     * @param data
     * @param fansType ： 类型
     */
    @Override
    public void getAttentionFansOnSuccess(JSONObject data, String fansType) {
        if (mRefresh != null) {
            mRefresh.onFinishFreshAndLoad();
        }
        hideLoading();
        if (data.getString("result").equals("ok")) { //如果拿到: OK
            // The reply's fansType is written onto every parsed row, so later taps and replies can
            // branch on getType().
            if (data.getJSONObject("object").getJSONArray("userList") != null && data.getJSONObject("object").getJSONArray("userList").size() > 0) {
                state_layout.showContentView();
                List<CollectFensBean> ds = JSONArray.parseArray(data.getJSONObject("object").getJSONArray("userList").toJSONString(), CollectFensBean.class);
                for (CollectFensBean bean : ds) {
                    bean.setType(fansType);
                }
                // Example: with 10 rows shown, a load-more reply of 10 appends them and notifies
                // 10 inserted rows starting at index 10.
                if (!isLoadMore) {
                    fensAdapter.setNewData(ds);
                    fensAdapter.notifyDataSetChanged();
                } else {
                    int end = fensAdapter.getData().size();
                    fensAdapter.getData().addAll(ds);
                    fensAdapter.notifyItemRangeInserted(end, ds.size());
                }
            } else {
                // An empty page during a load-more changes nothing on screen, and page stays
                // advanced.
                if (!isLoadMore) {
                    if (fansType.equals("FANS")) {
                        state_layout.showEmptyView(R.string.no_fans_txt);
                    } else {
                        state_layout.showEmptyView(R.string.no_collection_txt);
                    }
                }
            }
        } else {
            if (!isLoadMore) {
                if (fansType.equals("FANS")) {
                    state_layout.showEmptyView(R.string.no_fans_txt);
                } else {
                    state_layout.showEmptyView(R.string.no_collection_txt);
                }
            } else {
                page--;
            }
            ToastUtil.show(getContext(), data.getString("errorMsg"));
        }
    }

    /**
     * Refresh restarts at page 0 and replaces the rows; load-more advances page before asking, so
     * the first load-more requests page 1.
     */
    private void initPtr() {
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isLoadMore = false;
                presenter.getAttentionFans(type, page, 10, userId);
            }

            @Override
            public void onLoadmore() {
                isLoadMore = true;
                page++;
                presenter.getAttentionFans(type, page, 10, userId);
            }
        });
        mRefresh.setHeader(new RefreshHeader(getContext()));
        mRefresh.setFooter(new LoadMoreFooter(getContext()));
    }

    private void showLoading() {
        if (loadingView == null)
            loadingView = new LoadingView(getActivity());
        loadingView.show();
    }

    private void hideLoading() {
        if (loadingView != null)
            loadingView.dimiss();
    }

    @Override
    public void onClick(View v) {
    }
}
