/*
 * Binds a list of order detail items into a RecyclerView. Each row shows a cover image and a
 * rebate badge, and tapping the row's content opens either an order detail or a product detail
 * screen. The adapter keeps the order-level values given to its constructor, and each Holder keeps
 * the item it was last bound to. onBindViewHolder calls loadData, setData and setListener in that
 * order, so the last two read the item stored by the first. The Context used for image loading and
 * navigation is captured in onCreateViewHolder, which RecyclerView runs before any row is bound.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.OrderEntity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.ui.usercenter.OrderDetailNewActivity;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class OrderHistoryNestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OrderEntity.OrderDetailResponsesBean> data;
    private String orderState;
    private String orderId;
    private String orderNo;
    private Context context;
    private boolean isShowState = false;
    /**
     * Set through setOrderDetail and read only when a row is tapped, so changing it also affects
     * rows that are already bound.
     */
    private boolean isOrderDetail = false;
    private int requeState;

    public OrderHistoryNestAdapter(List<OrderEntity.OrderDetailResponsesBean> data, String orderState, String orderId, String orderNo, int requeState) {
        this.data = data;
        this.orderState = orderState;
        this.orderId = orderId;
        this.orderNo = orderNo;
        this.requeState = requeState;
    }

    public void setShowState(boolean isShowState) {
        this.isShowState = isShowState;
    }

    public void setOrderDetail(boolean isOrderDetail) {
        this.isOrderDetail = isOrderDetail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history_nest, parent, false);
        // Kept in an adapter field because the Holder's image load and click handler read it; each
        // holder creation overwrites it with the parent's context.
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder nestHolder = (Holder) holder;
        // loadData must come first, because setData and setListener read the item it stores in the
        // holder.
        nestHolder.loadData(data.get(position), position);
        nestHolder.setData();
        nestHolder.setListener();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return data != null ? data.size() : 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView ivPreview;
        private ImageView iv_discount;
        private LinearLayout ll_content;

        private OrderEntity.OrderDetailResponsesBean data;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            ivPreview = (ImageView) itemView.findViewById(R.id.item_order_history_nest_preview);
            iv_discount = (ImageView) itemView.findViewById(R.id.iv_discount);
            ll_content = (LinearLayout) itemView.findViewById(R.id.linear_nest);
        }

        void loadData(OrderEntity.OrderDetailResponsesBean data, int position) {
            this.data = data;
            initItemView();
        }

        void setData() {
            ImageLoader.loadImageByUrl(context,
                    "https://cdn.example/photos/" + data.getCover(), ivPreview, R.mipmap.icon_order_place);

            // The badge shows only when a rebate object exists and reports itself as a rebate.
            // Otherwise it is set to GONE, which also clears a badge left on a recycled row.
            if (data.getRebate() != null && data.getRebate().isRebate()) {
                iv_discount.setVisibility(View.VISIBLE);
            } else {
                iv_discount.setVisibility(View.GONE);
            }
        }

        void setListener() {
            ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In order-detail mode every row opens the same order, using the adapter-wide
                    // orderNo. Otherwise the tap opens the product page for this row's own product
                    // number.
                    if (isOrderDetail) {
                        OrderDetailNewActivity.startActivity(context, orderNo);
                    } else {
                        ProductDetailNewsActivity.start(context, data.getProductNumber());
                    }
                }
            });
        }

        private void initItemView() {

        }
    }

}
