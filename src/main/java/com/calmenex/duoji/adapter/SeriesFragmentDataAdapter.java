/*
 * Draws each type as a centred TextView whose colour depends on whether its index equals
 * selection. That index is the only selection state and is kept apart from the beans.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmenex.duoji.entity.TodayNewBean;

import java.util.List;

/**
 * 今日上新的分类标签(一行): 选中的标签红字, 其它灰字; clearSelection 改变选中的位置
 */
public class SeriesFragmentDataAdapter extends BaseAdapter {

    private final Context context;
    private final List<TodayNewBean.TodayNewTypesBean> list;
    /**
     * Starts at 0, so the first tab is red before any call.
     */
    private int selection;

    public SeriesFragmentDataAdapter(Context context, List<TodayNewBean.TodayNewTypesBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the index; the tabs change colour on the next redraw, so notifyDataSetChanged is
     * needed to show it at once. An out-of-range value leaves every tab grey.
     */
    public void clearSelection(int position) {
        selection = position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TodayNewBean.TodayNewTypesBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView.
        TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tab.setPadding(0, pad, 0, pad);
        tab.setGravity(Gravity.CENTER);
        tab.setText(list.get(position).getName());
        // Sets a colour on every bind, so a recycled tab never keeps the red of its old row.
        tab.setTextColor(position == selection ? Color.rgb(0xFF, 0x5A, 0x5A) : Color.rgb(0x66, 0x66, 0x66));
        return tab;
    }
}
