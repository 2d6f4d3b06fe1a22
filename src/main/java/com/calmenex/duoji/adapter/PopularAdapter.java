/*
 * Shows a ranked list of popular products in a RecyclerView. The owner supplies the list through
 * loadAdapterData, and each bind copies one entry and its position into a Holder, which then fills
 * its views and a nested four-column label grid. The Context taken from the parent in
 * onCreateViewHolder is shared by every Holder for image loading and for the grid's layout
 * manager. Row taps are reported through ItemPopularListener, which is given no item argument.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.PopularProductsEntity;
import com.calmenex.duoji.mvp.ui.customView.RatingBarView;
import com.calmenex.duoji.mvp.ui.customView.TopRatingView;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class PopularAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PopularProductsEntity.PopularsBean> data;
    private ItemPopularListener itemPopularListener;

    /**
     * Only the list reference is replaced; no notify method is called, so the caller must trigger
     * a refresh before rows change. A null list gives zero rows through getItemCount.
     */
    public void loadAdapterData(List<PopularProductsEntity.PopularsBean> data) {
        this.data = data;
    }

    public PopularAdapter(ItemPopularListener itemPopularListener) {
        this.itemPopularListener = itemPopularListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popular, parent, false);
        // This must run before new Holder(view), because the Holder constructor builds its
        // GridLayoutManager from this field, which is still null before the first call.
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder popularHolder = (Holder) holder;
        // loadData must come before setData and setListener, because both read the fields it
        // stores.
        popularHolder.loadData(data.get(position), position);
        popularHolder.setData();
        popularHolder.setListener();
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView ivPreview;
        private TextView tvTitle;
        private TextView tvDesc;
        private TopRatingView topRatingNum;
        private RatingBarView ratingLevel;
        private RecyclerView rvLabels;

        private PopularProductsEntity.PopularsBean data;
        private int position;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivPreview = itemView.findViewById(R.id.item_popular_preview);
            tvTitle = itemView.findViewById(R.id.item_popular_title);
            tvDesc = itemView.findViewById(R.id.item_popular_desc);
            topRatingNum = itemView.findViewById(R.id.item_popular_top_rating_num);
            ratingLevel = itemView.findViewById(R.id.item_popular_rating);
            ratingLevel.setmClickable(false);
            rvLabels = itemView.findViewById(R.id.item_popular_labels);
            // Labels are laid out four per row, and with nested scrolling off the grid moves with
            // the outer list rather than scrolling on its own.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            rvLabels.setLayoutManager(gridLayoutManager);
            rvLabels.setNestedScrollingEnabled(false);

        }

        void loadData(PopularProductsEntity.PopularsBean data, int position) {
            this.data = data;
            this.position = position;
        }

        void setData() {
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getCoverImg(), ivPreview);
            tvTitle.setText(data.getName());
            tvDesc.setText(data.getDesc());
            // The displayed rank is one-based: position 0 shows 1 and position 4 shows 5.
            topRatingNum.setNum(position + 1);
            ratingLevel.setStar(data.getLevel());
            // A new label adapter is built on every bind, so a recycled row never keeps the
            // previous item's labels.
            ProductLabelsAdapter adapter = new ProductLabelsAdapter(data.getLabels());
            rvLabels.setAdapter(adapter);
        }

        void setListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback carries no item or position, so the listener cannot tell which
                    // row was tapped.
                    itemPopularListener.itemPopularClick();
                }
            });
        }
    }

    public interface ItemPopularListener {
        void itemPopularClick();
    }
}
