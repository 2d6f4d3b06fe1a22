/*
 * Renders after-sale entries as RecyclerView rows that show only each entry's remark text.
 * onBindViewHolder stores the entry in the Holder, sets the text, then calls setListener, which
 * attaches nothing.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.SaleAfterBean;

import java.util.List;

public class SaleAfterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<SaleAfterBean> data;
    private Context context;

    public SaleAfterAdapter(List<SaleAfterBean> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row layout's own layout params apply
        // without adding the view yet.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sale_after, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder1 = (Holder) holder;
        // loadData must come before setData, which reads the stored entity.
        holder1.loadData(data.get(position));
        holder1.setData();
        holder1.setListener();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data != null ? data.size() : 0;
    }


    class Holder extends RecyclerView.ViewHolder{

        private View itemView;
        private TextView text_title;

        /**
         * The entity of the row currently bound, replaced on each rebind.
         */
        private SaleAfterBean entity;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            text_title = (TextView) itemView.findViewById(R.id.text_title);
        }

        void loadData(SaleAfterBean entity){
            this.entity = entity;
        }
        void setData(){
            text_title.setText(entity.getRemark());
        }

        void setListener(){

        }
    }
}
