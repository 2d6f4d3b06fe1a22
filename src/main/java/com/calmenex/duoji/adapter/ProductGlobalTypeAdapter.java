/*
 * Lists GlobalBuyListBean products, each showing a cover, name, plain-text price and see count,
 * and reports the tapped product's number to the listener. The constructor's list is kept by
 * reference, and addData appends straight into that same list object before redrawing everything.
 * Each bind stores the bean in the holder, fills the views from it, and attaches a click listener
 * that captures the bean for that position.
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
import com.calmenex.duoji.entity.GlobalBuyListBean;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

/**
 * 预览商品的adapter
 */
public class ProductGlobalTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 数据
     */
    private List<GlobalBuyListBean> data;

    /**
     * Appends in place to the list given to the constructor, so the caller's own list grows too.
     * That list must be non-null and modifiable; otherwise addAll throws. After appending, a full
     * change is notified instead of a range insert.
     */
    public void addData(List<GlobalBuyListBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 构造方法
     */
    public ProductGlobalTypeAdapter(List<GlobalBuyListBean> data, ItemProductPreviewListener itemProductPreviewListener) {
        // Kept by reference and shared with addData.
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
        void itemProductPreviewClick(String productNumber);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_global_type, parent, false);
        // The context is captured for the image load in setData.
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder newHolder = (Holder) holder;
        // loadData runs first, because setData reads the holder's data field.
        newHolder.loadData(data.get(position));
        newHolder.setData();
        newHolder.setListener(data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows. This check does not protect addData.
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
        private GlobalBuyListBean data;
        /**
         * 控件
         */
        private View itemView;
        private ImageView ivProductPreview;
        private TextView tvProductName;
        private TextView tvProductPrice;
        private TextView tvProductSold;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivProductPreview = (ImageView) itemView.findViewById(R.id.item_product_preview_iv_product_preview);
            tvProductName = (TextView) itemView.findViewById(R.id.item_product_preview_tv_product_name);
            tvProductPrice = (TextView) itemView.findViewById(R.id.item_product_preview_tv_product_price);
            tvProductSold = (TextView) itemView.findViewById(R.id.item_product_preview_tv_product_sold);
        }

        public void loadData(GlobalBuyListBean data) {
            this.data = data;
        }

        public void setData() {
            // Unlike the nested adapters, this URL has no size suffix; it is just the photo host
            // plus the cover.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getCover(), ivProductPreview);
            tvProductName.setText(data.getProductName());
            // The formatted price is set as plain text on a TextView rather than through
            // MoneyView.
            tvProductPrice.setText(DoubleUtils.getPrice(data.getPrice()));
            // Concatenating with a string turns the count into text, so the CharSequence overload
            // of setText is used rather than one that would treat an int as a resource id.
            tvProductSold.setText(data.getSeeCount() + "");
        }

        public void setListener(final GlobalBuyListBean productsBean) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean for this position is captured when the row is bound, so the click
                    // reports that row's product number.
                    itemProductPreviewListener.itemProductPreviewClick(productsBean.getProductNumber());
                }
            });
        }
    }
}
