/*
 * Lists discounted products with an image, name, current price and struck-through original price,
 * and each row has two tap targets. A tap on the row and a tap on the buy label call two different
 * listener methods. Neither call carries the product, so the listener cannot tell from them which
 * row was tapped. A bind stores the product in the holder, fills the views, then wires both
 * clicks. A null list counts as zero rows.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.RushAndExcellentEntity;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class TodayRushSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RushAndExcellentEntity.ProductsBean> data;
    private ItemTodayRushSortListener itemTodayRushSortListener;

    public TodayRushSortAdapter(List<RushAndExcellentEntity.ProductsBean> data, ItemTodayRushSortListener itemTodayRushSortListener) {
        this.data = data;
        this.itemTodayRushSortListener = itemTodayRushSortListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_today_rush_sort, parent, false);
        // Saved here because setData passes it to ImageLoader; holders created by this call
        // therefore always have it.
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
        return data != null ? data.size() : 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tvRushBuy;//抢
        private RushAndExcellentEntity.ProductsBean data;//数据
        private TextView tvPrice;//价格
        private ImageView ivPreview;//图片
        private TextView tvName;//名称
        private TextView tvOldPrice;//原价

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvRushBuy = (TextView) itemView.findViewById(R.id.item_today_rush_sort_tv_buy);
            tvPrice = (TextView) itemView.findViewById(R.id.item_today_rush_sort_price);
            ivPreview = (ImageView) itemView.findViewById(R.id.item_today_rush_sort_preview);
            tvName = (TextView) itemView.findViewById(R.id.item_today_rush_sort_name);
            tvOldPrice = (TextView) itemView.findViewById(R.id.item_today_rush_sort_old_price);
            // ORs the strike-through flag into the paint's existing flags so other flags stay set.
            // This runs once in the constructor because the paint persists across rebinds.
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }

        /**
         * Must run first: setData reads this field, so binding a holder before storing a product
         * would use the previous or null entry.
         */
        void loadData(RushAndExcellentEntity.ProductsBean data) {
            this.data = data;
        }

        void setData() {
            // The product's big image path is appended to a fixed base address before loading.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getBigImg(), ivPreview);
            // Both prices become text by concatenation with an empty string, so they show exactly
            // as the getters return them.
            tvPrice.setText("" + data.getPrice());
            tvOldPrice.setText("" + data.getPrePrice());
            tvName.setText(data.getName());
        }

        void setListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemTodayRushSortListener.itemTodayRushBuyClick();
                }
            });
            // The buy label gets its own listener, separate from the row's, so the two taps can be
            // told apart.
            tvRushBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemTodayRushSortListener.itemTodayRushBuyRushBuy();
                }
            });
        }
    }

    public interface ItemTodayRushSortListener{
        void itemTodayRushBuyClick();
        void itemTodayRushBuyRushBuy();
    }
}
