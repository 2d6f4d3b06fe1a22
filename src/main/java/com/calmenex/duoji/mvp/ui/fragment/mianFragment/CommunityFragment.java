/*
 * Shows the community feed as a two-column staggered grid with pull-to-refresh, load-more, a
 * flipping marquee of reward entries, and search and post buttons. Pull gestures and RxBus
 * "COMMUNITY_LIST" messages set page and isLoadMore, then call CommunityListController. A
 * successful response is handed to DataService, and the parsed list arrives back in dataEvent over
 * EventBus, which appends or replaces data. Likes change the tapped bean at once and undo the
 * change when the request fails. RewardListController fills the marquee.
 */
package com.calmenex.duoji.mvp.ui.fragment.mianFragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.CommunityNewAdapter;
import com.calmenex.duoji.adapter.NoticeCommunity;
import com.calmenex.duoji.entity.CommunityBean;
import com.calmenex.duoji.entity.RewardBean;
import com.calmenex.duoji.mvp.controller.communityController.CommunityLikeController;
import com.calmenex.duoji.mvp.controller.communityController.CommunityListController;
import com.calmenex.duoji.mvp.controller.communityController.RewardListController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.activity.SearchActivity;
import com.calmenex.duoji.mvp.ui.community.CommunityDetailActivity;
import com.calmenex.duoji.mvp.ui.community.ImageChoiceActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityLikeView;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityListView;
import com.calmenex.duoji.mvp.uiView.communityView.RewardListView;
import com.calmenex.duoji.mvp.uiView.shequView.ShequZanView;
import com.calmenex.duoji.service.DataService;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.calmenex.duoji.widgets.marquee.MarqueeFactory;
import com.calmenex.duoji.widgets.marquee.MarqueeView;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CommunityFragment extends BaseFragmentV4 implements View.OnClickListener, ShequZanView, CommunityListView, CommunityNewAdapter.ItemCommunityListListener, CommunityLikeView, RewardListView {

    private RecyclerView rvEssay;

    /**
     * Set only by a cast in onCreateViewLazy, so the fragment must be hosted by MainActivity or
     * that cast throws.
     */
    private MainActivity activity;
    private ImageView image_send;
    private CommunityNewAdapter communityAdapter;

    //处理有内容帮存在  的标志位
    private boolean isLoadMore = false;
    //请求页数的标志位
    private int PAGE_COUNT = 0;
    private int mTempPageCount = 1;
    /**
     * Zero-based page index. Refresh resets it to 0 and load-more increments it; the RxBus reload
     * re-requests whatever value it holds at that moment.
     */
    private int page = 0;

    private SpringView mRefresh;

    private LoadingView loadingView;

    private CommunityListController listController;
    private List<CommunityBean> data = new ArrayList<>();
    private CommunityLikeController likeController;
    /**
     * Only the most recent like tap is tracked: a second tap before the first response overwrites
     * both fields, so callbacks redraw or roll back the later item.
     */
    private int likePostion;
    private CommunityBean likeBean;
    private RewardListController rewardListController;
    private List<RewardBean> datas = new ArrayList<>();
    /**
     * The same instance must reach RxBus.unregister in onDestroy, so it is kept rather than used
     * only inline.
     */
    private Observable<String> observable = null;
    private RelativeLayout community_search;

    /**
     * 轮播条
     */
    private MarqueeView marquee_title;

    private MarqueeFactory<TextView, RewardBean> marqueeFactory2;


    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    /**
     * Builds views before initData; initView already sends the first list and reward requests.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_community);
        activity = (MainActivity) getActivity();
        initView();
        initData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("COMMUNITY_LIST",observable);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        super.initView();
        rvEssay = (RecyclerView) $(R.id.fragment_discover_rv_essay);
        image_send = (ImageView) $(R.id.image_send);
        marquee_title= (MarqueeView) $(R.id.marquee_title);
        mRefresh=(SpringView)$(R.id.refresh_public_view);
        community_search= (RelativeLayout) $(R.id.community_search);

        listController = new CommunityListController(this);
        /*打赏列表 获取*/
        rewardListController=new RewardListController(this);
        // The marquee starts empty and is filled by getRewardListOnSuccess when this request
        // returns.
        rewardListController.getRewardList();

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //解决 图片交替的问题
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvEssay.setLayoutManager(staggeredGridLayoutManager);
        // With no item animator, notifyItemChanged after a like redraws the cell without a change
        // animation.
        rvEssay.setItemAnimator(null);
        image_send.setOnClickListener(this);
        // The adapter is given this same data list, so every change to data below is followed by a
        // notify call.
        communityAdapter = new CommunityNewAdapter(data, this);
        rvEssay.setAdapter(communityAdapter);

        initPtr();


        //初始化轮播条
        marqueeFactory2 = new NoticeCommunity(getContext());
        marqueeFactory2.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<TextView, RewardBean>() {
            @Override
            public void onItemClickListener(MarqueeFactory.ViewHolder<TextView, RewardBean> holder) {
                //点击轮播条事件，生成对应二级页面
                CommunityDetailActivity.start(getContext(), holder.data.getCommunityId());
            }
        });
        marquee_title.setMarqueeFactory(marqueeFactory2);
        marquee_title.startFlipping();
        community_search.setOnClickListener(this);
        observable=RxBus.get().register("COMMUNITY_LIST");
        // "refresh" goes back to page 0 in replace mode; "reload" re-requests the current page. dataEvent then
        // appends or replaces according to whatever isLoadMore the last pull left behind.
        observable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        switch (s) {
                            case "refresh":
                                page = 0;
                                isLoadMore = false;
                                if(listController!=null)
                                    listController.getCommunityList(0, page, 10);
                                break;
                            case "reload":
                                if(listController!=null)
                                    listController.getCommunityList(0, page, 10);
                                break;
                         default:   break;
                        }
                    }
                });

    }

    /**
     * 下拉刷新
     */
    private void initPtr() {
        // Guarded because registering the same subscriber twice with EventBus throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh also reloads the reward list, so the marquee updates with the feed.
                page = 0;
                isLoadMore = false;
                listController.getCommunityList(0, page, 10);
                rewardListController.getRewardList();
            }

            @Override
            public void onLoadmore() {
                // page is raised before the request; each failure or empty path in the callbacks
                // lowers it again, e.g. page 2 asks for 3 and falls back to 2 if 3 fails.
                isLoadMore = true;
                page++;
                listController.getCommunityList(0, page, 10);
            }
        });
        mRefresh.setHeader(new RefreshHeader(getContext()));
        mRefresh.setFooter(new LoadMoreFooter(getContext()));
        // Initial load: page 0 in replace mode with the full-screen loader, which dataEvent or a
        // failure callback later hides.
        page = 0;
        isLoadMore = false;
        listController.getCommunityList(0, page, 10);
        showLoading();
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void itemOnclick(CommunityBean communityBean) {
        // Opens the detail page by the bean's id; the marquee click uses the reward's community id
        // instead.
        CommunityDetailActivity.start(getContext(), communityBean.getId());
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Flipping follows the lazy start and stop callbacks so the marquee does not run while the
        // fragment is not visible.
        marquee_title.startFlipping();
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        marquee_title.stopFlipping();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.community_search:
                SearchActivity.startActivity(getContext(),SearchActivity.TYPE_SEARCH_COMMUNITY);
               break;
            case R.id.image_send:
                // Posting needs a logged-in user; checkLogin decides, and nothing starts when it
                // returns false.
                if (LoginUtil.checkLogin(getContext())) {
                    ImageChoiceActivity.start(getContext());
                }
                break;
           default:     break;
        }
    }

    /*显示数据加载动画*/

    private void showLoading() {
        // The loader is created on first use and reused after that.
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    /*隐藏数据加载动画*/

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }


    @Override
    public void getCommunityListOnFail(String s) {
        // Only load-more undoes its page step; a refresh already sits at page 0.
        if (isLoadMore) page--;
        hideLoading();
        mRefresh.onFinishFreshAndLoad();
    }

    @Override
    public void getCommunityListOnSuccess(JSONObject result) {
        if (result.getString("result").equals("ok")) {
            Log.e("getCommunityListOnSuccess", result.toJSONString());
            // On success the loader and refresh spinner stay up; they are cleared in dataEvent
            // once DataService hands the parsed list back.
            if (result.getJSONObject("object").getJSONArray("newCommunitys") != null && result.getJSONObject("object").getJSONArray("newCommunitys").size() > 0) {
                DataService.startService(getContext(), JSONArray.parseArray(result.getJSONObject("object").getJSONArray("newCommunitys").toJSONString(), CommunityBean.class), 1);
            } else {
                // An empty page means nothing more to load; page drops back so the next pull asks
                // for the same page again.
                if (isLoadMore) page--;
                hideLoading();
                mRefresh.onFinishFreshAndLoad();
            }
        } else {
            if (isLoadMore) page--;
            hideLoading();
            mRefresh.onFinishFreshAndLoad();
            // Any result other than "ok" shows the server's errorMsg after the same rollback.
            ToastUtil.show(getContext(), result.getString("errorMsg"));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataEvent(List<CommunityBean> mEntityList) {

        // The list must hold at least one item, since its first item's subtype decides whether it
        // is handled; subtype 1 matches the 1 passed to DataService.
        if (mEntityList.get(0).getSubtype() == 1) {
            hideLoading();
            mRefresh.onFinishFreshAndLoad();

            // Reads the flag at arrival time, so a reply follows whichever pull ran last. Example:
            // 10 items shown and 10 arrive, so startPosition is 10 and rows 10 to 19 are inserted.
            if (this.isLoadMore) {
                int startPosition = data.size();

                data.addAll(mEntityList);
                communityAdapter.notifyItemRangeInserted(startPosition, mEntityList.size());
            } else {
                hideLoading();
                // Replace mode drops every old item, so a refresh never keeps stale rows.
                data.clear();
                data.addAll(mEntityList);
                communityAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * The request sends the toggled state. The count and flag are then changed locally before any
     * response arrives. Example: liked with 5 likes sends false, and the count becomes 4. On
     * failure a toast is shown and the local change is undone.
     */
    @Override
    public void itemCommunityLikeOnClick(CommunityBean communityBean, int position) {
        if (likeController == null)
            likeController = new CommunityLikeController(this);

        likePostion = position;
        likeBean = communityBean;
        likeController.setLike(communityBean.getId(), !communityBean.isLikeCommunity());
        if (communityBean.isLikeCommunity()) {
            communityBean.setLikeCount(communityBean.getLikeCount() - 1);
        } else {
            communityBean.setLikeCount(communityBean.getLikeCount() + 1);
        }
        communityBean.setLikeCommunity(!communityBean.isLikeCommunity());
    }

    @Override
    public void itemCommunityCancelLikeOnClick(CommunityBean communityBean, int position) {
        if (likeController == null)
            likeController = new CommunityLikeController(this);

        likePostion = position;
        likeBean = communityBean;
        // Same optimistic toggle as itemCommunityLikeOnClick: the request carries the new state
        // and the bean changes before any reply.
        likeController.setLike(communityBean.getId(), !communityBean.isLikeCommunity());
        if (communityBean.isLikeCommunity()) {
            communityBean.setLikeCount(communityBean.getLikeCount() - 1);
        } else {
            communityBean.setLikeCount(communityBean.getLikeCount() + 1);
        }
        communityBean.setLikeCommunity(!communityBean.isLikeCommunity());
    }

    @Override
    public void setLikeOnFail(String s) {
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
        if (likeBean != null) {
            // Reverses the optimistic change using the flag as it now stands. Example: liked with
            // 5 became unliked with 4; here the flag is false, so the count becomes 5 and the flag
            // true again.
            likeBean.setLikeCount(likeBean.isLikeCommunity() ? likeBean.getLikeCount() - 1 : likeBean.getLikeCount() + 1);
            likeBean.setLikeCommunity(!likeBean.isLikeCommunity());
            communityAdapter.notifyItemChanged(likePostion);
        }
    }

    @Override
    public void setLikeOnSuccess(JSONObject result) {
        if (result.getString("result").equals("ok")) {
            // The bean was already changed at tap time; this only redraws it. A reply other than
            // "ok" leaves the local change in place without a redraw.
            communityAdapter.notifyItemChanged(likePostion);
        }
    }

    @Override
    public void setZanOnFail(String s) {

    }

    @Override
    public void setZanOnSuccess(JSONObject result) {

    }

    @Override
    public void setCollectOnFail(String s) {

    }

    @Override
    public void setCollectOnSuccess(JSONObject result) {

    }

    @Override
    public void getRewardListOnFail(String error) {
        // Failure only shows a toast; the marquee keeps whatever entries it had.
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void getRewardListOnSuccess(JSONObject result) {
     if(result.getString("result").equals("ok")){
         // The old list is emptied and then replaced by the parsed list, which resetData passes to
         // the marquee factory.
         datas.clear();
         datas = JSONArray.parseArray(result.getJSONObject("object").getJSONArray("reward").toJSONString(), RewardBean.class);
         marqueeFactory2.resetData(datas);

     }
    }



}
