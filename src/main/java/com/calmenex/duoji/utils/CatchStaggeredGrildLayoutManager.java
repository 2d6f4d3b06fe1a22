/*
 * Wraps the layout pass of a staggered grid in try/catch, so an IndexOutOfBoundsException from the
 * superclass is logged instead of crashing. That pass is dropped, and the items are laid out again
 * on the next pass.
 */
package com.calmenex.duoji.utils;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 说明: 瀑布流布局; 数据在布局中途变化时 RecyclerView 抛出的 IndexOutOfBoundsException 被捕获, 下次布局再排
 */
public class CatchStaggeredGrildLayoutManager extends StaggeredGridLayoutManager {

    public CatchStaggeredGrildLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("CatchStaggeredGrildLayoutManager", e.toString());
        }
    }
}
