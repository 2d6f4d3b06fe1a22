/*
 * Shows an array of picture names as clickable image thumbnails. Each cell loads its picture from
 * the photo CDN. A tap reports the whole array and the tapped index to ItemEssayNestListener.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.utils.ImageLoader;

public class EssayNestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private String[] data;
    private ItemEssayNestListener itemEssayNestListener;

    public EssayNestAdapter(String[] data,
                            ItemEssayNestListener itemEssayNestListener) {
        this.data = data;
        this.itemEssayNestListener = itemEssayNestListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_ attributes from the item layout are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_essay_nest, null);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder2 = (Holder) holder;
        holder2.loadData(position);
        holder2.setData();
        holder2.setListener();
    }

    @Override
    public int getItemCount() {
        // A null array is treated as an empty list.
        return data != null ? data.length : 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView ivPreview;

        private int position;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivPreview = (ImageView) itemView.findViewById(R.id.item_essay_nest_preview);
        }

        void loadData(int position) {
            // Read when the picture loads and again when the cell is clicked, so both use the
            // position from the latest bind.
            this.position = position;
        }

        void setData() {
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data[position], ivPreview);
        }

        void setListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemEssayNestListener.itemEssayNestClick(data, position);
                }
            });
        }
    }

    /**
     * The listener gets the whole array with the index, so the handler can page through every
     * picture starting from the tapped one.
     */
    public interface ItemEssayNestListener {
        void itemEssayNestClick(String[] previews, int position);
    }
}
