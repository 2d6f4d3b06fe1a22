/*
 * Shows community posts in a two-column staggered grid, ten per page, and keeps the list in step
 * with pull-to-refresh, load-more, search keywords and RxBus messages on the "COMMUNITY_LIST"
 * channel. Each list request goes through the list controller, and its reply comes back to
 * getCommunityListOnSuccess or getCommunityListOnFail. The fields page and isLoadMore, set before
 * each request, decide whether the reply replaces the shared data list or is appended to it. Like
 * and delete requests go through a like controller that is created only when first needed. The
 * list controller exists only after initView has run, so setSerachWord and refreshData must wait
 * for the view to be created.
 */
package com.calmenex.duoji.mvp.ui.fragment.mianFragment.community;

import android.os.Bundle;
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
import com.calmenex.duoji.mvp.controller.communityController.CommunityLikeController;
import com.calmenex.duoji.mvp.controller.communityController.CommunityListController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.SearchActivity;
import com.calmenex.duoji.mvp.ui.community.CommunityDetailNewActivity;
import com.calmenex.duoji.mvp.ui.community.ImageChoiceActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.ui.usercenter.community.UserCommunityActivity;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityLikeView;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityListView;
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

/**
 * Implements both view callback interfaces, so list, like and collect replies all arrive in this
 * one object and share its paging state.
 */
public class CommunityFindFragment extends BaseFragmentV4 implements View.OnClickListener, CommunityListView, CommunityLikeView {
    private RecyclerView rvEssay;
    private CommunityFindAdapter communityAdapter;
    private LoadingView loadingView;
    private RelativeLayout community_search;
    private CommunityListController listController;
    private CommunityLikeController likeController;
    private ImageView image_send;
    private SpringView mRefresh;
    /**
     * When true, a successful reply is appended and a failed one rolls page back; when false, a
     * reply replaces the list and a failure shows the empty view.
     */
    private boolean isLoadMore = false;
    /**
     * Zero-based page index sent with a page size of 10; load-more raises it before the request,
     * and a failed load-more lowers it again.
     */
    private int page = 0;

    /**
     * Adapter position of the post whose like request is in flight; setLikeOnSuccess reads it
     * back, so a second tap before the reply changes which item gets updated.
     */
    private int likePostion;

    /**
     * The same list instance is handed to the adapter, so adding to or clearing it changes what
     * the grid shows once it is notified.
     */
    private List<CommunityNewBean> data = new ArrayList<>();
    private String serachWord;

    private StateLayout state_layout;
    private Observable<String> observable = null;
    /**
     * Read from the IS_ME argument and passed unchanged with every list request.
     */
    private boolean isMe = false;
    /**
     * Decides whether tapping an item toggles its selection or opens the post detail.
     */
    private boolean isEdit = false;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Gathers the ids of the selected posts; with none selected it only shows a toast, otherwise
     * it sends them with setCollect(…, true), and setCollectOnSuccess then reloads the first page.
     */
    public void delete() {
        List<Integer> s_list = new ArrayList<>();
        for (CommunityNewBean beannow : communityAdapter.getData()) {
            if (beannow.isSelect()) {
                s_list.add(beannow.getId());
            }
        }
        if (s_list.size() == 0) {
            ToastUtil.show(R.string.please_select_deletepost_txt);
        } else {
            if (likeController == null) {
                likeController = new CommunityLikeController(this);
            }
            likeController.setCollect(s_list, true);
        }
    }

