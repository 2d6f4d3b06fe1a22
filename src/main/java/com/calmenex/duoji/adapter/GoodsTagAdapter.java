/*
 * Adapter for a tag layout that inflates a new text tag for each bean on every call. A tag is
 * selected when its state string is "3" and disabled otherwise. onlyAddAll appends data and
 * clearAndAddAll replaces it, and both refresh; isSelectedPosition answers the
 * OnInitSelectedPosition query by reporting even positions.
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
import com.calmenex.duoji.widgets.selectsku.Bean;

import java.util.ArrayList;
import java.util.List;

public class GoodsTagAdapter extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    private final List<Bean> mDataList;


    public GoodsTagAdapter(Context context) {
        this.mContext = context;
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
        // convertView is ignored, so each call inflates a new view.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.tag_googs_item, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_tag);
        Bean bean = mDataList.get(position);
        tv.setText(bean.getName());
        // getStates() must not be null or this throws. "3" selects the tag and any other value
        // disables it, so "1" gives a disabled tag.
        if (bean.getStates().equals("3")) {
            tv.setSelected(true);
        } else {
            tv.setEnabled(false);
        }
        return view;
    }

    /**
     * Appends without clearing, so duplicates are kept.
     */
    public void onlyAddAll(List<Bean> mList) {
        mDataList.addAll(mList);
        notifyDataSetChanged();
    }

    public void clearAndAddAll(List<Bean> mList) {
        mDataList.clear();
        onlyAddAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Positions 0, 2 and 4 report selected while 1 and 3 do not; the bean data is not
        // consulted.
        return position % 2 == 0;
    }
}
