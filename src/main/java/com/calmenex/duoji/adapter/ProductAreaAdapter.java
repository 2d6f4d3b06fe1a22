/*
 * Shows product areas as image rows. Each Holder loads a cover image with a placeholder and a
 * title image, and a tap passes that row's AreaBean to ItemProductAreaListener. The list is given
 * at construction and can grow through addData. The Context used for image loading is captured in
 * onCreateViewHolder and shared by all holders.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.AreaBean;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class ProductAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AreaBean> data;
    private Context context;
    private ItemProductAreaListener itemProductPreviewListener;

    public ProductAreaAdapter(List<AreaBean> data, ItemProductAreaListener productsListener) {
        this.data = data;
        this.itemProductPreviewListener = productsListener;
    }

    /**
     * Items are appended to the list in place and every row is redrawn. The constructor's list
     * must be non-null here: getItemCount tolerates null, but addAll on null throws
     * NullPointerException.
     */
    public void addData(List<AreaBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_area, parent, false);
        // Holders read this shared field in setData; RecyclerView creates a holder before binding
        // it, so the field is set before any image load.
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder previewHolder = (Holder) holder;
        previewHolder.loadData(data.get(position));
        previewHolder.setData();
        // The bean is fetched at bind time and captured by the click listener, so a tap reports
        // the item the row showed when last bound, even if the list changed afterwards.
        previewHolder.setListener(data.get(position));
    }

    @Override
    public int getItemCount() {
        if (data != null)
            return data.size();
        else
            return 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView ivProductPreview;
        private AreaBean data;
        private ImageView title;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivProductPreview = itemView.findViewById(R.id.item_product_preview_iv_product_preview);
            title = itemView.findViewById(R.id.title);
        }

        public void loadData(AreaBean productsBean) {
            this.data = productsBean;
        }

        public void setData() {
            // Only the cover gets a placeholder while loading; the title image shows nothing until
            // it arrives.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getCover(), ivProductPreview, R.mipmap.icon_home_zhuanchang_place);
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getTitleIcon(), title);
        }

        public void setListener(AreaBean areaBean) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is always called with the bean captured at bind, never with a
                    // position.
                    itemProductPreviewListener.itemProductAreaClick(areaBean);
                }
            });
        }
    }

    public interface ItemProductAreaListener {
        void itemProductAreaClick(AreaBean productsBean);
    }
}
