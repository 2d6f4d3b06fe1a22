/*
 * Offsets each cell by the span index its layout manager assigned, for both GridLayoutManager and
 * StaggeredGridLayoutManager. Items that fill a whole row, and lists under any other layout
 * manager, get no offsets. Column gaps are split between neighbours, so the outer edges of the
 * grid stay flush.
 */
package com.calmenex.duoji.utils.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 说明: 商品网格的间距: 列之间 3dp, 行之间 6dp; 整行的 item(如标题头)不留间距
 */
public class GoodsListDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        // 1.5dp rounded to pixels. Two neighbours each give one half, making the 3dp column gap,
        // and four halves make the 6dp row gap. At density 2.0, half is 3px, the column gap 6px
        // and the bottom 12px.
        int half = (int) (1.5f * density + 0.5f);
        int spanCount;
        int spanIndex;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((GridLayoutManager) manager).getSpanCount();
            // A span size equal to the span count marks a full-width item such as a header;
            // returning early adds no offsets.
            if (params.getSpanSize() == spanCount) {
                return;
            }
            spanIndex = params.getSpanIndex();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (params.isFullSpan()) {
                return;
            }
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            spanIndex = params.getSpanIndex();
        } else {
            return;
        }
        // With 3 spans, span 0 gets (0, half), span 1 gets (half, half) and span 2 gets (half, 0).
        outRect.left = spanIndex == 0 ? 0 : half;
        outRect.right = spanIndex == spanCount - 1 ? 0 : half;
        outRect.bottom = half * 4;
    }
}
