package com.calmenex.duoji.mvp.ui.productdetail.adapter;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

/**
 * The recommended-goods block of the product page: binds its grid (recommend_gridView) from the
 * block's view.
 */
public class ItemRecommendAdapter {
    GridView gridView;

    public ItemRecommendAdapter(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
