/*
 * Renders each sale-attribute value as one text cell in a RecyclerView grid, styled by its checked
 * flag; GoodsAttrNewsAdapter supplies the list it shows and the click handling.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.SaleAttributeVo;

import java.util.List;

public class GoodsAttrNamesAdapter extends BaseQuickAdapter<SaleAttributeVo, BaseViewHolder> {

    private Context context;

    public GoodsAttrNamesAdapter(Context context, List<SaleAttributeVo> data) {
        super(R.layout.item_goods_attrs, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleAttributeVo item) {

        helper.setText(R.id.attr_name, item.getName());
        // Checked values get the goods_attr_unselected_shape background with red text, and
        // unchecked values get the selected shape with black text. Both branches set both
        // properties, so a recycled cell never keeps the other state.
        if (item.isChecked()) {
            helper.getView(R.id.attr_name).setBackgroundResource(R.drawable.goods_attr_unselected_shape);
            ((TextView) helper.getView(R.id.attr_name)).setTextColor(context.getResources().getColor(R.color.red_main));

        } else {
            helper.getView(R.id.attr_name).setBackgroundResource(R.drawable.goods_attr_selected_shape);
            ((TextView) helper.getView(R.id.attr_name)).setTextColor(context.getResources().getColor(R.color.black));
        }

    }


}
