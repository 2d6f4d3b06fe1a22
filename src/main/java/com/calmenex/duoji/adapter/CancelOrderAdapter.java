/*
 * Presents cancel reasons (ResonBean) as single-choice rows, each with a label and a check box
 * that mirrors the bean's check flag. Tapping a row first reports its text to the
 * ItemCancelListener. It then marks that reason checked and every other reason unchecked in the
 * shared list, and redraws all rows.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.ResonBean;

import java.util.List;

public class CancelOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ResonBean> data;

    public CancelOrderAdapter(List<ResonBean> data, ItemCancelListener cancelListener) {
        this.data = data;
        this.cancelListener = cancelListener;
    }

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cancel_order, parent, false);
        // The Context is captured here on each inflate.
        context = parent.getContext();
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        Holder holder = ((Holder) viewHolder);
        // loadData runs first because both setData and the click handler read the entity it
        // stores.
        holder.loadData(data.get(position));
        holder.setData();
        holder.setListener();
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class Holder extends RecyclerView.ViewHolder {

        private ResonBean entity;
        private View itemView;
        private TextView text_title;
        private CheckBox choice;
        private LinearLayout linear_choice;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            text_title = itemView.findViewById(R.id.text_title);
            choice = itemView.findViewById(R.id.item_product_cart_cb_choose);
            linear_choice = itemView.findViewById(R.id.linear_choice);
        }

        void loadData(ResonBean item) {
            entity = item;
        }

        void setData() {
            text_title.setText(entity.getText());
            // The box is driven only by the bean's flag, so the redraw after a tap is what moves
            // the tick.
            choice.setChecked(entity.isCheck());
        }

        void setListener() {
            linear_choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the text before any flags change or the list redraws.
                    cancelListener.itemCanceltClick(entity.getText());
                    // Matching is by id, not by object: with ids 1, 2 and 3 and row 2 tapped, only
                    // id 2 ends up checked. If two beans shared an id, both would be checked.
                    for (ResonBean bean : data) {
                        if (bean.getId() == entity.getId()) {
                            bean.setCheck(true);
                        } else {
                            bean.setCheck(false);
                        }
                    }
                    // Every row is redrawn, not only the tapped one, so the box that was ticked
                    // before clears.
                    notifyDataSetChanged();
                }
            });
        }
    }

    private ItemCancelListener cancelListener;

    public interface ItemCancelListener {
        void itemCanceltClick(String text);
    }
}
