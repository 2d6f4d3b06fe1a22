/*
 * Shows BuyProductBean items as item_buy_prodect rows with a cover image and a product name. A tap
 * anywhere on a row is reported to the ItemBuyProductListener supplied in the constructor. The
 * Context saved in onCreateViewHolder is passed into each bind for loading the cover.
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
import com.calmenex.duoji.entity.BuyProductBean;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class BuyProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BuyProductBean> data;

    public BuyProductAdapter(List<BuyProductBean> data, ItemBuyProductListener itemCommentNestListener) {
        this.data = data;
        this.itemCommentNestListener = itemCommentNestListener;
    }

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The Context is kept for setData's image loading. It is set here because RecyclerView
        // always inflates a holder before binding it.
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_prodect, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ((Holder) viewHolder).setData(context, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than a NullPointerException.
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        private ImageView image_caver;
        private TextView text_title;
        private View itemView;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image_caver = itemView.findViewById(R.id.image_caver);
            text_title = itemView.findViewById(R.id.text_title);
        }

        /**
         * This is replaced on each bind. The click handler reads it when the row is tapped, so a
         * recycled holder reports the product it now shows.
         */
        private BuyProductBean bean;

        public void setData(Context context, BuyProductBean bean, int i) {
            this.bean = bean;
            // The cover path is appended to a fixed photo host prefix to build the image URL.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + bean.getCover(), image_caver);
            text_title.setText(bean.getProductName());
            setListener(i);
        }

        private void setListener(int i) {
            // The whole row is the click target, and the callback receives the full bean rather
            // than a position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemCommentNestListener.itemBuyProductOnClick(bean);
                }
            });
        }
    }

    /**
     * This is set once in the constructor and used by every holder's click handler.
     */
    private ItemBuyProductListener itemCommentNestListener;

    public interface ItemBuyProductListener {
        void itemBuyProductOnClick(BuyProductBean bean);
    }
}
