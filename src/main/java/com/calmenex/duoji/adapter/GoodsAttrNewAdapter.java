/*
 * Shows attribute names and their values in one flat multi-type list: type 1 rows are name headers
 * (SaleAttrNameVo) and type 2 rows are value cells (SaleAttributeNewVo), each with its own layout.
 * Tapping a header flips its nameIsChecked flag, removes its sub-items, adds back all of them when
 * expanded or the first three when collapsed, and redraws the list. Tapping a value flips its
 * checked flag and redraws; this class sets no limit on how many values are checked.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.SaleAttrNameVo;
import com.calmenex.duoji.entity.SaleAttributeNewVo;

import java.util.ArrayList;
import java.util.List;

public class GoodsAttrNewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_PERSON = 2;
    private Context context;
    private List<MultiItemEntity> data;

    public GoodsAttrNewAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        this.data = data;
        // convert switches on these same two constants, so a registration and its case must change
        // together.
        addItemType(TYPE_LEVEL_1, R.layout.item_goods_attr_new);
        addItemType(TYPE_PERSON, R.layout.item_goods_attrs);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_1:
                // This cast relies on every type 1 item being a SaleAttrNameVo.
                final SaleAttrNameVo nameVo = (SaleAttrNameVo) item;
                helper.setText(R.id.attr_list_name, nameVo.getName());
                helper.getView(R.id.linear_more_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nameVo.setNameIsChecked(!nameVo.isNameIsChecked());
                        // The copy keeps the header's current sub-items while they are removed and
                        // added back.
                        List<SaleAttributeNewVo> data = new ArrayList<>(nameVo.getSubItems());
                        for (SaleAttributeNewVo temp : data) {
                            nameVo.removeSubItem(temp);//先清空
                        }
                        if (nameVo.isNameIsChecked()) {//展开
                            for (SaleAttributeNewVo temp : data) {
                                nameVo.addSubItem(temp);
                            }
                        } else {//不展开只显示前三个
                            // Collapsing keeps indexes 0 to 2, so five sub-items become three.
                            for (int i = 0; i < data.size(); i++) {
                                if (i < 3) {
                                    nameVo.addSubItem(data.get(i));
                                }
                            }
                        }

                        // Redraws every row, so the header's label and arrow update along with the
                        // values.
                        notifyDataSetChanged();
                    }
                });
                // The label and arrow are set on every bind from the entity's flag, because holder
                // views are reused.
                if (nameVo.isNameIsChecked()) {
                    helper.setText(R.id.text_tag, "收起");
                    ((ImageView) helper.getView(R.id.attr_list_img)).setImageResource(R.drawable.sort_common_up);
                } else {
                    ((ImageView) helper.getView(R.id.attr_list_img)).setImageResource(R.drawable.sort_common_down);
                    helper.setText(R.id.text_tag, "更多");
                }
                break;

            case TYPE_PERSON:
                // This cast relies on every type 2 item being a SaleAttributeNewVo.
                final SaleAttributeNewVo saleAttributeVo = (SaleAttributeNewVo) item;
                helper.setText(R.id.attr_name, saleAttributeVo.getName());
                helper.getView(R.id.attr_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle has no cap here; the flag lives on the entity and the redraw
                        // restyles the cell.
                        saleAttributeVo.setChecked(!saleAttributeVo.isChecked());
                        notifyDataSetChanged();//刷新界面
                    }
                });
                // Uses the same checked and unchecked styling as GoodsAttrNamesAdapter.
                if (saleAttributeVo.isChecked()) {
                    helper.getView(R.id.attr_name).setBackgroundResource(R.drawable.goods_attr_unselected_shape);
                    ((TextView) helper.getView(R.id.attr_name)).setTextColor(context.getResources().getColor(R.color.red_main));

                } else {
                    helper.getView(R.id.attr_name).setBackgroundResource(R.drawable.goods_attr_selected_shape);
                    ((TextView) helper.getView(R.id.attr_name)).setTextColor(context.getResources().getColor(R.color.black));
                }
                break;
        }
    }


}
