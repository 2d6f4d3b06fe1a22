/*
 * Lists article entries as single text rows that show each entry's remark. A bind stores the entry
 * in the holder and then fills the text. setListener adds no click handling, so rows do nothing
 * when tapped. A null list counts as zero rows.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.ArticleBean;

import java.util.List;

public class TariffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ArticleBean> data;

    public TariffAdapter(List<ArticleBean> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tariff, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        h.loadData(data.get(position));
        h.setData();
        h.setListener();
    }

    @Override
    public int getItemCount() {
        // Zero rows for a null list means the adapter can be set before data is loaded.
        return data != null ? data.size() : 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        ArticleBean entity;
        private TextView text_desc;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            text_desc = (TextView) itemView.findViewById(R.id.text_desc);
        }

        void loadData(ArticleBean entity) {
            this.entity = entity;
        }

        void setData() {
            // Only the remark is displayed; the other fields of the entry are not shown.
            text_desc.setText(entity.getRemark());
        }

        void setListener() {
        }
    }
}
