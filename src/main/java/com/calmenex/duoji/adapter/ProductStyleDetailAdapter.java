/*
 * Binds a list of style-detail products into RecyclerView rows, each with a preview image, a name
 * and a price. Each bind hands the row's product to the Holder, then attaches the click handlers,
 * then fills the views. A tap on the row calls a callback that takes no arguments, while a tap on
 * the buy text reports the product's id. The Context used for image loading is taken from the
 * parent when a row is created.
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
import com.calmenex.duoji.entity.StyleDetailEntity;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class ProductStyleDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<StyleDetailEntity.ProductsBean> data;
    private ItemProductStyleDetailListener itemProductStyleDetailListener;
    /**
     * Set in onCreateViewHolder from the parent view, so it is null until the first row has been
     * created.
     */
    private Context context;

    /**
     * The list is stored by reference, so later edits to it by the caller are shown only after the
     * adapter is notified.
     */
    public ProductStyleDetailAdapter(List<StyleDetailEntity.ProductsBean> data, ItemProductStyleDetailListener itemProductStyleDetailListener) {
        this.data = data;
        this.itemProductStyleDetailListener = itemProductStyleDetailListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_style_detail, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        // loadData must run first, because both setListener and setData read the product it stores
        // in the holder.
        h.loadData(data.get(position));
        h.setListener();
        h.setData();
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, since its size is read here with no
        // check.
        return data.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tvBuyRightNow;
        /**
         * Replaced on every bind, so a recycled row's buy handler reads the product it currently
         * shows.
         */
        private StyleDetailEntity.ProductsBean data;
        private ImageView ivProductPreview;
        private TextView tvProductName, tvProductPrice;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvBuyRightNow = itemView.findViewById(R.id.item_product_style_detail_tv_buy);
            ivProductPreview = itemView.findViewById(R.id.item_product_style_detail_iv_product_preview);
            tvProductName = itemView.findViewById(R.id.item_product_style_detail_tv_product_name);
            tvProductPrice = itemView.findViewById(R.id.item_product_style_detail_tv_product_price);
        }

        void loadData(StyleDetailEntity.ProductsBean data) {
            this.data = data;
        }

        void setListener() {
            // A View keeps one click listener, so the listener set on each bind replaces the one
            // from the row's previous use.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemProductStyleDetailListener.itemProductStyleDetailClick();
                }
            });
            tvBuyRightNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemProductStyleDetailListener.itemProductStyleDetailBuy(data.getId());
                }
            });
        }

        void setData() {
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getSmallImg(), ivProductPreview);
            tvProductName.setText(data.getName());
            // Appending an empty string converts the price to its default text form, with no
            // currency sign or formatting added.
            tvProductPrice.setText(data.getPrice() + "");
        }
    }

    public interface ItemProductStyleDetailListener {
        void itemProductStyleDetailClick();

        void itemProductStyleDetailBuy(int productId);
    }


}
