/*
 * Shows the products of a featured collection, each with a cover image, price and name.
 * onCreateViewHolder inflates the item layout and saves the context. onBindViewHolder then sets
 * the product on the holder, fills its views and attaches the click listener, in that order. A tap
 * on any row calls a callback with no arguments, so the host cannot tell from the call which
 * product was tapped.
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

public class ExcellentDetailProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ProductPreviewEntity> data;
    private ItemExcellentDetailProductListener itemExcellentDetailProductListener;

    public ExcellentDetailProductAdapter(List<ProductPreviewEntity> data,
                                         ItemExcellentDetailProductListener itemExcellentDetailProductListener) {
        this.data = data;
        this.itemExcellentDetailProductListener = itemExcellentDetailProductListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_detail_product, parent, false);
        // Saved so that holders can load the cover through ImageLoader. It is set each time a
        // holder is created.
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
        // A null list is treated as empty, so the adapter shows no rows.
        return data != null ? data.size() : 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView ivPreview;
        private TextView tvPrice;
        private TextView tvDesc;

        private ProductPreviewEntity data;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivPreview = (ImageView) itemView.findViewById(R.id.item_excellent_detail_product_image);
            tvPrice = (TextView) itemView.findViewById(R.id.item_excellent_detail_price);
            tvDesc = (TextView) itemView.findViewById(R.id.item_excellent_detail_desc);
        }

        /**
         * Must run before setData, because setData reads this field.
         */
        void loadData(ProductPreviewEntity data) {
            this.data = data;
        }

        void setData() {
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getCover(), ivPreview);
            // String concatenation prints the price as returned, with no currency symbol or fixed
            // decimal places.
            tvPrice.setText(data.getPrice() + "");
            tvDesc.setText(data.getProductName());
        }

        void setListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemExcellentDetailProductListener.itemExcellentDetailProductClick();
                }
            });
        }
    }

    /**
     * The host implements this callback. It is called for a tap on any product row and carries no
     * position or product id.
     */
    public interface ItemExcellentDetailProductListener {
        void itemExcellentDetailProductClick();
    }
}
