/*
 * Row holder that looks up each child view by id once and caches it, so later binds of a recycled
 * row skip findViewById. setVisibility returns the holder so calls can be chained.
 */
package com.calmenex.duoji.adapter.indicator;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Holder for BaseAdapter rows: caches the child views it has looked up by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getConvertView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // An id that is not in the row returns null, and because null is what gets cached, the
        // lookup runs again on each call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public BaseViewHolder setVisibility(int id, int visibility) {
        // Throws if the id is not found in the row.
        getView(id).setVisibility(visibility);
        return this;
    }
}
