/*
 * Splits one label string once, in the constructor, and shows each piece as a padded red TextView.
 * The array is fixed, so new labels need a new adapter.
 */
package com.calmenex.duoji.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 商品标签: labels 是逗号分隔的标签文字, 每个标签一项
 */
public class ProductLabelsAdapter extends RecyclerView.Adapter<ProductLabelsAdapter.Holder> {

    private final String[] labels;

    public ProductLabelsAdapter(String labels) {
        // Splits on ASCII and full-width commas: "a,b，c" gives three labels, and null or "" gives
        // none. Trailing empty pieces are dropped ("a," gives one label), but inner ones stay
        // ("a,,b" gives three).
        this.labels = TextUtils.isEmpty(labels) ? new String[0] : labels.split("[,，]");
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        // 4 dp of side padding, e.g. 12 px at density 3.0.
        int pad = (int) (4 * parent.getResources().getDisplayMetrics().density);
        label.setPadding(pad, 0, pad, 0);
        label.setTextColor(Color.rgb(0xFF, 0x5A, 0x5A));
        return new Holder(label);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(labels[position]);
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
