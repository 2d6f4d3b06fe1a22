/*
 * Shows the user's collected community posts in a two-column staggered grid, requesting them page
 * by page through the presenter's getCommunityMyCollect and rendering the answer in
 * getCommunityListOnSuccess or getCommunityListOnFail. The fields page and isLoadMore are shared
 * between every request site and these callbacks: pull-to-refresh, the COMMUNITY_LIST bus event, a
 * new search word and a successful delete set page to 0 and isLoadMore to false so the response
 * replaces the list, while load-more bumps page and sets isLoadMore so the response is appended.
 * In edit mode, taps toggle selection flags and delete() sends the selected ids to setCollect
 * after confirmation. Likes go through zan and setLikeOnSuccess, keyed by likePostion.
 */
package com.calmenex.duoji.mvp.ui.usercenter.favorites;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.CommunityFindAdapter;
import com.calmenex.duoji.entity.CommunityNewBean;
import com.calmenex.duoji.mvp.base.BaseLazyFragment;
import com.calmenex.duoji.mvp.controller.communityController.CommunityCollectController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.SearchActivity;
import com.calmenex.duoji.mvp.ui.community.CommunityDetailNewActivity;
import com.calmenex.duoji.mvp.ui.community.ImageChoiceActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityCollectView;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CommunityCollectFragment extends BaseLazyFragment<CommunityCollectView, CommunityCollectController> implements View.OnClickListener, CommunityCollectView {

    private RecyclerView rvEssay;
    private ImageView image_send;
    /**
     * True while the latest request is a load-more; the list callbacks read it to choose append or
     * replace, and to roll page back on failure.
     */
    private boolean isLoadMore = false;
    private LoadingView loadingView;

    /**
     * 分页
     */
    private int page = 0;

    /**
     * Index of the item whose like button was last tapped, read again when the like response
     * arrives.
     */
    private int likePostion;
    private RelativeLayout community_search;
    private SpringView mRefresh;
    private CommunityFindAdapter communityAdapter;
    /**
     * Handed to the adapter at construction; the list callbacks change this list and then notify
     * the adapter.
     */
    private List<CommunityNewBean> data = new ArrayList<>();
    private StateLayout state_layout;

    private String serachWord;
    /**
     * Kept so onDestroy can unregister the same subscription from the bus.
     */
    private Observable<String> observable = null;

    private boolean isMe = false;

    /**
     * Selection mode: item taps toggle a select flag instead of opening the post.
     */
    private boolean isEdit = false;

    /**
     * Leaving edit mode clears every item's select flag so old choices don't carry into the next
     * edit session; entering keeps flags as they are. Before initView has built the adapter, only
     * the flag is stored.
     */
    public void setEdit(boolean edit) {
        this.isEdit = edit;
        if (communityAdapter == null) {
            return;
        }
        if (isEdit == false) {
            for (CommunityNewBean bean : communityAdapter.getData()) {
                bean.setSelect(false);
            }
        }
        communityAdapter.notifyDataSetChanged();
    }

    /**
     * Gathers the ids of selected posts; with none selected it shows a toast and stops. The dialog
     * is not cancelable, so only its two buttons close it, and OK passes the ids to setCollect,
     * whose success callback reloads page 0.
     */
    public void delete() {
        List<Integer> ids = new ArrayList<>();
        for (CommunityNewBean bean : communityAdapter.getData()) {
            if (bean.isSelect()) {
                ids.add(bean.getId());
            }
        }
        if (ids.size() == 0) {
            ToastUtil.show(R.string.please_select_deletepost_txt);
            return;
        }
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.confirm_delete_selec_note_txt)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        presenter.setCollect(ids, true);
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
    }

    /**
     * The bundle is read in initView for the KEYWORD and IS_ME keys.
     */
    public static CommunityCollectFragment newInstance(Bundle bundle) {
        CommunityCollectFragment pageFragment = new CommunityCollectFragment();
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    /**
     * Stores the word and restarts at page 0 in replace mode; it calls the presenter, so it needs
     * the presenter to exist already.
     */
    public void setSerachWord(String serachWord) {
        this.serachWord = serachWord;
        page = 0;
        isLoadMore = false;
        presenter.getCommunityMyCollect(page);
    }

    @Override
    protected void onCreateViewLazy(@Nullable Bundle saveInstanceState) {
        super.onCreateViewLazy(saveInstanceState);
        // The layout must be set before initView, which looks up views in it.
        setContentView(R.layout.fragment_community_find);

        initView();
        initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching this fragment after it is destroyed.
        RxBus.get().unregister("COMMUNITY_LIST", observable);
    }

    @Override
    protected void initView() {
        super.initView();
        // getArguments is read without a null check, so the fragment is expected to be created
        // through newInstance.
        serachWord =  getArguments().getString("KEYWORD");
        isMe = getArguments().getBoolean("IS_ME", false);
        rvEssay = (RecyclerView) $(R.id.fragment_discover_rv_essay);
        image_send = (ImageView) $(R.id.image_send);
        mRefresh = (SpringView) $(R.id.refresh_public_view);
        state_layout = (StateLayout) $(R.id.state_layout);
        community_search= (RelativeLayout) $(R.id.community_search);
        // Two vertical columns; GAP_HANDLING_NONE keeps items from being moved around to fill
        // column gaps.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvEssay.setLayoutManager(manager);
        //禁止列表刷新时的默认动画  此处防止列表闪烁
        rvEssay.setItemAnimator(null);

        image_send.setOnClickListener(this);

        communityAdapter = new CommunityFindAdapter(getContext(), data);
        rvEssay.setAdapter(communityAdapter);
        community_search.setOnClickListener(this);
        // Listens on the COMMUNITY_LIST channel; strings other than refresh and reload fall
        // through to default and are ignored.
        observable = RxBus.get().register("COMMUNITY_LIST");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                //刷新
                switch (s) {
                    // "refresh" restarts paging at page 0. "reload" re-requests the current page
                    // without resetting page or isLoadMore, so its response is appended or replaces
                    // the list according to the last request's mode.
                    case "refresh":
                        if (presenter != null) {
                            page = 0;
                            isLoadMore = false;
                            presenter.getCommunityMyCollect(page);
                        }
                        break;
                    case "reload":
                        if (presenter != null) {
                            presenter.getCommunityMyCollect(page);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        communityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the like button's child click is handled; the tapped position is stored
                    // before zan reads it.
                    case R.id.linear_zan:
                        likePostion = position;
                        zan();
                        break;
                }
            }
        });
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityDetailNewActivity.start(getContext(), communityAdapter.getItem(position).getId());
            }
        });
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap flips the item's select flag and redraws; otherwise it opens
                // the post detail with the post id.
                if (isEdit) {
                    if (communityAdapter.getItem(position).isSelect())
                        communityAdapter.getItem(position).setSelect(false);
                    else communityAdapter.getItem(position).setSelect(true);
                    communityAdapter.notifyDataSetChanged();
                } else {
                    CommunityDetailNewActivity.start(getContext(), communityAdapter.getItem(position).getId());
                }

            }
        });
    }


    /**
     * likePostion is captured at click time and reused in setLikeOnSuccess. The request is sent
     * only when LoginUtil.checkLogin returns true, and it passes the post id and its current like
     * state.
     */
    public void zan() {
        if (LoginUtil.checkLogin(getContext())) {
            presenter.setLike(communityAdapter.getItem(likePostion).getId(), communityAdapter.getItem(likePostion).isIsLike());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wiring the refresh view here also sends the first page request.
        initPtr();
    }

    private void initPtr() {
        // Refresh resets to page 0 in replace mode; load-more raises page before requesting, so
        // from page 2 it asks for page 3, and a failed answer brings page back to 2 so the next
        // pull asks for page 3 again.
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isLoadMore = false;
                presenter.getCommunityMyCollect(page);
            }

            @Override
            public void onLoadmore() {
                isLoadMore = true;
                page++;
                presenter.getCommunityMyCollect(page);
            }
        });
        mRefresh.setHeader(new RefreshHeader(getContext()));
        mRefresh.setFooter(new LoadMoreFooter(getContext()));
        // The first load always starts at page 0 in replace mode and shows the blocking loading
        // view until a list callback hides it.
        page = 0;
        isLoadMore = false;
        presenter.getCommunityMyCollect(page);
        showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //搜索页面
            case R.id.community_search:
                SearchActivity.startActivity(getContext(),SearchActivity.TYPE_SEARCH_COMMUNITY);
                break;
            case R.id.image_send:
                //检查是否登陆
                if (LoginUtil.checkLogin(getContext())) {
                    //进入发布页面
                    ImageChoiceActivity.start(getContext());
                }
                break;
        }
    }

    /**
     * The loading view is created once on first use and then reused.
     */
    private void showLoading() {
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
    public void getCommunityListOnFail(String msg) {
        ToastUtil.show(R.string.net_error);
        hideLoading();
        mRefresh.onFinishFreshAndLoad();
        if (!isLoadMore) {
            state_layout.showEmptyView(R.string.warning_no_collect_txt);
        } else {
            page--;
        }
    }

    @Override
    public void getCommunityListOnSuccess(JSONObject response) {
        hideLoading();
        mRefresh.onFinishFreshAndLoad();
        if (response.getString("result").equals("ok")) {
            // The response is expected to carry an "object" member whenever result is "ok".
            if (response.getJSONObject("object").getJSONArray("collectList") != null &&
                    response.getJSONObject("object").getJSONArray("collectList").size() > 0) {
                List<CommunityNewBean> list = JSONArray.parseArray(response.getJSONObject("object").getJSONArray("collectList").toJSONString(), CommunityNewBean.class);
                state_layout.showContentView();
                if (isLoadMore) {
                    int start = data.size();
                    data.addAll(list);
                    communityAdapter.notifyItemRangeInserted(start, list.size());
                } else {
                    data.clear();
                    data.addAll(list);
                    communityAdapter.notifyDataSetChanged();
                }
            } else {
                // An empty list in replace mode clears both lists and shows the empty view; in
                // load-more mode nothing changes.
                if (!isLoadMore) {
                    data.clear();
                    communityAdapter.getData().clear();
                    communityAdapter.notifyDataSetChanged();
                    state_layout.showEmptyView(R.string.warning_no_collect_txt);
                    return;
                }
            }
        } else {
            // A non-ok result is handled like a network failure, then the server's errorMsg is
            // shown.
            if (!isLoadMore) {
                state_layout.showEmptyView(R.string.warning_no_collect_txt);
            } else {
                page--;
            }
            ToastUtil.show(CommunityCollectFragment.this.getContext(), response.getString("errorMsg"));
        }
    }

    @Override
    public void setLikeOnFail(String msg) {
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void setLikeOnSuccess(JSONObject response) {
        // On "ok" the like flag is flipped locally and the count moved by one, so an unliked post
        // at 5 becomes liked at 6; only that row is redrawn. Other results are ignored.
        if (response.getString("result").equals("ok")) {
            communityAdapter.getItem(likePostion).setIsLike(!communityAdapter.getItem(likePostion).isIsLike());
            if (communityAdapter.getItem(likePostion).isIsLike())
                communityAdapter.getItem(likePostion).setLikeCount(communityAdapter.getItem(likePostion).getLikeCount() + 1);
            else
                communityAdapter.getItem(likePostion).setLikeCount(communityAdapter.getItem(likePostion).getLikeCount() - 1);
            communityAdapter.notifyItemChanged(likePostion);
        }
    }

    @Override
    public void setCollectOnFail(String msg) {
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void setCollectOnSuccess(JSONObject response) {
        // After a delete, the list reloads from page 0 in replace mode, so the removed posts drop
        // out of the grid.
        if (response.getString("result").equals("ok")) {
            page = 0;
            isLoadMore = false;
            presenter.getCommunityMyCollect(page);
        } else {
            ToastUtil.show(CommunityCollectFragment.this.getContext(), response.getString("errorMsg"));
        }
    }
}
