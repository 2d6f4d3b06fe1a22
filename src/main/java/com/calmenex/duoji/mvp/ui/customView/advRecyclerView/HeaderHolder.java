/*
 * View holder for a section title row that keeps the title text and the divider view for that row.
 */
package com.calmenex.duoji.mvp.ui.customView.advRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calmenex.duoji.R;

public class HeaderHolder extends RecyclerView.ViewHolder {
    public TextView titleView;//名称
    public View view_line;

    public HeaderHolder(View view) {
        super(view);
        // The lookups use the inherited itemView, which the super call has already set.
        initView();
    }

    private void initView() {
        titleView = ((TextView) itemView.findViewById(R.id.item_sort_content_title_tv));
        view_line = itemView.findViewById(R.id.view_line);
    }
}
