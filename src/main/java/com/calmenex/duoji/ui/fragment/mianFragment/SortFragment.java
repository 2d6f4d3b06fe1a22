/*
 * Main category screen: a vertical index list of top-level categories next to a pager with one
 * SortContentFragment per category. initData shows a loading view and asks SortIndexController for
 * the index. On success it builds both the index adapter and the pages in the same order, so
 * tapping index row i shows page i. Each lazy resume re-fetches the hot search word through
 * SerachController. An RxBus "MESSAGE_NOTIFA" subscription made in initView toggles the unread
 * dot, and onDestroy unregisters it.
 */
package com.calmenex.duoji.ui.fragment.mianFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SortIndexAdapter;
import com.calmenex.duoji.controller.homeController.SerachController;
import com.calmenex.duoji.controller.sortController.SortIndexController;
import com.calmenex.duoji.entity.SortIndexEntity;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.activity.InfoActivity;
import com.calmenex.duoji.ui.activity.SearchActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.customView.NoAlphaItemAnimator;
import com.calmenex.duoji.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.ui.usercenter.MessageCentorActivity;
import com.calmenex.duoji.uiView.homeView.SerachView;
import com.calmenex.duoji.uiView.sortView.SortIndexView;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Description：分类
 */
public class SortFragment extends BaseFragmentV4 implements View.OnClickListener, SortIndexAdapter.ItemSortIndexListener, SortIndexView, SerachView {

    private RecyclerView rvSortIndex;

    /**
     * Pages change only from index clicks because swiping is disabled in initView.
     */
    private SViewPager svpSortContent;

    private LoadingView loadingView;

    private SortIndexController sortIndexController;

    private TextView text_hot_word;

    private ImageView image_red;

    /**
     * Set in initView and used in onResumeLazy, so onResumeLazy needs initView to have run first.
     */
    private SerachController serachController;
    /**
     * The same instance registered in initView must be passed to unregister in onDestroy.
     */
    private Observable<Integer> messageObservable = null;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_sort);
        initView();
        initData();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Refetched on every lazy resume so the search hint stays current.
        serachController.getHotWord();
    }

    protected void initView() {
        super.initView();
        $(R.id.sort_topbar_rl_search).setOnClickListener(this);
        $(R.id.sort_topbar_rb_message).setOnClickListener(this);
        $(R.id.sort_rb_sign).setOnClickListener(this);
        svpSortContent = $(R.id.fragment_sort_viewpager_content);
        text_hot_word = $(R.id.text_hot_word);
        image_red = $(R.id.image_red);
        svpSortContent.setCanScroll(false);
        // Keeps up to ten pages on each side of the current one alive, so switching between
        // categories rarely recreates a content page.
        svpSortContent.setOffscreenPageLimit(10);
        rvSortIndex = $(R.id.fragment_sort_rv_sort_index);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSortIndex.setLayoutManager(mLayoutManager);
        serachController = new SerachController(this);
        messageObservable = RxBus.get().register("MESSAGE_NOTIFA");
        messageObservable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer s) {
                        // A count above zero shows the red dot; zero or a negative count hides it.
                        if (s > 0) {
                            image_red.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            image_red.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("MESSAGE_NOTIFA", messageObservable);
    }

    protected void initData() {
        super.initData();
        // The loading view is hidden by either index callback, or by an index click.
        showLoading();
        sortIndexController = new SortIndexController(this);
        sortIndexController.getSortIndex();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sort_rb_sign:
                // Opens only when LoginUtil.checkLogin returns true. Search, below, opens without
                // this check.
                if (LoginUtil.checkLogin(getContext())) {
                    InfoActivity.startActivity(getActivity(), 37);
                }
                break;
            case R.id.sort_topbar_rl_search:
                SearchActivity.startActivity(getActivity(), 1);
                break;
            case R.id.sort_topbar_rb_message:
                if (LoginUtil.checkLogin(getContext())) {
                    MessageCentorActivity.start(getContext());
                }
                break;
        }
    }

    @Override
    public void itemSortIndexClick(int sortId, int position) {
        // Also dismisses the loading view in case it is still showing when the user picks a
        // category.
        hideLoading();
        Log.d("[main sort index on click]: " + position);
        // Switches only if the pager has that page. With five categories, position 5 is ignored.
        // Passing false jumps without a scroll animation.
        if (svpSortContent.getAdapter().getCount() > position) {
            svpSortContent.setCurrentItem(position, false);
        }
    }

    @Override
    public void getSortIndexOnFail(String message) {
        Log.e("chqu", message);
        hideLoading();
        // The raw message is only logged; the user sees the generic net_error text.
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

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
    public void getSortIndexOnSuccess(JSONObject data) {
        hideLoading();
        // Anything other than result "ok" shows the server's errorMsg. An "ok" with a missing or
        // empty object array changes nothing.
        if (data.getString("result").equals("ok")) {
            if (data.getJSONArray("object") != null && data.getJSONArray("object").size() > 0) {
                // The object array is serialized back to a string and parsed into SortIndexEntity
                // objects.
                List<SortIndexEntity> list = JSONArray.parseArray(data.getJSONArray("object").toJSONString(), SortIndexEntity.class);
                // 添加数据
                SortIndexAdapter sortIndexAdapter = new SortIndexAdapter(list, this);
                rvSortIndex.setItemAnimator(new NoAlphaItemAnimator());
                rvSortIndex.setAdapter(sortIndexAdapter);
                List<Fragment> fragmentList = new ArrayList<>();
                // Builds one page per category in list order, which keeps index position i and
                // page i matched.
                for (int i = 0; i < list.size(); i++) {
                    fragmentList.add(SortContentFragment.newInstance(list.get(i)));
                }
                // Uses the child fragment manager because the pages live inside this fragment.
                svpSortContent.setAdapter(new SortContentAdapter(getChildFragmentManager(), fragmentList));
            }
        } else {
            ToastUtil.show(getContext(), data.getString("errorMsg"));
        }
    }

    /**
     * Serves the pre-built fragments by position rather than creating new ones on demand.
     */
    class SortContentAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public SortContentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list gives a pager with zero pages.
            return fragments != null ? fragments.size() : 0;
        }

    }

    @Override
    public void getHotWordOnSuccess(JSONObject data) {
        if (data.getString("result").equals("ok")) {
            // The hint text changes only when object.hot exists; otherwise the previous text
            // stays.
            if (data.getJSONObject("object").getJSONObject("hot") != null) {
                text_hot_word.setText(data.getJSONObject("object").getJSONObject("hot").getString("word"));
            }
        } else {
            ToastUtil.show(getContext(), data.getString("errorMsg"));
        }
    }

    @Override
    public void getKeyWordOnSuccess(JSONObject data) {

    }

    /**
     * Hot-word failures, like keyword results and failures, are ignored, and the hint keeps its
     * last value.
     */
    @Override
    public void getHotWordOnFail(String error) {

    }

    @Override
    public void getKeyWordOnFail(String error) {

    }
}
