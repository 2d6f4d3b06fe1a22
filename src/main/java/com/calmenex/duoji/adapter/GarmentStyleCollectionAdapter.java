/*
 * Shows a style collection's products as cards with a large image, a name, a current price and a
 * struck-through earlier price, and sends every card tap to one listener. Each bind stores the
 * product in a Holder, fills the views from it, then attaches the click handler. Holders load
 * images with the context captured in onCreateViewHolder, which all of them share.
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
import com.calmenex.duoji.entity.StyleThemeProductsEntity;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class GarmentStyleCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<StyleThemeProductsEntity.ProductsBean> data;
    private ItemGarmentStyleCollectionListener itemGarmentStyleCollectionListener;
    /**
     * Assigned on each onCreateViewHolder call; all holders read this one field when loading
     * images.
     */
    private Context context;
    public GarmentStyleCollectionAdapter(List<StyleThemeProductsEntity.ProductsBean> data,ItemGarmentStyleCollectionListener itemGarmentStyleCollectionListener) {
        this.data = data;
        this.itemGarmentStyleCollectionListener = itemGarmentStyleCollectionListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_garment_style_collection,parent,false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder1 = (Holder)holder;
        // loadData must come first, because setData uses the stored product.
        holder1.loadData(data.get(position));
        holder1.setData();
        holder1.setListener();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data != null ? data.size() : 0;
    }



    class Holder extends RecyclerView.ViewHolder{
        private View itemView;
        private ImageView ivPreview;
        private TextView tvName;
        private TextView tvPrice;
        private StyleThemeProductsEntity.ProductsBean data;

        private TextView tvOldPriceCoin;
        private TextView tvOldPrice;
        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivPreview = itemView.findViewById(R.id.item_garment_style_collection_preivew);
            tvName = itemView.findViewById(R.id.item_garment_style_collection_name);
            tvPrice = itemView.findViewById(R.id.item_garment_style_collection_price);
            tvOldPriceCoin = itemView.findViewById(R.id.item_garment_style_collection_tv_ole_price_coin);
            tvOldPrice = itemView.findViewById(R.id.item_garment_style_collection_tv_old_price);
            // Strike-through is added to the paint's existing flags, so the other flags stay
            // set.
            tvOldPriceCoin.getPaint().setFlags(tvOldPriceCoin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        }
        void loadData(StyleThemeProductsEntity.ProductsBean data){
            this.data = data;
        }
        void setData(){
            // The big image value is appended to a fixed image base address, and the load is
            // handed to ImageLoader with the shared context.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/"+data.getBigImg(),ivPreview);
            tvName.setText(data.getName());
            // Both prices become text by concatenation with an empty string, so they show in their
            // default string form with no rounding or currency format.
            tvPrice.setText(""+data.getPrice());
            // tvOldPriceCoin gets no text here, so it keeps whatever the layout gives it; both
            // old-price views carry the strike-through set in the constructor.
            tvOldPrice.setText(""+data.getPrePrice());
        }
        void setListener(){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No product or position is passed, so the receiver learns only that some card
                    // was tapped.
                    itemGarmentStyleCollectionListener.itemGarmentStyleCollectionClick();
                }
            });
        }

    }

    public interface ItemGarmentStyleCollectionListener{
        void itemGarmentStyleCollectionClick();
    }
}
