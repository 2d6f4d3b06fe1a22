/*
 * Lists the items of an order with an image, name, property text, count and an optional price
 * block; the class is marked deprecated. Two flags set after construction change the rows.
 * setShowState decides at bind time whether the price and description blocks show. setOrderDetail
 * decides at click time whether tapping a row opens the order's detail screen or the tapped
 * product's detail screen. The order number passed to the constructor is shared by every row.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.OrderEntity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.ui.usercenter.OrderDetailNewActivity;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

@Deprecated
public class OrderDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<OrderEntity.OrderDetailResponsesBean> data;
    private boolean isShowState = false;
    private boolean isOrderDetail = false;


    private String orderState;
    private String orderId;
    private String orderNo;
    private int requeState;


    public OrderDetailListAdapter(List<OrderEntity.OrderDetailResponsesBean> data, String orderState, String orderId, String orderNo,int requeState) {
        this.data = data;
        this.orderState = orderState;
        this.orderId = orderId;
        this.orderNo = orderNo;
        this.requeState = requeState;
    }

    /**
     * This flag is read only when a row is bound, so changing it after rows are on screen needs a
     * rebind such as notifyDataSetChanged; this setter does not trigger one.
     */
    public void setShowState(boolean showState) {
        this.isShowState = showState;
    }

    /**
     * This flag is read inside the click handler, so a change applies to rows already on screen
     * without a rebind.
     */
    public void setOrderDetail(boolean orderDetail) {
        this.isOrderDetail = orderDetail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder mHolder = (Holder) holder;
        mHolder.loadData(data.get(position), position);
        mHolder.setData();
        mHolder.setListener();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;

        //data
        private OrderEntity.OrderDetailResponsesBean data;

        private int position;


        //views
        private ImageView ivPreview;
        private TextView tvName;
        private TextView item_order_history_nest_priec;
        private TextView tvStandard;
        private TextView text_price_count;
        private LinearLayout linear_nest;
        private LinearLayout linear_desc;


        public Holder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            //init views
            this.ivPreview = (ImageView) itemView.findViewById(R.id.item_order_history_nest_preview);
            this.tvName = (TextView) itemView.findViewById(R.id.item_order_history_nest_name);
            this.item_order_history_nest_priec = (TextView) itemView.findViewById(R.id.item_order_history_nest_priec);
            this.tvStandard = (TextView) itemView.findViewById(R.id.item_order_history_nest_standard);
            this.text_price_count = (TextView) itemView.findViewById(R.id.text_price_count);

            this.linear_nest = (LinearLayout) itemView.findViewById(R.id.linear_nest);
            this.linear_desc = (LinearLayout) itemView.findViewById(R.id.linear_desc);
        }

        //load data
        void loadData(OrderEntity.OrderDetailResponsesBean data, int position) {
            this.data = data;
            this.position = position;
            // Visibility is set again on every bind so a recycled row does not keep the state from
            // an earlier bind.
            initItemView();
        }

        private void initItemView() {
            // When true, both the description block and the price show; when false, both are GONE
            // and take no space.
            if (isShowState){
                linear_desc.setVisibility(View.VISIBLE);
                item_order_history_nest_priec.setVisibility(View.VISIBLE);
            }else{
                linear_desc.setVisibility(View.GONE);
                item_order_history_nest_priec.setVisibility(View.GONE);
            }
        }

        //set data
        void setData() {
            // The cover name is appended to a fixed base address to form the image URL.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getCover(), ivPreview, R.mipmap.icon_order_place);
            tvName.setText(data.getProductName());
            tvStandard.setText(data.getPropertyName());
            // A count of 2 shows as X2, and the price text is DoubleUtils.getPrice's result with a
            // ¥ prefix.
            text_price_count.setText("X" + data.getCount());
            item_order_history_nest_priec.setText("¥" + DoubleUtils.getPrice(data.getPrice()));
        }

        //set listener
        void setListener() {
            // The click goes on the row's inner container, not on the whole item view.
            linear_nest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With isOrderDetail set, every row opens the same order, identified by
                    // orderNo; otherwise each row opens the product named by its own product
                    // number.
                    if (isOrderDetail){
                        OrderDetailNewActivity.startActivity(context,  orderNo);
                    }else {
                        ProductDetailNewsActivity.start(context, data.getProductNumber());
                    }
                }
            });
        }
    }
}
