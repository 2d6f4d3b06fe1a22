/*
 * Keeps its own row list, which starts empty and only grows. The RecyclerView callbacks pass
 * creation to onCreate and binding to onBind, and onBind gets the item at the bound position, so
 * subclasses never index the list themselves.
 */
package com.calmenex.duoji.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * RecyclerView adapter over a list that subclasses fill through onCreate and onBind (with the row's
 * item); addDatas appends rows.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter and never handed out; getItemCount is its size, so rows appear only
     * after addDatas.
     */
    private final ArrayList<T> mDatas = new ArrayList<>();

    public void addDatas(ArrayList<T> datas) {
        // Appends after the rows already shown, so a later page follows the earlier one; a null
        // argument throws here.
        mDatas.addAll(datas);
        // Redraws every row, including the ones that were already shown.
        notifyDataSetChanged();
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder holder, int position, T data);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBind(holder, position, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
