/*
 * Lists the products of an outfit in a RecyclerView, each card showing a cover image, product
 * name, price and a count. onBindViewHolder stores the product in the Holder, fills the views, and
 * attaches a click listener that reports the product number through ItemProductPreviewListener.
 * The Context used for image loading is the one recorded in onCreateViewHolder.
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
import com.calmenex.duoji.entity.DressClassBean;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.widgets.MoneyView;

import java.util.List;

/**
 * 搭配单品列表
 */
public class DressClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DressClassBean.ProductListBean> data;
    private Context context;
    private List<Object> willBeDelete;
    private ItemProductPreviewListener itemProductPreviewListener;

    public DressClassAdapter( List<DressClassBean.ProductListBean> data, ItemProductPreviewListener itemProductPreviewListener) {
        this.data = data;
        this.itemProductPreviewListener=itemProductPreviewListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_preview,parent,false);
        // Stored for setData, which passes it to ImageLoader.
        context=parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder productPreviewHolder= (Holder) holder;
        productPreviewHolder.loadData(data.get(position));
        productPreviewHolder.setData();
        // The listener gets the same product that loadData stored but captures it directly, so a
        // tap reports the product number from this bind.
        productPreviewHolder.setListener(data.get(position));
    }

    @Override
    public int getItemCount() {
        if(data!=null){
            return data.size();
        }
        return 0;
    }
    class Holder extends RecyclerView.ViewHolder{
        private View itemView;
        private ImageView ivProductPreview;
        private TextView tvProductName;
        private MoneyView tvProductPrice;
        private TextView tvProductSold;
        /**
         * Set by loadData and read by setData; it must be set first.
         */
        private DressClassBean.ProductListBean data;
        public Holder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            ivProductPreview= (ImageView) itemView.findViewById(R.id.item_product_preview_iv_product_preview);
            tvProductName= (TextView) itemView.findViewById(R.id.item_product_preview_tv_product_name);
            tvProductPrice= (MoneyView) itemView.findViewById(R.id.item_product_preview_tv_product_price);
            tvProductSold= (TextView) itemView.findViewById(R.id.item_product_preview_tv_product_sold);
        }
        public void loadData(DressClassBean.ProductListBean data) {
            this.data=data;
        }

        public void setData() {
            // The cover path is placed on the photo host and given the fixed "!372x440" suffix
            // before loading.
            ImageLoader.loadImageByUrl(context,"https://cdn.shop.example/photos/"+data.getCover()+"!372x440",ivProductPreview);
            tvProductName.setText(data.getProductName());
            // The raw price goes through DoubleUtils.getPrice, and the result is shown by
            // MoneyView.setMoneyText.
            tvProductPrice.setMoneyText(DoubleUtils.getPrice(data.getPrice()));
            // The view named for the sold count shows seeCount, turned into text by appending an
            // empty string.
            tvProductSold.setText(data.getSeeCount()+"");
        }

        public void setListener(final DressClassBean.ProductListBean productsBean) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemProductPreviewListener.itemProductPreviewClick(productsBean.getProductNumber());
                }
            });
        }
    }
    public interface ItemProductPreviewListener {
        /**
         * Receives the product number string of the tapped item.
         */
        void itemProductPreviewClick(String productNumber);
    }
}