    /**
     * The bundle should carry KEYWORD and IS_ME, which initView reads from the arguments.
     */
    public static CommunityFindFragment newInstance(Bundle bundle) {
        CommunityFindFragment fragment = new CommunityFindFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Stores the keyword and reloads from page 0 in replace mode; listController must already
     * exist.
     */
    public void setSerachWord(String keyword) {
        serachWord = keyword;
        page = 0;
        isLoadMore = false;
        listController.getCommunityList(0, page, 10, keyword, isMe);

    }

    /**
     * Reloads page 0 with the stored keyword, replacing the current list.
     */
    public void refreshData() {
        page = 0;
        isLoadMore = false;
        listController.getCommunityList(0, page, 10, serachWord, isMe);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before initView looks up its views with $.
        setContentView(R.layout.fragment_community_find);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same observable that initView registered on this channel.
        RxBus.get().unregister("COMMUNITY_LIST", observable);
    }

    @Override
    protected void initView() {
        super.initView();
        // Arguments are read with no null check, so the fragment must be created with a bundle,
        // for example through newInstance.
        serachWord = getArguments().getString("KEYWORD");
        isMe = getArguments().getBoolean("IS_ME", false);

        rvEssay = (RecyclerView) $(R.id.fragment_discover_rv_essay);
        image_send = (ImageView) $(R.id.image_send);
        mRefresh = (SpringView) $(R.id.refresh_public_view);
        community_search = (RelativeLayout) $(R.id.community_search);
        state_layout = (StateLayout) $(R.id.state_layout);

        listController = new CommunityListController(this);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between the two columns to
        // fill gaps.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvEssay.setLayoutManager(manager);
        // Without an item animator, notifyItemChanged after a like redraws the cell in place with
        // no change animation.
        rvEssay.setItemAnimator(null);

        image_send.setOnClickListener(this);
        communityAdapter = new CommunityFindAdapter(getContext(), data);
        rvEssay.setAdapter(communityAdapter);
        // Called after listController and the adapter exist, because initPtr sends the first list
        // request.
        initPtr();
        community_search.setOnClickListener(this);
        // Both "refresh" and "reload" request the current page again with the current keyword;
        // neither resets page or isLoadMore, so the reply is merged in whichever mode the last
        // pull left set.
        observable = RxBus.get().register("COMMUNITY_LIST");
        observable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        switch (s) {
                            case "refresh":
                                if (listController != null) {
                                    listController.getCommunityList(0, page, 10, serachWord, isMe);
                                }
                                break;
                            case "reload":
                                if (listController != null) {
                                    listController.getCommunityList(0, page, 10, serachWord, isMe);
                                }
                                break;
                        }
                    }

                });
        communityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // The avatar and the user name both open the author's page; a like tap stores the
                // position first, because zan and setLikeOnSuccess read it from likePostion.
                switch (view.getId()) {
                    case R.id.item_essay_user_image:
                        UserCommunityActivity.start(getContext(), communityAdapter.getItem(i).getUserId());
                        break;
                    case R.id.item_username:
                        UserCommunityActivity.start(getContext(), communityAdapter.getItem(i).getUserId());
                        break;
                    case R.id.linear_zan:
                        likePostion = i;
                        zan();
                        break;
                }
            }
        });
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                CommunityDetailNewActivity.start(getContext(), communityAdapter.getItem(i).getId());
            }
        });

        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap flips the post's selected flag and redraws the whole grid;
                // outside edit mode it opens the detail page by post id.
                if (isEdit) {
                    if (communityAdapter.getItem(position).isSelect()) {
                        communityAdapter.getItem(position).setSelect(false);
                    } else {
                        communityAdapter.getItem(position).setSelect(true);
                    }
                    communityAdapter.notifyDataSetChanged();
                } else {
                    CommunityDetailNewActivity.start(getContext(), communityAdapter.getItem(position).getId());
                }
            }
        });
    }

    /**
     * Sends the post id and its current like state; the local flag and count change only when
     * setLikeOnSuccess gets an "ok" reply.
     */
    public void zan() {
        // The request goes out only when LoginUtil.checkLogin returns true.
        if (LoginUtil.checkLogin(getContext())) {
            if (likeController == null) {
                likeController = new CommunityLikeController(this);
            }
            likeController.setLike(communityAdapter.getItem(likePostion).getId(), communityAdapter.getItem(likePostion).isIsLike());
        }
    }

    private void initPtr() {
        // FOLLOW makes the header and footer move with the content as it is pulled.
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isLoadMore = false;
                listController.getCommunityList(0, page, 10, serachWord, isMe);
            }

            @Override
            public void onLoadmore() {
                isLoadMore = true;
                // The page is raised before the request; getCommunityListOnFail lowers it again if
                // the request fails.
                page++;
                listController.getCommunityList(0, page, 10, serachWord, isMe);
            }
        });
        mRefresh.setHeader(new RefreshHeader(getContext()));
        mRefresh.setFooter(new LoadMoreFooter(getContext()));
        // The first load starts here, in replace mode, with the loading overlay shown until a
        // reply arrives.
        page = 0;
        isLoadMore = false;
        listController.getCommunityList(0, page, 10, serachWord, isMe);
        showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_send:
                if (LoginUtil.checkLogin(getContext())) {
                    ImageChoiceActivity.start(getContext());
                }
                break;
            case R.id.community_search:
                SearchActivity.startActivity(getContext(), SearchActivity.TYPE_SEARCH_COMMUNITY);
                break;
        }
    }

    /**
     * One LoadingView is created on first use and reused after that; hideLoading does nothing if
     * it was never created.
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
    public void getCommunityListOnFail(String string) {
        ToastUtil.show(R.string.net_error);
        hideLoading();
        // For example, a load-more from page 1 sets page to 2; if that fails, page goes back to 1
        // so the next load-more asks for 2 again. A failed refresh shows the empty view instead.
        if (isLoadMore) {
            page--;
        } else {
            state_layout.showEmptyView();
        }
        // Ends the header or footer animation in both branches.
        mRefresh.onFinishFreshAndLoad();

    }

    @Override
    public void getCommunityListOnSuccess(JSONObject jsonObject) {
        hideLoading();
        mRefresh.onFinishFreshAndLoad();
        // Only an "ok" result touches the list; any other result shows the server's errorMsg.
        if (jsonObject.getString("result").equals("ok")) {
            List<CommunityNewBean> communityNewBeans;
            if (jsonObject.getJSONObject("object").getJSONArray("forumResponses") != null && jsonObject.getJSONObject("object").getJSONArray("forumResponses").size() > 0) {
                state_layout.showContentView();
                communityNewBeans = JSONArray.parseArray(jsonObject.getJSONObject("object").getJSONArray("forumResponses").toJSONString(), CommunityNewBean.class);
                if (isLoadMore) {
                    int lastSize = data.size();
                    data.addAll(communityNewBeans);
                    // With 10 items shown and 10 new ones, the insert is reported at position 10
                    // with a count of 10, so only the new cells are bound.
                    communityAdapter.notifyItemRangeInserted(lastSize, communityNewBeans.size());
                } else {
                    data.clear();
                    data.addAll(communityNewBeans);
                    communityAdapter.notifyDataSetChanged();
                }

            } else {
                // An empty page during load-more leaves the list as it is; an empty reply to a
                // refresh clears the list and shows the empty view.
                if (!isLoadMore) {
                    data.clear();
                    communityAdapter.getData().clear();
                    communityAdapter.notifyDataSetChanged();
                    state_layout.showEmptyView();
                }
            }
        } else {
            ToastUtil.show(getContext(), jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void setLikeOnFail(String string) {
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void setLikeOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            // Flips the like flag, then moves the count by one in the same direction: unliked with
            // 5 likes becomes liked with 6, and liked with 6 becomes unliked with 5.
            communityAdapter.getItem(likePostion).setIsLike(!communityAdapter.getItem(likePostion).isIsLike());
            if (communityAdapter.getItem(likePostion).isIsLike()) {
                communityAdapter.getItem(likePostion).setLikeCount(communityAdapter.getItem(likePostion).getLikeCount()
                        + 1);
            } else {
                communityAdapter.getItem(likePostion).setLikeCount(communityAdapter.getItem(likePostion).getLikeCount()-1);
            }
            communityAdapter.notifyItemChanged(likePostion);
        }
    }

    @Override
    public void setCollectOnFail(String error) {
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void setCollectOnSuccess(JSONObject result) {
        // After a successful delete the first page is reloaded in replace mode, so the removed
        // posts drop out of the grid.
        if (result.getString("result").equals("ok")) {
            page = 0;
            isLoadMore = false;
            listController.getCommunityList(0, page, 10, serachWord, isMe);
        } else {
            ToastUtil.show(getContext(), result.getString("errorMsg"));
        }
    }
}
