/*
 * Shows reminder groups, each a start-time heading above its own vertical list of products, and
 * forwards product clicks to one SkipeRemindNestAdapter.ItemSkipeRemindListener. Each bind stores
 * the group in the Holder, writes its heading and builds a fresh SkipeRemindNestAdapter over the
 * group's product list. The listener given to the constructor is handed unchanged to every inner
 * adapter, so one callback serves the products of all groups.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.SkipeRemindBean;
import com.calmenex.duoji.utils.ItemDecorationUtils;

import java.util.List;

public class SkipeRemindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SkipeRemindBean> data;
    private SkipeRemindNestAdapter.ItemSkipeRemindListener itemSkipeRemindClick;


    public SkipeRemindAdapter(List<SkipeRemindBean> data, SkipeRemindNestAdapter.ItemSkipeRemindListener itemSkipeRemindClick) {
        this.data = data;
        this.itemSkipeRemindClick = itemSkipeRemindClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skipe_remind, parent, false);
        // This must be set before the Holder is built, because the Holder constructor uses this
        // context for the inner layout manager and the divider.
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder2 = (Holder) holder;
        // loadData must run first, because setData and setListener read the group stored on the
        // Holder.
        holder2.loadData(data.get(position));
        holder2.setData();
        holder2.setListener();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private RecyclerView recyclerView;
        private TextView text_start_time;
        private SkipeRemindBean data;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            recyclerView = (RecyclerView) itemView.findViewById(R.id.item_remind_recycler);
            text_start_time = (TextView) itemView.findViewById(R.id.text_start_time);


            // The layout manager, divider and scrolling are set once per Holder here rather than
            // on bind, so a recycled row does not stack a second divider decoration.
            LinearLayoutManager linearLayoutManagerHot = new LinearLayoutManager(context);
            linearLayoutManagerHot.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManagerHot);
            RecyclerView.ItemDecoration divideItemDecoration = ItemDecorationUtils.createDividerItemDecoration(context);
            recyclerView.addItemDecoration(divideItemDecoration);
            // With nested scrolling disabled, the inner list moves with the outer list instead of
            // scrolling on its own.
            recyclerView.setNestedScrollingEnabled(false);

        }

        void loadData(SkipeRemindBean data) {
            this.data = data;
        }

        void setData() {
            // The heading is the start-time label followed by the group's name field.
            text_start_time.setText("开始时间 " + data.getName());

            // A new inner adapter replaces the previous one each time the row is rebound, so a
            // recycled row shows only the current group's products.
            final SkipeRemindNestAdapter skipeRemindNestAdapter = new SkipeRemindNestAdapter(data.getList(), itemSkipeRemindClick);
            recyclerView.setAdapter(skipeRemindNestAdapter);


        }

        void setListener() {


        }
    }
}
