/*
 * Feeds skill tags to the flow-tag layout: each tag inflates tag_item_hot and shows getName, and
 * each bean's isSelect flag decides whether its tag starts selected. Tags only build up through
 * onlyAddAll.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.TagBean;
import com.calmenex.duoji.widgets.flowtag.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * 设计师认证页的擅长标签; 已选的标签(isSelect)初始选中
 */
public class TagAdapter<T extends TagBean> extends BaseAdapter implements OnInitSelectedPosition {
    private final Context mContext;
    private final List<T> mDataList = new ArrayList<>();

    public TagAdapter(Context mContext) {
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
        // A new view is made on each call and convertView is not reused; the null parent means the
        // root's layout params are dropped.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.tag_item_hot, null);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_tag);
        textView.setText(mDataList.get(position).getName());
        return convertView;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Read from the bean each time the layout asks, so flags set before onlyAddAll decide the
        // initial selection.
        return mDataList.get(position).isSelect();
    }

    public void onlyAddAll(List<T> datas) {
        // Appends; adding the same beans twice shows each tag twice.
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }
}
