/*
 * Supplies keyword tag views to a flow-tag layout through the BaseAdapter contract, using its own
 * list that starts empty. Callers fill the list with onlyAddAll to append or clearAndAddAll to
 * replace. Both methods notify observers so the layout redraws. No position is reported as
 * initially selected.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.flowtag.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter <KeyWordBean> extends BaseAdapter implements OnInitSelectedPosition {
    private final Context mContext;
    /**
     * Elements are the entity class KeyWordBean, named in full because the class's type parameter
     * has the same simple name.
     */
    private final List<com.calmenex.duoji.entity.KeyWordBean> mDataList;


    public SearchHistoryAdapter(Context mContext) {
        this.mContext=mContext;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh view, and the passed convertView is overwritten.
        convertView= LayoutInflater.from(mContext).inflate(R.layout.tag_item_hot,null);
        TextView textView=(TextView) convertView.findViewById(R.id.tv_tag);
        com.calmenex.duoji.entity.KeyWordBean o=mDataList.get(position);
        textView.setText(o.getName());
        return convertView;
    }

    @Override
    public boolean isSelectedPosition(int Position) {
        // Returning false for every position leaves all tags unselected at the start.
        return false;
    }

    public void onlyAddAll(List<com.calmenex.duoji.entity.KeyWordBean> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }


    public void clearAndAddAll(List<com.calmenex.duoji.entity.KeyWordBean> datas) {
        mDataList.clear();
        // Clears first and then delegates to onlyAddAll, so the replacement sends a single notify.
        onlyAddAll(datas);
    }

    /**
     * Returns the backing list itself, so changes made through it skip notifyDataSetChanged.
     */
    public List getItems() {
        return mDataList;
    }


}
