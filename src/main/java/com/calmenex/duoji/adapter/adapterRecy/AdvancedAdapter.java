package com.calmenex.duoji.adapter.adapterRecy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with header views above the items. Adapter positions count the headers
 * first; onBindAdvanceViewHolder gets the index into mData (adapter position minus headers).
 */
public abstract class AdvancedAdapter<VH extends AdvancedAdapter.ViewHolder, T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 100000;

    protected List<T> mData = new ArrayList<>();
    protected ItemClickInterface<T> listener;
    private final List<View> mHeaderViews = new ArrayList<>();

    public abstract VH onCreateAdvanceViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindAdvanceViewHolder(VH holder, int position);

    /**
     * The adapter shows this list itself, so later changes to it show after a notify call.
     */
    public void setData(List<T> data) {
        this.mData = data;
    }

    public void setListener(ItemClickInterface<T> listener) {
        this.listener = listener;
    }

    public void addHeaderView(View header) {
        mHeaderViews.add(header);
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    public int getmHeaderViews() {
        return mHeaderViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mHeaderViews.size() ? TYPE_HEADER + position : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER) {
            return new RecyclerView.ViewHolder(mHeaderViews.get(viewType - TYPE_HEADER)) {
            };
        }
        return onCreateAdvanceViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= mHeaderViews.size()) {
            onBindAdvanceViewHolder((VH) holder, position - mHeaderViews.size());
        }
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mData.size();
    }

    /**
     * Row holder; getAdpPosition is the row's index into mData (subclasses subtract the headers).
     */
    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public int getAdpPosition() {
            return getAdapterPosition();
        }
    }
}
