/*
 * Holds the views of one child row in the sorted list, a caption and a preview image. Both are
 * found once in the constructor, so binding only needs to set their content.
 */
package com.calmenex.duoji.ui.customView.advRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;

public class DescHolder extends RecyclerView.ViewHolder {

    public View itemView;

    public TextView descSortText;
    public ImageView descSortPreview;

    public DescHolder(View itemView) {
        super(itemView);

        // Kept in this public field so that initView and the adapter can reach the row root.
        this.itemView = itemView;

        initView();
    }

    private void initView() {
        descSortText = itemView.findViewById(R.id.item_sort_content_desc_tv_sort_text);
        descSortPreview = itemView.findViewById(R.id.item_sort_content_desc_iv_sort_preview);
    }

}
