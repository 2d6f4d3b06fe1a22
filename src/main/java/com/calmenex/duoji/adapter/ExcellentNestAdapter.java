/*
 * Shows a list of products as tiles, each with a cover image and a price, and reports a tap on any
 * tile to one listener. Each bind hands the product at that position to a Holder. The Holder
 * stores the product, fills its image and price, then attaches the click handler. Holders load
 * images with the adapter's context, which is only captured in onCreateViewHolder, so binding
 * relies on a holder having been created first.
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
import com.calmenex.duoji.entity.MainExcellentEntity;
import com.calmenex.duoji.entity.ProductPreviewEntity;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class ExcellentNestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<MainExcellentEntity.ChoiceSuperiorsBean.ProductsBean> data;
    private ItemExcellentNestListener itemExcellentNestListener;
    /**
     * Set from the parent view in onCreateViewHolder and shared by all holders for image loading;
     * it is null until the first holder is created.
     */
    private Context context;

    public ExcellentNestAdapter(List<MainExcellentEntity.ChoiceSuperiorsBean.ProductsBean> data, ItemExcellentNestListener itemExcellentNestListener) {
        this.data = data;
        this.itemExcellentNestListener = itemExcellentNestListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_nset,parent,false);
        context = parent.getContext();
        return new ExcellentNestAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder1 = (Holder)holder;
        // The order matters: setData reads the product that loadData stores, so loadData must run
        // first.
        holder1.loadData(data.get(position));
        holder1.setData();
        holder1.setListener();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the list shows no rows instead of failing.
        return data != null ? data.size():0;
    }
    class Holder extends RecyclerView.ViewHolder{

        private View itemView;
        private ImageView ivPreview;
        private TextView tvPrice;
        private ProductPreviewEntity data;
        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivPreview = itemView.findViewById(R.id.item_excellent_nest_preview);
            tvPrice = itemView.findViewById(R.id.item_excellent_nest_price);
        }
        void loadData(ProductPreviewEntity data){
            this.data = data;
        }
        void setData(){
            // The cover value is appended to a fixed image base address, and ImageLoader is given
            // the shared context.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/"+data.getCover(),ivPreview);
            // Concatenating with an empty string shows the price in its default string form, with
            // no formatting.
            tvPrice.setText(""+data.getPrice());
        }
        void setListener(){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives no position or product, so the receiver learns only
                    // that some tile was tapped.
                    itemExcellentNestListener.itemExcellentNestClick();
                }
            });
        }

    }

    public interface ItemExcellentNestListener{
        void itemExcellentNestClick();
    }
}
