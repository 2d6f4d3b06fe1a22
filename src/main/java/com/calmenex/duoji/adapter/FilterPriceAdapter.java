/*
 * Shows price ranges as check boxes of which at most one is checked by binding, and passes the
 * chosen range's bounds to a listener. The adapter keeps the checked row in selectedItem. Tapping
 * a box stores that row's position and redraws every row, and each bind checks only the row whose
 * position matches. setReload clears the choice by setting selectedItem back to -1.
 */
package com.calmenex.duoji.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.FilterPriceIntervalsEntity;

import java.util.List;

public class FilterPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<FilterPriceIntervalsEntity> data;
    private ItemFilterPriceListener itemFilterPriceListener;
    /**
     * -1 matches no position, so no row starts checked.
     */
    private int selectedItem = -1;

    public FilterPriceAdapter(List<FilterPriceIntervalsEntity> data, ItemFilterPriceListener itemFilterPriceListener) {
        this.data = data;
        this.itemFilterPriceListener = itemFilterPriceListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_price,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Holder holder1 = (Holder)holder;
        // The checked state comes from selectedItem, not from the box's own toggle. For example,
        // after a tap on row 2 while selectedItem was 0, the redraw clears row 0 and checks row 2.
        holder1.cbChoose.setChecked(position==selectedItem);
        holder1.loadData(position,data.get(position));
        holder1.setListener();
        holder1.setData();
    }

    @Override
    public int getItemCount() {
        if(data!=null){
            return data.size();
        }else{
            return 0;
        }
    }
    public void setReload(){
        selectedItem = -1;
        notifyDataSetChanged();
    }

    class Holder extends RecyclerView.ViewHolder{
        private View itemView;
        private CheckBox cbChoose;
        private int position;
        private FilterPriceIntervalsEntity data;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            cbChoose = itemView.findViewById(R.id.item_filter_price_choose);
        }
        public void loadData(int position ,FilterPriceIntervalsEntity data){
            this.position = position;
            this.data = data;
        }
        public void setListener(){
            cbChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                      // Reads the holder's position field, which loadData refreshes on each bind,
                      // so a recycled holder reports its current row.
                      selectedItem = position;
                      notifyDataSetChanged();
                    itemFilterPriceListener.itemFilterPriceClick(data.getMinPrice(),data.getMaxPrice());
                }
            });
        }
        public void setData(){
            // The label is the two bounds joined by a dash; for example, 100 and 300 give 100-300.
            cbChoose.setText(data.getMinPrice()+"-"+data.getMaxPrice());
        }
    }
    public interface ItemFilterPriceListener{
        void itemFilterPriceClick(int minprice,int maxprice);
    }
}
