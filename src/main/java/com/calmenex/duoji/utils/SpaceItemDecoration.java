/*
 * Puts equal spacing around each item of a grid.
 */
package com.calmenex.duoji.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 说明: 商品网格的间距, 每个 item 四周留 space/2, 相邻 item 之间即为 space
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer halving: a space of 10 gives 5 per side, so neighbors sit 10 apart; an odd space
        // of 9 gives 4, so neighbors sit 8 apart.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
