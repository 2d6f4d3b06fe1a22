/*
 * Shows a list of orders as RecyclerView rows, each with a nested list of order lines, the
 * creation date, item count, total price, an optional discount summary and action buttons picked
 * by order status and refund status. setData stores the list and refreshes it. onCreateViewHolder
 * inflates a row and records the parent's context for later resource lookups. onBindViewHolder
 * first loads the order into the holder, which resets and restyles its views, and then installs
 * click listeners. Every button hands the bound order, or its number and row position, to an
 * ItemOrderHistoryListener supplied to the constructor. The isCheck flag decides whether each
 * row's linear_states container is shown.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dv.Utils.DvDateUtil;
import com.dv.View.springview.utils.DensityUtil;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.OrderEntity;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.widgets.MoneyView;

import java.util.List;

public class OrderHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and shared by every holder for drawables, colors
     * and dip conversion; it stays null until the first row is created.
     */
    private Context context;
    private int orderType;
    private List<OrderEntity> data;
    private ItemOrderHistoryListener itemOrderHistoryListener;
    /**
     * Starts true; when false, each row hides linear_states the next time it is bound.
     */
    private boolean isCheck = true;


    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Only stores the flag, so rows already on screen keep their current visibility until they are
     * bound again, for example after setData.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * The given list is held by reference and read on every bind; null is allowed and shows no
     * rows because getItemCount returns 0.
     */
    public void setData(List<OrderEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    /**
     * The context is not known here; it arrives with the first onCreateViewHolder call.
     */
    public OrderHistoryAdapter(int orderType, ItemOrderHistoryListener itemOrderHistoryListener) {
        this.orderType = orderType;
        this.itemOrderHistoryListener = itemOrderHistoryListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history, parent, false);
        // Must be assigned before the Holder is built, because the Holder constructor passes this
        // context to the nested LinearLayoutManager.
        context = parent.getContext();
        return new Holder(itemView);
    }

    /**
     * loadData has to run before setListener, because the listeners read the holder's data and
     * position fields at click time and loadData is what fills them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Holder) holder).loadData(data.get(position), position);
        ((Holder) holder).setListener();
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * One recycled row view; it keeps the order and adapter position from its most recent bind.
     */
    class Holder extends RecyclerView.ViewHolder {
        private TextView tvOrderState;
        private RecyclerView rvNest;
        private TextView tvCancel, tv_discount;
        private TextView tvPay;
        private TextView tvCallSend;
        private TextView tvConvey;
        private TextView tvAmount;
        private MoneyView tvTotalPrice;
        /**
         * Position from the last bind, used for the bottom divider check and passed to the cancel,
         * delete and take-order callbacks.
         */
        private int position;
        private OrderEntity data;
        private LinearLayout llDelete, linear_states;
        private View itemView;
        private TextView text_order_time, item_order_history_repay, item_order_history_huanhuo, item_order_history_tuikuan, item_order_history_pingjia, item_order_history_delete, item_order_history_pingjia_chakan, item_order_history_take_order;
        private View line_bottom;
        private TextView text_pay_tag;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            llDelete = itemView.findViewById(R.id.item_order_history_ll_delete);
            tvOrderState = itemView.findViewById(R.id.item_order_history_order_state);//订单状态
            item_order_history_huanhuo = itemView.findViewById(R.id.item_order_history_huanhuo);//退换货
            item_order_history_repay = itemView.findViewById(R.id.item_order_history_repay);//再次购买
            item_order_history_tuikuan = itemView.findViewById(R.id.item_order_history_tuikuan);//申请退款
            item_order_history_pingjia = itemView.findViewById(R.id.item_order_history_pingjia);//评价
            item_order_history_delete = itemView.findViewById(R.id.item_order_history_delete);//删除订单
            item_order_history_pingjia_chakan = itemView.findViewById(R.id.item_order_history_pingjia_chakan);//查看评价
            item_order_history_take_order = itemView.findViewById(R.id.item_order_history_take_order);
            text_pay_tag = itemView.findViewById(R.id.text_pay_tag);
            line_bottom = itemView.findViewById(R.id.line_bottom);
            text_order_time = itemView.findViewById(R.id.text_order_time);
            tvCancel = itemView.findViewById(R.id.item_order_history_cancel);
            tvPay = itemView.findViewById(R.id.item_order_history_pay);
            tvCallSend = itemView.findViewById(R.id.item_order_history_call_send);
            tvConvey = itemView.findViewById(R.id.item_order_history_convey);
            tvAmount = itemView.findViewById(R.id.item_order_history_amount);
            tv_discount = itemView.findViewById(R.id.tv_discount);
            tvTotalPrice = itemView.findViewById(R.id.item_order_history_total_price);
            rvNest = itemView.findViewById(R.id.item_order_history_rv_nest);
            linear_states = itemView.findViewById(R.id.linear_states);
            // The nested list of order lines is vertical, and nested scrolling is turned off so it
            // does not scroll on its own inside the outer list.
            rvNest.setLayoutManager(new LinearLayoutManager(context));
            rvNest.setNestedScrollingEnabled(false);
        }

        /**
         * Holders are reused, so every action view is first hidden and the repay button returned
         * to its gray style; only then does the status switch show what this order needs,
         * otherwise buttons from a previously bound order would stay visible.
         */
        private void initItemView() {
            // Shown by default and hidden again only when the adapter's isCheck flag is false.
            linear_states.setVisibility(View.VISIBLE);
            if(!isCheck()){
                linear_states.setVisibility(View.GONE);
            }
            llDelete.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvCallSend.setVisibility(View.GONE);
            tvConvey.setVisibility(View.GONE);
            item_order_history_take_order.setVisibility(View.GONE);
            item_order_history_repay.setVisibility(View.GONE);
            item_order_history_huanhuo.setVisibility(View.GONE);
            item_order_history_tuikuan.setVisibility(View.GONE);
            item_order_history_pingjia.setVisibility(View.GONE);
            item_order_history_delete.setVisibility(View.GONE);
            item_order_history_pingjia_chakan.setVisibility(View.GONE);
            // Gray style is the default for repay; statuses 10, 30 and 40 switch it to the red
            // button style below, while 20 and 25 keep it gray.
            item_order_history_repay.setBackground(context.getResources().getDrawable(R.drawable.order_manage_topbar_gray_shape));
            item_order_history_repay.setTextColor(context.getResources().getColor(R.color.gray));
            item_order_history_repay.setPadding(DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 5));

            // State text starts red; statuses 30 and 40 change it to gray.
            tvOrderState.setText(data.getStatusName());
            tvOrderState.setTextColor(ContextCompat.getColor(context, R.color.red_main));
            // Status values other than 0, 10, 20, 25, 30 and 40 fall through, leaving only the
            // state text with every button hidden.
            switch (data.getStatus()) {
                // Status 0 shows only the pay button.
                case 0:
                    tvPay.setVisibility(View.VISIBLE);
                    break;
                // Status 10 shows call-send plus a red repay button.
                case 10:
                    tvCallSend.setVisibility(View.VISIBLE);
                    item_order_history_repay.setVisibility(View.VISIBLE);
                    item_order_history_repay.setBackground(context.getResources().getDrawable(R.drawable.order_manage_button_shape));
                    item_order_history_repay.setTextColor(context.getResources().getColor(R.color.red_main));
                    item_order_history_repay.setPadding(DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 5));
                    break;
                // Status 20 always shows the convey and repay buttons; the refund status only
                // chooses the convey style and whether take-order appears.
                case 20:
                    if(!TextUtils.isEmpty(data.getRefundStatus())){
                        // The refund status is a string parsed here, so a non-numeric value throws
                        // NumberFormatException during binding. A number other than 0, 10, 20, 30
                        // or 40 changes nothing, so take-order stays hidden from the reset and
                        // convey keeps whatever style this holder last gave it.
                        switch (Integer.valueOf(data.getRefundStatus())){
                            // Refund statuses 0 and 30 give a gray convey button and show
                            // take-order; 10, 20 and 40 give a red convey button and hide
                            // take-order.
                            case 0:
                                tvConvey.setBackground(context.getResources().getDrawable(R.drawable.order_manage_topbar_gray_shape));
                                tvConvey.setTextColor(context.getResources().getColor(R.color.gray));
                                tvConvey.setPadding(DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 5));
                                item_order_history_take_order.setVisibility(View.VISIBLE);
                                break;
                            case 10:
                                tvConvey.setBackground(context.getResources().getDrawable(R.drawable.order_manage_button_shape));
                                tvConvey.setTextColor(context.getResources().getColor(R.color.red_main));
                                tvConvey.setPadding(DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 5));
                                item_order_history_take_order.setVisibility(View.GONE);
                                break;
                            case 20:
                                tvConvey.setBackground(context.getResources().getDrawable(R.drawable.order_manage_button_shape));
                                tvConvey.setTextColor(context.getResources().getColor(R.color.red_main));
                                tvConvey.setPadding(DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 5));
                                item_order_history_take_order.setVisibility(View.GONE);
                                break;
                            case 30:
                                tvConvey.setBackground(context.getResources().getDrawable(R.drawable.order_manage_topbar_gray_shape));
                                tvConvey.setTextColor(context.getResources().getColor(R.color.gray));
                                tvConvey.setPadding(DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 5));
                                item_order_history_take_order.setVisibility(View.VISIBLE);
                                break;
                            case 40:
                                tvConvey.setBackground(context.getResources().getDrawable(R.drawable.order_manage_button_shape));
                                tvConvey.setTextColor(context.getResources().getColor(R.color.red_main));
                                tvConvey.setPadding(DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 5));
                                item_order_history_take_order.setVisibility(View.GONE);
                                break;
                        }
                    }else {
                        // A null or empty refund status is styled the same as refund status 0:
                        // gray convey and take-order visible.
                        tvConvey.setBackground(context.getResources().getDrawable(R.drawable.order_manage_topbar_gray_shape));
                        tvConvey.setTextColor(context.getResources().getColor(R.color.gray));
                        tvConvey.setPadding(DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 5));
                        item_order_history_take_order.setVisibility(View.VISIBLE);
                    }

                    tvConvey.setVisibility(View.VISIBLE);
                    item_order_history_repay.setVisibility(View.VISIBLE);
                    break;
                // Status 25 shows the delete area, the comment button and repay in its default
                // gray style.
                case 25:
                    llDelete.setVisibility(View.VISIBLE);
                    item_order_history_pingjia.setVisibility(View.VISIBLE);
                    item_order_history_repay.setVisibility(View.VISIBLE);
                    break;
                // Status 30 shows the delete area, the view-comment button and a red repay button,
                // with gray state text.
                case 30:
                    llDelete.setVisibility(View.VISIBLE);
                    tvOrderState.setTextColor(ContextCompat.getColor(context, R.color.text_color_999999));
                    item_order_history_pingjia_chakan.setVisibility(View.VISIBLE);
                    item_order_history_repay.setVisibility(View.VISIBLE);
                    item_order_history_repay.setBackground(context.getResources().getDrawable(R.drawable.order_manage_button_shape));
                    item_order_history_repay.setTextColor(context.getResources().getColor(R.color.red_main));
                    item_order_history_repay.setPadding(DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 5));
                    break;
                // Status 40 matches 30 except that no comment button is shown.
                case 40:
                    llDelete.setVisibility(View.VISIBLE);
                    tvOrderState.setTextColor(ContextCompat.getColor(context, R.color.text_color_999999));
                    item_order_history_repay.setVisibility(View.VISIBLE);
                    item_order_history_repay.setBackground(context.getResources().getDrawable(R.drawable.order_manage_button_shape));
                    item_order_history_repay.setTextColor(context.getResources().getColor(R.color.red_main));
                    item_order_history_repay.setPadding(DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 5));
                    break;
            }
        }

        /**
         * The data field must be set before initItemView, which reads this.data for its status
         * checks.
         */
        void loadData(OrderEntity data, int position) {
            this.data = data;
            this.position = position;
            initItemView();
            setData(data);
        }

        void setData(OrderEntity data) {
            // The order's detail list is dereferenced here and in the loop below, so it must not
            // be null.
            Log.i("LoadMoreRecyclerVie", "setData: " + data.getOrderDetailResponses().size());
            // A new nested adapter is built on every bind; a tap on any order line is forwarded as
            // a tap on the whole order.
            OrderListNestAdapter orderListNestAdapter = new OrderListNestAdapter(data.getOrderDetailResponses(), context);
            orderListNestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    itemOrderHistoryListener.itemOrderHistoryClick(Holder.this.data);
                }
            });
            rvNest.setAdapter(orderListNestAdapter);
            // createTime is turned into a string, converted by DateUtil.timestampToDate, and then
            // passed to DvDateUtil together with a minute-precision pattern and a day-only
            // pattern.
            text_order_time.setText(DvDateUtil.getTimeFromTemplate(DateUtil.timestampToDate(data.getCreateTime() + ""), "yyyy-MM-dd HH:mm", "yyyy-MM-dd"));
            tvAmount.setText(String.valueOf(data.getOrderCount()));
            tvTotalPrice.setMoneyText(DoubleUtils.getPrice(data.getTotalPrice()));
            // The divider is hidden only on the last row: with 5 orders, position 4 gives 4 + 1 ==
            // 5, so line_bottom is gone, while positions 0 to 3 show it.
            if (position + 1 == OrderHistoryAdapter.this.data.size()) {
                line_bottom.setVisibility(View.GONE);
            } else {
                line_bottom.setVisibility(View.VISIBLE);
            }

            boolean isDiscount = false;
            String discount = "";
            int disCount = 0;
            // Adds up the rebate amounts of every line whose rebate exists and is flagged as a
            // rebate; discount holds the ratio of the last such line only, so lines with different
            // ratios show just the final one.
            for (int i = 0; i < data.getOrderDetailResponses().size(); i++) {
                if (data.getOrderDetailResponses().get(i).getRebate() != null && data.getOrderDetailResponses().get(i).getRebate().isRebate()) {
                    isDiscount = true;
                    disCount = disCount + data.getOrderDetailResponses().get(i).getRebate().getAmount();
                    discount = data.getOrderDetailResponses().get(i).getRebate().getRatio();
                }
            }
            if (isDiscount) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // For a total of 3 and a ratio of "8.5" the text becomes "共有3件商品享受8.5折优惠", which
                // is 14 characters long.
                builder.append("共有").append(String.valueOf(disCount)).append("件商品享受").append(discount).append("折优惠");
                // The count starts right after the two-character "共有", so in the example the span
                // covers index 2 up to 2 + 1 = 3, just the "3".
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_222)), 2, 2 + String.valueOf(disCount).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The ratio sits right before the three-character "折优惠", so in the example the
                // span runs from 14 - 3 - 3 = 8 to 14 - 3 = 11, exactly "8.5".
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_smaller)), builder.toString().length() - 3 - discount.length(), builder.toString().length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_discount.setText(builder);

                tv_discount.setVisibility(View.VISIBLE);
            }else {
                tv_discount.setVisibility(View.GONE);
            }
        }

        /**
         * Listeners are set again on every bind. Each reads Holder.this.data and position only
         * when clicked, so it always acts on the order most recently bound to this holder.
         */
        void setListener() {

            // A tap anywhere on the row outside the buttons opens the whole order, the same
            // callback the nested line items use.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOrderHistoryListener.itemOrderHistoryClick(Holder.this.data);
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel, delete and take-order pass the row position along with the order, so
                    // the listener can act on that row.
                    itemOrderHistoryListener.itemOrderHistoryOnCancel(Holder.this.data.getNo(), position);
                }
            });

            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOrderHistoryListener.itemOrderHistoryOnPay(Holder.this.data.getNo());
                }
            });

            tvCallSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOrderHistoryListener.itemOrderHistoryOnCallSend(Holder.this.data.getNo());
                }
            });

            tvConvey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOrderHistoryListener.itemOrderHistoryOnConvey(Holder.this.data);
                }
            });
            llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOrderHistoryListener.itemOrderHistoryOnDelete(Holder.this.data.getNo(), position);
                }
            });
            // The comment button and the view-comment button both go to itemOrderGoComment; the
            // listener has to tell them apart from the order's own state.
            item_order_history_pingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOrderHistoryListener.itemOrderGoComment(Holder.this.data);
                }
            });
            item_order_history_pingjia_chakan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOrderHistoryListener.itemOrderGoComment(Holder.this.data);
                }
            });
            // The return/exchange and refund buttons are hidden by initItemView for every status,
            // so these two listeners only fire if something else makes those views visible.
            item_order_history_huanhuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOrderHistoryListener.itemOrderHistoryOnCallService(Holder.this.data);
                }
            });
            item_order_history_tuikuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOrderHistoryListener.itemOrderReturnMoney(Holder.this.data);
                }
            });
            // Repay is wired for every status, but it is only visible for statuses 10, 20, 25, 30
            // and 40.
            item_order_history_repay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOrderHistoryListener.itemOrderBuyAgain(Holder.this.data);
                }
            });

            item_order_history_take_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOrderHistoryListener.itemOrderTaked(Holder.this.data, position);
                }
            });
        }
    }

    /**
     * Implemented by the screen that hosts the list. Callbacks given only a String receive the
     * order's getNo() value, the others receive the bound OrderEntity itself.
     */
    public interface ItemOrderHistoryListener {
        void itemOrderHistoryClick(OrderEntity data);

        /**
         * position is the adapter position from the holder's last bind.
         */
        void itemOrderHistoryOnCancel(String orderId, int position);

        void itemOrderHistoryOnPay(String orderId);

        void itemOrderHistoryOnCallSend(String orderId);

        void itemOrderHistoryOnConvey(OrderEntity data);

        void itemOrderHistoryOnDelete(String orderId, int position);

        void itemOrderHistoryOnCallService(OrderEntity data);//退换货

        void itemOrderReturnMoney(OrderEntity data);//申请退款

        void itemOrderGoComment(OrderEntity data);//评价  查看评价

        void itemOrderBuyAgain(OrderEntity data);//再次购买

        /**
         * Called from the take-order button, which only appears for status 20 with an empty refund
         * status or refund status 0 or 30.
         */
        void itemOrderTaked(OrderEntity data, int position);
    }

}
