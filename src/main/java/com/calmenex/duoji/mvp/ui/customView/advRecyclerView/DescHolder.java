/*
 * View holder for one sort-content row. It looks up the row's text and preview image once, when
 * the holder is created, so binding code can set them directly.
 */
package com.calmenex.duoji.mvp.ui.customView.advRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;

public class DescHolder extends RecyclerView.ViewHolder {
    public TextView  descSortText;//内容Text
    public ImageView descSortPreview; //内容图片
    /**
     * This field shadows the inherited itemView with the same view passed to the constructor, and
     * initView relies on it being assigned first.
     */
    public View itemView;

    public DescHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        initView();
    }

    private void initView() {
        descSortText =  ((TextView) itemView.findViewById(R.id.item_sort_content_desc_tv_sort_text));
        descSortPreview = ((ImageView) itemView.findViewById(R.id.item_sort_content_desc_iv_sort_preview));
    }
}
