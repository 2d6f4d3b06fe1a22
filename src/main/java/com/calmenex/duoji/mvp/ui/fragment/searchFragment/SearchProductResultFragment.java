/*
 * Shows the product part of a search result page as a two-column grid of product previews, and
 * opens a product's detail page when its preview is tapped. onCreateView calls initFragment, then
 * initView to find the list and set its grid, then initData to attach a ProductPreviewAdapter that
 * reports taps back through itemProductPreviewClick.
 */
package com.calmenex.duoji.mvp.ui.fragment.searchFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductPreviewAdapter;
import com.calmenex.duoji.entity.ProductPreviewEntity;
import com.calmenex.duoji.mvp.ui.activity.ProductDetailActivity;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/*
*@description: 搜索结果页产品部分
*
*/
public class SearchProductResultFragment extends BaseFragment implements ProductPreviewAdapter.ItemProductPreviewListener{
    /**
     * Set in initView and used by initData, so it is null until initView has run.
     */
    private RecyclerView rvContent; //产品列表

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated first so that the $() lookups in initView can find rvContent.
        // initData then needs rvContent to already exist to attach the adapter.
        initFragment(R.layout.fragment_search_product_result,inflater);
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        rvContent = $(R.id.fragment_search_product_result_rv_content);
        // Product previews are laid out in two columns.
        GridLayoutManager contentManager = new GridLayoutManager(getActivity(),2);
        rvContent.setLayoutManager(contentManager);
    }

    @Override
    protected void initData() {
        super.initData();
        List<Object> testContent = new ArrayList<>();
        while (testContent.size()<8) testContent.add(new Object());
        // The fragment passes itself as the listener, so taps on a preview arrive at
        // itemProductPreviewClick.
        ProductPreviewAdapter productPreviewAdapter = new ProductPreviewAdapter(null,this);
        rvContent.setAdapter(productPreviewAdapter);
    }

    @Override
    public void itemProductPreviewClick(ProductPreviewEntity entity) {
        // The detail page is opened with the entity's id; a null entity would throw here before
        // any activity starts.
        ProductDetailActivity.startActivity(getActivity(),false,entity.getId());
    }
}
