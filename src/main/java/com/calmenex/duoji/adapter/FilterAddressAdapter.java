/*
 * Renders one check-box row per entry of an untyped list, shows only the first row as checked, and
 * reports a row tap to a listener without saying which row. The list contents are never read; only
 * its size decides how many rows appear.
 */
package com.calmenex.duoji.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.calmenex.duoji.R;

import java.util.List;

public class FilterAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<Object> data;
    private ItemFilterAddressListener itemFilterAddressListener;

    public FilterAddressAdapter(List<Object> data, ItemFilterAddressListener itemFilterAddressListener) {
        this.data = data;
        this.itemFilterAddressListener = itemFilterAddressListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_address,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder1 = (Holder) holder;
        // Only the position is stored; setData uses it to pick the checked state, and the entry
        // itself is not read.
        holder1.loadData(position);
        holder1.setListener();
        holder1.setData();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if(data!=null){
            return data.size();
        }else{
            return 0;
        }
    }
    class Holder extends RecyclerView.ViewHolder{
        private View itemView;
        private CheckBox cbChoose;
        int position;
        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            cbChoose = itemView.findViewById(R.id.item_filter_address_choose);
        }
        public void loadData(int position){
            this.position = position;
        }
        public void setListener(){
            // The handler passes no position, and it does not touch the check box, whose bound
            // state comes from setData.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemFilterAddressListener.itemFilterAddressClick();
                }
            });
        }
        public void setData(){
            // Only the first row is ever checked. Other rows are always cleared.
            if(position ==0){
                cbChoose.setChecked(true);
            }else{
                cbChoose.setChecked(false);
            }
        }
    }
    public interface ItemFilterAddressListener{
        void itemFilterAddressClick();
    }
}
