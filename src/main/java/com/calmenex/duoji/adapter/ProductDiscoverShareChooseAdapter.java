/*
 * Shows order detail rows as a list for choosing a product to share, and reports a tapped row's
 * bean to the listener given to the constructor. setData swaps in a whole new list and redraws
 * every row. Until it is called, the list is null and the adapter reports zero rows. Each bind
 * first stores the row's bean in its holder, then fills in the product name, then attaches a click
 * listener that reads the stored bean.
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
import com.calmenex.duoji.entity.OrderEntity;

import java.util.List;

/**
 * 描述：分享图文--选择商品数据adapter
 */
public class ProductDiscoverShareChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 数据
     */
    private List<OrderEntity.OrderDetailResponsesBean> data;

    /**
     * Keeps the caller's list reference without copying it and then notifies a full change. Later
     * changes the caller makes to that same list only appear after another notify.
     */
    public void setData(List<OrderEntity.OrderDetailResponsesBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 构造方法
     */
    public ProductDiscoverShareChooseAdapter(ItemProductDiscoverShareChooseListener itemProductDiscoverShareChooseListener) {

        this.itemProductDiscoverShareChooseListener = itemProductDiscoverShareChooseListener;
    }

    /**
     * 成员变量
     */
    private Context context;
    private ItemProductDiscoverShareChooseListener itemProductDiscoverShareChooseListener;

    /**
     * 回调接口
     */
    public interface ItemProductDiscoverShareChooseListener {
        void itemProductDiscoverShareChooseClikc(OrderEntity.OrderDetailResponsesBean productsBean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_discover_share_choose, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder newHolder = (Holder) holder;
        // The order matters: loadData must run first, because both setData and setListener read
        // the holder's data field that it sets.
        newHolder.loadData(data.get(position));
        newHolder.setData();
        newHolder.setListener();
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData call, gives zero rows, so onBindViewHolder is
        // never reached with a null list.
        return data != null ? data.size() : 0;
    }

    class Holder extends RecyclerView.ViewHolder {

        /**
         * 成员变量
         * 对应的数据
         */
        private OrderEntity.OrderDetailResponsesBean data;
        /**
         * 控件
         */
        private View itemView;
        private ImageView ivPreview;
        private TextView tvName;
        private TextView tvPrice;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            ivPreview = (ImageView) itemView.findViewById(R.id.item_product_discover_share_choose_preview);
            tvName = (TextView) itemView.findViewById(R.id.item_product_discover_share_choose_name);
            tvPrice = (TextView) itemView.findViewById(R.id.item_product_discover_share_choose_price);
        }

        void loadData(OrderEntity.OrderDetailResponsesBean data) {
            this.data = data;
        }

        /**
         * Only the name view is filled in here; the preview image and price views keep whatever
         * they held.
         */
        void setData() {
            tvName.setText(data.getProductName());
        }

        /**
         * A new listener replaces the old one on every bind. The click reads the holder's data
         * field when it fires, so a recycled view reports the bean from its most recent bind, not
         * from an earlier row.
         */
        void setListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemProductDiscoverShareChooseListener.itemProductDiscoverShareChooseClikc(data);
                }
            });
        }
    }
}
