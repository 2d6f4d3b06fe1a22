/*
 * Sets each coupon cell's offsets from its adapter position alone, splitting the 8dp column gap
 * between the two neighbours and putting the full 8dp under each cell.
 */
package com.calmenex.duoji.utils.itemSpace;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 说明: 两列优惠券的间距: 列之间和行之间各 8dp
 */
public class CouponsItemSpace extends RecyclerView.ItemDecoration {

    private final int space;

    public CouponsItemSpace(Context context) {
        // Converts 8dp to pixels with rounding; at density 3.0 that is 24px, so each side of the
        // column gap gets 12px.
        space = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Even positions count as the left column, which matches two spans with one item per span.
        // A position of -1 gives -1 % 2 == -1 in Java, so it is treated as the right column.
        outRect.left = position % 2 == 0 ? 0 : space / 2;
        outRect.right = position % 2 == 0 ? space / 2 : 0;
        outRect.bottom = space;
    }
}
