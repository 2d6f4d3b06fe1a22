package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.TopicBean;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.widgets.MoneyView;

import java.util.List;

public class ProductTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never called.
     */
    private List<TopicBean.ProductListBean> data;
    private ItemProductPreviewListener itemProductPreviewListener;
    private Context context;
    private List<Object> willBeDelete;

    public ProductTopicAdapter(List<TopicBean.ProductListBean> data, ItemProductPreviewListener itemProductPreviewListener) {
        this.data = data;
        this.itemProductPreviewListener = itemProductPreviewListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_preview, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        // loadData must come before setData, which reads the stored product.
        h.loadData(data.get(position));
        h.setData();
        // The same bean is passed straight to the listener setup and captured as final, so the
        // click reports the product bound at this position.
        h.setListener(data.get(position));



    }

    @Override
    public int getItemCount() {
        // With a null list this returns 0 instead of throwing, and the RecyclerView stays empty.
        return data == null ? 0 : data.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private TopicBean.ProductListBean data;
        private ImageView ivProductPreview;
        private TextView tvProductName;
        private MoneyView tvProductPrice;
        private TextView tvProductSold;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivProductPreview = itemView.findViewById(R.id.item_product_preview_iv_product_preview);
            tvProductName = itemView.findViewById(R.id.item_product_preview_tv_product_name);
            tvProductPrice = itemView.findViewById(R.id.item_product_preview_tv_product_price);
            tvProductSold = itemView.findViewById(R.id.item_product_preview_tv_product_sold);
        }

        public void loadData(TopicBean.ProductListBean data) {
            this.data = data;
        }

        public void setData() {
            // The cover name goes between a fixed base URL and a fixed size suffix to form the
            // image address.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getCover() + "!372x440", ivProductPreview);
            tvProductName.setText(data.getProductName());
                // DoubleUtils.getPrice formats the raw price before the MoneyView displays it.
                tvProductPrice.setMoneyText(DoubleUtils.getPrice(data.getPrice()));
            // The order count is shown as plain text with nothing added around it.
            tvProductSold.setText(data.getOrderCount() + "");
        }

        public void setListener(final TopicBean.ProductListBean productsBean) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemProductPreviewListener.itemProductPreviewClick(productsBean.getProductNumber());
                }
            });
        }
    }

    public interface ItemProductPreviewListener {
        void itemProductPreviewClick(String productNumber);
    }
}
