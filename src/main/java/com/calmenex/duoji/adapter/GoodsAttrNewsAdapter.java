/*
 * Binds each attribute name to a RecyclerView row with its title, a more/collapse toggle, a
 * summary of checked values and a nested three-column grid backed by a fresh
 * GoodsAttrNamesAdapter. The public notifyDataSetChanged overload feeds that grid every value when
 * the name is expanded or the first three when collapsed. buildShowText joins checked names with a
 * full-width comma. Value taps flip the checked flag on the shared entity and refresh the summary
 * and grid, or are undone with a toast if six values would end up checked; the toggle flips
 * nameIsChecked and refills the grid.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.SaleAttributeNameVo;
import com.calmenex.duoji.entity.SaleAttributeVo;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsAttrNewsAdapter extends BaseQuickAdapter<SaleAttributeNameVo, BaseViewHolder> {

    private Context context;
    /**
     * While true, convert blanks each summary instead of rebuilding it; only setResetData changes
     * it.
     */
    private boolean resetData = false;//重置选择的数据

    public GoodsAttrNewsAdapter(Context context, List<SaleAttributeNameVo> data) {
        super(R.layout.item_goods_attr_new, data);
        this.context = context;

    }

    public boolean isResetData() {
        return resetData;
    }

    public void setResetData(boolean resetData) {
        this.resetData = resetData;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SaleAttributeNameVo item) {


        helper.setText(R.id.attr_list_name, item.getName());
        // Three columns; with nested scrolling off, the inner grid does not scroll on its own
        // inside the outer list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        ((RecyclerView) helper.getView(R.id.recycler_name)).setLayoutManager(mLayoutManager);
        ((RecyclerView) helper.getView(R.id.recycler_name)).setNestedScrollingEnabled(false);

        // A new adapter is made on every bind and captured by the listeners below; the call after
        // it replaces the initial data with all values or the first three.
        final GoodsAttrNamesAdapter attrNamesAdapter = new GoodsAttrNamesAdapter(context, item.getSaleVo());
        notifyDataSetChanged(attrNamesAdapter, item.isNameIsChecked(), item.getSaleVo());
        attrNamesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The shown list is a prefix of item.getSaleVo(), so the position maps directly.
                // All values are counted, including those hidden while the name is collapsed.
                List<SaleAttributeVo> saleAttributeVo = item.getSaleVo();
                saleAttributeVo.get(position).setChecked(!saleAttributeVo.get(position).isChecked());

                String showText = buildShowText(saleAttributeVo);
                int selectSize = 0;//规格名称选择的数量，最多可选5个
                for (int i = 0; i < saleAttributeVo.size(); i++) {
                    if (saleAttributeVo.get(i).isChecked()) {
                        selectSize++;
                    }
                }
                // The tap is already counted, so five checked plus one new tap gives 6 and takes
                // the else branch.
                if (selectSize < 6) {//规格名称选择的数量，最多可选5个
                    helper.setText(R.id.text_show_check, showText);
                    notifyDataSetChanged(attrNamesAdapter, item.isNameIsChecked(), saleAttributeVo);
                } else {
                    ToastUtil.show(context, context.getString(R.string.select_max_five_txt), context.getResources().getDrawable(R.mipmap.icon_sort_tixing));
                    // A second flip restores the value's state from before the tap; the summary
                    // and grid stay as they were.
                    saleAttributeVo.get(position).setChecked(!saleAttributeVo.get(position).isChecked());
                }
            }
        });
        // Otherwise the summary is rebuilt from the entity, so a recycled row shows this name's
        // own checked values.
        if (resetData) {//重置数据
            helper.setText(R.id.text_show_check, "");
        } else {
            helper.setText(R.id.text_show_check, buildShowText(item.getSaleVo()));
        }
        ((RecyclerView) helper.getView(R.id.recycler_name)).setAdapter(attrNamesAdapter);

        helper.getView(R.id.linear_more_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored on the entity, so it survives rebinds.
                item.setNameIsChecked(!item.isNameIsChecked());
                if (item.isNameIsChecked()) {
                    helper.setText(R.id.text_tag, R.string.collapse_btn);
                    ((ImageView) helper.getView(R.id.attr_list_img)).setImageResource(R.drawable.sort_common_up);
                } else {
                    ((ImageView) helper.getView(R.id.attr_list_img)).setImageResource(R.drawable.sort_common_down);
                    helper.setText(R.id.text_tag, R.string.more_btn);
                }

                notifyDataSetChanged(attrNamesAdapter, item.isNameIsChecked(), item.getSaleVo());
            }
        });
        // The label and arrow are set on every bind from the entity, because holder views are
        // reused.
        if (item.isNameIsChecked()) {
            helper.setText(R.id.text_tag, R.string.collapse_btn);
            ((ImageView) helper.getView(R.id.attr_list_img)).setImageResource(R.drawable.sort_common_up);
        } else {
            ((ImageView) helper.getView(R.id.attr_list_img)).setImageResource(R.drawable.sort_common_down);
            helper.setText(R.id.text_tag, R.string.more_btn);
        }
    }

    /**
     * A null or empty list returns early and leaves the grid's earlier data in place. Collapsed
     * mode takes indexes 0 to 2, so seven values show three. A new list is passed to setNewData
     * rather than the entity's own list.
     */
    public void notifyDataSetChanged(GoodsAttrNamesAdapter adapter, boolean isChecked, List<SaleAttributeVo> saleVo) {
        if (saleVo == null || saleVo.size() == 0) {
            return;
        }
        List<SaleAttributeVo> list = new ArrayList<>();
        if (isChecked) {
            list.addAll(saleVo);
        } else {
            for (int i = 0; i < saleVo.size(); i++) {
                if (i <= 2) {
                    list.add(saleVo.get(i));
                }
            }
        }
        adapter.setNewData(list);
    }

    /**
     * A null list and a list with nothing checked both give ""; checked A and C give "A，C", in
     * list order.
     */
    private String buildShowText(List<SaleAttributeVo> saleVo) {
        String showText = "";
        if (saleVo == null) {
            return showText;
        }
        for (SaleAttributeVo vo : saleVo) {
            if (vo.isChecked()) {
                showText = TextUtils.isEmpty(showText) ? vo.getName() : showText + "，" + vo.getName();
            }
        }
        return showText;
    }
}
