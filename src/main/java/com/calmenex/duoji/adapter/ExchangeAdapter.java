/*
 * Builds each exchange row in code: a title that takes the spare width, and a "兑换" button at the
 * end. The row and the button have separate listeners. Neither callback gets an item or a
 * position, so the listener can only tell which of the two was tapped.
 */
package com.calmenex.duoji.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 会员页的哆豆兑换列表: 点一行是 itemExchangeClcik, 点"兑换"是 itemExchangeGain
 */
public class ExchangeAdapter extends RecyclerView.Adapter<ExchangeAdapter.Holder> {

    public interface ItemExchangeListener {
        void itemExchangeClcik();

        void itemExchangeGain();
    }

    private final List<Object> data;
    private final ItemExchangeListener listener;

    public ExchangeAdapter(List<Object> data, ItemExchangeListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 12 dp of padding on every side, e.g. 36 px at density 3.0.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(parent.getContext());
        title.setText("哆豆兑换优惠券");
        // Width 0 with weight 1 gives the title all the width the button leaves.
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView gain = new TextView(parent.getContext());
        gain.setText("兑换");
        gain.setGravity(Gravity.CENTER);
        row.addView(gain);
        // Listeners are attached once, when the row is created, so recycled rows keep them; the
        // listener must be non-null or a tap throws.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemExchangeClcik();
            }
        });
        // The clickable button takes its own taps, so tapping "兑换" calls itemExchangeGain only,
        // not itemExchangeClcik.
        gain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemExchangeGain();
            }
        });
        return new Holder(row);
    }

    /**
     * Nothing varies by position. Every row keeps the text set at creation, and data only sets the
     * row count.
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
