/*
 * Shows a fixed list of products, each row with a cover image, a name and a formatted price, and
 * reports the tapped product's number to the listener. The list is supplied once through the
 * constructor and kept by reference. Each bind stores the row's bean in the holder, fills the
 * views from that bean, and attaches a click listener that captures the same bean.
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
import com.calmenex.duoji.entity.GlobalDetailListBean;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.widgets.MoneyView;

import java.util.List;

/**
 * 预览商品的adapter--内层
 */
public class ProductGlobalNestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 数据
     */
    private List<GlobalDetailListBean.ProductListBean> data;


    /**
     * 构造方法
     */
    public ProductGlobalNestAdapter(List<GlobalDetailListBean.ProductListBean> data, ItemProductPreviewListener itemProductPreviewListener) {
        // Keeps the caller's list by reference. A null list is allowed and shows zero rows,
        // because getItemCount checks for it.
        this.data = data;
        this.itemProductPreviewListener = itemProductPreviewListener;

    }

    /**
     * 成员变量
     */
    private Context context;
    private ItemProductPreviewListener itemProductPreviewListener;

    /**
     * 回调接口
     */
    public interface ItemProductPreviewListener {
        /**
         * Receives only the product number string of the tapped row, not the whole bean.
         */
        void itemProductPreviewClick(String productNumber);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_nest_global, parent, false);
        // The context is taken from the parent when a holder is created. setData later uses it to
        // load images; binding always follows creation, so it is set by then.
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder newHolder = (Holder) holder;
        newHolder.loadData(data.get(position));
        newHolder.setData();
        // The bean is passed in separately and captured as a final variable by the click listener.
        // A click therefore reports the product bound at that moment, and each rebind replaces the
        // listener.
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
        private GlobalDetailListBean.ProductListBean data;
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

        public void loadData(GlobalDetailListBean.ProductListBean data) {
            this.data = data;
        }

        public void setData() {
            // The URL is the photo host, then the cover value, then the literal suffix "!372x440".
            // For example, cover "a.jpg" gives ".../photos/a.jpg!372x440".
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getCover() + "!372x440", ivProductPreview);
            tvProductName.setText(data.getProductName());
            // The price goes through DoubleUtils.getPrice and is shown with MoneyView.setMoneyText
            // instead of plain setText.
            tvProductPrice.setMoneyText(DoubleUtils.getPrice(data.getPrice()));
        }

        public void setListener(final GlobalDetailListBean.ProductListBean productsBean) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemProductPreviewListener.itemProductPreviewClick(productsBean.getProductNumber());
                }
            });
        }
    }
}
