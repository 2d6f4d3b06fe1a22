// Stand-in for com.gcssloop.widget.PagerGridLayoutManager (pager-layoutmanager library): lays items out in pages of rows x columns, side by side, and reports page changes.
package com.gcssloop.widget;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps one scroll offset along the paging axis and lays out only the pages that show at that
 * offset. This stub tells the PageListener of a new page only at the first layout and when
 * scrolling goes idle, while the library by default also reports it during a scroll.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int rows;
    private final int columns;
    private final int onePageSize;
    private final int orientation;
    private int offset;
    private int pageCount = -1;
    private int currentPage = -1;
    private PageListener pageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.onePageSize = rows * columns;
        this.orientation = orientation;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        if (pageListener != null && pageCount >= 0) {
            pageListener.onPageSizeChanged(pageCount);
            pageListener.onPageSelect(Math.max(currentPage, 0));
        }
    }

    private boolean horizontal() {
        return orientation == HORIZONTAL;
    }

    private int pageExtent() {
        return horizontal() ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int maxOffset() {
        return Math.max(0, (pageCount - 1) * pageExtent());
    }

    int getPageIndexByPosition(int position) {
        return position / onePageSize;
    }

    int getOnePageSize() {
        return onePageSize;
    }

    int getOffsetOfPage(int page) {
        return page * pageExtent();
    }

    int getOffset() {
        return offset;
    }

    int getCurrentPageByOffset() {
        int extent = pageExtent();
        return extent <= 0 ? 0 : Math.round(offset / (float) extent);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return horizontal();
    }

    @Override
    public boolean canScrollVertically() {
        return !horizontal();
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY && state.getItemCount() > 0) {
            // Wrap-content height: as many rows as a page has, each as high as the first item.
            View first = recycler.getViewForPosition(0);
            measureCell(first, (width - getPaddingLeft() - getPaddingRight()) / columns, 0);
            height = rows * first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            recycler.recycleView(first);
        }
        setMeasuredDimension(width, height);
    }

    private void measureCell(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        int pages = count == 0 ? 0 : (count + onePageSize - 1) / onePageSize;
        if (pages != pageCount) {
            pageCount = pages;
            if (pageListener != null) {
                pageListener.onPageSizeChanged(pageCount);
            }
        }
        offset = Math.min(offset, maxOffset());
        fill(recycler, state);
        if (currentPage < 0 && count > 0) {
            setCurrentPage(getCurrentPageByOffset());
        }
    }

    /** Lays out the items of the pages that show at the current offset. */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int extent = pageExtent();
        if (extent <= 0 || state.getItemCount() == 0) {
            return;
        }
        int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
        int cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        int firstPage = offset / extent;
        int lastPage = Math.min(pageCount - 1, (offset + extent - 1) / extent);
        for (int page = firstPage; page <= lastPage; page++) {
            for (int k = 0; k < onePageSize; k++) {
                int position = page * onePageSize + k;
                if (position >= state.getItemCount()) {
                    break;
                }
                View view = recycler.getViewForPosition(position);
                addView(view);
                measureCell(view, cellWidth, cellHeight);
                int row = k / columns;
                int col = k % columns;
                int left = getPaddingLeft() + col * cellWidth + (horizontal() ? page * extent - offset : 0);
                int top = getPaddingTop() + row * cellHeight + (horizontal() ? 0 : page * extent - offset);
                layoutDecorated(view, left, top, left + cellWidth, top + cellHeight);
            }
        }
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int next = Math.max(0, Math.min(maxOffset(), offset + delta));
        int consumed = next - offset;
        offset = next;
        fill(recycler, state);
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            setCurrentPage(getCurrentPageByOffset());
        }
    }

    private void setCurrentPage(int page) {
        if (page != currentPage) {
            currentPage = page;
            if (pageListener != null) {
                pageListener.onPageSelect(page);
            }
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int target = getOffsetOfPage(getPageIndexByPosition(targetPosition));
        float direction = Math.signum(target - offset);
        return horizontal() ? new PointF(direction, 0) : new PointF(0, direction);
    }
}
