/*
 * Serves a fixed list of 50 demo rows to a RecyclerView with sticky headers, reusing the history
 * row and history header layouts. Each row shows "Item" plus its position. The sticky-header
 * decoration groups consecutive positions into blocks of seven by header id, and each header shows
 * its block number. No data source or click handling is involved.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.calmenex.duoji.R;

public class HistoryNewAdapter extends RecyclerView.Adapter<HistoryNewAdapter.ViewHolder> implements StickyHeaderAdapter<HistoryNewAdapter.HeaderHolder> {

    private LayoutInflater mInflater;

    /**
     * The inflater is taken once from the given context and reused for both row and header views.
     */
    public HistoryNewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public HistoryNewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_include_single_product_history, parent, false);
        return new HistoryNewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryNewAdapter.ViewHolder viewholder, final int position) {
        viewholder.item.setText("Item " + position);
    }

    @Override
    public int getItemCount() {
        // The count is constant and does not depend on any data.
        return 50;
    }

    @Override
    public long getHeaderId(int position) {
        // Integer division gives the header group: positions 0 to 6 get id 0, positions 7 to 13
        // get id 1, and position 49 gets id 7, so 50 rows produce eight headers.
        return position / 7;
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_history_title, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HistoryNewAdapter.HeaderHolder viewholder, int position) {
        // The header text uses the id of the position passed in; for example, position 15 shows
        // "Header 2".
        viewholder.header.setText("Header " + getHeaderId(position));
    }

    /**
     * The row text goes in the product name of the history row; HeaderHolder's goes in the title
     * of the history header.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView  item;

        public ViewHolder(View view) {
            super(view);
            item = (TextView) view.findViewById(R.id.item_include_single_product_history_tv_product_name);
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView  header;

        public HeaderHolder(View view) {
            super(view);
            header = (TextView) view.findViewById(R.id.item_sort_content_title_tv);
        }
    }
}
