// Stand-in for com.gcssloop.widget.PagerGridSnapHelper (pager-layoutmanager library): makes a PagerGridLayoutManager stop on whole pages, one page per fling.
package com.gcssloop.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

/**
 * This stub moves to the next page on any positive fling velocity, with no threshold, while the
 * library changes page only when the fling is faster than its configurable fling threshold.
 */
public class PagerGridSnapHelper extends SnapHelper {
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
            int page = manager.getPageIndexByPosition(manager.getPosition(targetView));
            int distance = manager.getOffsetOfPage(page) - manager.getOffset();
            out[manager.canScrollHorizontally() ? 0 : 1] = distance;
        }
        return out;
    }

    /** The first item of the page nearest to the current offset. */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int page = manager.getCurrentPageByOffset();
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            if (manager.getPageIndexByPosition(manager.getPosition(child)) == page) {
                return child;
            }
        }
        return null;
    }

    /** The first item of the next page in the fling's direction, or of the current page. */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager) || layoutManager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        int extent = manager.getOffsetOfPage(1);
        int page = extent <= 0 ? 0 : manager.getOffset() / extent;
        if (velocity > 0) {
            page++;
        }
        int last = (layoutManager.getItemCount() - 1) / manager.getOnePageSize();
        page = Math.max(0, Math.min(last, page));
        return page * manager.getOnePageSize();
    }
}
