/*
 * Shows each history entry as a CheckBox labelled with its name. The box both mirrors and writes
 * back the entry's status flag, so the beans passed in hold the checked state and callers read it
 * from them.
 */
package com.calmenex.duoji.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.calmenex.duoji.entity.MapBean;

import java.util.List;

/**
 * 浏览记录列表: 每行一个可勾选的记录, 勾选状态写回 MapBean.status 供"清除"使用
 */
public class BrowHistroyAdapter extends BaseAdapter {

    private final List<MapBean> list;

    public BrowHistroyAdapter(List<MapBean> list) {
        this.list = list;
    }

    /**
     * 勾选状态改动后刷新列表
     */
    public void RefreashAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MapBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled CheckBox; any other kind of view is replaced by a new CheckBox.
        CheckBox checkBox = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(parent.getContext());
        final MapBean bean = list.get(position);
        // Drops the listener left from the row this box showed before; otherwise setChecked below
        // would fire it and copy the new entry's state into the old entry's bean.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(bean.getName());
        checkBox.setChecked(bean.getStatus());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes straight into the shared bean, so the choice survives scrolling and is
                // visible to whoever owns the list.
                bean.setStatus(isChecked);
            }
        });
        return checkBox;
    }
}
