/*
 * Shows a single-choice category index in which one row is highlighted, starting with the first.
 * The selected position lives in the adapter field mSelectedItem. Each bind compares the row's
 * position with it to set the check state, text size, bold weight, background and red marker. A
 * tap stores the row's position as selected and rebinds every row with notifyDataSetChanged so the
 * old highlight clears. It then tells the listener the category id and position.
 */
package com.calmenex.duoji.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.SortIndexEntity;

import java.util.List;

/**
 * 分类索引
 */

public class SortIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SortIndexEntity> data;
    private ItemSortIndexListener itemSortIndexListener;
    /**
     * This holds an adapter position, not a category id.
     */
    private int mSelectedItem = 0;//刚加载默认选中第一条

    public interface ItemSortIndexListener {
        void itemSortIndexClick(int id, int position);
    }

    public SortIndexAdapter(List<SortIndexEntity> data, ItemSortIndexListener itemSortIndexListener) {
        this.data = data;
        this.itemSortIndexListener = itemSortIndexListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_index, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder2 = (Holder) holder;
        holder2.lodaData(data.get(position), position);
        holder2.setData();
        holder2.setListener();

        // For example, with mSelectedItem at 2, row 2 is checked, 16sp and bold on white, and
        // every other row is 14sp at normal weight on grey. Both branches set every property
        // because recycled rows keep their old styling.
        holder2.cbChoose.setChecked(position == mSelectedItem);
        if (position == mSelectedItem) {
            holder2.cbChoose.setTextSize(16);
            // CheckBox选中的颜色
            holder2.fl_content.setBackgroundColor(holder2.fl_content.getContext().getResources().getColor(R.color.white));

            holder2.cbChoose.getPaint().setFakeBoldText(true);
        } else {
            holder2.cbChoose.setTextSize(14);
            holder2.fl_content.setBackgroundColor(holder2.fl_content.getContext().getResources().getColor(R.color.color_F5F5F5));
            // CheckBox未选中颜色
            holder2.cbChoose.getPaint().setFakeBoldText(false);
        }

        // The marker follows the check state set just above, so it is visible only on the selected
        // row.
        if (holder2.cbChoose.isChecked()) {
            holder2.view_red.setVisibility(View.VISIBLE);
        } else {
            holder2.view_red.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        if (data.size() > 0) {
            return data.size();
        }
        return 0;
    }


    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private CheckBox cbChoose;
        private SortIndexEntity data;
        private int position;
        private View view_red;

        private View fl_content;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            cbChoose = (CheckBox) itemView.findViewById(R.id.item_sort_index_cb_choose);
            view_red = itemView.findViewById(R.id.view_red);
            fl_content = itemView.findViewById(R.id.fl_content);

            // Because the CheckBox is not clickable, taps fall through to the row's click handler,
            // so only binding changes the check state.
            cbChoose.setClickable(false);//点击事件失效

            // The marker starts hidden; onBindViewHolder shows it for the selected row.
            view_red.setVisibility(View.GONE);


        }

        void lodaData(SortIndexEntity data, int position) {
            this.data = data;
            // The bind-time position is kept so the click handler can report it later.
            this.position = position;
        }

        void setData() {
            cbChoose.setText(data.getName());

        }

        void setListener() {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mSelectedItem = position;
                    // A full rebind is needed because the previously selected row, wherever it is
                    // in the list, must lose its highlight.
                    notifyDataSetChanged();
                    // The listener receives the category id and the position that is now selected.
                    itemSortIndexListener.itemSortIndexClick(data.getId(), position);
                }
            });
        }
    }
}
