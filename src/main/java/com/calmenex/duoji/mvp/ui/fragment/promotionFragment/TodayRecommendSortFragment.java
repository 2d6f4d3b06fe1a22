/*
 * Runs once the base class calls onCreateViewLazy, which lays out the grid and then gives it an
 * adapter whose item clicks come back here. The fragment keeps no state besides rvContent, which
 * initView fills in and initData reads.
 */
package com.calmenex.duoji.mvp.ui.fragment.promotionFragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductPreviewAdapter;
import com.calmenex.duoji.entity.ProductPreviewEntity;
import com.calmenex.duoji.mvp.ui.activity.ProductDetailActivity;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.utils.ItemDecorationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column product grid shown inside one recommend tab.
 */
public class TodayRecommendSortFragment extends BaseFragmentV4 implements ProductPreviewAdapter.ItemProductPreviewListener {
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before initView looks up rvContent, and initView must run before
        // initData, which would otherwise call setAdapter on a null rvContent.
        setContentView(R.layout.fragment_today_recommend_sort);
        initView();
        initData();
    }

    //view
    private RecyclerView rvContent;

    @Override
    protected void initView() {
        super.initView();
        rvContent = $(R.id.fragment_today_recommend_sort_rv_content);
        // Two columns. The spacing between cells comes from ItemDecorationUtils.
        GridLayoutManager contentManager = new GridLayoutManager(getActivity(), 2);
        rvContent.setLayoutManager(contentManager);
        rvContent.addItemDecoration(ItemDecorationUtils.createOffsetsItemDecoration(getActivity()));
    }

    @Override
    protected void initData() {
        super.initData();

        List<Object> testContent = new ArrayList<>();
        while (testContent.size() < 9) {
            testContent.add(new Object());
        }
        // The adapter gets null data. This fragment is passed as the click listener.
        ProductPreviewAdapter productPreviewAdapter = new ProductPreviewAdapter(null, this);
        // Set once here and never replaced, so any later change to the grid's contents must come
        // through this adapter.
        rvContent.setAdapter(productPreviewAdapter);
    }

    @Override
    public void itemProductPreviewClick(ProductPreviewEntity entity) {
        // Opens the detail screen for the tapped entity's id, with false as the second argument.
        ProductDetailActivity.startActivity(getActivity(), false, entity.getId());
    }
}
