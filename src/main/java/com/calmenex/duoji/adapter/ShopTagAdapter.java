/*
 * Supplies spec tags to the flow-tag layout from a list that can be replaced. The caller chooses
 * the layout, which must contain tv_tag. Each bean's states string decides two things: "3"
 * disables the tag, and "0" makes isSelectedPosition preselect it.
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

/**
 * 商品规格(颜色/尺码)标签; states "0" 的标签初始选中, "3" 的不可选
 */
public class ShopTagAdapter extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    private final int layoutId;
    private final List<Bean> mDataList = new ArrayList<>();

    public ShopTagAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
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
        // Inflating against parent without attaching keeps the layout's own params; a new view is
        // made on every call.
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_tag);
        Bean bean = mDataList.get(position);
        tv.setText(bean.getName());
        // Calls equals on the constant, so a null states leaves the tag enabled; only "3" disables
        // it.
        view.setEnabled(!"3".equals(bean.getStates()));
        return view;
    }

    /**
     * 替换全部标签
     */
    public void clearAndAddAll(List<Bean> list) {
        // Clears first, so each call replaces the tags instead of adding to them.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Also null-safe; any states other than "0", including "3", start unselected.
        return "0".equals(mDataList.get(position).getStates());
    }
}
