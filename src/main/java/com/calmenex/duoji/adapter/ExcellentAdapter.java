/*
 * Shows a list of featured collections. Each row has a preview image and a horizontal strip of
 * that collection's products. The strip is an inner RecyclerView driven by an
 * ExcellentNestAdapter, which receives the product-click listener given to this adapter. A tap on
 * the row sends the collection's id and cover image to ItemExcellentListener.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.MainExcellentEntity;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;

import java.util.List;

public class ExcellentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MainExcellentEntity.ChoiceSuperiorsBean> data;
    private ItemExcellentListener itemExcellentListener;
    private ExcellentNestAdapter.ItemExcellentNestListener itemExcellentNestListener;

    public ExcellentAdapter(List<MainExcellentEntity.ChoiceSuperiorsBean> data,
                            ItemExcellentListener itemExcellentListener,
                            ExcellentNestAdapter.ItemExcellentNestListener itemExcellentNestListener) {
        this.data = data;
        this.itemExcellentListener = itemExcellentListener;
        this.itemExcellentNestListener = itemExcellentNestListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent, parent, false);
        // Set before the holder is constructed, because the Holder constructor uses context to
        // build the inner layout manager and divider.
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder2 = (Holder) holder;
        holder2.loadData(data.get(position));
        holder2.setData();
        holder2.setListener();
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView ivPreview;
        private RecyclerView recyclerView;

        private MainExcellentEntity.ChoiceSuperiorsBean data;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivPreview = (ImageView) itemView.findViewById(R.id.item_excellent_preview);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.item_excellent_rv_nest);
            // The layout manager and divider are set once per holder in the constructor and not in
            // setData, so a rebind does not add another decoration to the inner list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(ItemDecorationUtils.createDividerItemDecoration(context));
        }

        void loadData(MainExcellentEntity.ChoiceSuperiorsBean data) {
            this.data = data;
        }

        void setData() {
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getImg(), ivPreview);
            // A new nested adapter is made on each bind, so a recycled row shows only the products
            // of the collection now bound.
            ExcellentNestAdapter excellentNestAdapter = new ExcellentNestAdapter(data.getProducts(), itemExcellentNestListener);
            recyclerView.setAdapter(excellentNestAdapter);
        }

        void setListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click sends getCoverImg, while the preview above is loaded from getImg.
                    itemExcellentListener.itemExcellentClick(data.getId(),data.getCoverImg());
                }
            });
        }
    }

    /**
     * The host implements this to open a collection when a row is tapped.
     */
    public interface ItemExcellentListener {
        void itemExcellentClick(int id,String img);
    }

}
