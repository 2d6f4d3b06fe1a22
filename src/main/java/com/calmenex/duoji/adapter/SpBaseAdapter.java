/*
 * Base for list adapters. getView asks the subclass for a row view, new or recycled, through
 * getConvertView, then calls bindData with that view and its item, so building and filling stay
 * separate. The item list starts empty and is changed in place through getItems.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 ListView/GridView 适配器: 子类在 getConvertView 里创建或复用 item 布局, 在 bindData 里填数据;
 * 数据是 getItems() 返回的列表, 改动后调用 notifyDataSetChanged
 */
public abstract class SpBaseAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final LayoutInflater inflater;
    /**
     * The only data store; getCount and getItem read it directly.
     */
    private final List<T> items = new ArrayList<>();

    public SpBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public List<T> getItems() {
        // Returns the live list, not a copy, so edits show after notifyDataSetChanged.
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getConvertView(position, convertView, parent);
        // Binds the view returned by getConvertView, not the convertView passed in.
        bindData(position, view, getItem(position));
        return view;
    }

    public abstract View getConvertView(int position, View convertView, ViewGroup parent);

    public abstract void bindData(int position, View convertView, T item);
}
