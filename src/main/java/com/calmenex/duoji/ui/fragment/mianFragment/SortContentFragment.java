/*
 * Shows one category's content: a banner image and a three-column grid of its child categories.
 * newInstance stores a SortIndexEntity as a parcelable argument. onCreateViewLazy reads it back,
 * initView builds the RecyclerView and its adapter, and initData loads the banner and parses the
 * entity's childs JSON into the adapter. Tapping a child opens SortLastActivity with that child's
 * id and cover image. The SortNavigetionView callbacks reload the banner, refresh the grid and
 * hide the loading view.
 */
package com.calmenex.duoji.ui.fragment.mianFragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.calmenex.duoji.R;
import com.calmenex.duoji.controller.sortController.SortNavigetionController;
import com.calmenex.duoji.entity.SortIndexEntity;
import com.calmenex.duoji.ui.activity.SortLastActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.customView.advRecyclerView.SectionedSpanSizeLookup;
import com.calmenex.duoji.ui.customView.advRecyclerView.SortEntity;
import com.calmenex.duoji.ui.customView.advRecyclerView.SortEntityAdapter;
import com.calmenex.duoji.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.uiView.sortView.SortNavigetionView;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

/**
 * Description：主分类内容
 */
public class SortContentFragment extends BaseFragmentV4 implements SortEntityAdapter.ItemSortContentListener, SortNavigetionView {

    // 参数键，对应的值是整个分类实体
    private static final String SORT_ID = "sortId";

    private RecyclerView rvSortContent;

    private int sortId = -1;

    private LoadingView loadingView;

    private SortNavigetionController sortNavigetionController;

    private SortEntityAdapter sortEntityAdapter;

    private ImageView sortBannerImage;

    /**
     * Stays null when no arguments were set, and then initData loads neither banner nor grid.
     */
    private SortIndexEntity entity;

    public SortContentFragment() {

    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_sort_content);
        Bundle bundle = getArguments();
        if (bundle != null) {
            entity = bundle.getParcelable(SORT_ID);
        }
        initView();
        initData();
    }

    /**
     * The entity travels in the arguments Bundle, which Android restores when it recreates the
     * fragment; constructor parameters would be lost.
     */
    public static SortContentFragment newInstance(SortIndexEntity entity){
        SortContentFragment  fragment = new SortContentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(SORT_ID, entity);
        fragment.setArguments(bundle);
        return  fragment;
    }

    protected void initView() {
        super.initView();
        sortBannerImage = $(R.id.fragment_sort_banner_image);
        //sort content recycler view
        rvSortContent = $(R.id.fragment_sort_rv_sort_content);
        // Stops the list from dispatching nested-scroll events to a scrolling parent.
        rvSortContent.setNestedScrollingEnabled(false);
        // An existing adapter is kept, so calling initView again reuses it along with the data it
        // holds.
        if (sortEntityAdapter == null) {
            sortEntityAdapter = new SortEntityAdapter(getActivity(), this);
        }
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        // Span size per position comes from the adapter through SectionedSpanSizeLookup instead of
        // always being one of the three columns.
        manager.setSpanSizeLookup(new SectionedSpanSizeLookup(sortEntityAdapter, manager));
        rvSortContent.setLayoutManager(manager);
        rvSortContent.setAdapter(sortEntityAdapter);
    }

    protected void initData() {
        super.initData();
        if(entity != null){
            // The suffix is appended after the picture name. For example, picture "a.jpg" gives
            // ".../photos/a.jpg!530x230".
            String url = "https://cdn.shop.example/photos/" + entity.getPicture() + "!530x230";
            Log.e("chqu", url);
            ImageLoader.loadImageByUrl(getActivity(), url, sortBannerImage);
            //sort
            if (!TextUtils.isEmpty(entity.getChilds()) && JSONArray.parseArray(entity.getChilds()).size() > 0) {
                List<SortEntity> data = JSONArray.parseArray(entity.getChilds(), SortEntity.class);
                // 添加item
                if (data.size() > 0) {
                    sortEntityAdapter.setData(data);
                    // Needed after setData so the RecyclerView rebinds its rows from the new list.
                    sortEntityAdapter.notifyDataSetChanged();
                }
            }
        }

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

    /**
     * 分类extend adapter的点击事件
     *
     * @param extendId
     */
    @Override
    public void itemSortContentClick(int extendId, String coverImg) {
        // Forwards the clicked child's cover image and id from the adapter to SortLastActivity.
        SortLastActivity.startActivityForMainSortNavigetion(getActivity(), coverImg, extendId);
    }

    @Override
    public void getSortNavigetionOnFail(String message) {
        // The failure message is dropped; the only effect is hiding the loading view.
        hideLoading();
    }

    @Override
    public void getSortNavigetionOnSuccess(SortEntity data) {
        // Unlike initData, no size suffix is added here. The adapter is then redrawn with the data
        // it already holds.
        String url = "https://cdn.shop.example/photos/" + data.getPicture();
        ImageLoader.loadImageByUrl(getActivity(), url, sortBannerImage);
        sortEntityAdapter.notifyDataSetChanged();
        hideLoading();
    }

}
