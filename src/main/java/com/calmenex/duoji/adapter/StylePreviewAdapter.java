/*
 * Shows the themes of a home theme entity as image cells and reports the tapped theme's id to the
 * listener. Each bind stores the theme in the holder, loads getThemeImg appended to a fixed base
 * address, then wires the click.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.HomeThemeEntity;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class StylePreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set from the parent whenever a holder is created, so image loading in setData always has a
     * context.
     */
    private Context context;
    private List<HomeThemeEntity.ThemesBean> data;
    private ItemStylePreviewListener itemStylePreviewListener;

    public StylePreviewAdapter(List<HomeThemeEntity.ThemesBean> data, ItemStylePreviewListener itemStylePreviewListener) {
        this.data = data;
        this.itemStylePreviewListener = itemStylePreviewListener;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_preview, parent, false);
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
        // Uses size without a null check, so a list must be passed to the constructor.
        return data.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        private View itemView;
        private ImageView ivItemImage;
        private HomeThemeEntity.ThemesBean data;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivItemImage = (ImageView) itemView.findViewById(R.id.item_style_preview_iv_style_preview);

        }

        /**
         * Must precede setData and setListener, which read the stored theme.
         */
        public void loadData(HomeThemeEntity.ThemesBean data) {
            this.data = data;
        }

        public void setData() {
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getThemeImg(), ivItemImage);
        }

        public void setListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the theme id at tap time from the holder's current theme.
                    itemStylePreviewListener.itemStylePreviewClick(data.getThemeId());
                }
            });
        }
    }

    public interface ItemStylePreviewListener {
        void itemStylePreviewClick(int themeId);
    }

}
