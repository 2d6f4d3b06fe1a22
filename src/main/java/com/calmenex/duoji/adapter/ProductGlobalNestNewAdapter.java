/*
 * Uses the same row layout and binding as ProductGlobalNestAdapter, but is built on
 * BaseRecyclerAdapter, which calls onCreate and onBind and passes the row's item into onBind.
 * ProductGlobalAdapter creates one of these for each group and fills it with addDatas. Each bind
 * loads the cover, sets the name and price, and attaches a click listener that reports the product
 * number to the constructor's listener.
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

/**
 * 预览商品的adapter--内层
 */
public class ProductGlobalNestNewAdapter extends BaseRecyclerAdapter<GlobalDetailListBean.ProductListBean> {


    /**
     * 构造方法
     */
    public ProductGlobalNestNewAdapter(ItemProductPreviewListener itemProductPreviewListener) {
        this.itemProductPreviewListener = itemProductPreviewListener;
    }

    /**
     * 成员变量
     */
    private Context mContext;
    private ItemProductPreviewListener itemProductPreviewListener;


    /**
     * 回调接口
     */
    public interface ItemProductPreviewListener {
        void itemProductPreviewClick(String productNumber);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_nest_global, parent, false);
        // The context is kept so that onBind can load images with it.
        mContext = parent.getContext();
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, final GlobalDetailListBean.ProductListBean data) {
        // Only MyHolder instances are bound; any other holder type is left untouched.
        if (holder instanceof MyHolder) {
            // The URL is the photo host plus the cover plus the literal suffix "!372x440", the
            // same as in ProductGlobalNestAdapter.
            ImageLoader.loadImageByUrl(mContext, "https://cdn.shop.example/photos/" + data.getCover() + "!372x440", ((MyHolder) holder).ivProductPreview);
            ((MyHolder) holder).tvProductName.setText(data.getProductName());
            ((MyHolder) holder).tvProductPrice.setMoneyText(DoubleUtils.getPrice(data.getPrice()));
            ((MyHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final data parameter is captured here, so a click reports the number of
                    // the item bound at that time. A rebind replaces this listener.
                    itemProductPreviewListener.itemProductPreviewClick(data.getProductNumber());
                }
            });
        }
    }

    class MyHolder extends Holder {

        /**
         * 控件
         */
        private View itemView;
        ImageView ivProductPreview;
        TextView tvProductName;
        MoneyView tvProductPrice;
        TextView tvProductSold;

        public MyHolder(View itemView) {
            super(itemView);
            // This field hides the inherited itemView. onBind reads it through the MyHolder cast,
            // so it must be assigned here or the click listener call would fail.
            this.itemView = itemView;
            ivProductPreview = (ImageView) itemView.findViewById(R.id.item_product_preview_iv_product_preview);
            tvProductName = (TextView) itemView.findViewById(R.id.item_product_preview_tv_product_name);
            tvProductPrice = (MoneyView) itemView.findViewById(R.id.item_product_preview_tv_product_price);
            tvProductSold = (TextView) itemView.findViewById(R.id.item_product_preview_tv_product_sold);
        }
    }
}
