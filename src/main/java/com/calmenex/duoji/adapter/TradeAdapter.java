/*
 * Lists trade records as rows built in code, each a padded TextView with a fixed title. The row
 * count follows the size of data, and a tap calls itemTradeClick without saying which row was
 * tapped.
 */
package com.calmenex.duoji.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 钱包的交易记录列表: 点一行是 itemTradeClick
 */
public class TradeAdapter extends RecyclerView.Adapter<TradeAdapter.Holder> {

    public interface ItemTradeListener {
        void itemTradeClick();
    }

    private final List<Object> data;
    private final ItemTradeListener listener;

    public TradeAdapter(List<Object> data, ItemTradeListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 12 dp of padding, e.g. 24 px at density 2.0.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        TextView row = new TextView(parent.getContext());
        row.setPadding(pad, pad, pad, pad);
        row.setText("交易记录");
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Set once per created row, so recycled rows keep it; the listener must be non-null or a
        // tap throws.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemTradeClick();
            }
        });
        return new Holder(row);
    }

    /**
     * Nothing is bound per position; every row keeps the text it got at creation.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
