/*
 * Lists ProductsBean entries from a MovementJoinEntity as product cards with an image, name,
 * current price, struck-through former price and sold count. Each bind passes the item through
 * loadData, setData and setListener in that order. Taps go to the listener given at construction:
 * a tap on the card and a tap on the rush-buy label trigger separate callbacks, and neither
 * callback says which product was tapped.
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
import com.calmenex.duoji.entity.MovementJoinEntity;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class MovementJoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<MovementJoinEntity.ProductsBean> data;
    //回调接口
    private ItemMovementJoinListener itemMovementJoinListener;

    public MovementJoinAdapter(List<MovementJoinEntity.ProductsBean> data , ItemMovementJoinListener itemMovementJoinListener){
        this.data = data;
        this.itemMovementJoinListener = itemMovementJoinListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movement_join, parent, false);
        // Stored for setData, which needs a context for ImageLoader; a holder is always created
        // here before it is bound, so the field is set by the time setData runs.
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder mHolder = (Holder)holder;
        mHolder.loadData(data.get(position));
        mHolder.setData();
        mHolder.setListener();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class Holder extends RecyclerView.ViewHolder{
        private View itemView;

        //立即抢购
        private TextView tvRushBuy;

        //以前的价格
        private TextView tvOldPrice;
        private TextView tvOldPriceText;
        private TextView tvOldPriceCoin;

        //data
        private MovementJoinEntity.ProductsBean data;

        //views
        private ImageView ivPreview;
        private TextView tvPrice;//价格
        private TextView tvName;//名称
        private TextView tvSoldNum;//销量

        public Holder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            // The rush-buy label gets its own click listener in setListener, separate from the
            // listener on the whole card.
            tvRushBuy = (TextView) itemView.findViewById(R.id.item_movement_join_tv_rush_buy);

            tvOldPriceText = (TextView) itemView.findViewById(R.id.item_movement_tv_old_price_text);
            // Strike-through is added to the paint flags of these three views. It is set once here
            // because the holder keeps the same views across rebinds.
            tvOldPriceText.getPaint().setFlags(tvOldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldPriceCoin = (TextView) itemView.findViewById(R.id.item_movement_tv_old_price_coin);
            tvOldPriceCoin.getPaint().setFlags(tvOldPriceCoin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldPrice = (TextView) itemView.findViewById(R.id.item_movement_tv_old_price);
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            //init views
            this.ivPreview = (ImageView) itemView.findViewById(R.id.item_movement_join_preview);
            this.tvPrice = (TextView) itemView.findViewById(R.id.item_movement_join_price);
            this.tvName = (TextView) itemView.findViewById(R.id.item_movement_join_name);
            this.tvSoldNum = (TextView) itemView.findViewById(R.id.item_movement_join_sold_num);
        }

        //load data
        void loadData(MovementJoinEntity.ProductsBean data){
            this.data = data;
        }

        //set data
        void setData(){
            // The small image name is joined to a fixed base address to build the URL; the former
            // price goes into the struck-through view set up in the constructor.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getSmallImg(), ivPreview);
            tvName.setText(data.getName());
            tvOldPrice.setText(data.getPrePrice());
            tvPrice.setText(data.getPrice());
            // String concatenation turns the count into text, so setText takes the CharSequence
            // overload rather than reading an int as a string resource id.
            tvSoldNum.setText(data.getSoldAmount()+"");
        }

        //set listener
        void setListener(){
            // Both listeners are replaced on every bind of a recycled row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemMovementJoinListener.itemMovementJoinClick();
                }
            });
            // A tap on the label is consumed by the label itself, so it fires
            // itemMovementJoinRushBuy and not the card's itemMovementJoinClick.
            tvRushBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemMovementJoinListener.itemMovementJoinRushBuy();
                }
            });
        }
    }

    /**
     * 标签点击交互接口
     */
    public interface ItemMovementJoinListener{
        void itemMovementJoinClick();
        void itemMovementJoinRushBuy();
    }
}
