/*
 * Shows flash-sale time slots as checkbox rows. Each row is labelled with the slot name and a
 * status found by comparing the slot's start and end with the current clock time, all in minutes
 * of the day. A row is checked only when its entity is the same object as currentTime, which
 * callers set through setCurrentTime. Clicking a checkbox records its position, rebinds every row,
 * and passes that slot's entity to the ItemRushTimeListener.
 */
package com.calmenex.duoji.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.SecondKillTimeEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RushTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private int mSelectedItem=0;

    private List<SecondKillTimeEntity> data;

    public interface ItemRushTimeListener{
        void itemRushTimeClick(SecondKillTimeEntity data);
    }

    private ItemRushTimeListener itemRushTimeListener;

    public RushTimeAdapter(List<SecondKillTimeEntity> data, ItemRushTimeListener itemRushTimeListener) {
        this.data = data;
        this.itemRushTimeListener = itemRushTimeListener;
    }

    private SecondKillTimeEntity currentTime = null ;


    public SecondKillTimeEntity getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(SecondKillTimeEntity currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rush_time, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder1 = (Holder)holder;
        setListener(holder1,position);
        holder1.setData(data.get(position));
        // This is an identity comparison, not equals, so only the exact instance held in
        // currentTime is checked. A null currentTime leaves every row unchecked.
        holder1.cbChoose.setChecked(data.get(position) == currentTime);
    }

    @Override
    public int getItemCount() {
        return data != null ?data.size():0;
    }


    /**
     * The position is captured at bind time. It stays current because every click rebinds the
     * whole range.
     */
    private void setListener(final Holder holder,final int position){
        holder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedItem = position;
                // Rebinding all rows resets each checkbox from currentTime, so the shown check
                // state follows currentTime rather than the click alone.
                notifyItemRangeChanged(0, data.size());
                itemRushTimeListener.itemRushTimeClick(data.get(position));
            }
        });
    }



    class Holder extends RecyclerView.ViewHolder{

        private CheckBox cbChoose;
        private View itemView;
        private static final String TIME_FORMAT = "%s\n%s";

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            cbChoose = (CheckBox) itemView.findViewById(R.id.item_rush_time_cb_choose);
        }

        public void setData(SecondKillTimeEntity model){
            // Formats the current time as hours and minutes so it can be compared on the same
            // minutes-of-day scale as the slot bounds.
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            String nowTime = df.format(new Date());
            String[] startTime = model.getBiginDate().split(":");
            String[] endTime = model.getEndDate().split(":");
            int start = toMinutes(startTime);
            int now = toMinutes(nowTime.split(":"));
            int end = toMinutes(endTime);
            String state="";
            // Example: a 10:00 to 12:00 slot is 600 to 720 minutes. At 11:30 (690) the first label
            // applies, at 09:00 (540) the second, and at 12:30 (750) the third. Both bounds are
            // inclusive.
            if (start<=now && now<=end){
                state="正在开始";
            }else if (start>now){
                state="即将开始";
            }else if (end<now){
                state="已经结束";
            }
            cbChoose.setText(String.format(TIME_FORMAT, model.getName(), state));
        }

        /**
         * Turns "HH" or "HH:mm" parts into minutes since midnight, so ["09","30"] gives 570, and a
         * lone hour part counts as whole hours. Integer.valueOf throws NumberFormatException on
         * non-numeric text.
         */
        private int toMinutes(String[] parts) {
            int minutes = Integer.valueOf(parts[0]) * 60;
            if (parts.length > 1) {
                minutes += Integer.valueOf(parts[1]);
            }
            return minutes;
        }
    }
}
