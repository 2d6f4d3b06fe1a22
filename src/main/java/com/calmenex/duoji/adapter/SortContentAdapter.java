/*
 * Shows category products as tiles with a preview image and a name, and on a tap passes the item's
 * banner image and id to a listener. onCreateViewHolder inflates the tile and keeps the parent's
 * context. onBindViewHolder stores the entity in the Holder, fills the views and then attaches the
 * click handler, in that order because the later two steps read the stored entity. The click
 * handler reads the Holder's entity when tapped, so a recycled tile reports its latest item.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.SeasonHotEntity;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

/**
 * 分类商品内容
 */

public class SortContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SeasonHotEntity> data;
    private ItemSortContentListener itemSortContentListener;


    public SortContentAdapter(List<SeasonHotEntity> data, ItemSortContentListener itemSortContentListener) {
        this.data = data;
        this.itemSortContentListener = itemSortContentListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_content, parent, false);
        // Kept for ImageLoader in Holder.setData, and always set before any Holder is bound.
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder2 = (Holder) holder;
        holder2.loadData(data.get(position));
        holder2.setData();
        holder2.setListener();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the list can be shown before its data arrives.
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    /**
     * 商品点击事件
     */
    public interface ItemSortContentListener {
        /**
         * bannerImage is the item's banner image, not the tile image shown in the row.
         */
        void itemSortContentClick(String bannerImage, int seasonHotId);
    }


    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView ivPreview;
        private TextView tvTitle;
        private SeasonHotEntity data;


        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivPreview = (ImageView) itemView.findViewById(R.id.item_sort_content_preview);
            tvTitle = (TextView) itemView.findViewById(R.id.item_sort_content_title);
        }

        void loadData(SeasonHotEntity data) {
            this.data = data;
        }

        void setData() {
            // The tile image URL is the fixed photo base prefix plus the entity's img path.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getImg(), ivPreview);
            tvTitle.setText(data.getName());

        }

        void setListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both values are read from the entity bound to this Holder at tap time.
                    itemSortContentListener.itemSortContentClick(data.getBannerImg(), data.getId());
                }
            });
        }
    }
}
