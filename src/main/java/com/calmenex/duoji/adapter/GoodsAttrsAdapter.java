/*
 * Grid adapter that shows attribute values as text cells styled by their checked flag. It keeps
 * its own list, which notifyDataSetChanged(boolean, List) refills from a caller's list: every
 * value when the flag is true, otherwise the first three. GoodsAttrListAdapter creates one per row
 * and calls that refill on bind and after each tap.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.SaleAttributeVo;

import java.util.ArrayList;
import java.util.List;

public class GoodsAttrsAdapter extends BaseAdapter {
    private Context context;
    private List<SaleAttributeVo> data;

    public GoodsAttrsAdapter(Context context) {
        this.context = context;
        // Starts empty, so getCount is 0 until the first refill.
        data = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null here and 0 from getItemId for every position, so cells can't be looked up
        // through them.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyView myView;
        // The cell is inflated once and its text view cached in the tag; a recycled cell reuses
        // it.
        if (convertView == null) {
            myView = new MyView();
            convertView = View.inflate(context, R.layout.item_goods_attrs, null);
            myView.attr = (TextView) convertView.findViewById(R.id.attr_name);

            convertView.setTag(myView);
        } else {
            myView = (MyView) convertView.getTag();
        }
        myView.attr.setText(data.get(position).getName());
        // Both branches set background and color, so a recycled cell never keeps the other state.
        if (data.get(position).isChecked()) {
            myView.attr.setBackgroundResource(R.drawable.goods_attr_unselected_shape);
            myView.attr.setTextColor(context.getResources().getColor(R.color.red_main));
        } else {
            myView.attr.setBackgroundResource(R.drawable.goods_attr_selected_shape);
            myView.attr.setTextColor(context.getResources().getColor(R.color.black));
        }

        return convertView;
    }


    public void notifyDataSetChanged(boolean isCheck, List<SaleAttributeVo> saleAttributeVo) {
        // A null or empty source returns before clearing, so the grid keeps showing its previous
        // values.
        if (saleAttributeVo == null || saleAttributeVo.size() == 0) {
            return;
        }
        // The list is cleared and refilled in place with the caller's entity objects, so flag
        // changes on them show after the next refresh.
        data.clear();
        if (isCheck) {
            data.addAll(saleAttributeVo);
        } else {
            // collapsed: show at most the first three
            for (int i = 0; i < saleAttributeVo.size() && i < 3; i++) {
                data.add(saleAttributeVo.get(i));
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    static class MyView {

        public TextView attr;

    }
}
