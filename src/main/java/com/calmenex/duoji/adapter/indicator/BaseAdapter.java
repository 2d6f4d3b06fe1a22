/*
 * Supplies a RecyclerView adapter base in which every view type is a layout resource id.
 * getItemViewType returns getLayoutID, and onCreateViewHolder inflates that id directly, so
 * subclasses choose a layout per position and never map types themselves. Binding can attach a
 * click listener that forwards to onItemClick, then hands the holder to onBindView.
 */
package com.calmenex.duoji.adapter.indicator;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getLayoutID, so it is inflated as-is. Passing false to
        // inflate lets RecyclerView attach the view itself.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {

        // When clickable() returns false, no listener is set here.
        if (clickable()){
            holder.getConvertView().setClickable(true);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this row was bound, not a fresh lookup
                    // at click time.
                    onItemClick(v, position);
                }
            });
        }
        onBindView(holder, holder.getLayoutPosition());
    }

    @Override
    public int getItemViewType(int position) {
        return getLayoutID(position);
    }

    public abstract int getLayoutID(int position);

    public abstract boolean clickable();

    public void onItemClick(View v,int layoutPosition){

    }

    public abstract void onBindView(BaseViewHolder holder, int layoutPosition);
}
