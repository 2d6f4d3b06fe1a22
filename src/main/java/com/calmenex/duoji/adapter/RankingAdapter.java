/*
 * Shows a ranked product list in which each row has an image, a title, a description, a price and
 * a rank number. Each bind stores the product with its adapter position, fills the views, and
 * derives the rank from that position. A tap on any row calls a callback that takes no arguments,
 * so the listener is not told which product was tapped.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.TopRankingEntity;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TopRankingEntity.ProductsBean> data;
    private ItemRankingListener itemRankingListener;
    private Context context;

    public RankingAdapter(List<TopRankingEntity.ProductsBean> data, ItemRankingListener itemRankingListener) {
        this.data = data;
        this.itemRankingListener = itemRankingListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        // The position is stored with the product so setData can compute the rank; a row's rank
        // changes only when it is rebound.
        h.loadData(data.get(position), position);
        h.setData();
        h.setListener();
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read with no check.
        return data.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView ivPreview;
        private TextView tvRankingNum;
        private TextView tvTitle, tvDesc, tvPrice;
        private TopRankingEntity.ProductsBean data;
        private int position;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivPreview = itemView.findViewById(R.id.item_ranking_preview);
            tvRankingNum = itemView.findViewById(R.id.item_ranking_num);
            tvTitle = itemView.findViewById(R.id.item_ranking_title);
            tvDesc = itemView.findViewById(R.id.item_ranking_desc);
            tvPrice = itemView.findViewById(R.id.item_ranking_price);
        }

        void loadData(TopRankingEntity.ProductsBean data, int position) {
            this.data = data;
            this.position = position;
        }

        void setData() {
            // The value from getBigImgs is appended directly to a fixed base URL.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getBigImgs(), ivPreview);
            tvTitle.setText(data.getName());
            tvDesc.setText(data.getDesc());
            tvPrice.setText(data.getPrice() + "");
            // Ranks start at 1: position 0 shows "1" and position 9 shows "10".
            tvRankingNum.setText((position + 1) + "");
        }

        void setListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemRankingListener.itemRankingClick();
                }
            });
        }
    }

    public interface ItemRankingListener {
        void itemRankingClick();
    }
}
