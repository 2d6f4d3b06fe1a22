// Stand-in for com.dinuscxj.itemdecoration.GridOffsetsItemDecoration (RecyclerItemDecoration library): even gaps between the cells of a grid.
package com.dinuscxj.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridOffsetsItemDecoration extends RecyclerView.ItemDecoration {
    private static final int GRID_OFFSETS_VERTICAL = 1;

    private final int orientation;
    private int verticalItemOffsets;
    private int horizontalItemOffsets;

    public GridOffsetsItemDecoration(int orientation) {
        this.orientation = orientation;
    }

    /** The gap between two rows. */
    public void setVerticalItemOffsets(int verticalItemOffsets) {
        this.verticalItemOffsets = verticalItemOffsets;
    }

    /** The gap between two columns. */
    public void setHorizontalItemOffsets(int horizontalItemOffsets) {
        this.horizontalItemOffsets = horizontalItemOffsets;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spans = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        int lines = (count + spans - 1) / spans;
        int cross = position % spans;
        boolean lastLine = position / spans == lines - 1;
        boolean lastCross = cross == spans - 1;
        if (orientation == GRID_OFFSETS_VERTICAL) {
            // Split each column gap between the two cells beside it so all cells keep one width.
            outRect.left = cross * horizontalItemOffsets / spans;
            outRect.right = horizontalItemOffsets - (cross + 1) * horizontalItemOffsets / spans;
            outRect.bottom = lastLine ? 0 : verticalItemOffsets;
        } else {
            outRect.top = cross * verticalItemOffsets / spans;
            outRect.bottom = verticalItemOffsets - (cross + 1) * verticalItemOffsets / spans;
            outRect.right = lastLine ? 0 : horizontalItemOffsets;
        }
    }
}
