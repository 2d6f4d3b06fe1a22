/*
 * Shows shipment tracking entries as a vertical timeline. Data arrives through setData, which
 * swaps in the list and rebinds; until then the list is null and no rows appear. Each row shows a
 * message, a formatted time and connector lines above and below. The lines' visibility depends on
 * the row's position, so the first entry is highlighted and the timeline ends cleanly at both
 * edges.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.ConveyBean;
import com.calmenex.duoji.utils.DateUtil;

import java.util.List;

public class OrderConveyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<ConveyBean> datas;

    public void setData(List<ConveyBean> data) {
        this.datas = data;
        // Rebinding every row also refreshes which row counts as first and which as last, since
        // those styles come from the position captured at bind time.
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
        Holder mHolder = (Holder)holder;
        mHolder.loadData(datas.get(position), position);
        mHolder.setData();
        mHolder.setListener();
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class Holder extends RecyclerView.ViewHolder{
        private View itemView;

        //data
        private ConveyBean data;
        private int position;

        //views
        private TextView item_convey_message;
        private TextView item_convey_date;
        private View item_convey_line_top;
        private View item_convey_line_bottom;

        public Holder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            //init views
            this.item_convey_message = (TextView) itemView.findViewById(R.id.item_convey_message);
            this.item_convey_date = (TextView) itemView.findViewById(R.id.item_convey_date);
            this.item_convey_line_top = itemView.findViewById(R.id.item_convey_line_top);
            this.item_convey_line_bottom = itemView.findViewById(R.id.item_convey_line_bottom);
            
        }

        //load data
        void loadData(ConveyBean data, int position){
            this.data = data;
            this.position = position;
        }

        //set data
        void setData(){
            item_convey_message.setText(data.getAcceptStation());
            // The timestamp is converted to a string before DateUtil.stampToDate formats it as a
            // date.
            item_convey_date.setText(DateUtil.stampToDate(data.getAcceptTime()+""));
            // Row 0 has no line above it and a black message, while later rows show the top line
            // and gray text; both branches set their values because a recycled view keeps the
            // settings of the last row it showed.
            if (position == 0){
                item_convey_line_top.setVisibility(View.INVISIBLE);
                item_convey_message.setTextColor(context.getResources().getColor(R.color.black));
            }else{
                item_convey_line_top.setVisibility(View.VISIBLE);
                item_convey_message.setTextColor(context.getResources().getColor(R.color.gray_text));
            }
            // With three entries, row 2 hides its bottom line; with one entry, row 0 hides both of
            // its lines.
            if (position == (datas.size() - 1)){
                item_convey_line_bottom.setVisibility(View.INVISIBLE);
            }else{
                item_convey_line_bottom.setVisibility(View.VISIBLE);
            }
        }

        //set listener
        void setListener(){
            
        }
    }
}
