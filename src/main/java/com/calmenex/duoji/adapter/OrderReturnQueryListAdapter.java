/*
 * Shows a vertical timeline of return-query records, one row per OrderReturnQueryBean, each with a
 * message, a formatted creation time and connector lines above and below. The adapter's setData
 * swaps in a new list and refreshes the whole view; until it is called the list is null and no
 * rows show. Each holder keeps its bound record and position. The holder's setData uses that
 * position and the adapter's current list size to pick which connector lines to show and which
 * text colour to use.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.OrderReturnQueryBean;
import com.calmenex.duoji.utils.DateUtil;

import java.util.List;

public class OrderReturnQueryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OrderReturnQueryBean> datas;
    private Context context;

    /**
     * 设置数据并刷新列表
     *
     * @param data
     */
    public void setData(List<OrderReturnQueryBean> data) {
        // Replaces the list reference; notifyDataSetChanged then rebinds every visible row against
        // the new list.
        this.datas = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_return_query_list, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder convertHolder = (Holder) holder;
        convertHolder.loadData(datas.get(position), position);
        convertHolder.setData();
        convertHolder.setListener();
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }


    class Holder extends RecyclerView.ViewHolder {

        private TextView item_convey_message;
        private TextView item_convey_date;

        private View item_convey_line_top;
        private View item_convey_line_bottom;

        private int position;
        private OrderReturnQueryBean data;

        private View itemView;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_convey_message = (TextView) itemView.findViewById(R.id.item_convey_message);
            item_convey_date = (TextView) itemView.findViewById(R.id.item_convey_date);

            item_convey_line_top = itemView.findViewById(R.id.item_convey_line_top);
            item_convey_line_bottom = itemView.findViewById(R.id.item_convey_line_bottom);
        }

        void loadData(OrderReturnQueryBean data, int position) {
            this.data = data;
            this.position = position;
        }

        void setData() {

            item_convey_message.setText(data.getMessage());
            // Contact details are appended only when contact, address and phone are all non-empty;
            // otherwise the plain message set just above stays.
            if (!TextUtils.isEmpty(data.getContact()) && !TextUtils.isEmpty(data.getAddr()) && !TextUtils.isEmpty(data.getPhone())) {
                item_convey_message.setText(data.getMessage() + "  收货人:" + data.getContact() + "  联系电话:" + data.getPhone() + "  地址:" + data.getAddr());
            }
            item_convey_date.setText(DateUtil.stampToDate(data.getCreateTime()));
            // The first row is the top of the timeline. Its upper line is hidden with INVISIBLE,
            // which keeps the space, and its message is black; every later row uses gray text.
            if (position == 0) {
                item_convey_line_top.setVisibility(View.INVISIBLE);
                item_convey_message.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                item_convey_line_top.setVisibility(View.VISIBLE);
                item_convey_message.setTextColor(context.getResources().getColor(R.color.gray_text));
            }
            // The last row hides its lower line. With a single row, position 0 is both first and
            // last, so both of its lines are hidden.
            if (position == datas.size() - 1) {
                item_convey_line_bottom.setVisibility(View.INVISIBLE);
            } else {
                item_convey_line_bottom.setVisibility(View.VISIBLE);
            }
        }

        void setListener() {

        }
    }
}
