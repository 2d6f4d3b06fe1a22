/*
 * Shows featured style entries as image-only cells and passes the tapped entry's id, cover image
 * and name to the listener. Each bind stores the entry in the holder, loads its image from a fixed
 * base address plus the entry's image path, and then sets the click handler. A null list counts as
 * empty, so the adapter can exist before data arrives.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.StyleExcellentEntity;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class StyleExcellentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Saved from the parent when a holder is created; setData needs it for the image loader.
     */
    private Context context;
    private List<StyleExcellentEntity> data;
    private ItemStyleExcellentListener itemStyleExcellentListener;

    public StyleExcellentAdapter(List<StyleExcellentEntity> data, ItemStyleExcellentListener itemStyleExcellentListener) {
        this.data = data;
        this.itemStyleExcellentListener = itemStyleExcellentListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_excellent, parent, false);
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
        // A null list gives zero rows, so no bind runs until a list is supplied.
        return data != null ? data.size() : 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView ivPreview;
        private StyleExcellentEntity data;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivPreview = (ImageView) itemView.findViewById(R.id.item_style_excellent_preview);
        }

        void loadData(StyleExcellentEntity data) {
            this.data = data;
        }

        void setData() {
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getImg(), ivPreview);
        }

        void setListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current entry at tap time. The cell shows getImg, but the
                    // callback sends getCoverImg, which is a separate field of the entry.
                    itemStyleExcellentListener.itemStyleExcellentOnClick(data.getId(), data.getCoverImg(), data.getName());
                }
            });
        }
    }

    public interface ItemStyleExcellentListener{
        void itemStyleExcellentOnClick(int styleId, String coverImg, String name);
    }
}
