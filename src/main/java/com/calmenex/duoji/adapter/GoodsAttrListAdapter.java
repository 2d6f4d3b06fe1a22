/*
 * Binds each sale-attribute name to a row with its title, a more/collapse toggle, a summary of
 * checked values and a grid of its values. Each bind gives the grid a fresh GoodsAttrsAdapter. The
 * entity's nameIsChecked flag decides whether the grid shows every value or only the first three,
 * and tapping the toggle flips that flag on the shared entity and refills the grid. Tapping a
 * value flips its checked flag, rebuilds the comma-joined summary and refills the grid, or undoes
 * the tap with a toast if six values would then be checked.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.SaleAttributeNameVo;
import com.calmenex.duoji.entity.SaleAttributeVo;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.NoScrollGridview;

import java.util.List;

public class GoodsAttrListAdapter extends BaseAdapter {


    private List<SaleAttributeNameVo> data;
    private Context context;
    /**
     * While true, every row bound afterwards has its summary blanked; only setResetData changes
     * it.
     */
    private boolean resetData = false;//重置选择的数据

    public GoodsAttrListAdapter(Context context, List<SaleAttributeNameVo> data) {
        this.context = context;
        this.data = data;

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every position, so rows can't be looked
        // up through them.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final MyView myView;
        // Child views are found once per inflated row and cached in the tag; a recycled row reuses
        // the cached holder, so every view below must be set again on each bind.
        if (convertView == null) {
            myView = new MyView();
            convertView = View.inflate(context, R.layout.item_goods_attr_list, null);
            myView.name = (TextView) convertView.findViewById(R.id.attr_list_name);
            myView.text_show_check = (TextView) convertView.findViewById(R.id.text_show_check);
            myView.text_tag = (TextView) convertView.findViewById(R.id.text_tag);
            myView.linear_more_check = (LinearLayout) convertView.findViewById(R.id.linear_more_check);
            myView.img = (ImageView) convertView.findViewById(R.id.attr_list_img);
            myView.grid = (NoScrollGridview) convertView.findViewById(R.id.attr_list_grid);
            myView.grid.setSelector(new ColorDrawable(0));//取消点击时颜色变化
            convertView.setTag(myView);
        } else {
            myView = (MyView) convertView.getTag();
        }
        myView.name.setText(data.get(position).getName());
        // The grid adapter is created on every bind, and the listeners below capture this instance
        // and this row's position; selection state lives only in the entity lists.
        final GoodsAttrsAdapter myAdapter = new GoodsAttrsAdapter(context);
        myView.grid.setAdapter(myAdapter);
        // The arrow and label follow the entity's flag, not the recycled view, so a reused row
        // shows this name's own expand state.
        if (data.get(position).isNameIsChecked()) {
            myView.img.setImageResource(R.drawable.sort_common_up);
            myView.text_tag.setText("收起");

        } else {
            myView.img.setImageResource(R.drawable.sort_common_down);
            myView.text_tag.setText("更多");
        }
        // Expanded passes every value; collapsed passes at most the first three, so five values
        // collapsed show indexes 0 to 2.
        myAdapter.notifyDataSetChanged(data.get(position).isNameIsChecked(), data.get(position).getSaleVo());
        // This only blanks the text; the entities' checked flags are not changed here.
        if (resetData) {
            myView.text_show_check.setText("");
        }
        myView.linear_more_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The flag is written to the shared entity, so it survives recycling and later
                // binds.
                data.get(position).setNameIsChecked(!data.get(position).isNameIsChecked());
                if (data.get(position).isNameIsChecked()) {
                    myView.img.setImageResource(R.drawable.sort_common_up);
                    myView.text_tag.setText("收起");
                } else {
                    myView.img.setImageResource(R.drawable.sort_common_down);
                    myView.text_tag.setText("更多");
                }

                myAdapter.notifyDataSetChanged(data.get(position).isNameIsChecked(), data.get(position).getSaleVo());
            }
        });
        myView.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                // position is the outer row and position2 the grid cell; the grid shows a prefix
                // of the full list, so position2 is the same index in saleAttributeVo.
                List<SaleAttributeVo> saleAttributeVo = data.get(position).getSaleVo();
                saleAttributeVo.get(position2).setChecked(!saleAttributeVo.get(position2).isChecked());

                String showText = "";
                int selectSize = 0;//规格名称选择的数量，最多可选5个
                // Counts over the full list, including values hidden while collapsed; checked A
                // and C give the summary "A，C" and a count of 2.
                for (int i = 0; i < saleAttributeVo.size(); i++) {
                    if (saleAttributeVo.get(i).isChecked()) {
                        if (!TextUtils.isEmpty(showText)) {
                            showText = showText + "，" + saleAttributeVo.get(i).getName();
                        } else {
                            showText = saleAttributeVo.get(i).getName();
                        }

                        selectSize++;
                    }
                }
                // The tap is already applied, so it is included in the count: five checked plus
                // one new tap gives 6 and takes the else branch.
                if (selectSize < 6) {//规格名称选择的数量，最多可选5个
                    myView.text_show_check.setText(showText);
                    myAdapter.notifyDataSetChanged(data.get(position).isNameIsChecked(), saleAttributeVo);
                } else {
                    ToastUtil.show(context, "最多可选择5个哦", context.getResources().getDrawable(R.mipmap.icon_sort_tixing));
                    // Flipping again restores the value's state from before the tap; the summary
                    // and grid are left as they were.
                    saleAttributeVo.get(position2).setChecked(!saleAttributeVo.get(position2).isChecked());
                }
            }
        });
        return convertView;
    }

    public boolean isResetData() {
        return resetData;
    }

    public void setResetData(boolean resetData) {
        this.resetData = resetData;
    }

    /**
     * Holder for the row's child views, stored in the row's tag.
     */
    static class MyView {

        public TextView name, text_show_check, text_tag;
        public LinearLayout linear_more_check;
        public ImageView img;
        public NoScrollGridview grid;


    }
}
