/*
 * Shows product option groups in a four-column grid: each group name fills a whole row, and its
 * options sit under it one per cell, so the user can pick one option per group. The constructor
 * flattens the group map into one list of titles and options. It also installs its own grid layout
 * manager on the RecyclerView it is given, so row spans follow that list. A click stores the pick
 * under its group key and redraws the list. The getters join the chosen items' ids or names only
 * once every group has a pick.
 */
package com.calmenex.duoji.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.Standar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int SPAN_COUNT = 4;
    private static final int TYPE_TITLE = 17;         //头部
    private static final int TYPE_STANDAR = 18;   //底部

    /**
     * Maps each group key to the option picked in that group. A new pick replaces the old one, so
     * a group holds at most one entry.
     */
    private Map<String, Object> choiseMap;
    private Map<String, List<Standar>> sMap;
    /**
     * Holds the flattened rows in map key order: each key string is followed by all of its
     * options, e.g. Color, red, blue, Size, S, M. Grid positions index into this list.
     */
    private List<Object> data;

    public StandersAdapter(Map<String, List<Standar>> sMap, RecyclerView recyclerView) {
        choiseMap = new HashMap<>();
        this.sMap = sMap;
        data = new ArrayList<>();
        for (String key : sMap.keySet()) {
            List<Standar> s = sMap.get(key);
            data.add(key);
            data.addAll(s);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(
                new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // A title takes all four spans, so it sits alone on its row. An option
                        // takes one span, so four options fit per row.
                        if (data.get(position) instanceof String) {
                            return SPAN_COUNT;
                        } else if (data.get(position) instanceof Standar){
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public int getItemViewType(int position) {
        if (data.get(position) instanceof String) {
            return TYPE_TITLE;
        } else if (data.get(position) instanceof Standar) {
            return TYPE_STANDAR;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_product_detail_footer_title, parent, false);
            return new TitleViewHolder(itemView);
        } else if (viewType == TYPE_STANDAR) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_product_detail_footer, parent, false);
            return new StandarViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).setData(data.get(position).toString());
        }
        if (holder instanceof StandarViewHolder) {
            ((StandarViewHolder) holder).setData((Standar) data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    //头部
    class TitleViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView titleTextView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleTextView = (TextView) itemView.findViewById(R.id.item_menu_product_detail_footer_title_tv_title);
        }

        public void setData(String title) {
            titleTextView.setText(title);
        }
    }

    //底部
    class StandarViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private RadioButton radioButton;// 规格

        public StandarViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            radioButton = (RadioButton) itemView.findViewById(R.id.item_menu_product_detail_footer_rb_state);
        }

        public void setData(final Standar standar) {
            radioButton.setText(standar.getName());
            // The option shows as checked only when the stored pick for its group is this same
            // instance, because == compares references. Rebinding after a click therefore clears
            // the check on the group's other options.
            radioButton.setChecked(choiseMap.get(getStandarFromName(standar)) == standar);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String standars = getStandarFromName(standar);
                    // An option that belongs to no group in the map cannot be recorded.
                    if (standars == null) {
                        return;
                    }
                    choiseMap.put(standars, standar);
                    // Redraws every row rather than one, so the previous pick in the same group is
                    // rebound and loses its check.
                    notifyDataSetChanged();
                }
            });
        }
    }

    private String getStandarFromName(Standar standar) {
        // Scans the keys in order and tests each list with contains. The first group holding an
        // equal option is returned.
        for (String key : sMap.keySet()) {
            List<Standar> standars = sMap.get(key);
            if (standars.contains(standar)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Returns the chosen items' ids joined by commas in key order, or null while any group still
     * lacks a pick. For example, picks with ids 5 and 9 give 5,9. With no groups at all,
     * isChoiseAll is true and an empty string is returned.
     */
    public String getChoiseStanders() {
        if (isChoiseAll()){
            String result = "";
            for (String key : sMap.keySet()) {
                Object obj = choiseMap.get(key);
                if (obj instanceof Standar) {
                    result += ((Standar) obj).getItemsBean().getId() + ",";
                }
            }
            if (result.endsWith(",")) {
                result = result.substring(0, result.length() - 1);
            }
            return result;
        }else {
            return null;
        }
    }

    /**
     * Works like the id join but uses item names, and returns null under the same condition.
     */
    public String getChoiseStandardDesc() {
        if (isChoiseAll()){
            String result = "";
            for (String key : sMap.keySet()) {
                Object obj = choiseMap.get(key);
                if (obj instanceof Standar) {
                    result += ((Standar) obj).getItemsBean().getName() + ",";
                }
            }
            if (result.endsWith(",")) {
                result = result.substring(0, result.length() - 1);
            }
            return result;
        }else {
            return null;
        }
    }

    public boolean isChoiseAll() {
        // Compares counts only. Picks are keyed by group, at most one per group, so equal counts
        // mean every group has a pick.
        return sMap.keySet().size() == choiseMap.keySet().size();
    }
}
