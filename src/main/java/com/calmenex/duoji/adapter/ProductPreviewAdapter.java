/*
 * Shows product previews, each with a cover image, name, a price through MoneyView and a bought
 * count, and passes the whole tapped entity to the listener. The list is supplied once by the
 * constructor and kept by reference. Each bind stores the entity in the holder, fills the views
 * from it, and attaches a click listener that captures the entity for that position.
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
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.widgets.MoneyView;

import java.util.List;

/**
 * 预览商品的adapter
 */
public class ProductPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 数据
     */
    private List<ProductPreviewEntity> data;


    /**
     * 构造方法
     */
    public ProductPreviewAdapter(List<ProductPreviewEntity> data, ItemProductPreviewListener itemProductPreviewListener) {
        // Kept by reference. A null list shows zero rows.
        this.data = data;
        this.itemProductPreviewListener = itemProductPreviewListener;

    }

    private List<Object> willBeDelete;

    /**
     * 成员变量
     */
    private Context context;
    private ItemProductPreviewListener itemProductPreviewListener;

    /**
     * 回调接口
     */
    public interface ItemProductPreviewListener {
        void itemProductPreviewClick(ProductPreviewEntity productsBean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_preview, parent, false);
        // The context is captured for the image load in setData.
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder newHolder = (Holder) holder;
        // loadData must come first, because setData reads the stored entity.
        newHolder.loadData(data.get(position));
        newHolder.setData();
        newHolder.setListener(data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (data != null)
            return data.size();
        else
            return 0;
    }

    class Holder extends RecyclerView.ViewHolder {

        /**
         * 成员变量
         * 对应的数据
         */
        private ProductPreviewEntity data;
        /**
         * 控件
         */
        private View itemView;
        private ImageView ivProductPreview;
        private TextView tvProductName;
        private MoneyView tvProductPrice;
        private TextView tvProductSold;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivProductPreview = (ImageView) itemView.findViewById(R.id.item_product_preview_iv_product_preview);
            tvProductName = (TextView) itemView.findViewById(R.id.item_product_preview_tv_product_name);
            tvProductPrice = (MoneyView) itemView.findViewById(R.id.item_product_preview_tv_product_price);
            tvProductSold = (TextView) itemView.findViewById(R.id.item_product_preview_tv_product_sold);
        }

        public void loadData(ProductPreviewEntity data) {
            this.data = data;
        }

        public void setData() {
            // The URL is the photo host plus the cover plus the literal suffix "!372x440". This
            // call also passes an extra drawable resource argument to the loader, which the other
            // adapters here do not.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getCover() + "!372x440", ivProductPreview, R.mipmap.icon_product_place);
            tvProductName.setText(data.getProductName());
            // Double.valueOf converts the entity's price before formatting. If the price is text,
            // any non-numeric value throws NumberFormatException here.
            tvProductPrice.setMoneyText(DoubleUtils.getPrice(Double.valueOf(data.getPrice())));
            // Concatenating with a string turns the bought count into text before it is set.
            tvProductSold.setText(data.getBuyedCount() + "");
        }

        public void setListener(final ProductPreviewEntity productsBean) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the nested adapters, the listener receives the whole entity, not just
                    // its product number.
                    itemProductPreviewListener.itemProductPreviewClick(productsBean);
                }
            });
        }
    }
}
