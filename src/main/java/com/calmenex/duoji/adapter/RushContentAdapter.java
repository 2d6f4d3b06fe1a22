/*
 * Binds flash-sale product entries into RecyclerView rows, one Holder per row. onBindViewHolder
 * hands the entry to the Holder, which fills the image, name, prices and sold count, shows a sold
 * percentage on the progress bar, and wires two click listeners. The adapter keeps the Context
 * from the latest onCreateViewHolder so that Holder.setData can load the preview image. Row taps
 * and buy taps go to the ItemRushContentListener given to the constructor, and a buy tap carries
 * the row's product id.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.SeconedKillProductEntity;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class RushContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The caller's list is held by reference, not copied, so the caller's later changes to it are
     * what gets bound.
     */
    private List<SeconedKillProductEntity.SeckillsBean> data;

    public interface ItemRushContentListener{
        void itemRushContentClick();
        void itemRushContentBuyRightNow(int productId);
    }

    private ItemRushContentListener itemRushContentListener;

    public RushContentAdapter(List<SeconedKillProductEntity.SeckillsBean> data, ItemRushContentListener itemRushContentListener) {
        this.data = data;
        this.itemRushContentListener = itemRushContentListener;
    }

    /**
     * Set in onCreateViewHolder and read by each Holder's setData to load the preview image.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rush_content, null);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns Holder.
        Holder holder1 = (Holder)holder;
        // Order matters: loadData must run first, because setData and setListener read the stored
        // entry.
        holder1.loadData(data.get(position));
        holder1.setData();
        holder1.setListener();
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of throwing.
        return data != null ?data.size():0;
    }



    class Holder extends RecyclerView.ViewHolder{

        private TextView tvBuyRightNow;
        private View itemView;
        private ImageView ivPreview;
        private TextView tvTitle;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvOldPriceCoin;
        private TextView tvOldPrice;
        private TextView tvSold;
        private ProgressBar progressBar;
        /**
         * The entry bound to this row. It is replaced on every rebind because holders are
         * recycled.
         */
        private SeconedKillProductEntity.SeckillsBean data;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvBuyRightNow = (TextView) itemView.findViewById(R.id.item_rush_content_tv_buy_right_now);
            ivPreview = (ImageView) itemView.findViewById(R.id.item_rush_content_preview);
            tvTitle = (TextView) itemView.findViewById(R.id.item_rush_content_title);
            tvName = (TextView) itemView.findViewById(R.id.item_rush_content_name);
            tvPrice = (TextView) itemView.findViewById(R.id.item_rush_content_price);
            tvOldPrice = (TextView) itemView.findViewById(R.id.item_rush_content_tv_old_price);
            tvSold= (TextView) itemView.findViewById(R.id.item_rush_content_sold);
            progressBar = (ProgressBar) itemView.findViewById(R.id.item_rush_content_progress);

            // tvOldPriceCoin is never looked up, so it may be null here
            if (tvOldPriceCoin != null) {
                tvOldPriceCoin.getPaint().setFlags(tvOldPriceCoin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // ORs in the strike-through flag and keeps the paint's existing flags, so the original
            // price is drawn crossed out.
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }

        void loadData(SeconedKillProductEntity.SeckillsBean data){
            this.data = data;
        }

        void setData(){
            tvTitle.setVisibility(View.GONE);
            ImageLoader.loadImageByUrl(context,"https://cdn.shop.example/photos/" + data.getSmallImg(), ivPreview);
            tvName.setText(data.getProductName());
            tvPrice.setText(data.getSeckillPrice());
            tvOldPrice.setText(data.getOriginalPrice());
            tvSold.setText(data.getKilledAmount());

            // Example: total "50" and killed "20" give 20*100/50 = 40 percent. Integer division
            // truncates, and a total of 0 yields 0 instead of dividing by zero. parseInt throws
            // NumberFormatException on non-numeric amounts.
            int total = Integer.parseInt(data.getTotalAmount());
            int per = total > 0 ? Integer.parseInt(data.getKilledAmount()) * 100 / total : 0;
            progressBar.setProgress(per);
        }

        void setListener(){
            // Listeners are reassigned on each bind and replace those set for the row's previous
            // entry.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemRushContentListener.itemRushContentClick();
                }
            });

            tvBuyRightNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Holder.this.data is read at click time, so it reports the entry bound at
                    // that moment.
                    itemRushContentListener.itemRushContentBuyRightNow(Holder.this.data.getProductId());
                }
            });
        }
    }
}
