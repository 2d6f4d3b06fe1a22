/*
 * Single-choice list in which the adapter, not the CheckBoxes, owns the choice through
 * checkedPosition, and every redraw sets each box from it. A click stores the row, redraws the
 * whole list so the previous box clears, then reports the row.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.List;

/**
 * 单选列表: 每行一个 CheckBox, 勾选一行会取消其它行, 并把位置报给 OnCheckBoxCheckedLsitener
 */
public class MyBaseAdapter extends BaseAdapter {

    public interface OnCheckBoxCheckedLsitener {
        void getChecked(int positon);
    }

    private final Context context;
    private final List<String> titles;
    /**
     * -1 means nothing is chosen, so all boxes start unchecked.
     */
    private int checkedPosition = -1;
    private OnCheckBoxCheckedLsitener listener;

    public MyBaseAdapter(Context context, List<String> titles) {
        this.context = context;
        this.titles = titles;
    }

    public void setOnCheckBoxCheckedLsitener(OnCheckBoxCheckedLsitener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public String getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckBox checkBox = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(context);
        checkBox.setText(titles.get(position));
        // Resets recycled boxes too, so a box scrolled away from the chosen row does not stay
        // ticked.
        checkBox.setChecked(position == checkedPosition);
        // This is a click listener, not a checked-change listener, so the setChecked call above
        // never triggers it.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the chosen row again first unticks the box by itself; the redraw then
                // ticks it back, since position still equals checkedPosition. A choice cannot be
                // cleared by tapping.
                checkedPosition = position;
                notifyDataSetChanged();
                if (listener != null) {
                    // Fires after the redraw is requested; the listener is optional.
                    listener.getChecked(position);
                }
            }
        });
        return checkBox;
    }
}
