/*
 * Shows the product category screen as a vertical index list beside a pager that holds one
 * SortContentFragment per category. initData shows the loading overlay and asks
 * SortIndexController for the index, sending the version saved last time. The success and failure
 * callbacks both end in setUI, fed either with the fresh list or with the "SORT_DATA" text cached
 * in DvSharedPreferences. Clicking index item i calls itemSortIndexClick, which jumps the pager to
 * page i. Each lazy resume asks SerachController for a hot word to show in the top bar.
 */
package com.calmenex.duoji.mvp.ui.fragment.mianFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dv.Utils.DvSharedPreferences;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SortIndexAdapter;
import com.calmenex.duoji.entity.SortIndexEntity;
import com.calmenex.duoji.mvp.controller.homeController.SerachController;
import com.calmenex.duoji.mvp.controller.sortController.SortIndexController;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.activity.SearchActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.customView.NoAlphaItemAnimator;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.ui.usercenter.message.MessageCentorActivity;
import com.calmenex.duoji.mvp.uiView.homeView.SerachView;
import com.calmenex.duoji.mvp.uiView.sortView.SortIndexView;
import com.calmenex.duoji.utils.Html5Api;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class SortFragment extends BaseFragmentV4 implements View.OnClickListener, SortIndexAdapter.ItemSortIndexListener, SortIndexView, SerachView {
    private TextView text_hot_word;
    private RecyclerView rvSortIndex;

    private SViewPager svpSortContent;

    private SortIndexController sortIndexController;
    private LoadingView loadingView;
    private SerachController serachController;
    private MainActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity; any other activity makes this cast throw
        // ClassCastException.
        activity = (MainActivity) getActivity();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before initView, because the $ lookups there search it. initView
        // must run before initData, because the index callbacks use rvSortIndex and
        // svpSortContent.
        setContentView(R.layout.fragment_sort);
        initView();
        initData();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // The reply arrives later in getHotWordOnSuccess or getHotWordOnFail.
        serachController.getHotWord();
    }

    @Override
    protected void initView() {
        super.initView();
        $(R.id.home_topbar_rl_search).setOnClickListener(this);

        svpSortContent = (SViewPager) $(R.id.fragment_sort_viewpager_content);
        text_hot_word = (TextView) $(R.id.text_hot_word);
        // With scrolling off, the user cannot swipe between pages, so the page changes only
        // through itemSortIndexClick.
        svpSortContent.setCanScroll(false);
        // Pages within ten positions of the current one stay alive instead of being destroyed and
        // rebuilt when the user jumps between categories.
        svpSortContent.setOffscreenPageLimit(10);

        rvSortIndex = (RecyclerView) $(R.id.fragment_sort_rv_sort_index);
        LinearLayoutManager layoutManagerTab = new LinearLayoutManager(getActivity());
        layoutManagerTab.setOrientation(LinearLayoutManager.VERTICAL);
        rvSortIndex.setLayoutManager(layoutManagerTab);
        // The controller is created here because onResumeLazy calls it.
        serachController = new SerachController(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        showLoading();
        sortIndexController = new SortIndexController(this);
        // The version stored by getSortIndexOnSuccess is sent back; before any successful load it
        // is the empty string.
        sortIndexController.getSortIndex(DvSharedPreferences.getString("SORT_DATA_VERSION", ""));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_topbar_rl_search:
                SearchActivity.startActivity(getActivity(), SearchActivity.TYPE_SEARCH_PRODUCT);
                break;
            case R.id.sort_topbar_rb_message:
                // The target opens only when checkLogin returns true.
                if (LoginUtil.checkLogin(getContext())) {
                    MessageCentorActivity.start(getContext());
                }
                break;
            case R.id.sort_rb_sign:
                if (LoginUtil.checkLogin(getContext())) {
                    LoadUrlActivity.start(getContext(), Html5Api.getUrl("signIn").toString());
                }
                break;
        }
    }


    @Override
    public void itemSortIndexClick(int section, int position) {
        hideLoading();
        Log.d("[main sort index on click]: " + position);
        // Guards against positions with no page. For example, with 3 pages a click at position 3
        // returns without moving the pager.
        if (svpSortContent.getAdapter().getCount() <= position) return;
        svpSortContent.setCurrentItem(position, false);
    }

    @Override
    public void getSortIndexOnFail(String message) {
        Log.e("chqu", message);
        hideLoading();
        // A failed request falls back to the cached list. If nothing is cached, the index stays
        // empty and no message is shown.
        if (TextUtils.isEmpty(DvSharedPreferences.getString("SORT_DATA", ""))) {
            return;
        }
        setUI(DvSharedPreferences.getString("SORT_DATA", ""));
    }

    private void showLoading() {
        // One LoadingView is created on first use and reused by later show and hide calls.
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
    public void getSortIndexOnSuccess(JSONObject obj) {
        hideLoading();
        if (obj.getString("result").equals("ok")) {
            // The stored version is replaced only by a non-empty value, so a reply without a
            // version keeps the old one.
            if (!TextUtils.isEmpty(obj.getString("version"))) {
                DvSharedPreferences.setString("SORT_DATA_VERSION", obj.getString("version"));
            }

            JSONArray array = obj.getJSONObject("object").getJSONArray("list");
            // A missing or empty list is treated like a failure: the cached text is rendered if
            // there is any.
            if (array != null && array.size() > 0) {
                // cache the list itself, since setUI parses the cached text as an array
                DvSharedPreferences.setString("SORT_DATA", array.toJSONString());
                setUI(array.toJSONString());
            } else {
                if (TextUtils.isEmpty(DvSharedPreferences.getString("SORT_DATA", ""))) {
                    return;
                }
                setUI(DvSharedPreferences.getString("SORT_DATA", ""));
            }


        } else {
            if (TextUtils.isEmpty(DvSharedPreferences.getString("SORT_DATA", ""))) {
                return;
            }
            setUI(DvSharedPreferences.getString("SORT_DATA", ""));
        }
    }

    private void setUI(String array) {
        // Each call builds new adapters that replace any earlier ones. Page i is built from index
        // entry i, so a click position maps directly to a page: with three categories, position 2
        // shows the third page.
        List<SortIndexEntity> sortIndexList = JSONArray.parseArray(array, SortIndexEntity.class);
        SortIndexAdapter adapterTab = new SortIndexAdapter(sortIndexList, this);
        rvSortIndex.setItemAnimator(new NoAlphaItemAnimator());
        rvSortIndex.setAdapter(adapterTab);
        List<Fragment> sortContent = new ArrayList<>();
        for (int index = 0; index < sortIndexList.size(); index++) {
            sortContent.add(SortContentFragment.newInstance(sortIndexList.get(index)));
            android.util.Log.i("SortContentFragment", "setUI: " + sortIndexList.get(index).getName() + " \t child = " + sortIndexList.get(index).getChilds());
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        SortContentAdapter adapterContent = new SortContentAdapter(getChildFragmentManager(), sortContent);
        svpSortContent.setAdapter(adapterContent);
    }

    @Override
    public void getHotWordOnSuccess(JSONObject obj) {
        if (obj.getString("result").equals("ok")) {
            // If the reply has no "hot" object, the current text is left as it is.
            if (obj.getJSONObject("object").getJSONObject("hot") != null) {
                text_hot_word.setText(obj.getJSONObject("object").getJSONObject("hot").getString("word"));
            }
        } else {
            // A reply whose result is not "ok" shows the server's errorMsg as a toast.
            ToastUtil.show(getContext(), obj.getString("errorMsg"));
        }
    }

    @Override
    public void getHotWordOnFail(String message) {

    }

    @Override
    public void getKeyWordOnSuccess(JSONObject obj) {

    }

    @Override
    public void getKeyWordOnFail(String message) {

    }

    /**
     * Serves a fragment list built in advance by setUI. getCount reports 0 when the list is null.
     */
    class SortContentAdapter extends FragmentPagerAdapter {
        private List<Fragment> contentFragments;

        public SortContentAdapter(FragmentManager fm, List<Fragment> contentFragments) {
            super(fm);
            this.contentFragments = contentFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return contentFragments.get(position);
        }

        @Override
        public int getCount() {
            return contentFragments != null ? contentFragments.size() : 0;
        }
    }
}
