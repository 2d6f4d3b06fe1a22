/*
 * Shows product share entries in a RecyclerView, each row with an image, name, price, and like and
 * dislike counts. setData replaces the list and refreshes every row; the context is taken from the
 * parent when a row is created and used by the inner Holder to load the image. Each bind stores
 * the entry in the holder, fills the views, then sets a row click that reports to an
 * ItemProductDiscoverShareListener without any row details.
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
import com.calmenex.duoji.entity.ShareEntity;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class ProductDiscoverShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ShareEntity.ProductSharesBean> data;
    private ItemProductDiscoverShareListener itemProductDiscoverShareListener;

    public ProductDiscoverShareAdapter(ItemProductDiscoverShareListener itemProductDiscoverShareListener) {
        this.itemProductDiscoverShareListener = itemProductDiscoverShareListener;
    }

    /**
     * The list is kept by reference and a full refresh follows; passing null shows an empty list,
     * since getItemCount treats null as zero.
     */
    public void setData(List<ShareEntity.ProductSharesBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_discover_share, parent, false);
        // Kept for Holder.setData, which runs only after a holder exists, so it is set before it
        // is used.
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only Holder instances.
        Holder vhHolder = (Holder) holder;
        //拿到数据设置数据
        vhHolder.loadData(data.get(position));
        vhHolder.setData();
        //设置监听
        vhHolder.setListener();
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * 数据载体
     */
    class Holder extends RecyclerView.ViewHolder {

        private View itemView;

        private ShareEntity.ProductSharesBean data;

        private ImageView ivPreview;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvLikeNum;
        private TextView tvUnlikeNum;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivPreview = itemView.findViewById(R.id.item_product_discover_share_preview);
            tvName = itemView.findViewById(R.id.item_product_discover_share_name);
            tvPrice = itemView.findViewById(R.id.item_product_discover_share_price);
            tvLikeNum = itemView.findViewById(R.id.item_product_discover_share_like_num);
            tvUnlikeNum = itemView.findViewById(R.id.item_product_discover_share_unlike_num);
        }

        /**
         * 拿到数据
         *
         * @param data 数据
         */
        void loadData(ShareEntity.ProductSharesBean data) {
            this.data = data;
        }

        /**
         * 设置数据
         */
        void setData() {
            // The image address is the fixed prefix followed by the entry's small-image name,
            // loaded straight into the preview view.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getProductSmallImg(), ivPreview);
            tvName.setText(data.getProductName());
            tvPrice.setText(data.getProductPrice());
            // Concatenating with an empty string turns the counts into text before they are passed
            // to setText.
            tvLikeNum.setText(data.getIsGood() + "");
            tvUnlikeNum.setText(data.getIsBad() + "");
        }

        /**
         * 设置监听器
         */
        void setListener() {
            // The click carries no position or entry, so the listener cannot tell which row was
            // tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemProductDiscoverShareListener.itemProductDiscoverShareClikc();
                }
            });
        }
    }

    /**
     * 分享类 item 操作接口
     */
    public interface ItemProductDiscoverShareListener {
        /**
         * 分享点击
         */
        void itemProductDiscoverShareClikc();
    }
}
