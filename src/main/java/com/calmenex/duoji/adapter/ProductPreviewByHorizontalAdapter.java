/*
 * Fills a horizontal row of product preview cards, each with a cover image, name, price and sold
 * count. Each bind stores the entry in the Holder and writes its fields to the views. It also sets
 * an item click handler that passes the entry to the ItemProductPreviewListener supplied by the
 * owning adapter. The Context used for image loading is taken from the parent in
 * onCreateViewHolder.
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
import com.calmenex.duoji.entity.ProductPreviewEntity;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class ProductPreviewByHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ProductPreviewEntity> data;
    private ProductPreviewAdapter.ItemProductPreviewListener itemProductPreviewListener;

    public ProductPreviewByHorizontalAdapter(List<ProductPreviewEntity> data, ProductPreviewAdapter.ItemProductPreviewListener itemProductPreviewListener) {
        this.data = data;
        this.itemProductPreviewListener = itemProductPreviewListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_preview_by_horizontal, parent, false);
        // Captured here because setData uses it for ImageLoader, and binding always follows
        // creation, so it is set by then.
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder viewHolder = (Holder) holder;
        viewHolder.loadData(data.get(position));
        viewHolder.setData();
        viewHolder.setListener(data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null product list gives an empty strip rather than an exception.
        return data != null ? data.size() : 0;
    }

    /**
     * RecycleView 数据与View关联
     */
    class Holder extends RecyclerView.ViewHolder {

        private View itemView;

        private ImageView ivProductPreview; // 产品预览图
        private TextView tvProductName;     // 产品名称
        private TextView tvProductPrice;    // 产品价格
        private TextView tvProductSold;     // 已售

        private ProductPreviewEntity data;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivProductPreview = (ImageView) itemView.findViewById(R.id.item_product_preview_iv_product_preview);
            tvProductName = (TextView) itemView.findViewById(R.id.item_product_preview_tv_product_name);
            tvProductPrice = (TextView) itemView.findViewById(R.id.item_product_preview_tv_product_price);
            tvProductSold = (TextView) itemView.findViewById(R.id.item_product_preview_tv_product_sold);
        }

        public void loadData(ProductPreviewEntity data) {
            this.data = data;
        }

        public void setData() {
            // The cover name is appended to a fixed photo base URL.
            ImageLoader.loadImageByUrl(context, "https://cdn.store.example/photos/"+data.getCover(), ivProductPreview);
            tvProductName.setText(data.getProductName());
            // Appending "" turns the price and the sold count into strings, so setText receives
            // text rather than a numeric argument.
            tvProductPrice.setText(data.getPrice()+"");
            tvProductSold.setText(data.getBuyedCount()+"");
        }

        /**
         * The entry is captured as a final parameter for the anonymous listener. Because it is
         * replaced on every onBindViewHolder, a click reports the product currently shown.
         */
        public void setListener(final ProductPreviewEntity productsBean) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemProductPreviewListener.itemProductPreviewClick(productsBean);
                }
            });
        }
    }
}
