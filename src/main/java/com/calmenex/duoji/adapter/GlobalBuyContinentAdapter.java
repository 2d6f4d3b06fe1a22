/*
 * Shows themed venue blocks, each a banner image above a horizontal strip of product previews. For
 * every bound row, the Holder builds a fresh ProductPreviewByHorizontalAdapter from the entry's
 * product list and hands the shared product click listener down to it. A tap on the banner reports
 * the theme's id, title and cover image to ItemGlobalBuyContinentListener. The Context is captured
 * in onCreateViewHolder and reused by every Holder for layout and image loading.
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
import com.calmenex.duoji.entity.VenueThemeEntity;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;

import java.util.List;

public class GlobalBuyContinentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<VenueThemeEntity> data;
    private ItemGlobalBuyContinentListener itemGlobalBuyContinentListener;
    private ProductPreviewAdapter.ItemProductPreviewListener itemProductPreviewListener;

    public GlobalBuyContinentAdapter(List<VenueThemeEntity> data, ItemGlobalBuyContinentListener itemGlobalBuyContinentListener, ProductPreviewAdapter.ItemProductPreviewListener itemProductPreviewListener) {
        this.data = data;
        this.itemGlobalBuyContinentListener = itemGlobalBuyContinentListener;
        this.itemProductPreviewListener = itemProductPreviewListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_global_buy_continent, parent, false);
        // This must be assigned before the Holder is created, because the Holder constructor uses
        // context to build its layout manager and divider.
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder viewHolder = (Holder) holder;
        viewHolder.loadData(data.get(position));
        viewHolder.setData();
        viewHolder.setListener();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size() is called on it directly.
        return data.size();
    }

    /**
     * RecycleView 数据与View关联
     */
    class Holder extends RecyclerView.ViewHolder {

        private View itemView;

        private ImageView ivPreview;
        private RecyclerView recyclerView;

        private VenueThemeEntity data;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivPreview = (ImageView) itemView.findViewById(R.id.item_global_buy_continent_preview);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.item_global_buy_continent_rv);

            // The inner list is laid out horizontally, and nested scrolling is switched off so it
            // does not join in nested scrolling with the outer list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(ItemDecorationUtils.createDividerItemDecoration(context));
            recyclerView.setNestedScrollingEnabled(false);
        }

        void loadData(VenueThemeEntity data) {
            this.data = data;
        }

        void setData() {
            // The stored image name is appended to a fixed photo base URL.
            ImageLoader.loadImageByUrl(context, "https://cdn.store.example/photos/"+data.getImg(), ivPreview);
            // A new inner adapter is made on each bind, so a recycled Holder shows the products of
            // the entry it was just bound to.
            ProductPreviewByHorizontalAdapter adapter = new ProductPreviewByHorizontalAdapter(data.getProducts(), itemProductPreviewListener);
            recyclerView.setAdapter(adapter);
        }

        void setListener() {
            ivPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is read from the field stored by loadData at click time, so a
                    // recycled Holder reports the entry it currently shows.
                    itemGlobalBuyContinentListener.itemGlobalBuyContinentClick(data.getId(), data.getTitle(), data.getCoverImg());
                }
            });
        }
    }

    public interface ItemGlobalBuyContinentListener {
        void itemGlobalBuyContinentClick(int id, String title, String coverImg);
    }
}
