/*
 * Shows after-sale service orders in a RecyclerView, one row per OrderServiceBean. Each row has an
 * order number, status name, time, cover, product name, price and count, plus two buttons whose
 * text and visibility depend on the record's status and comment status. No rows show until setData
 * supplies a list and refreshes. Each bind stores the bean in the holder, fills the views, then
 * attaches click handlers that pass the stored bean to the ItemOrderServiceListener given to the
 * constructor. The status button calls itemOrderServiewOnQueryClick and the comment button calls
 * itemOrderSericePingjia.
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
import com.calmenex.duoji.entity.OrderServiceBean;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class OrderServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OrderServiceBean> data;
    private Context context;
    private ItemOrderServiceListener itemOrderServiceListener;

    public OrderServiceAdapter(ItemOrderServiceListener itemOrderServiceListener) {
        this.itemOrderServiceListener = itemOrderServiceListener;
    }

    /**
     * Replaces the list and rebinds all rows; passing null leaves the list with zero rows.
     */
    public void setData(List<OrderServiceBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_service, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder serviceHolder = (Holder) holder;
        serviceHolder.loadData(data.get(position), position);
        // The bean is passed in directly here, while the click handlers use the one stored by
        // loadData; both are the same list element.
        serviceHolder.setData(data.get(position));
        serviceHolder.setListener();
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }


    /**
     * Holds the views of one row plus the bean and position of its latest bind, which the click
     * handlers read when tapped.
     */
    class Holder extends RecyclerView.ViewHolder {
        private ImageView ivPreview;
        private TextView tvOrderNo;
        private TextView tvCreateTime;
        private TextView tvName;
        private TextView tvAmount;
        private TextView tvState;
        private TextView tvQuery;
        private TextView item_order_history_cancel;

        private LinearLayout linear_bg;

        private int position;
        private OrderServiceBean data;

        private View itemView;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivPreview = (ImageView) itemView.findViewById(R.id.item_order_service_preview);
            tvOrderNo = (TextView) itemView.findViewById(R.id.item_order_service_no);
            tvCreateTime = (TextView) itemView.findViewById(R.id.item_order_service_create_time);

            tvName = (TextView) itemView.findViewById(R.id.item_order_service_name);
            tvAmount = (TextView) itemView.findViewById(R.id.item_order_service_amount);

            tvState = (TextView) itemView.findViewById(R.id.item_order_service_state);
            tvQuery = (TextView) itemView.findViewById(R.id.item_order_service_query);
            item_order_history_cancel= (TextView) itemView.findViewById(R.id.item_order_history_cancel);
            linear_bg = (LinearLayout) itemView.findViewById(R.id.linear_bg);
        }

        void loadData(OrderServiceBean data, int position) {
            this.data = data;
            this.position = position;

        }

        void setData(OrderServiceBean data) {
            tvOrderNo.setText(data.getNo());
            tvState.setText(data.getStatusName());
            // Appending an empty string turns the timestamp into text before it goes to
            // stampToDate.
            tvCreateTime.setText(DateUtil.stampToDate(data.getCreateTime() + ""));
            ImageLoader.loadImageByUrl(context,
                    "https://cdn.example/photos/" + data.getCover(), ivPreview);
            tvName.setText(data.getProductName());
            // The amount line joins a yuan sign, the formatted unit price, an x and the count. If
            // getPrice formats to 12.50 and the count is 2, it reads ¥12.50x2.
            tvAmount.setText("¥" + DoubleUtils.getPrice(data.getPrice()) + "x" + data.getCount());
            // Comment status 0 labels the comment button 评价晒图 and 1 labels it 查看评价. Any other
            // value leaves the label from the view's earlier binding.
            if (data.getCommentStatus() == 0) {
                //未评价
                tvQuery.setText("评价晒图");
            } else if (data.getCommentStatus() == 1) {
                tvQuery.setText("查看评价");
            }

            // Status 30 shows both buttons, with the status button reading 退换货 and the comment
            // button visible whatever the comment status.
            if(data.getStatus() == 30){
                item_order_history_cancel.setText("退换货");
                item_order_history_cancel.setVisibility(View.VISIBLE);
                tvQuery.setVisibility(View.VISIBLE);
            }else{
                // A status not listed here hides both buttons.
                switch (data.getStatus()) {
                    // Statuses 50 and 60 share the label 审核中, and 70 and 80 share 处理中. In these
                    // four cases the comment button is hidden when comment status is 0 and shown
                    // when it is 1; any other comment status keeps the visibility the recycled
                    // view already had.
                    case 50:
                        item_order_history_cancel.setText("审核中");
                        if (data.getCommentStatus() == 0) {
                            //未评价
                            tvQuery.setVisibility(View.GONE);
                        } else if (data.getCommentStatus() == 1) {
                            tvQuery.setVisibility(View.VISIBLE);
                        }
                        item_order_history_cancel.setVisibility(View.VISIBLE);


                        break;
                    case 60:
                        item_order_history_cancel.setText("审核中");
                        if (data.getCommentStatus() == 0) {
                            //未评价
                            tvQuery.setVisibility(View.GONE);
                        } else if (data.getCommentStatus() == 1) {
                            tvQuery.setVisibility(View.VISIBLE);
                        }
                        item_order_history_cancel.setVisibility(View.VISIBLE);

                        break;
                    case 70:
                        item_order_history_cancel.setText("处理中");
                        if (data.getCommentStatus() == 0) {
                            //未评价
                            tvQuery.setVisibility(View.GONE);
                        } else if (data.getCommentStatus() == 1) {
                            tvQuery.setVisibility(View.VISIBLE);
                        }
                        item_order_history_cancel.setVisibility(View.VISIBLE);


                        break;
                    case 80:
                        item_order_history_cancel.setText("处理中");
                        if (data.getCommentStatus() == 0) {
                            //未评价
                            tvQuery.setVisibility(View.GONE);
                        } else if (data.getCommentStatus() == 1) {
                            tvQuery.setVisibility(View.VISIBLE);
                        }
                        item_order_history_cancel.setVisibility(View.VISIBLE);


                        break;
                    // Statuses 90, 95, 100 and 110 show both buttons whatever the comment status.
                    // 90 and 100 share the label 审核失败, 110 reads 退货完成 and 95 reads 换货完成.
                    case 90:
                        item_order_history_cancel.setText("审核失败");
                        tvQuery.setVisibility(View.VISIBLE);
                        item_order_history_cancel.setVisibility(View.VISIBLE);
                        break;

                    case 110:
                        item_order_history_cancel.setText("退货完成");
                        tvQuery.setVisibility(View.VISIBLE);
                        item_order_history_cancel.setVisibility(View.VISIBLE);
                        break;
                    case 95:
                        item_order_history_cancel.setText("换货完成");
                        tvQuery.setVisibility(View.VISIBLE);
                        item_order_history_cancel.setVisibility(View.VISIBLE);
                        break;
                    case 100:
                        item_order_history_cancel.setText("审核失败");
                        tvQuery.setVisibility(View.VISIBLE);
                        item_order_history_cancel.setVisibility(View.VISIBLE);
                        break;
                    default:
                        // The text is cleared as well as hidden, so a later status that only sets
                        // visibility cannot show a stale label.
                        item_order_history_cancel.setText("");
                        item_order_history_cancel.setVisibility(View.GONE);
                        tvQuery.setVisibility(View.GONE);
                        break;

                }
            }

        }

        void setListener() {
            // Both handlers are reattached on every bind and read the holder's data field when
            // tapped, so a tap reports the item the row is showing at that moment.
            item_order_history_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemOrderServiceListener.itemOrderServiewOnQueryClick(data);
                }
            });
            tvQuery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOrderServiceListener.itemOrderSericePingjia(data);
                }
            });

        }
    }

    /**
     * Implemented by the owner of the list. Each method receives the bean of the row whose button
     * was tapped.
     */
    public interface ItemOrderServiceListener {
        //查看
        void itemOrderServiewOnQueryClick(OrderServiceBean data);

        void itemOrderSericePingjia(OrderServiceBean data);

    }
}
