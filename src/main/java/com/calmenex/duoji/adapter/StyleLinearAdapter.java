/*
 * Shows style theme entries as image-only rows and passes the tapped entry's id, cover image and
 * description to the listener. Each bind stores the entry in the holder, loads its image from a
 * fixed base address plus the entry's image path, then attaches the click handler.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.StyleThemeEntity;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class StyleLinearAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Captured in onCreateViewHolder and used later by setData for image loading.
     */
    private Context context;
    private List<StyleThemeEntity> data;
    private ItemStyleLinearListener itemStyleLinearListener;

    public StyleLinearAdapter(List<StyleThemeEntity> data, ItemStyleLinearListener itemStyleLinearListener) {
        this.data = data;
        this.itemStyleLinearListener = itemStyleLinearListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_linear, parent, false);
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
        // Calls size directly, so the list must be non-null from construction on.
        return data.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView ivPreview;
        private StyleThemeEntity data;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivPreview = (ImageView) itemView.findViewById(R.id.item_style_linear_preview);

        }

        void loadData(StyleThemeEntity data) {
            this.data = data;
        }

        void setData() {
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getImg(), ivPreview);
        }

        void setListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is read when the tap happens, so a recycled holder sends the
                    // values of the row now shown, including getCoverImg rather than the getImg
                    // used for display.
                    itemStyleLinearListener.itemStyleLinearClick(data.getId(), data.getCoverImg(), data.getDesc());
                }
            });
        }
    }

    public interface ItemStyleLinearListener{
        void itemStyleLinearClick(int styleId, String coverImg, String desc);
    }
}
