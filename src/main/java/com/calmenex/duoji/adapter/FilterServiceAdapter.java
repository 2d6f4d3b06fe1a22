/*
 * Lists product labels as check boxes that can be picked in any number, and keeps the ids of the
 * checked labels in selectedLabelsId. A tap on a box adds or removes that label's id according to
 * the box's new state, then passes the id to the listener. Binding sets each box from that list,
 * so the checks are restored after scrolling and recycling. getSelectedLabelsId returns the same
 * list object to the caller.
 */
package com.calmenex.duoji.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.FilterProductLabelsEntity;

import java.util.ArrayList;
import java.util.List;

public class FilterServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<FilterProductLabelsEntity> data;
    private ItemFilterServiceListener itemFilterServiceListener;
    /**
     * Holds label ids, not row positions, so each choice stays tied to its label when rows are
     * rebound.
     */
    private List<Integer> selectedLabelsId = new ArrayList<>();

    public FilterServiceAdapter(List<FilterProductLabelsEntity> data, ItemFilterServiceListener itemFilterServiceListener) {
        this.data = data;
        this.itemFilterServiceListener = itemFilterServiceListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_service,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder1 = (Holder)holder;
        holder1.loadData(data.get(position));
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
    public List<Integer> getSelectedLabelsId(){
        return selectedLabelsId;
    }

    class Holder extends RecyclerView.ViewHolder{
        private View itemView;
        private CheckBox cbChoose;
        private FilterProductLabelsEntity data;
        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            cbChoose = itemView.findViewById(R.id.item_filter_service_choose);
        }

        public void loadData(FilterProductLabelsEntity data){
            this.data = data;
        }

        public void setListener(){
            cbChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(cbChoose.isChecked()){
                        selectedLabelsId.add(data.getId());
                    }else{
                        // Boxing the id makes this call remove(Object), which deletes that value;
                        // passing the plain int would call remove(int) and delete by index
                        // instead.
                        selectedLabelsId.remove(new Integer(data.getId()));
                    }
                    itemFilterServiceListener.itemFilterServiceClick(data.getId());
                }
            });
        }
        public void setData(){
            cbChoose.setText(data.getName());
            // contains compares boxed ids with equals, so an id checked earlier, say 7, shows as
            // checked whenever its row is bound again.
            cbChoose.setChecked(selectedLabelsId.contains(data.getId()));
        }
    }
    public interface ItemFilterServiceListener{
        void itemFilterServiceClick(int id);
    }
}
