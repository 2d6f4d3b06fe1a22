/*
 * Shows a list of ArticleBean items as item_articles rows, each with a title, a remark line and an
 * icon loaded through ImageLoader. Holders look up their views once, and each bind hands the
 * holder its item before redrawing the row.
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
import com.calmenex.duoji.entity.ArticleBean;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class ArticlesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ArticleBean> data;

    public ArticlesAdapter(List<ArticleBean> data) {
        this.data = data;
    }

    /**
     * This is set in onCreateViewHolder. RecyclerView creates a holder before it binds one, so the
     * field is filled by the time setData uses it for image loading.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_articles, parent, false);
        context = parent.getContext();
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // loadData must run first because setData reads the entity it stores. Without it, a
        // recycled holder would redraw the article it showed before.
        Holder holder = ((Holder) viewHolder);
        holder.loadData(data.get(position));
        holder.setData();
        holder.setListener();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return data != null ? data.size() : 0;
    }

    class Holder extends RecyclerView.ViewHolder {

        ArticleBean entity;
        private View itemView;
        private ImageView image;
        private TextView text_title, text_desc;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            text_title = itemView.findViewById(R.id.text_title);
            text_desc = itemView.findViewById(R.id.text_desc);
            image = itemView.findViewById(R.id.image);
        }

        void loadData(ArticleBean item) {
            entity = item;
        }

        void setData() {
            text_desc.setText(entity.getRemark());
            text_title.setText(entity.getName());
            // The icon value is appended to a fixed photo host prefix to form the full image URL.
            ImageLoader.loadImage(context, "https://cdn.shop.example/photos/" + entity.getIcon(), image);
        }

        void setListener() {
        }
    }
}
