/*
 * Lists refund reasons as a single-choice list, where each row shows a ResonBean's text and a
 * checkbox that mirrors the bean's check flag. Tapping a row first tells the listener the chosen
 * text. It then rewrites the check flag of every item in the shared list and rebinds all rows, so
 * the selection lives in the list and not in the checkbox.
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

public class OrderBackMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * This is the same list instance the caller passed in; the row click changes its check flags
     * in place, so the caller sees the selection too.
     */
    private List<ResonBean> data;
    private OrderBackMoneyAdapter.ItemCancelListener cancelListener;

    public OrderBackMoneyAdapter(List<ResonBean> data, OrderBackMoneyAdapter.ItemCancelListener itemCancelListener) {
        this.data = data;
        this.cancelListener = itemCancelListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_back_money_order, parent, false);
        context = parent.getContext();
        return new OrderBackMoneyAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderBackMoneyAdapter.Holder mHolder = (OrderBackMoneyAdapter.Holder) holder;
        mHolder.loadData(data.get(position));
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
        private ResonBean entity;

        //views
        private TextView text_title;
        private CheckBox choice;
        private LinearLayout linear_choice;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            //init views
            this.text_title = (TextView) itemView.findViewById(R.id.text_title);
            this.choice = (CheckBox) itemView.findViewById(R.id.item_product_cart_cb_choose);
            this.linear_choice = (LinearLayout) itemView.findViewById(R.id.linear_choice);
        }

        //load data
        void loadData(ResonBean data) {
            this.entity = data;
        }

        //set data
        void setData() {
            text_title.setText(entity.getText());
            // The checkbox only reflects the entity's flag; a selection changes only through the
            // row click, which updates the flags and rebinds.
            choice.setChecked(entity.isCheck());
        }

        //set listener
        void setListener() {
            linear_choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelListener.itemCanceltClick(entity.getText());
                    // Items are matched by id. With ids 1, 2, 3 and a click on 2, the flags become
                    // false, true, false, and every item sharing the clicked id would be checked.
                    for (ResonBean entity1 : data) {
                        if (entity1.getId() == entity.getId()) {
                            entity1.setCheck(true);
                        } else {
                            entity1.setCheck(false);
                        }
                    }

                    // Every row is rebound because the previously checked row, wherever it sits,
                    // must refresh its checkbox too.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 标签点击交互接口
     */
    public interface ItemCancelListener {
        void itemCanceltClick(String text);
    }

}
