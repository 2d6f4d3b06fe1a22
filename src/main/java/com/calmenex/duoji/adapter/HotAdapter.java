/*
 * Feeds hot search words to the flow-tag layout: each tag inflates tag_item_hot and shows its
 * bean's getWord. Words only build up through onlyAddAll, and isSelectedPosition reports every tag
 * as unselected at the start.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.HotBean;
import com.calmenex.duoji.widgets.flowtag.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页的热门搜索词标签
 */
public class HotAdapter<T extends HotBean> extends BaseAdapter implements OnInitSelectedPosition {
    private final Context mContext;
    private final List<T> mDataList = new ArrayList<>();

    public HotAdapter(Context mContext) {
        this.mContext = mContext;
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
        // A new view is inflated on each call and convertView is not reused; with a null parent,
        // the layout root's layout params are not applied.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.tag_item_hot, null);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_tag);
        textView.setText(mDataList.get(position).getWord());
        return convertView;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Hot words are plain tags, so none starts selected.
        return false;
    }

    public void onlyAddAll(List<T> datas) {
        // Appends instead of replacing; calling twice with the same words shows them twice.
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }
}
