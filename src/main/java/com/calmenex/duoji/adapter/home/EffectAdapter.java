/*
 * Shows filter effects as icon-and-name tiles and highlights one position with a black title on
 * red_main, leaving the others gray on white. The chosen position is held only in this adapter,
 * and changing it rebinds every row.
 */
package com.calmenex.duoji.adapter.home;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.FilterEffectBean;

import java.util.List;

public class EffectAdapter extends BaseQuickAdapter<FilterEffectBean, BaseViewHolder> {

    private Context context;
    /**
     * This is a row position, not an item, and it is never checked against the list size, so a
     * value past the end highlights no row.
     */
    private int selectItem = 0;

    public EffectAdapter(Context context, List<FilterEffectBean> datas) {
        super(R.layout.item_effect, datas);
        this.context = context;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        // A full refresh rebinds both the old and the new selected rows, and it runs even when the
        // value is unchanged.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterEffectBean bean) {
        helper.setImageResource(R.id.image_area, bean.getIconId());
        helper.setText(R.id.text_title, bean.getName());
        if (helper.getAdapterPosition() == selectItem) {
            ((TextView) helper.getView(R.id.text_title)).setTextColor(context.getResources().getColor(R.color.black));
            ((FrameLayout) helper.getView(R.id.image_bg)).setBackgroundColor(context.getResources().getColor(R.color.red_main));
        } else {
            ((TextView) helper.getView(R.id.text_title)).setTextColor(context.getResources().getColor(R.color.gray_text));
            ((FrameLayout) helper.getView(R.id.image_bg)).setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }
}
